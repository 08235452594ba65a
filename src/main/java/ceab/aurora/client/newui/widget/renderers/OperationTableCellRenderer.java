/*
 * Draws a Boolean cell as a centred check box with only the grid's left text margin around it. One
 * instance is reused for every cell. Its background is tinted when the box is checked and white
 * otherwise, whatever the table's row selection.
 */
package ceab.aurora.client.newui.widget.renderers;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class OperationTableCellRenderer extends JCheckBox implements TableCellRenderer {

    public OperationTableCellRenderer() {
        this.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
        // A null cell value throws NullPointerException when unboxed for setSelected(boolean).
        final Boolean newVal = (Boolean)value;
        this.setSelected(newVal);


        final Border margin = new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0);
        this.setBorder(margin);

      // This tests the check box state just set from the value, not the isSelected parameter.
      if (isSelected()) {
          this.setBackground(Color.decode("0xeaf3fa"));
      } else {
        this.setBackground(Color.WHITE);
      }

      return this;
    }
}
