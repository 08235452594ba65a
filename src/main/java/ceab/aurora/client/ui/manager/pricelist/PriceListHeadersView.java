/*
 * Presents three cascading combo boxes for sales organization, price list type and currency,
 * filled from a PriceListHeaderList. Choosing an organization reloads the type list for that
 * organization. Choosing a type reloads the currency list for the organization and type together.
 * getSelectedObject finds the header matching the three selected OIDs. refresh fills only the
 * organization combo; the other two are filled by the listeners.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.business.PriceListType;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.block.PriceListHeader;
import ceab.aurora.business.block.PriceListHeaderList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.UiUtils;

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

    private AuComboBoxView salesOrganizationView = new AuComboBoxView();
    private AuComboBoxView priceListTypeView = new AuComboBoxView();
    private AuComboBoxView currencyView = new AuComboBoxView();

    public PriceListHeadersView() {
        init();
    }
    
    /**
     * The bound business object must be a PriceListHeaderList. Only the organization list is
     * loaded here, and the later combos depend on selection actions reaching the listeners set up
     * in init.
     */
    public void refresh() {
        salesOrganizationView.setBusinessObjectList(
                ( (PriceListHeaderList) getBusinessObject() ).getSalesOrganizationList() );
        revalidate();
    }

    /**
     * A null header leaves all selections unchanged. The combos are set in cascade order, matching
     * the listeners that rebuild each following list from the earlier choices.
     */
    public void setSelectedObject( PriceListHeader header ) {
        if ( header != null ) {
            salesOrganizationView.setSelectedObject( header.getSalesOrganization() );
            priceListTypeView.setSelectedObject( header.getPriceListType() );
            currencyView.setSelectedObject( header.getCurrency() );
        }
    }

    /**
     * Every combo must have a selection, since each selected item is cast and its OID read. A
     * combination absent from the list raises IllegalArgumentException instead of returning null.
     */
    public BusinessObject getSelectedObject() {
        PriceListHeader header = ( (PriceListHeaderList)getBusinessObject() ).
                getHeader(
                        ( (BusinessObject)salesOrganizationView.getSelectedItem() ).getOid(),
                        ( (BusinessObject)priceListTypeView.getSelectedItem() ).getOid(),
                        ( (BusinessObject)currencyView.getSelectedItem() ).getOid() );
        if ( header == null ) {
            throw new IllegalArgumentException( "No such pricelist header in list." );
        }
        return header;
    }

    /**
     * Always returns a one-element array and fails in the same way as getSelectedObject.
     */
    public BusinessObject[] getSelectedObjects() {
        BusinessObject[] bos = new BusinessObject[1];
        bos[0] = getSelectedObject();
        return bos;
    }

    private void init() {
        // The listener ignores events while no list is bound or no organization is selected, so a
        // cleared combo does not trigger a lookup.
        ActionListener salesOrganizationListener = new ActionListener() {
            public void actionPerformed( ActionEvent actionEvent ) {
                if ( getBusinessObject() == null ) {
                    return;
                }
                if ( salesOrganizationView.getSelectedItem() == null ) {
                    return;
                }
                OID oid = ( (SalesOrganization)salesOrganizationView.getSelectedItem() ).getOid();
                priceListTypeView.setBusinessObjectList(
                        ( (PriceListHeaderList)getBusinessObject() ).
                        getPriceListTypeList( oid ) );
            }
        };
        // The currency list is keyed by both organization and type, so the organization selection
        // is read again here.
        ActionListener typeListener = new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                if ( getBusinessObject() == null ) {
                    return;
                }
                if ( priceListTypeView.getSelectedItem() == null ) {
                    return;
                }
                OID oid = ( (PriceListType)priceListTypeView.getSelectedItem() ).getOid();
                currencyView.setBusinessObjectList(
                        ( (PriceListHeaderList)getBusinessObject() ).
                        getCurrencyList( ( (SalesOrganization)salesOrganizationView.getSelectedItem() ).getOid(), oid ) );
            }
        };
        salesOrganizationView.addActionListener( salesOrganizationListener );
        priceListTypeView.addActionListener( typeListener );
        setBackground( AuColor.COLOR_BACK );
        setForeground( AuColor.COLOR_FORE );
        // One grid row is used for each labelled combo.
        setLayout( new GridLayout( 3, 1 ) );
        add( pane( Glossary.get( "glossary.sales_organization" ), salesOrganizationView ) );
        add( pane( Glossary.get( "glossary.pricelist_type" ), priceListTypeView ) );
        add( pane( Glossary.get( "glossary.currency" ), currencyView ) );
    }

    /**
     * The label has a fixed 180x20 preferred size on the west side and the component fills the
     * rest, so the three rows line up.
     */
    private JPanel pane( String name, JComponent comp ) {
        JLabel label = UiUtils.createLabel( name, UIManager.getFont( "GridView.labelFont" ) );
        label.setPreferredSize( new Dimension( 180, 20 ) );
        JPanel p = UiUtils.createPanel( new BorderLayout() );
        p.add( label, BorderLayout.WEST );
        p.add( comp, BorderLayout.CENTER );
        return p;
    }

}
