/*
 * A table header UI in which dragging a column border resizes only that column, leaving the
 * columns to its right with at least their minimum widths. Drags that are not resizes go to the
 * standard handler, and the column at the last position cannot be resized by dragging.
 */
package ceab.aurora.client.ui;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AuTableHeaderUI extends BasicTableHeaderUI {
    protected MouseInputListener createMouseInputListener() {
        return new MouseInputHandler() {
            public void mouseDragged(MouseEvent e) {
                TableColumn resizingColumn = header.getResizingColumn();
                // No column is being resized, so this is a column move handled by the default
                // code.
                if (resizingColumn == null) {
                    super.mouseDragged(e);
                    return;
                }
                // 'super's code does not fit our needs


                TableColumnModel columnModel = header.getColumnModel();

                if (resizingColumn.getModelIndex() == columnModel.getColumnCount() - 1) {
                    return;
                }

                // Adds up the widths of the positions before the resized column's model index.
                int widthBefore = 0;
                for (int i = 0; i < resizingColumn.getModelIndex(); i++) {
                    widthBefore += columnModel.getColumn(i).getWidth();
                }

                int minWidthAfter = 0;
                for (int i = resizingColumn.getModelIndex() + 1; i < columnModel.getColumnCount(); i++) {
                    minWidthAfter += columnModel.getColumn(i).getMinWidth();
                }

                // With widths 100, 80 and 60, each with a minimum of 15, resizing column 1 at
                // x=250 gives min(250, 240-15)-100 = 125.
                int width = Math.min(e.getX(), columnModel.getTotalColumnWidth() - minWidthAfter) - widthBefore;
                // Setting the preferred width as well keeps the new width when the header lays
                // itself out again.
                resizingColumn.setWidth(width);
                resizingColumn.setPreferredWidth(width);
            }
        };
    }
}
