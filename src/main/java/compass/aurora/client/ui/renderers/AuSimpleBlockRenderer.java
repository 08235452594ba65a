/*
 * Renders inquiry item cells like the simple renderer, but colors three columns as read-only when
 * the row's item blocks them: column 9 for pallets, 10 for layers and 11 for cases. The editable
 * colors and the focused-editable colors both depend on this same check. A blocked cell therefore
 * keeps plain table colors even though the table still reports it editable.
 */
package compass.aurora.client.ui.renderers;

import compass.aurora.business.InquiryItem;
import compass.aurora.client.ui.ListTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

public class AuSimpleBlockRenderer
    extends AuSimpleRenderer
{
	/**
	 * Looks up the row's InquiryItem in the ListTableModel after converting the view row to the
	 * model row, and the casts throw if the model holds other types. Columns 9 to 11 are compared
	 * as the view column indexes JTable passes in. For example, column 10 on an item with blocked
	 * layers gives false even if the table allows editing.
	 */
	private boolean isEditable(JTable table, Object value, int row, int column)
    {
    	boolean isBlocking = false;
    	InquiryItem item = (InquiryItem)((ListTableModel)table.getModel()).getList().get(table.convertRowIndexToModel(row));
    	if (column == 9 && item.isBlockedOrderPallets()) {
    		isBlocking = true;
    	} else if (column == 10 && item.isBlockedOrderLayers()) {
    		isBlocking = true;
    	} else if (column == 11 && item.isBlockedOrderCases()) {
    		isBlocking = true;
    	}
    	
        return table.isCellEditable(row, column) && !isBlocking;
    }
    
    @Override
    protected TableColors getTableColors(JTable table, Object value, int row, int column)
    {
    	// Fields left null fall back to the table's colors in getTableCellRendererComponent.
    	TableColors tableColors = new TableColors();
    	
    	if (isEditable(table, value, row, column))
        {
            tableColors.unselectedBackground =
                UIManager.getColor("Table.editableCellBackground");
            tableColors.unselectedForeground =
                UIManager.getColor("Table.editableCellForeground");
            tableColors.selectedBackground =
                UIManager.getColor("Table.editingCellBackground");
            tableColors.selectedForeground =
                UIManager.getColor("Table.editingCellForeground");
        }
    	
    	return tableColors;
    }

	@Override
	public Component getTableCellRendererComponent(
	    JTable table,
	    Object value,
	    boolean isSelected,
	    boolean hasFocus,
            int row,
            int column)
    {
    	TableColors tableColors = getTableColors(table, value, row, column);
    	
        if (isSelected)
        {
            // since the default background of the cell is white,
            // simply setting background color will not result in
            // a coloring effect.....go back to the table to get selection color
            setBackground((tableColors.selectedBackground == null) ? 
            			table.getSelectionBackground() : tableColors.selectedBackground);
            setForeground((tableColors.selectedForeground == null) ? 
            			table.getSelectionForeground() : tableColors.selectedForeground);
        }
        else
        {
            setBackground((tableColors.unselectedBackground == null) ? 
            			table.getBackground() : tableColors.unselectedBackground);
            setForeground((tableColors.unselectedForeground == null) ? 
            			table.getForeground() : tableColors.unselectedForeground);
        }

        setFont(isBold() ? UIManager.getFont("Table.cellBoldFont") : table.getFont());

        if (hasFocus)
        {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            // Uses the blocking-aware check, so a focused blocked cell gets only the focus border
            // and keeps its selection or plain colors.
            if (isEditable(table, value, row, column))
            {
                setForeground((tableColors.focusForeground == null) ? UIManager.getColor("Table.focusCellForeground") : tableColors.focusForeground);
                setBackground((tableColors.focusBackground == null) ? UIManager.getColor("Table.focusCellBackground") : tableColors.focusBackground);
            }
        }
        else
        {
            setBorder(noFocusBorder);
        }

        if (value == null)
        {
            setValue("");
            setToolTipText("");
        }
        else
        {
            setValue(value);
            setToolTipText(getText());
        }

        Color back = getBackground();
        // Same opacity rule as the base class: the cell is transparent when it matches an opaque
        // table's background.
        boolean colorMatch = (back != null) && back.equals(table.getBackground()) && table.isOpaque();
        setOpaque(!colorMatch);
        return this;
    }
}
