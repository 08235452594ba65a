/*
 * Gives one table of a bulk view its editing and navigation behaviour. It refuses to start editing
 * on multi-clicks or while another table in the view is editing, and it passes selection requests
 * on to whichever table is editing. When the view's direction value is non-zero and dontMove is
 * unset, changeSelection ignores the requested cell. Instead it steps from the upper-left selected
 * cell using getNextCell, wraps across row ends, can snap to an editable column, and asks the view
 * to jump when the target row leaves this table. The direction is reset to 0 after each such move.
 */
package ceab.aurora.client.ui.spanview;

import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.GroupTable;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class BulkGroupMultiSpanCellTable extends MultiSpanCellTable implements GroupTable {
	
	private BulkBusinessObjectView bulkBOView;
	/**
	 * One-shot flag: when set, the next changeSelection applies the requested cell unchanged and
	 * clears the flag.
	 */
	private boolean dontMove = false;

	public BulkGroupMultiSpanCellTable(BulkBusinessObjectView bulkBOView, TableModel md, TableColumnModel cm) {
		super(md, cm);
		this.bulkBOView = bulkBOView;
	}

	public BulkGroupMultiSpanCellTable(BulkBusinessObjectView bulkBOView, TableModel model) {
		super(model);
		this.bulkBOView = bulkBOView;
	}
	
	public BulkBusinessObjectView getBulkBOView() {
		return bulkBOView;
	}
	
	public boolean editCellAt(int row, int column, EventObject e){
		//no editing on multi-clicks
		if(e!=null && (e instanceof MouseEvent) && (((MouseEvent)e).getClickCount()>1)){
			return false;
		}
		
		//only one table of the bulk view may be editing at a time
		if(!this.isEditing()){
			for(int i=0;i<bulkBOView.getAllTables().size();i++){
				JTable table = bulkBOView.getAllTables().get(i);
				if(table.isEditing()){
					return false;
				}
			}
		}
		
		return super.editCellAt(row, column, e);
    }
	
	/**
	 * Applies the parent's plain selection change, bypassing the redirect to an editing table and
	 * the direction-driven move below.
	 */
	public void superChangeSelection(int rowIndex, int columnIndex, boolean toggle,
            boolean extend){
		super.changeSelection(rowIndex, columnIndex, toggle, extend);
	}
	
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle,
            boolean extend){
		//call the change selection of the one editing
		for(int i=0;i<bulkBOView.getAllTables().size();i++){
			JTable table = bulkBOView.getAllTables().get(i);
			if(table.isEditing()){
				// When this table is itself the editing one, the request is dropped entirely,
				// because the return below runs in both cases.
				if(!table.equals(this)){
					table.changeSelection(rowIndex, columnIndex, toggle, extend);	
				}		
				return;
			}				
		}
		
		// Direction 0 means no pending move, so the requested cell is selected as asked; dontMove
		// is cleared here so it covers only this one call.
		if(bulkBOView.getDirection()==0 || dontMove){
			dontMove = false;
			super.changeSelection(rowIndex, columnIndex, toggle, extend);
			return;
		}
		
		ListSelectionModel rsm = this.getSelectionModel();
		ListSelectionModel csm = this.getColumnModel().getSelectionModel();
		
		int deltaX = 0;
		// Direction 1 steps one column right, 2 one column left, 8 one row down and 4 one row up;
		// any other non-zero value leaves both steps at 0.
		if(bulkBOView.getDirection()==1){
			deltaX = 1;			
		} else if(bulkBOView.getDirection()==2){
			deltaX = -1;; 
		}
		int deltaY = 0;
		if(bulkBOView.getDirection()==8){
			deltaY = 1;						
		} else if(bulkBOView.getDirection()==4){
			deltaY = -1; 
		}
		
		//get the uppler left position of the current row
		int column = csm.getMinSelectionIndex();
		int row = rsm.getMinSelectionIndex();
		int nextRow = getNextCell(row, column, deltaY, deltaX)[0];
		int nextColumn = getNextCell(row, column, deltaY, deltaX)[1];
		
		// Stepping past the last column wraps to column 0 of the following row: with 5 columns,
		// moving right from column 4 gives nextColumn 5, and getNextCell(row, 5, 1, -5) yields
		// row+1, column 0.
		if( nextColumn >= this.dataModel.getColumnCount() ){
			nextRow = getNextCell(nextRow, nextColumn, 1, -nextColumn)[0];	
			nextColumn = 0;
		} else if( nextColumn < 0 ){
			// A non-negative step keeps the original column. Moving left past column 0 wraps to
			// the last column of the previous row: with 5 columns, getNextCell(r, 0, -1, 4) gives
			// row r-1, column 4.
			if(deltaX>=0){
				nextColumn = column;
			}else{
				nextRow = getNextCell(nextRow, 0, -1, this.dataModel.getColumnCount()-1)[0];
				nextColumn = getNextCell(nextRow, 0, -1, this.dataModel.getColumnCount()-1)[1];				
			}
		}
				
		if(nextRow>this.dataModel.getRowCount() || nextRow<-1){
			//there should be an error!!
			LoggerContainer.debug("this is a mystery: nextRow="+nextRow+", rowCount="+this.dataModel.getRowCount()+", direction+"+bulkBOView.getDirection());
		}
		
		int newColumnIndex = nextColumn;
		// Only horizontal moves snap to editable columns. Passing nextColumn-1 or nextColumn+1
		// makes the search start at nextColumn itself, and the result is -1 when no column is
		// editable.
		if( bulkBOView.isFocusOnEditablesOnly() ){
			if( bulkBOView.getDirection() == 1 ){
				newColumnIndex = getNextEditableColumn(nextColumn-1, 1);
			}else if( bulkBOView.getDirection()==2 ){
				newColumnIndex = getNextEditableColumn(nextColumn+1, 2);
			}
		}
	
		// A target above this table makes the view jump upward (code 4), and one past its last row
		// makes it jump downward (code 8), matching the direction codes above.
		if(0<=nextRow && nextRow<this.getRowCount()){
			super.changeSelection(nextRow, newColumnIndex, toggle, extend);
		}else{
			if(nextRow<0){
				bulkBOView.jump(this, newColumnIndex, 4);				
			}else{
				bulkBOView.jump(this, newColumnIndex, 8);				
			}
		}
		// Clearing the direction ensures each direction setting drives exactly one move.
		bulkBOView.setDirection(0);
	}
	
	/**
	 * get the next cell according to the current cell and the movement
	 * @param row
	 * @param column
	 * @param deltaY row movement
	 * @param deltaX column movement
	 * @return int[0]=row, int[1]=column
	 */
	private int[] getNextCell(int row, int column, int deltaY, int deltaX){
		int nextRow = row + deltaY;
		int nextColumn = column + deltaX;
		// A hidden target cell whose span parts are not both positive is moved by adding those
		// parts as offsets. If that lands back on the start cell, the step is repeated scaled by
		// the start cell's own span. For example, from (2,3) moving right, if (2,4) reports
		// offsets 0 and -1 it maps back to (2,3), and with a column span of 2 the result becomes
		// column 3+1*2=5.
		CellSpan cellAtt = (CellSpan)((AttributiveCellTableModel)this.getModel()).getCellAttribute();
		if(!cellAtt.isVisible(nextRow, nextColumn)){
			int sColumn = cellAtt.getSpan(nextRow, nextColumn)[CellSpan.COLUMN];
			int sRow = cellAtt.getSpan(nextRow, nextColumn)[CellSpan.ROW];
			if(sColumn>0 && sRow>0){
				//stop at this row
			}else{
				nextColumn = nextColumn + sColumn;
				nextRow = nextRow + sRow;
			}
			if(nextRow==row && nextColumn==column){
				//to avoid loop in case the column size equals to one or zero.
				sColumn = cellAtt.getSpan(row, column)[CellSpan.COLUMN];
				sRow = cellAtt.getSpan(row, column)[CellSpan.ROW];
				nextColumn = nextColumn + deltaX*sColumn;
				nextRow = nextRow + deltaY*sRow;
			}
		}
		return new int[]{nextRow, nextColumn};
	}
	
	/**
	 * Editability is judged on model row 0 only. Direction 2 scans left from column-1 down to 0,
	 * then wraps from the last column down to column; any other direction scans right from
	 * column+1, then wraps from 0 up to column. For example, with 6 columns editable at 1 and 4,
	 * (4,1) checks 5, then 0 and 1, and returns 1.
	 */
	private int getNextEditableColumn(int column, int direction){
		int nextColumn = -1;
		if( direction == 2 ){
			for(int i=column-1;i>=0;i--){
				if( dataModel.isCellEditable(0, i) ){
					nextColumn = i;
					break;
				}
			}
			if( nextColumn == -1 ){
				for(int i=dataModel.getColumnCount()-1;i>=column;i--){
					if( dataModel.isCellEditable(0, i) ){
						nextColumn = i;
						break;
					}
				}
			}
		}else{
			for(int i=column+1;i<dataModel.getColumnCount();i++){
				if( dataModel.isCellEditable(0, i) ){
					nextColumn = i;
					break;
				}
			}
			if( nextColumn == -1 ){
				for(int i=0;i<=column;i++){
					if( dataModel.isCellEditable(0, i) ){
						nextColumn = i;
						break;
					}
				}
			}
		}
		return nextColumn;
	}
	
	public void setDontMove(boolean flag){
		this.dontMove = flag;
	}

}
