/*
 * Extends the span-aware table so that the tables held by one BulkBusinessObjectView act as one
 * grid: only one of them edits at a time, and selection moves in the direction the view records.
 * changeSelection first hands the move to any table that is editing. Otherwise it steps over
 * spanned cells with getNextCell, wraps at row ends and can snap to editable columns. When the row
 * falls outside this table, it asks the view to jump to a neighbouring table. The view's direction
 * is reset to 0 after each directed move, and setDontMove suppresses one directed move.
 */
package compass.aurora.client.ui.spanview;

import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.GroupTable;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Таблица с объединяемыми ячейками для отображения части BulkBO
 *
 */
public class BulkGroupMultiSpanCellTable extends MultiSpanCellTable implements GroupTable {
	
	private BulkBusinessObjectView bulkBOView= null;
	private boolean dontMove = false; 
	public BulkGroupMultiSpanCellTable(BulkBusinessObjectView bulkBOView,
			TableModel dm, TableColumnModel cm) {
		super(dm, cm);
		this.bulkBOView = bulkBOView;
	}

	public BulkGroupMultiSpanCellTable(BulkBusinessObjectView bulkBOView, TableModel model) {
		super(model);
		this.bulkBOView = bulkBOView;
	}

    public BulkBusinessObjectView getBulkBOView () {
    	return bulkBOView;
    }
	
	public boolean editCellAt(int row, int column, EventObject e) {
		// Double clicks never start an edit here.
		if(e != null && e instanceof MouseEvent && ((MouseEvent)e).getClickCount()>1) return false;

		// While another table of the same view is editing, no second editor is opened, so only one
		// cell across the view is edited at once.
		if (!isEditing()){
			for (int i = 0; i < bulkBOView.getAllTables().size(); i++) {
				JTable table = bulkBOView.getAllTables().get(i);
				if(table.isEditing()) return false;
			}
		}
		return super.editCellAt(row, column, e);
	}

	/**
	 * Lets callers select a cell without going through the directed-move logic of the override
	 * below.
	 */
	public void superChangeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend){
		super.changeSelection(rowIndex, columnIndex, toggle, extend);
	}
	
  public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
	// If any table of the view is editing, the selection goes to that table, or stays put when it
	// is this one, and no directed move happens.
	for (int i = 0; i < bulkBOView.getAllTables().size(); i++) {
	  JTable table = bulkBOView.getAllTables().get(i);
	  if(table.isEditing()){
	  	if (!table.equals(this)){
	  		table.changeSelection(rowIndex, columnIndex, toggle, extend);
	  	}
	  	return;
	  }
	}

	// направления: 0 - нет, 1 - вправо, 2 - влево, 4 - вверх, 8 - вниз
	if (bulkBOView.getDirection()==0 || dontMove){
		// dontMove is a one-shot flag: it is cleared here, so only the next selection change skips
		// the move.
		dontMove=false;
		super.changeSelection(rowIndex, columnIndex, toggle, extend);
		return;
	}
	ListSelectionModel rsm = getSelectionModel();
	ListSelectionModel csm = getColumnModel().getSelectionModel();
	int deltaX = 0;
	if (bulkBOView.getDirection()==1){
		deltaX=1;
	}else if (bulkBOView.getDirection()==2){
		deltaX=-1;
	}
	int deltaY = 0;
	if (bulkBOView.getDirection()==8){
		deltaY=1;
	}else if (bulkBOView.getDirection()==4){
		deltaY=-1;
	}

	int column = csm.getMinSelectionIndex();
	int row = rsm.getMinSelectionIndex();

	int nextRow=getNextCell(row, column, deltaY, deltaX)[0];
	int nextColumn=getNextCell(row, column, deltaY, deltaX)[1];

	// Moving right past the last column wraps to column 0 one row down: with 5 columns, column 4
	// plus 1 gives 5, so the row advances by 1 and the column becomes 0.
	if (nextColumn >= dataModel.getColumnCount() ){
		nextRow=getNextCell(nextRow,nextColumn,1, -nextColumn)[0];
		nextColumn=0;
	}else if (nextColumn<0){
		// A negative column with no leftward step keeps the old column, while a leftward step past
		// column 0 wraps to the last column of the row above.
		if(deltaX>=0){
			nextColumn=column;
		}else{
			nextRow=getNextCell(nextRow, 0,-1,dataModel.getColumnCount()-1)[0];
			nextColumn=getNextCell(nextRow, 0,-1,dataModel.getColumnCount()-1)[1];
		}
	}
	if (nextRow > dataModel.getRowCount() || nextRow < -1) {
		LoggerContainer.debug("this is a mystery: nextRow="+nextRow+", rowCount=" +dataModel.getRowCount()+", direction+"+bulkBOView.getDirection());
	}
	
	int newColumnIndex = nextColumn;
	// getNextEditableColumn starts searching one past the index it is given, so passing
	// nextColumn-1 or nextColumn+1 makes nextColumn itself the first candidate.
	if (bulkBOView.isFocusOnEditablesOnly()){
		if (bulkBOView.getDirection()==1){
			newColumnIndex = getNextEditableColumn(nextColumn-1,1);
		}else if (bulkBOView.getDirection()==2){
			newColumnIndex = getNextEditableColumn(nextColumn+1,2);
		}
	}
	
	// Rows outside this table are handed to the view as a jump up (4) or down (8) at the chosen
	// column.
	if ( 0<=nextRow && nextRow < getRowCount() ) {
		super.changeSelection(nextRow, newColumnIndex, toggle, extend);
	}
	else if (nextRow < 0) {
		bulkBOView.jump(this, newColumnIndex, 4);
	}
	else {
		bulkBOView.jump(this, newColumnIndex, 8);
	}
	bulkBOView.setDirection(0);
  }

	private int[] getNextCell(int row, int column, int deltaY, int deltaX) {
		int nextRow=row+deltaY;
		int nextColumn=column+deltaX;
		CellSpan cellAtt = (CellSpan)((AttributiveCellTableModel)getModel()).getCellAttribute();

		// A hidden cell is covered by a span, and when either of its stored span values is zero or
		// negative they are added as offsets. Example: moving right from (2,1), if (2,2) stores
		// column offset -1, the result is (2,1) again, so the origin's own span is used instead; a
		// column span of 2 gives 1 + 1*2 = 3.
		if(!cellAtt.isVisible(nextRow, nextColumn)){
			int sColumn=cellAtt.getSpan(nextRow, nextColumn)[CellSpan.COLUMN];
			int sRow=cellAtt.getSpan(nextRow, nextColumn)[CellSpan.ROW];
			if (sColumn<=0 || sRow<=0){
				nextColumn=nextColumn+sColumn;
				nextRow=nextRow+sRow;
			}
			if(nextRow==row && nextColumn==column){
				sColumn=cellAtt.getSpan(row, column)[CellSpan.COLUMN];
				sRow=cellAtt.getSpan(row, column)[CellSpan.ROW];

				nextColumn=nextColumn+deltaX*sColumn;
				nextRow=nextRow+deltaY*sRow;
			}
		}
		return new int[]{nextRow,nextColumn};
	}
	
	/**
	 * Editability is checked on row 0 only. The search wraps around the row once and returns -1
	 * when no column is editable.
	 */
	private int getNextEditableColumn(int column, int direction){
		int nextColumn = -1;
		if (direction==2){
			for (int i = column-1; i >=0; i--) {
				if (dataModel.isCellEditable(0, i)){
					nextColumn = i;
					break;
				}
			}
			if (nextColumn==-1){
				for (int i = dataModel.getColumnCount()-1; i >= column ; i--) {
					if (dataModel.isCellEditable(0, i)){
						nextColumn = i;
						break;
					}
				}
			}
			
		}else{
			for (int i = column+1; i < dataModel.getColumnCount(); i++) {
				if (dataModel.isCellEditable(0, i)){
					nextColumn = i;
					break;
				}
			}
			if (nextColumn==-1){
				for (int i = 0; i <= column; i++) {
					if (dataModel.isCellEditable(0, i)){
						nextColumn = i;
						break;
					}
				}
			}
		}
		return nextColumn;
	}

	public void setDontMove(boolean flag){
		dontMove = flag;	
	}
}
