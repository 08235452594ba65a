/*
 * A scroll pane that shows several NotScrolledBulkBOView panels side by side under one shared
 * header row. Each add or remove rebuilds the content through updatePane. A new header-only JTable
 * collects the columns of every view's table in list order, and the views go into a horizontal box
 * panel set as the viewport. Printable panes never show a vertical scroll bar or the shared
 * header.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.ui.renderers.HeaderRenderer;
import ceab.aurora.client.ui.table.BulkBOTable;

import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

public class BulkBOViewScrollPane extends JScrollPane {
    private ArrayList<NotScrolledBulkBOView> viewsList = new ArrayList();
    private JPanel body;
    private JTable headerTable;
    private HeaderRenderer headerRenderer;
    private boolean printable;

    public BulkBOViewScrollPane() {
        this(false);
    }

    public BulkBOViewScrollPane(boolean printable) {
        this.printable = printable;
        // One renderer, built once, is reused by every header table that updatePane creates.
        headerRenderer = new HeaderRenderer();
        headerRenderer.setOwnFont(UIManager.getFont("Table.headFont"));
        // Set scrollbar policy
        setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        if(isPrintable()){
            setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        } else{
            setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        }
    }

    public boolean isPrintable() {
        return printable;
    }

    public void addView(int index, NotScrolledBulkBOView view) {
        // ArrayList rejects an index below zero or above the list size with
        // IndexOutOfBoundsException.
        viewsList.add(index, view);

        updatePane();
    }

    public void addView(NotScrolledBulkBOView view) {
        viewsList.add(view);

        updatePane();
    }

    public void removeView(NotScrolledBulkBOView view) {
        // Removes the first view equal to the argument. If none matches, the pane is still
        // rebuilt.
        viewsList.remove(view);

        updatePane();
    }

    private void updatePane() {
        headerTable = new JTable();
        headerTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JTableHeader hTableHeader = headerTable.getTableHeader();
        hTableHeader.setDefaultRenderer(headerRenderer);

        body = UiUtils.createPanel();
        body.setLayout(new BoxLayout(body, BoxLayout.X_AXIS));

        for (final NotScrolledBulkBOView view : viewsList) {
            BulkBOTable viewTable = view.getTable();

            // A view with no table yet contributes neither header columns nor a body panel.
            if (viewTable == null) {
                continue;
            }

            for (int i = 0; i < viewTable.getColumnCount(); i++) {
                // The view's own TableColumn objects are added, not copies, so width changes made
                // in the shared header apply to the view's columns.
                headerTable.addColumn(viewTable.getColumnModel().getColumn(i));
            }

            body.add(view);
        }

        // Reordering is off so the header's column order keeps matching the side-by-side view
        // tables.
        hTableHeader.setReorderingAllowed(false);
        setViewportView(body);
        if (!isPrintable()) {
            setColumnHeaderView(hTableHeader);
        }
    }
}
