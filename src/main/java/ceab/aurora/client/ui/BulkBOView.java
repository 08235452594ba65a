/*
 * An abstract panel view that shows a BulkBusinessObject in a BulkBOTable, optionally with a
 * separate totals table. The constructor has the subclass fill the descriptor. setBusinessObject
 * drops the cached tables, and refresh rebuilds the component tree, placing the table either in a
 * scroll pane or, when printable, in a plain vertical panel. The view listens for focus on both
 * tables, so a selection shows in only one of them, and for header drags, so the totals columns
 * stay aligned.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.ui.table.BulkBODescriptor;
import ceab.aurora.client.ui.table.BulkBOTable;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

abstract public class BulkBOView
        extends AuPanelView
        implements FocusListener, MouseMotionListener {

    protected BulkBODescriptor bulkBODescriptor = new BulkBODescriptor();
    protected BulkBOTable table;
    protected BulkBOTable totalTable;

    public BulkBOView() {
        this("BulkBOView", false);
    }

    public BulkBOView(String iconId) {
        this(iconId, false);
    }

    public BulkBOView(boolean printable) {
        this("BulkBOView", printable);
    }

    public BulkBOView(String iconId, boolean printable) {
        super(iconId, printable);
        // Called from inside this constructor, so field initializers in the subclass have not run
        // yet when buildBulkBODescriptor executes.
        buildBulkBODescriptor();
    }

    protected abstract void buildBulkBODescriptor();

    public void setBusinessObject(BusinessObject businessObject) {
        if (businessObject instanceof BulkBusinessObject) {
            // Clearing both tables makes the next refresh build new ones for the new object
            // through getTable. A null argument fails with NullPointerException while the error
            // message is built.
            table = null;
            totalTable = null;
            super.setBusinessObject(businessObject);
        } else {
            throw new IllegalArgumentException("Should be only BulkBusinessObject, but try setting <"
                    + businessObject.getClassName() + ">.");
        }
    }

    public void refresh() {
        removeAll();

        // Listeners are removed from all four sub-descriptors before the table is fetched, so each
        // rebuild starts from descriptors with none attached.
        UiUtils.removeAllListeners(getBulkBODescriptor().getGroupDescriptor());
        UiUtils.removeAllListeners(getBulkBODescriptor().getItemDescriptor());
        UiUtils.removeAllListeners(getBulkBODescriptor().getTotalDescriptor());
        UiUtils.removeAllListeners(getBulkBODescriptor().getTotalGroupDescriptor());

        table = getTable();
        table.addFocusListener(this);
        // mouse motion listener uses for adjusting total table
        table.getTableHeader().addMouseMotionListener(this);

        // A separate totals table is made only when totals are used and are not inner.
        if (bulkBODescriptor.isUsedTotal() && !bulkBODescriptor.isInnerTotal()) {
            totalTable = table.getTotalTable();
            totalTable.addFocusListener(this);

            // The main table and the totals table are matched in column width once, here;
            // mouseDragged matches them again after header drags.
            UiUtils.alignTablesWidth(table.getTableHeader().getTable(), totalTable);
        }

        // In the on-screen layout the header is set as the scroll pane's column header and the
        // totals table sits in a gap below. In the printable layout the header and table are
        // stacked in a panel at NORTH, and no totals table is added.
        if (!isPrintable()) {
            JScrollPane scrollPane = new JScrollPane(table);

            scrollPane.setColumnHeaderView(table.getTableHeader());
            // Set scroll pane vertical bar to ALWAYS
            scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

            add(scrollPane, BorderLayout.CENTER);

            if (totalTable != null) {
                add(UiUtils.createScrollGap(totalTable, totalTable.getGridColor()), BorderLayout.SOUTH);
            }
        } else {
            JPanel p = UiUtils.createPanel(AuColor.COLOR_PRINT_BACK, AuColor.COLOR_PRINT_FORE);

            p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
            p.add(table.getTableHeader());
            p.add(table);

            add(p, BorderLayout.NORTH);
        }

        revalidate();
    }

    /**
     * Builds the table lazily from the current business object and descriptor. The cast assumes
     * setBusinessObject has admitted only bulk objects.
     */
    public BulkBOTable getTable() {
        if (table == null) {
            table = new BulkBOTable((BulkBusinessObject) getBusinessObject(), getBulkBODescriptor(), isPrintable());
        }

        return table;
    }

    public void setBulkBODescriptor(BulkBODescriptor bulkBODescriptor) {
        this.bulkBODescriptor = bulkBODescriptor;
    }

    public BulkBODescriptor getBulkBODescriptor() {
        return bulkBODescriptor;
    }

    /**
     * When printable, any focus gain clears the selection in both tables. Otherwise the table that
     * did not gain focus loses its selection: focus moving to totalTable clears table, and the
     * reverse.
     */
    public void focusGained(FocusEvent focusEvent) {
        if (isPrintable()) {
            table.clearSelection();
            if (totalTable != null) {
                totalTable.clearSelection();
            }
            return;
        }
        if (totalTable == null) {
            return;
        }
        Object o = focusEvent.getSource();

        if (o instanceof BulkBOTable) {
            if (o.equals(table)) {
                totalTable.clearSelection();
            } else {
                table.clearSelection();
            }
        }

    }

    public void focusLost(FocusEvent focusEvent) {
    }

    public void mouseMoved(MouseEvent mouseEvent) {
    }

    /**
     * Runs on drags in the main table's header. The panel is hidden while the widths are copied to
     * the totals table and both are revalidated, then it is shown again.
     */
    public void mouseDragged(MouseEvent mouseEvent) {
        if (table != null && totalTable != null) {
            setVisible(false);
            UiUtils.alignTablesWidth(table, totalTable);
            totalTable.revalidate();
            revalidate();
            setVisible(true);
        }
    }
}
