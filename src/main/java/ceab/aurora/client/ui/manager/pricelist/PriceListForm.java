/*
 * Shows one price list as a form. At the top is a header grid with price list type, sales
 * organization, currency and date, above a filter panel; below is a grouped table of products with
 * codes, name, unit and case prices, and VAT. resume takes the PriceListBulkBO from the
 * application's object storage, applies the filter panel's filters to it, and binds it to both the
 * header grid and the table. Toolbar buttons open the selection dialog, reload the list and export
 * it. prepare must run before resume, getFilters or resetFilters, because it creates the filter
 * panel they read.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceListBulkBO;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.BulkBOView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.filter.FilterPanel;
import ceab.aurora.client.ui.filter.FiltrableForm;
import ceab.aurora.client.ui.manager.pricelist.actions.PricelistActions;
import ceab.aurora.client.ui.table.renderers.BulkBORenderer;

import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuSystemException;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PriceListForm extends AuForm implements FiltrableForm {

    private PriceFilterPanel    filterPane;
    private FilterPanel filterPanel;
    /**
     * init registers four labelled columns, each bound to an attribute of PriceListBulkBO, and
     * sets the label size to 130.
     */
    private AuGridView headerView = new AuGridView( 2, 2 ) {
        public void init() {
            getDescriptor().addColumn( new AuTableColumn( Glossary.get( "glossary.pricelist_type" ), PriceListBulkBO.PriceListTypeName_OA ) );
            getDescriptor().addColumn( new AuTableColumn( Glossary.get( "glossary.sales_organization" ), PriceListBulkBO.SalesOrganization_OA ) );
            getDescriptor().addColumn( new AuTableColumn( Glossary.get( "glossary.currency" ), PriceListBulkBO.CurrencyName_OA ) );
            getDescriptor().addColumn( new AuTableColumn( Glossary.get( "glossary.date" ), PriceListBulkBO.RequestDate_OA ) );
            setLabelSize( 130 );
        }
    };

    private BulkBOView view = new BulkBOView() {
        // With no business object bound, the method returns and both descriptors are left as they
        // were.
        protected void buildBulkBODescriptor() {
            if ( getBusinessObject() == null ) {
                return;
            }
            TableModelDescriptor groupD = new TableModelDescriptor();
            // Group rows show only the group name, in a column with an empty title.
            groupD.addColumn( new AuTableColumn( "", Group.Name_OA ), new BulkBORenderer( false ) );
            TableModelDescriptor itemD = new TableModelDescriptor();
            // Every item column uses NotActiveProductRenderer. Codes and numeric values are
            // right-aligned, and only the product name is left-aligned.
            itemD.addColumn( new AuTableColumn(
                    Glossary.get("glossary.product.sapcode"), PriceBasedItem.SapCode_OA, 50),
                    new NotActiveProductRenderer(SwingConstants.RIGHT));
            itemD.addColumn( new AuTableColumn(
                    Glossary.get("glossary.product.repitemcode"), PriceBasedItem.RepItemCode_OA, 50),
                    new NotActiveProductRenderer(SwingConstants.RIGHT));
            itemD.addColumn( new AuTableColumn(
                    Glossary.get("glossary.product.name"), PriceBasedItem.Name_OA, 250),
                    new NotActiveProductRenderer(SwingConstants.LEFT));
            itemD.addColumn( new AuTableColumn(
                    Glossary.get("glossary.unit_price"), PriceBasedItem.PriceIncome_OA, 25),
                    new NotActiveProductRenderer(SwingConstants.RIGHT));
            itemD.addColumn( new AuTableColumn(
                    Glossary.get("glossary.case_price"), PriceBasedItem.Price_OA, 25),
                    new NotActiveProductRenderer(SwingConstants.RIGHT));
            itemD.addColumn( new AuTableColumn(
                    Glossary.get("glossary.vat"), PriceBasedItem.Vat_OA, 50),
                    new NotActiveProductRenderer(SwingConstants.RIGHT));
            getBulkBODescriptor().setGroupDescriptor( groupD );
            getBulkBODescriptor().setItemDescriptor( itemD );

        }

        // The descriptor is emptied and then rebuilt before super.refresh, so columns always
        // reflect the currently bound object. The table field is set to null before the parent
        // refresh runs.
        public void refresh() {
            getBulkBODescriptor().clear();
            buildBulkBODescriptor();
            table = null;
            super.refresh();
        }
    };

    public PriceListForm( AuPane pane ) {
        super( pane, Glossary.get( "glossary.title.pricelist" ) );
        resumeForm = false;
    }

    /**
     * The filter panel is created first because createFilterPanel assigns filterPane, which
     * getFilters and resetFilters depend on.
     */
    public void prepare() throws Exception {
        filterPanel = createFilterPanel();
        createToolBarButton( Glossary.get( "glossary.button.search" ), PricelistActions.TO_PRICELIST_DIALOG );
        createToolBarButton( Glossary.get( "glossary.button.refresh" ), PricelistActions.TO_PRICELIST );
        createToolBarButton( Glossary.get( "glossary.button.export" ), SystemActions.EXPORT );
        JPanel titlePane = new JPanel( new BorderLayout() );
        titlePane.setBackground( AuColor.COLOR_BACK );
        titlePane.setForeground( AuColor.COLOR_FORE );
        titlePane.add( headerView, BorderLayout.NORTH );
        titlePane.add( filterPanel, BorderLayout.SOUTH );
        getForm().add( titlePane, BorderLayout.NORTH );
        getForm().add( view, BorderLayout.CENTER );
    }

    public void resume() throws Exception {
        // A missing PriceListBulkBO in object storage is reported as AuSystemException rather than
        // continuing with a null object.
        PriceListBulkBO bprp = (PriceListBulkBO) AuToolkit.getApplication().getObjectStorage().
                get( PriceListBulkBO.class.getName() );
        if ( bprp == null ) {
            throw new AuSystemException( "Undefined PriceListBulkBO in ObjectStorage" );
        }
        // Filters are set and applied before binding, so both views show the filtered data from
        // the start.
        bprp.setFilters( getFilters() );
        bprp.applyFilter();
        headerView.setBusinessObject( bprp );
        view.setBusinessObject(bprp);
        view.revalidate();
    }

    public View getMainView() {
        return view;
    }

    /**
     * filterPane is assigned only in createFilterPanel, so this requires prepare to have run.
     */
    public ArrayList getFilters() {
        return filterPane.getFilters();
    }

    /**
     * Returns the ProductList class name, not that of PriceListBulkBO, which this form displays.
     */
    public String getBOClassName() {
        return ProductList.class.getName();
    }

    public void resetFilters() {
        filterPane.reset();
    }

    /**
     * Wraps a PriceFilterPanel in a FilterPanel carrying the application's filter and clear-filter
     * actions. Pressing Enter in the SAP code or name field is routed to the wrapper's enter-key
     * listener.
     */
    private FilterPanel createFilterPanel() {
        filterPane = new PriceFilterPanel();
        Action action = this.getPane().getApplication().getActionContainer().get( SystemActions.FILTER_FICTION );
        Action clearaction = this.getPane().getApplication().getActionContainer().get( SystemActions.CLEARFILTER );
        FilterPanel res = new FilterPanel( filterPane, "Фильтр", false, action, clearaction );
        filterPane.confComps();
        filterPane.getSapCodeField().addActionListener( res.getEnterKeyListener() );
        filterPane.getNameField().addActionListener( res.getEnterKeyListener() );
        return res;
    }
}
