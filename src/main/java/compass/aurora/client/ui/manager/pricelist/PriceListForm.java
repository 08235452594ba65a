/*
 * Shows a price list. A grid at the top displays the list's type, sales organization, currency and
 * request date, a filter panel sits under it, and a grouped table of products fills the rest.
 * resume takes the PriceListBulkBO from the application's object storage, applies the filter
 * panel's filters to it and binds it to both the header grid and the table. prepare must run
 * before getFilters or resetFilters, because the filter panel is created there. The toolbar opens
 * the selection dialog, refreshes the price list or exports it.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.PriceListBulkBO;
import compass.aurora.business.ProductList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.BulkBOView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.filter.FilterPanel;
import compass.aurora.client.ui.filter.FiltrableForm;
import compass.aurora.client.ui.manager.pricelist.actions.PricelistActions;
import compass.aurora.client.ui.table.renderers.BulkBORenderer;

import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuSystemException;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Форма, отображающая прайс лист.
 *
 */
public class PriceListForm extends AuForm implements FiltrableForm {

    /**
     * Inner panel holding the actual filter fields. filterPanel is the wrapper around it that is
     * placed on the form. Both stay null until prepare runs.
     */
    private PriceFilterPanel filterPane;
    private FilterPanel filterPanel;

    /**
     * Read-only header bound to the same PriceListBulkBO as the table, showing four of its
     * attributes.
     */
    private AuGridView headerView = new AuGridView(2, 2) {
        public void init () {
            getDescriptor().addColumn(new AuTableColumn(
                Glossary.get("glossary.pricelist_type"), PriceListBulkBO.PriceListTypeName_OA));
            getDescriptor().addColumn(new AuTableColumn(
                Glossary.get("glossary.sales_organization"), PriceListBulkBO.SalesOrganization_OA));
            getDescriptor().addColumn(new AuTableColumn(
                Glossary.get("glossary.currency"), PriceListBulkBO.CurrencyName_OA));
            getDescriptor().addColumn(new AuTableColumn(
                Glossary.get("glossary.date"), PriceListBulkBO.RequestDate_OA));

            setLabelSize(130);
        }
    };

    /**
     * Two-level table: group rows show only the group name, and the item rows under them show the
     * product columns.
     */
    private BulkBOView view = new BulkBOView() {
        protected void buildBulkBODescriptor () {
            // Without a business object no columns are defined at all.
            if (getBusinessObject() == null)
                return;

            TableModelDescriptor groupD = new TableModelDescriptor();
            groupD.addColumn(new AuTableColumn("", Group.Name_OA), new BulkBORenderer(false));

            TableModelDescriptor itemD = new TableModelDescriptor();
            // Code, reference and price columns are right-aligned, the name is left-aligned and
            // the measure unit is centered. NotActiveProductRenderer draws every item cell.
            itemD.addColumn(
                new AuTableColumn(Glossary.get("glossary.product.sapcode"), PriceBasedItem.SapCode_OA, 50),
                new NotActiveProductRenderer(SwingConstants.RIGHT));
            itemD.addColumn(
                new AuTableColumn(Glossary.get("glossary.product.pricerefmat"), PriceBasedItem.PriceRefMat_OA, 50),
                new NotActiveProductRenderer(SwingConstants.RIGHT));
            itemD.addColumn(
                new AuTableColumn(Glossary.get("glossary.product.name"), PriceBasedItem.Name_OA, 250),
                new NotActiveProductRenderer(SwingConstants.LEFT));

            itemD.addColumn(
                new AuTableColumn(Glossary.get("glossary.unit_price"), PriceBasedItem.PriceIncome_OA, 25),
                new NotActiveProductRenderer(SwingConstants.RIGHT));
            itemD.addColumn(
                new AuTableColumn(Glossary.get("glossary.title.mu"), PriceBasedItem.MeasureUnitIncome_OA, 50),
                new NotActiveProductRenderer(SwingConstants.CENTER));
            itemD.addColumn(
                new AuTableColumn(Glossary.get("glossary.case_price"), PriceBasedItem.Price_OA, 25),
                new NotActiveProductRenderer(SwingConstants.RIGHT));
            itemD.addColumn(
                new AuTableColumn(Glossary.get("glossary.vat"), PriceBasedItem.Vat_OA, 50),
                new NotActiveProductRenderer(SwingConstants.RIGHT));


            getBulkBODescriptor().setGroupDescriptor(groupD);
            getBulkBODescriptor().setItemDescriptor(itemD);
        }

        public void refresh () {
            // The descriptor is cleared and rebuilt from the current business object on each
            // refresh, so columns are not added a second time. The table field is then reset
            // before the parent refresh runs.
            getBulkBODescriptor().clear();
            buildBulkBODescriptor();

            table = null;
            super.refresh();
        }
    };


    public PriceListForm (AuPane pane) {
        super(pane, Glossary.get("glossary.title.pricelist"));
        resumeForm = false;
    }


    public void prepare () throws Exception {
        // Created first because the title pane below places the filter panel under the header
        // grid.
        filterPanel = createFilterPanel();

        createToolBarButton(Glossary.get("glossary.button.search"), PricelistActions.TO_PRICELIST_DIALOG);
        createToolBarButton(Glossary.get("glossary.button.refresh"), PricelistActions.TO_PRICELIST);
        createToolBarButton(Glossary.get("glossary.button.export"), SystemActions.EXPORT);

        JPanel titlePane = new JPanel(new BorderLayout());
        titlePane.setBackground(AuColor.COLOR_BACK);
        titlePane.setForeground(AuColor.COLOR_FORE);
        titlePane.add(headerView, BorderLayout.NORTH);
        titlePane.add(filterPanel, BorderLayout.SOUTH);

        getForm().add(titlePane, BorderLayout.NORTH);
        getForm().add(view, BorderLayout.CENTER);
    }


    public void resume () throws Exception {
        PriceListBulkBO bprp = (PriceListBulkBO) AuToolkit.getApplication().getObjectStorage()
            .get(PriceListBulkBO.class.getName());
        // The bulk object must already be in storage under its class name. Otherwise resume fails
        // with AuSystemException instead of showing an empty list.
        if (bprp == null)
            throw new AuSystemException("Undefined PriceListBulkBO in ObjectStorage");

        // Filters are set before applyFilter, and both views are bound only afterwards, so they
        // display the filtered content.
        bprp.setFilters(getFilters());
        bprp.applyFilter();

        headerView.setBusinessObject(bprp);
        view.setBusinessObject(bprp);
        view.revalidate();
    }


    public View getMainView () {
        return view;
    }


    public ArrayList getFilters () {
        // Depends on filterPane from prepare and throws NullPointerException before that.
        return filterPane.getFilters();
    }


    public String getBOClassName () {
        // Reports ProductList's class name, not PriceListBulkBO's.
        return ProductList.class.getName();
    }


    public void resetFilters () {
        filterPane.reset();
    }


    private FilterPanel createFilterPanel () {
        filterPane = new PriceFilterPanel();
        // Both the filter and the clear-filter actions come from the application's shared action
        // container.
        Action action = getPane().getApplication().getActionContainer().get(SystemActions.FILTER_FICTION);
        Action clearaction = getPane().getApplication().getActionContainer().get(SystemActions.CLEARFILTER);

        FilterPanel res = new FilterPanel(filterPane, "Фильтр", false, action, clearaction);
        // confComps runs after the wrapper is built. Pressing Enter in the code or name field then
        // triggers the wrapper's enter-key listener.
        filterPane.confComps();
        filterPane.getSapCodeField().addActionListener(res.getEnterKeyListener());
        filterPane.getNameField().addActionListener(res.getEnterKeyListener());
        return res;
    }

}
