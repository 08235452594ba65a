/*
 * Panel for choosing a source and a target warehouse from an AddressList, laid out in two rows.
 * setBusinessObject stores the list and rebuilds the panel. In total-report mode the source row is
 * a fixed label, and the source address comes from setFromAddress instead of a picker.
 * checkControls then validates the chosen pair.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.client.ui.AuMultiLineComboBoxView;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.View;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class WarehousesSelectView extends JPanel implements View {

    /**
     * Must be called before setBusinessObject, because refresh reads this flag when choosing what
     * the source row shows.
     */
    public void setFromTotalReport(boolean is) {
        this.isFromTotalReport = is;
    }

    public void setFromAddress(Address a) {
        fromAddress = a;
    }

    public void setBusinessObject(BusinessObject bo) {
        this.bo = bo;
        refresh();
    }

    public BusinessObject getBusinessObject() {
        return this.bo;
    }

    public boolean isFromTotalReport() {
        return isFromTotalReport;
    }

    /**
     * Rebuilds every child from scratch and creates new pickers, so earlier selections do not
     * survive a refresh. The business object must be an AddressList, otherwise the cast throws
     * ClassCastException.
     */
    public void refresh() throws GuiException {
        removeAll();
        setLayout(new GridLayout(2, 1));

        JLabel lFromW = new JLabel("Перенести со склада");
        lFromW.setFont(new Font("Dialog", Font.PLAIN, 12));
        lFromW.setPreferredSize(new Dimension(150, 25));
        JPanel pFrom = new JPanel(new BorderLayout());
        pFrom.add(lFromW, BorderLayout.WEST);

        // The source picker is created even in total-report mode, but in that mode it is neither
        // filled nor shown.
        fromWarehousesView = new AuMultiLineComboBoxView(700, 115, 10);
        if (isFromTotalReport) {
            JLabel lFromT = new JLabel("-- общий --");
            lFromT.setFont(new Font("Dialog", Font.PLAIN, 12));
            pFrom.add(lFromT, BorderLayout.CENTER);
        } else {
            fromWarehousesView.setBusinessObjectList((AddressList) getBusinessObject());
            pFrom.add(fromWarehousesView, BorderLayout.CENTER);
        }
        add(pFrom);

        JLabel lToW = new JLabel("На склад");
        lToW.setFont(new Font("Dialog", Font.PLAIN, 12));
        lToW.setPreferredSize(new Dimension(150, 25));

        JPanel pTo = new JPanel(new BorderLayout());
        pTo.add(lToW, BorderLayout.WEST);

        toWarehousesView = new AuMultiLineComboBoxView(700, 115, 10);
        toWarehousesView.setBusinessObjectList((AddressList) getBusinessObject());
        pTo.add(toWarehousesView, BorderLayout.CENTER);
        add(pTo);

        revalidate();
    }

    public void updateBO() throws Exception {
        // do nothing
    }

    /**
     * Valid when no source is set or source and target differ; a null target with a set source
     * is invalid.
     */
    public boolean checkControls() throws Exception {
        // Warehouses are compared by OID, so two Address objects with the same OID count as the
        // same warehouse.
        return ((getFromAddress() == null)) || (getToAddress() != null && !getFromAddress().getOid().equals(getToAddress().getOid()));
    }

    /**
     * Before the first refresh the picker is null, so outside total-report mode this call throws
     * NullPointerException.
     */
    public Address getFromAddress() {
        if (!isFromTotalReport) {
            return (Address) fromWarehousesView.getSelectedItem();
        } else {
            return fromAddress;
        }
    }

    public Address getToAddress() {
        return (Address) toWarehousesView.getSelectedItem();
    }

    private AuMultiLineComboBoxView fromWarehousesView = null;
    private AuMultiLineComboBoxView toWarehousesView = null;
    private boolean isFromTotalReport = false;

    private BusinessObject bo;
    private Address fromAddress;
}
