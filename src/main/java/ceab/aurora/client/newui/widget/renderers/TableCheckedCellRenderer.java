/*
 * Draws a table cell as a grid-bordered label for a GenericTableModel whose row objects are
 * SelectionElements. renderElement does the styling. Colours come from the element rather than
 * from the table's row selection: a tinted background when the element is marked as selected and
 * white otherwise. The text is bold when the element's isSelectionCompat value is non-null.
 * Subclasses can override renderElement, which receives the row object and a cell value.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GenericTableModel;
import ceab.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.ui.AuTableColumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class TableCheckedCellRenderer extends DefaultTableCellRenderer {
    
    public Component getTableCellRendererComponent(JTable table, 
                                                   Object value,
                                                   boolean isSelected, 
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) 
    {
        // основной рендер
        Component cellComponent = null;
          // считываем модель данных
        int rowIndex = table.convertRowIndexToModel(row);
        Object object = ((GenericTableModel) table.getModel()).getRowObject(rowIndex);    
        
        String cellValue = "";
        
        // All styling is done in renderElement.
        cellComponent = renderElement(table, value, isSelected, hasFocus, row, column, object, cellValue);
        
        
        return cellComponent;
    }
    
    protected Component renderElement(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, Object element, Object cellValue) 
    {
        // The parent sets the text, the table's font and the selection colours, and returns itself
        // as a JLabel; the colours are overwritten below.
        Component cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        AuTableColumn col = (AuTableColumn)(table.getColumnModel().getColumn(column));
        
        
        // считываем модель данных
        int rowIndex = table.convertRowIndexToModel(row);
        // renderElement looks up the row object from the table again by model index.
        Object object = ((GenericTableModel) table.getModel()).getRowObject(rowIndex);  
        
        
        // Every row object must be a SelectionElement, or this cast throws ClassCastException.
        SelectionElement selectionElement = (SelectionElement)object;
        
        // The text colour comes from the look-and-feel on every call, selected or not.
        cellComponent.setForeground(UIManager.getColor("Grid.textColor"));
        ((JLabel)cellComponent).setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, UIManager.getColor("Grid.borderColor")));
        // The matte border gives grid lines on the top, left and bottom, and the empty border
        // inside it adds the left text margin.
        Border border = ((JLabel)cellComponent).getBorder();
        Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
        ((JLabel)cellComponent).setBorder(new CompoundBorder(border, margin));
        // если строка выбрана, то она закрашена синим цветом        
        if (selectionElement.isSelection())
        {
            // The tint depends on the element's selection flag, not on the table's selected row.
            cellComponent.setBackground(Color.decode("0xeaf3fa"));
        }
        else
        {
            cellComponent.setBackground(Color.WHITE);      
        }
        
        // строки с заданным isSelectionCompat выделяются жирным шрифтом
        if (selectionElement.isSelectionCompat() != null)
        {
            // The parent call resets the font to the table's font each time, so bold applies only
            // to the cell being drawn and does not carry over to the next one.
            Font newFont = cellComponent.getFont().deriveFont(Font.BOLD);
            cellComponent.setFont(newFont);
        }

         
        return cellComponent;
    }   

}
