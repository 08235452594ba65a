/*
 * Draws a Boolean cell as a centred check box in tables whose model is a CheckedGroupTableModel.
 * It looks up the row's model object and styles the cell by its type. Group title rows
 * (GroupElement) get the group-title colours and font. Other rows have their text cleared and a
 * background chosen by whether the box is checked. Every cell gets a grid-coloured top, left and
 * bottom line, plus an inner left margin.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.CheckedGroupTableModel;
import ceab.aurora.client.newui.widget.GenericTableCheckBox;

import core.aurora.client.newui.AuColor;
import core.aurora.client.newui.data.model.GroupElement;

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

public class OperationGroupTableCellRenderer extends GenericTableCheckBox implements TableCellRenderer {

    public OperationGroupTableCellRenderer() {
        this.setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // The view row is converted to a model row so the right object is found when the table is
      // sorted or filtered.
      int rowIndex = table.convertRowIndexToModel(row);
      Object object = ((CheckedGroupTableModel) table.getModel()).getRowObject(rowIndex);
      
      // setSelected takes a primitive boolean, so a null cell value throws NullPointerException on
      // unboxing.
      final Boolean newVal = (Boolean) value;
      this.setSelected(newVal);
      setBorderPainted(true);

      this.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, UIManager.getColor("Grid.borderColor")));
      Border border = this.getBorder();
      // One pixel is taken off the margin to offset the 1-pixel left line of the matte border;
      // with a margin of 5 the content starts at 1 + 4 = 5 pixels, as in cells without the line.
      Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft")-1, 0, 0);
      this.setBorder(new CompoundBorder(border, margin));
      
      if (object instanceof GroupElement)
      {     
          this.setBackground(AuColor.COLOR_CELL_GROUP_TITLE_BACK);
          this.setForeground(AuColor.COLOR_CELL_GROUP_TITLE_FORE);
          this.setFont(UIManager.getFont("Grid.groupTitleFont"));
      }
      else
      {
          this.setText(null);
          // isSelected() here is the check box's own checked state set above, not the table's row
          // selection passed in.
          if (isSelected()) {
              this.setBackground(Color.decode("0xeaf3fa"));
          } else {
              this.setBackground(Color.WHITE);
          }
      }
      
      return this;
    }

}
