/*
 * Drives a prefilter dialog with two grids, one for sales organizations and one for price types.
 * The constructor finds both grids among the form's children by the names the form published.
 * setupActions binds the OK and cancel commands to the dialog buttons and makes the sales-org grid
 * drive the price-type grid. afterLoading fills both grids, and getSearchCriteria turns the two
 * current selections into an AuCriteria.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetPriceTypePrefilterFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetPriceTypePrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;

public class ManagerMatDetPriceTypePrefilterFormDirector extends WidgetDirector {

    private GridObjectWidget soGridObjectWidget;
    private GridObjectWidget priceTypeGridObjectWidget;

    protected ManagerMatDetPriceTypePrefilterFormDirector(final UiNode formNode, final Object paramToTransformer) {
        super(formNode, paramToTransformer);
        this.transformer = new ManagerMatDetPriceTypePrefilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // The form's static widget names must already be set, so the form's UI has to be built
        // before this director is constructed; otherwise the lookups use unset names.
        soGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetPriceTypePrefilterForm.SO_OBJECT_WIDGET_NAME);
        priceTypeGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetPriceTypePrefilterForm.PRICETYPE_OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        this.addAction(new ManagerMatDetPriceTypePrefilterFormCommands.Ok(this));
        this.addAction(new ManagerMatDetPriceTypePrefilterFormCommands.Close(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, this.getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, this.getAction("CANCEL"));

        // A selection or update in the sales-org grid reloads the price-type grid, so the
        // price-type list follows the chosen sales organization.
        soGridObjectWidget.addWidgetListener(new SalesOrgWidgetListener());
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // Both grids start unfiltered; the listener below later re-filters the price-type grid.
        soGridObjectWidget.refresh(new EmptyFilterStub());
        priceTypeGridObjectWidget.refresh(new EmptyFilterStub());
    }

    /**
     * Expects a selected row in each grid, and the sales-org row must be a SalesOrgModel, because
     * both results are cast and dereferenced without checks. The criteria carry a fixed level
     * value, the sales org's SAP code and the price-type id converted to an Integer.
     */
    public AuCriteria getSearchCriteria() {
        DataModel soModel = (DataModel)soGridObjectWidget.getSelectedObject();
        DataModel ptModel = (DataModel)priceTypeGridObjectWidget.getSelectedObject();

        String mdLevel = "KOTD916";

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("MatDetLevel", mdLevel);
        criteria.setCriterion("SalesOrganizationId", ((SalesOrgModel)soModel).getSapCode());
        criteria.setCriterion("PriceListTypeId", Integer.valueOf(ptModel.getId()));
        return criteria;
    }

    private class SalesOrgWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            // The parameter of the sales-org grid's event becomes the filter for the price-type
            // grid.
            priceTypeGridObjectWidget.refresh(event.getParam());
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            priceTypeGridObjectWidget.refresh(event.getParam());
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {
        }
    }
}
