package compass.aurora.client.newui.widget;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * "Select all" check box drawn in a column header. A click on that header toggles it and passes
 * it to the listener as the source of an action event; the box carries no row or column id, which
 * tells the listener it is the header box.
 */
public class CheckBoxHeaderRenderer extends GenericTableCheckBox implements TableCellRenderer {

    private final ActionListener listener;
    private JTableHeader listenedHeader;
    /**
     * Model index of the column whose header box was clicked last.
     */
    private int column = -1;

    public CheckBoxHeaderRenderer(ActionListener listener) {
        this.listener = listener;
        setBackground(UIManager.getColor("Grid.headerColor"));
        setBorderPainted(false);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        JTableHeader header = table.getTableHeader();
        if (header != null && header != listenedHeader) {
            listenedHeader = header;
            header.addMouseListener(new HeaderClickListener(table));
        }
        return this;
    }

    /**
     * Model index of the column the box was clicked in (-1 before the first click).
     */
    public int getColumn() {
        return column;
    }

    private class HeaderClickListener extends MouseAdapter {
        private final JTable table;

        HeaderClickListener(JTable table) {
            this.table = table;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
            if (viewColumn < 0 || !table.isEnabled()) {
                return;
            }
            if (table.getColumnModel().getColumn(viewColumn).getHeaderRenderer() != CheckBoxHeaderRenderer.this) {
                return;
            }
            column = table.convertColumnIndexToModel(viewColumn);
            setSelected(!isSelected());
            listener.actionPerformed(new ActionEvent(CheckBoxHeaderRenderer.this, ActionEvent.ACTION_PERFORMED,
                    getActionCommand()));
            table.getTableHeader().repaint();
        }
    }
}
