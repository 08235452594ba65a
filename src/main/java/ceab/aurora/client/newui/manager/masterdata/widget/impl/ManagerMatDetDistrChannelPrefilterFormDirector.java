/*
 * Drives the sales organization and distribution channel filter dialog. It finds the form's two
 * grids through the static node names the form recorded, reloads them after loading, and binds the
 * OK and Cancel commands to the dialog buttons. getSearchCriteria builds an AuCriteria from the
 * two selected rows with MatDetLevel KOTD002.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.DistributionChannelModel;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetDistrChannelPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetDistrChannelPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;

public class ManagerMatDetDistrChannelPrefilterFormDirector extends WidgetDirector {

    private GridObjectWidget soGridObjectWidget;
    private GridObjectWidget distrChannelGridObjectWidget;


    protected ManagerMatDetDistrChannelPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The application comes from appNode, which must be a MainApplet for the cast to succeed.
        transformer = new ManagerMatDetDistrChannelPrefilterFormTransformer(((MainApplet) appNode)
                .getApplication(), paramToTransformer);
        // Relies on the form's createUi having already stored these names.
        soGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetDistrChannelPrefilterForm.SO_OBJECT_WIDGET_NAME);
        distrChannelGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetDistrChannelPrefilterForm.DISTR_CHANNEL_OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new ManagerMatDetDistrChannelPrefilterFormCommands.Ok(this));
        addAction(new ManagerMatDetDistrChannelPrefilterFormCommands.Close(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Each grid is reloaded with a fresh EmptyFilterStub.
        soGridObjectWidget.refresh(new EmptyFilterStub());
        distrChannelGridObjectWidget.refresh(new EmptyFilterStub());
    }

    public AuCriteria getSearchCriteria() {
        // Each grid must have a selected row, since the results are cast and dereferenced without
        // a check.
        DataModel soModel = (DataModel) soGridObjectWidget.getSelectedObject();
        DataModel dChModel = (DataModel) distrChannelGridObjectWidget.getSelectedObject();

        String mdLevel = "KOTD002";
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("MatDetLevel", mdLevel);
        // Both ids are taken from getSapCode, so the criteria hold exactly three entries:
        // MatDetLevel, SalesOrganizationId and DistributionChannelId.
        criteria.setCriterion("SalesOrganizationId", ((SalesOrgModel) soModel).getSapCode());
        criteria.setCriterion("DistributionChannelId", ((DistributionChannelModel) dChModel).getSapCode());
        return criteria;
    }
}
