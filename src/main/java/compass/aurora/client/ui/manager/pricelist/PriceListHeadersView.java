/*
 * Cascading selection of a price list header from a PriceListHeaderList through three combo boxes:
 * sales organization, price list type and currency. refresh fills only the sales organization
 * list. Choosing an organization loads the types offered for it, and choosing a type loads the
 * currencies for that organization and type. getSelectedObject combines the three selected OIDs to
 * look up the matching header in the list.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.business.PriceListType;
import compass.aurora.business.SalesOrganization;
import compass.aurora.business.block.PriceListHeader;
import compass.aurora.business.block.PriceListHeaderList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

class PriceListHeadersView extends AuPanelView implements ListView {

    private AuComboBoxView salesOrganizationView;
    private AuComboBoxView priceListTypeView;
    private AuComboBoxView currencyView;


    public PriceListHeadersView () {
        salesOrganizationView = new AuComboBoxView();
        priceListTypeView = new AuComboBoxView();
        currencyView = new AuComboBoxView();
        init();
    }


    /**
     * Only the first combo is filled here; the type and currency lists follow from the listeners
     * set up in init.
     */
    public void refresh () {
        salesOrganizationView.setBusinessObjectList(
            ((PriceListHeaderList) getBusinessObject()).getSalesOrganizationList());
        revalidate();
    }


    public void setSelectedObject (PriceListHeader header) {
        // Selections are applied in cascade order, organization first, since the type list depends
        // on the chosen organization and the currency list on both. A null header leaves the
        // current selection as it is.
        if (header != null) {
            salesOrganizationView.setSelectedObject(header.getSalesOrganization());
            priceListTypeView.setSelectedObject(header.getPriceListType());
            currencyView.setSelectedObject(header.getCurrency());
        }
    }


    public BusinessObject getSelectedObject () {
        // If any combo has no selected item, the cast yields null and getOid throws
        // NullPointerException. A full selection that matches no header raises
        // IllegalArgumentException instead of returning null.
        PriceListHeader header = ((PriceListHeaderList) getBusinessObject())
            .getHeader(
            ((BusinessObject) salesOrganizationView.getSelectedItem()).getOid(),
            ((BusinessObject) priceListTypeView.getSelectedItem()).getOid(),
            ((BusinessObject) currencyView.getSelectedItem()).getOid());
        if (header == null)
            throw new IllegalArgumentException("No such pricelist header in list.");
        return header;
    }


    public BusinessObject[] getSelectedObjects () {
        // Always a single-element array, since only one header can be selected at a time.
        BusinessObject[] bos = new BusinessObject[1];
        bos[0] = getSelectedObject();
        return bos;
    }


    private void init () {
        ActionListener salesOrganizationListener = new ActionListener() {
            public void actionPerformed (ActionEvent actionEvent) {
                // Ignores events that arrive before a list is bound or when the selection was
                // cleared. The type list is left unchanged in those cases.
                if (getBusinessObject() == null)
                    return;
                if (salesOrganizationView.getSelectedItem() == null)
                    return;
                OID oid = ((SalesOrganization) salesOrganizationView.getSelectedItem()).getOid();
                priceListTypeView.setBusinessObjectList(
                    ((PriceListHeaderList) getBusinessObject()).getPriceListTypeList(oid));
            }
        };

        ActionListener typeListener = new ActionListener () {
            public void actionPerformed (ActionEvent e) {
                if (getBusinessObject() == null)
                    return;
                if (priceListTypeView.getSelectedItem() == null)
                    return;
                OID oid = ((PriceListType) priceListTypeView.getSelectedItem()).getOid();
                // Currencies depend on both the selected organization and the selected type, so
                // the organization's current selection is read again here.
                currencyView.setBusinessObjectList(
                    ((PriceListHeaderList) getBusinessObject()).getCurrencyList(
                        ((SalesOrganization) salesOrganizationView.getSelectedItem()).getOid(), oid));
            }
        };

        salesOrganizationView.addActionListener(salesOrganizationListener);
        priceListTypeView.addActionListener(typeListener);

        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);

        // Three rows, one label-and-combo pair each, in cascade order.
        setLayout(new GridLayout(3, 1));

        add(pane(Glossary.get("glossary.sales_organization"), salesOrganizationView));
        add(pane(Glossary.get("glossary.pricelist_type"), priceListTypeView));
        add(pane(Glossary.get("glossary.currency"), currencyView));
    }


    private JPanel pane (String name, JComponent comp) {
        JLabel label = UiUtils.createLabel(name, UIManager.getFont("GridView.labelFont"));
        // A fixed label width of 180 keeps the three combos aligned in one column.
        label.setPreferredSize(new Dimension(180, 20));

        JPanel p = UiUtils.createPanel(new BorderLayout());
        p.add(label, BorderLayout.WEST);
        p.add(comp, BorderLayout.CENTER);
        return p;
    }

}
