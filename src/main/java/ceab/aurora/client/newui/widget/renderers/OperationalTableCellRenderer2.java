/*
 * Draws a Boolean cell as a centred check box for a GenericTableModel whose row objects are
 * SelectionElements. The border and margin match the other grid check-box renderers, and the
 * background follows the box's checked state. The element's enabled flag is applied both to this
 * rendered box and to the cell's RowIdTableCellEditor, so a disabled element is shown and edited
 * through a disabled box.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GenericTableModel;
import ceab.aurora.client.newui.data.model.SelectionElement;
import ceab.aurora.client.newui.widget.GenericTableCheckBox;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class OperationalTableCellRenderer2 extends GenericTableCheckBox implements TableCellRenderer {

    public OperationalTableCellRenderer2() {
        this.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
      // считываем модель данных
      int rowIndex = table.convertRowIndexToModel(row);
      // Converting to the model index keeps the row object correct under sorting or filtering.
      Object object = ((GenericTableModel) table.getModel()).getRowObject(rowIndex);
      
      final Boolean newVal = (Boolean)value;
      // The value must be a non-null Boolean; null throws on unboxing.
      this.setSelected(newVal);
      setBorderPainted(true);
      
      this.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, UIManager.getColor("Grid.borderColor")));
      Border border = this.getBorder();
      // The margin is one pixel short of the grid margin because the matte border's left line
      // already takes one pixel.
      Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft") - 1, 0, 0);
      this.setBorder(new CompoundBorder(border, margin));
      

      this.setText(null);
      // если строка выбрана, то она закрашена синим цветом
      if (isSelected()) {
          this.setBackground(Color.decode("0xeaf3fa"));
      } else {
        this.setBackground(Color.WHITE);
      }      
      
        // Every row object must be a SelectionElement; any other type throws ClassCastException
        // here.
        SelectionElement selectionElement = (SelectionElement)object;
             
              setEnabled(selectionElement.isEnabled());
              // The editor set for this cell must be a RowIdTableCellEditor, or the cast fails;
              // enabling it passes the element's state to the editor's check box.
              RowIdTableCellEditor editor =  (RowIdTableCellEditor)table.getCellEditor(rowIndex, column);            
              editor.setEnabled(selectionElement.isEnabled());    

      return this;
    }
}
