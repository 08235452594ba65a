/*
 * Bulk business-object view with autoscrolling turned off that rebuilds its content on each
 * refresh. It places the table and its totals table straight into a vertical box panel, or the
 * header and table on print colors when printable.
 */
package compass.aurora.client.ui;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public abstract class NotScrolledBulkBOView extends BulkBOView {
    public NotScrolledBulkBOView(final boolean printable) {
        super("NotScrolledBulkBOView", printable);
        setAutoscrolls(false);
    }
        
    @Override
    public void refresh() {
        // Old components and descriptor listeners are removed first, so repeated refreshes do not
        // stack tables or duplicate listeners.
        removeAll();
        UiUtils.removeAllListeners(getBulkBODescriptor().getGroupDescriptor());
        UiUtils.removeAllListeners(getBulkBODescriptor().getItemDescriptor());
        UiUtils.removeAllListeners(getBulkBODescriptor().getTotalDescriptor());
        UiUtils.removeAllListeners(getBulkBODescriptor().getTotalGroupDescriptor());

        table = getTable();
        table.setAutoscrolls(false);
        totalTable = table.getTotalTable();    
        
        if (!isPrintable()) {
            JPanel p = UiUtils.createPanel(new BorderLayout());
            // The BoxLayout replaces the panel's BorderLayout, so components stack top to bottom
            // in the order they are added.
            p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
            p.add(table, BorderLayout.CENTER);
            if (totalTable != null) {
                p.add(totalTable, BorderLayout.SOUTH);
            }
            
            add(p, BorderLayout.NORTH);
        }
        else {
            JPanel p = UiUtils.createPanel(AuColor.COLOR_PRINT_BACK, AuColor.COLOR_PRINT_FORE);
            p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
            // A JTable outside a scroll pane does not show its header, so the printable branch
            // adds it explicitly above the rows.
            p.add(table.getTableHeader());
            p.add(table);
            add(p, BorderLayout.NORTH);
        }

        revalidate();
    }  
}
