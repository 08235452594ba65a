/*
 * Drives the sales organization, distribution channel and plant filter dialog. It finds the form's
 * three grids by the node names the form stored, reloads them after loading, and wires the OK and
 * Cancel commands to the dialog buttons. getSearchCriteria turns the rows selected in the three
 * grids into an AuCriteria whose MatDetLevel is KOTD915.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.DistributionChannelModel;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetDistrChannelPlantPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetDistrChannelPlantPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;

public class ManagerMatDetDistrChannelPlantPrefilterFormDirector extends WidgetDirector {

    private GridObjectWidget soGridObjectWidget;
    private GridObjectWidget distrChannelGridObjectWidget;
    private GridObjectWidget plantGridObjectWidget;


    protected ManagerMatDetDistrChannelPlantPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The transformer gets the same parameter as the director plus the application taken from
        // appNode, which must be a MainApplet or the cast throws.
        transformer = new ManagerMatDetDistrChannelPlantPrefilterFormTransformer(((MainApplet) appNode)
                .getApplication(), paramToTransformer);
        // These lookups depend on the static names set in the form's createUi, so the form's UI
        // must exist before this constructor runs.
        soGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetDistrChannelPlantPrefilterForm.SO_OBJECT_WIDGET_NAME);
        distrChannelGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetDistrChannelPlantPrefilterForm.DISTR_CHANNEL_OBJECT_WIDGET_NAME);
        plantGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetDistrChannelPlantPrefilterForm.PLANT_OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new ManagerMatDetDistrChannelPlantPrefilterFormCommands.Ok(this));
        addAction(new ManagerMatDetDistrChannelPlantPrefilterFormCommands.Close(this));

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
        // Each grid is reloaded with its own new EmptyFilterStub instance.
        soGridObjectWidget.refresh(new EmptyFilterStub());
        distrChannelGridObjectWidget.refresh(new EmptyFilterStub());
        plantGridObjectWidget.refresh(new EmptyFilterStub());
    }

    public AuCriteria getSearchCriteria() {
        // A selected row is needed in every grid, because each result is cast and dereferenced
        // below without a check.
        DataModel soModel = (DataModel) soGridObjectWidget.getSelectedObject();
        DataModel dChModel = (DataModel) distrChannelGridObjectWidget.getSelectedObject();
        DataModel plantModel = (DataModel) plantGridObjectWidget.getSelectedObject();

        String mdLevel = "KOTD915";
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("MatDetLevel", mdLevel);
        // Sales organization and distribution channel are sent as their getSapCode values, while
        // the plant is sent by getId. The result holds four criteria: MatDetLevel,
        // SalesOrganizationId, DistributionChannelId and PlantId.
        criteria.setCriterion("SalesOrganizationId", ((SalesOrgModel) soModel).getSapCode());
        criteria.setCriterion("DistributionChannelId", ((DistributionChannelModel) dChModel).getSapCode());
        criteria.setCriterion("PlantId", plantModel.getId());
        return criteria;
    }
}
