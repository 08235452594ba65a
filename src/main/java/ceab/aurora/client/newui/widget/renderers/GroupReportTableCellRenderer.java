/*
 * Paints the cells of a grouped report table, where each row is a group title, a subtotal or
 * document total, or a data row. The public entry point picks one of three painting methods from
 * the row object's type. All three read the grouped columns from the model's descriptor and draw a
 * thicker left border where a grouped column starts, except at column 0. Every cell is wrapped in
 * a left text margin from Grid.cellTextMarginLeft. Data rows also get a background chosen from
 * editability, validation, selection and whether the row already holds values.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.widget.GroupedTableModelDescriptor;

import core.aurora.client.newui.AuColor;
import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.client.ui.AuTableColumn;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class GroupReportTableCellRenderer extends DefaultTableCellRenderer {
	
	
	/**
	 * The empty cellValue is the text a group title shows in columns where no grouped column
	 * starts. The null cellComponent passed to renderTotalsElement is replaced on every path
	 * there.
	 */
	@Override
    public Component getTableCellRendererComponent(JTable table, Object value,	boolean isSelected, boolean hasFocus, int row, int column) {
		// Row objects are looked up by model index so that sorting does not mix up row kinds.
		int rowIndex = table.convertRowIndexToModel(row);
		Object object = ((GroupTableModel)table.getModel()).getRowObject(rowIndex);
		String cellValue="";
		Component cellComponent = null;
		if (object instanceof GroupElement){
			cellComponent = renderGroupElement(table, isSelected, hasFocus,
					row, column, (GroupElement)object, cellValue);
		}else if (object instanceof TotalElement){
			cellComponent = renderTotalsElement(table, value, isSelected,
					hasFocus, row, column, cellComponent, (TotalElement)object);
		} else{
			cellComponent = renderElement(table, value, isSelected, hasFocus,
					row, column, object);
		} 
		    
	    return cellComponent;
		    
	}

	/**
	 * Background priority: an editable column uses the editable colours for cell-selected,
	 * row-selected or unselected. A non-editable cell that fails checkForWarning gets the
	 * incorrect-value colour even when selected. Otherwise a selected row gets the selection
	 * colours, and an unselected row gets the filled colour or the plain colour.
	 */
	protected Component renderElement(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column,
			Object object) {
		Component cellComponent;
		cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		GroupedTableModelDescriptor groupedTableModelDescriptor = (GroupedTableModelDescriptor)((GroupTableModel)table.getModel()).getTotalsDescriptor();
		// Assumes every column in the column model is an AuTableColumn.
		AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);
		if (value != null && !value.toString().isEmpty()){
			((JLabel)cellComponent).setToolTipText(value.toString());
		}
	    if(col.getEditable()){
	    	if (table.isRowSelected(row)){
		    	if (table.isColumnSelected(column)){
		    		cellComponent.setBackground(UIManager.getColor("Grid.editableSelectedCellColor"));
		    	}else{
		    		cellComponent.setBackground(UIManager.getColor("Grid.editableSelectedLineCellColor"));
		    	}
		    }else{
        		cellComponent.setBackground(UIManager.getColor("Grid.editableCellColor"));
            }
	    }else{
	    	if(!col.checkForWarning(object)){
	    		cellComponent.setBackground(UIManager.getColor("Grid.incorrectValueCellColor"));
	    	}else{
	    		if (!table.isRowSelected(row)){
	    			// A row counts as filled when any editable cell holds a non-zero value
	    			boolean lineFilled=false;
	    			// Scans every editable cell of this view row and stops at the first one
	    			// holding a non-zero value. For example, editable cells "", "0" and "5" mark
	    			// the row filled, while a Number 0.4 does not, because intValue() gives 0.
	    			for (int i = 0; i < table.getColumnCount(); i++) {
	    				Object cellValueObject = table.getValueAt(row, i);
	    				if (((AuTableColumn)table.getColumnModel().getColumn(i)).getEditable()) {
	    					if (cellValueObject instanceof String) {
	    						if (tryToCheckString((String) cellValueObject)) {
	    							cellComponent.setBackground(UIManager.getColor("Grid.filledLineCellColor"));
	    							lineFilled = true;
	    							break;
	    						}
	    					} else if (cellValueObject instanceof Number) {
	    						if (((Number)cellValueObject).intValue() != 0) {
	    							cellComponent.setBackground(UIManager.getColor("Grid.filledLineCellColor"));
	    							lineFilled = true;
	    							break;
	    						}
	    					}
	    				}
	    			}
	    			if (!lineFilled) {
	    				cellComponent.setBackground(UIManager.getColor("Grid.cellColor"));
	    			}
		    	}else{
		    		if (table.isColumnSelected(column)){
			    		cellComponent.setBackground(UIManager.getColor("Grid.selectedCellColor"));
			    	}else{
			    		cellComponent.setBackground(UIManager.getColor("Grid.selectedLineCellColor"));
			    	}
		    	}
	    	}
	    }
	    
	    // With grouped columns starting at 0 and 4, column 4 gets a 2-pixel left border and column
	    // 0 gets none, since it already sits at the table's edge.
	    boolean startOfGroupedColumn=false;
	    for (GroupedTableModelDescriptor.GroupedColumn groupedColumn:groupedTableModelDescriptor.getGroupedColumns()){
	    	if (column==groupedColumn.getStartPosition()){
	    		startOfGroupedColumn=(column==0)?false:true;
	    		break;
	    	}
	    }
	    
	    // The text colour is fixed, so selected rows do not use the table's selection foreground.
	    cellComponent.setForeground(UIManager.getColor("Grid.textColor"));
	    
    	((JLabel)cellComponent).setBorder(BorderFactory.createMatteBorder(0, startOfGroupedColumn?2:0, 1, 1, UIManager.getColor("Grid.borderColor")));
    	// A fresh matte border is set before wrapping it, so the margin never nests inside the
    	// previous call's compound border. The bottom and right 1-pixel lines draw the grid.
    	Border border = ((JLabel)cellComponent).getBorder();
		Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
		((JLabel)cellComponent).setBorder(new CompoundBorder(border, margin));
	    
	    return cellComponent;
	}

	/**
	 * A subtotal row shows the grouped column's name in that column's start cell (except column 0)
	 * and the value elsewhere. A document total shows the first grouped column's name in column 0,
	 * so the descriptor must list at least one grouped column. Total rows always get a white
	 * background, the group-total font and dark grey text, whatever the selection.
	 */
	protected Component renderTotalsElement(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column,
			Component cellComponent, TotalElement object) {
		GroupedTableModelDescriptor groupedTableModelDescriptor = (GroupedTableModelDescriptor)((GroupTableModel)table.getModel()).getTotalsDescriptor();
		TotalElement totalElement = object;
		if (!totalElement.isDocumentTotal()){
			boolean columnExist=false;
			for (GroupedTableModelDescriptor.GroupedColumn groupedColumn:groupedTableModelDescriptor.getGroupedColumns()){
				if (column==groupedColumn.getStartPosition()&& column!=0){
					String cellValue = groupedColumn.getName();
					cellComponent = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
					columnExist=true;
					break;
				}
			}
			if (!columnExist){
				cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
		}else{
			if (column==0){
				String cellValue = groupedTableModelDescriptor.getGroupedColumns().get(0).getName();
				cellComponent = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
			}else{
				cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// Only document-total value cells get a tooltip.
				if (value != null && !value.toString().isEmpty()){
					((JLabel)cellComponent).setToolTipText(value.toString());
				}
			}
			
		}
		boolean startOfGroupedColumn=false;
	    for (GroupedTableModelDescriptor.GroupedColumn groupedColumn:groupedTableModelDescriptor.getGroupedColumns()){
	    	if (column==groupedColumn.getStartPosition()){
	    		startOfGroupedColumn=(column==0)?false:true;
	    		break;
	    	}
	    }
	    
	    
    	((JLabel)cellComponent).setBorder(BorderFactory.createMatteBorder(0, startOfGroupedColumn?2:0, 1, 1, UIManager.getColor("Grid.borderColor")));
    	Border border = ((JLabel)cellComponent).getBorder();
		Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
		((JLabel)cellComponent).setBorder(new CompoundBorder(border, margin));
    	cellComponent.setBackground(Color.WHITE);
    	cellComponent.setFont(UIManager.getFont("Grid.groupTotalFont"));
	    cellComponent.setForeground(Color.DARK_GRAY);
		return cellComponent;
	}

	/**
	 * Title text comes from the model's main descriptor, not the totals descriptor. At a grouped
	 * column's start the cell shows that column's name, or the group's own name when the column
	 * name is null; every other column shows the cellValue passed in.
	 */
	protected Component renderGroupElement(JTable table, boolean isSelected,
			boolean hasFocus, int row, int column, GroupElement object,
			String cellValue) {
		Component cellComponent;
		GroupedTableModelDescriptor groupedTableModelDescriptor = (GroupedTableModelDescriptor)((GroupTableModel)table.getModel()).getDescriptor();
		boolean startOfGroupedColumn=false;
		for (GroupedTableModelDescriptor.GroupedColumn groupedColumn:groupedTableModelDescriptor.getGroupedColumns()){
			if (column==groupedColumn.getStartPosition()){
				startOfGroupedColumn=(column==0)?false:true;
				cellValue=(groupedColumn.getName()==null)?object.getGroupName():groupedColumn.getName();
			    break;
			}
		}
		cellComponent = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
		cellComponent.setBackground(AuColor.COLOR_CELL_GROUP_TITLE_BACK);
		cellComponent.setForeground(AuColor.COLOR_CELL_GROUP_TITLE_FORE);
		cellComponent.setFont(UIManager.getFont("Grid.groupTitleFont"));
		((JLabel)cellComponent).setBorder(BorderFactory.createMatteBorder(0, startOfGroupedColumn?2:1, 0, 1, AuColor.COLOR_CELL_GROUP_TITLE_BACK));
		Border border = ((JLabel)cellComponent).getBorder();
		Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
		((JLabel)cellComponent).setBorder(new CompoundBorder(border, margin));
		return cellComponent;
	}
	
	/**
	 * True only for text that parses as a non-zero int. "007" gives 7 and returns true. "", "abc",
	 * "1.5", " 5" (leading space), "-0" and values beyond the int range all return false, because
	 * the parse either fails or yields 0.
	 */
	private boolean tryToCheckString(String cellStringValue) {
		try {
			return !cellStringValue.isEmpty() && !Integer.valueOf(cellStringValue).equals(0);
		} catch (Exception e) {
			return false;
		}
	}
	

}
