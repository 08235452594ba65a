/*
 * Drives a prefilter dialog in which the user picks one sales organization from a grid and then
 * confirms or cancels. The constructor installs the transformer and finds the grid by the name the
 * form published. setupActions registers Ok and Close commands and binds them to the dialog's
 * buttons. afterLoading fills the grid with an unfiltered load. getSearchCriteria turns the
 * current selection into an AuCriteria holding a fixed detail level and the selected
 * organization's SAP code.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetSalesOrgPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetSalesOrgPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;

public class ManagerMatDetSalesOrgPrefilterFormDirector
    extends WidgetDirector {

    private GridObjectWidget soGridObjectWidget;

    protected ManagerMatDetSalesOrgPrefilterFormDirector( UiNode formNode, Object paramToTransformer ) {
        super(formNode, paramToTransformer);

        transformer = new ManagerMatDetSalesOrgPrefilterFormTransformer( ((MainApplet)appNode).getApplication(), paramToTransformer);

        // The cast needs the child registered under SO_OBJECT_WIDGET_NAME to be a
        // GridObjectWidget, so the form must have built its widgets before this director is
        // constructed.
        soGridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetSalesOrgPrefilterForm.SO_OBJECT_WIDGET_NAME);
    }


    @Override
    public void setupActions() {

        // The button bindings below look these commands up by the keys "OK" and "CANCEL", so the
        // commands have to be added first.
        addAction( new ManagerMatDetSalesOrgPrefilterFormCommands.Ok(this));
        addAction( new ManagerMatDetSalesOrgPrefilterFormCommands.Close(this));

        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }


    @Override
    public void destroy() {


    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        soGridObjectWidget.refresh(new EmptyFilterStub());

    }

    /**
     * Expects a row to be selected, because the selection is cast to SalesOrgModel and read with
     * no null check.
     */
    public AuCriteria getSearchCriteria(){
        DataModel soModel = (DataModel)soGridObjectWidget.getSelectedObject();

        // Constant value for the MatDetLevel criterion that no input changes.
        String mdLevel = "KOTD880";

        AuCriteria criteria = new AuCriteria();


        criteria.setCriterion("MatDetLevel",mdLevel);
        criteria.setCriterion("SalesOrganizationId",((SalesOrgModel)soModel).getSapCode());

        return criteria;
    }
}
