/*
 * Shows a table cell's text in a read-only text area that wraps at word boundaries, inside a
 * scroll pane with both scroll bars turned off, and sets that row's height to fit the text. One
 * text area and one pane are reused for every cell. Each call copies the table's font, the text
 * and the colours onto the text area, then reads the pane's preferred height. If the row's height
 * differs from it, the row is resized.
 */
package ceab.aurora.client.newui.widget.renderers;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class MultiLineRenderer implements TableCellRenderer {

   private JTable table;
   private int currentRow;
   private JTextArea component = new JTextArea();
   private JScrollPane pane;

   public MultiLineRenderer() {
      component.setEditable(false);
      component.setLineWrap(true);
      component.setWrapStyleWord(true);

      pane = new JScrollPane(component);
      pane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      pane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
      // The pane carries the left text margin from the look-and-feel key; UIManager.getInt gives 0
      // when the key holds no Integer, which leaves no padding.
      pane.setBorder(new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0));
   }

   public Component getTableCellRendererComponent(JTable table, Object value,
                                                  boolean isSelected, boolean hasFocus, int row, int column) {
      if (this.table != table) {
         this.table = table;
      }

      if (currentRow != row) {
         currentRow = row;
      }

      // The cell value must be a String or null; any other type throws ClassCastException here.
      String text = (String) value;
      component.setFont(table.getFont());
      component.setText(text);

      if (isSelected) {
         component.setForeground(table.getSelectionForeground());
         component.setBackground(table.getSelectionBackground());
      } else {
         component.setBackground(table.getBackground());
         component.setForeground(table.getForeground());
      }

      // The height is read after the new text and font are set, so it follows the wrapped line
      // count of this cell; the check skips setRowHeight when the row already has that height.
      int height = (int) pane.getPreferredSize().getHeight();
      if (table.getRowHeight(row) != height) {
         table.setRowHeight(row, height);
      }

      // A tooltip is set only for non-null text, so a null cell leaves the tooltip from the last
      // cell rendered on the shared pane.
      if (text != null) {
         pane.setToolTipText(text);
      }

      return pane;
   }
   
   /**
    * Gives subclasses the inner text area, not the pane that rendering returns.
    */
   protected JComponent getComponent()
   {
       return component;
   }
}
