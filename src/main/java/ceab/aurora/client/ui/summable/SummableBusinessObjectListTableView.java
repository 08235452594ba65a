/*
 * Shows the list through a SummableTableModel, so summable columns get an extra totals row whose
 * caption is the string given to the constructor, by default "Итого:". refresh discards all child
 * components and rebuilds the table and its scroll pane from list and descriptor, while boChanged
 * only revalidates and repaints.
 */
package ceab.aurora.client.ui.summable;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.BusinessObjectListTableView;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.client.ui.NoSuchAccessorException;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class SummableBusinessObjectListTableView extends BusinessObjectListTableView implements BOListener {

    private String total;

    public SummableBusinessObjectListTableView() {
        this("Итого:");
    }

    public SummableBusinessObjectListTableView(String str) {
        this.total = str;
    }

    protected void init() {
    }

    public boolean checkControls() throws Exception {
        return true;
    }

    public void refresh() {

        removeAll();
        setLayout(new BorderLayout());

        try {
            // If the accessor lookup fails, jTable keeps whatever it held before, so the fallback
            // label below appears only when the list has rows and jTable is still null.
            jTable = new JTable(new SummableTableModel(list, descriptor, total), descriptor);
        } 
        catch (NoSuchAccessorException ex) {
            ex.printStackTrace();
        }

        if (0 != list.size() && null == jTable) {
            add(new JLabel("Unable to get values"));
        } 
        else {

            decorateTable(jTable);

            JScrollPane jScrollPane = new JScrollPane(jTable);

            if (!useVerticalScroll) {
                jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
                jScrollPane.getViewport().setBackground(AuColor.COLOR_PRINT_BACK);
            }

            add(jScrollPane);
        }
    }

    public void boChanged(BOChangedEvent e) {
        revalidate();
        repaint();
    }

    public void setBusinessObject(BusinessObject bo) {
        // bo must not be null, because it is registered for change events right after the
        // superclass has taken it.
        super.setBusinessObject(bo);

        bo.addBOListener(this);

    }

}
