/*
 * Directs the sales-organization prefilter dialog. The constructor creates its transformer and
 * finds the grid by the name ManagerMatDetControlListPrefilterForm publishes. setupActions binds
 * the OK and Cancel commands to the dialog buttons, and afterLoading fills the grid unfiltered.
 * getSearchCriteria turns the selected row into criteria holding the organization id and SAP code.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlListPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListPrefilterModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlListPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;

public class ManagerMatDetControlListPrefilterFormDirector extends WidgetDirector
{
    private GridObjectWidget gridObjectWidget;

    protected ManagerMatDetControlListPrefilterFormDirector(UiNode formNode, Object paramToTransformer)
    {
        super(formNode, paramToTransformer);
        this.transformer = new ManagerMatDetControlListPrefilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // This lookup depends on ManagerMatDetControlListPrefilterForm.createUi having already set
        // OBJECT_WIDGET_NAME to the grid's node name.
        gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlListPrefilterForm.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions()
    {
        addAction(new ManagerMatDetControlListPrefilterFormCommands.Ok(this));
        // The commands are added before the buttons are bound, because binding fetches them back
        // by the keys "OK" and "CANCEL".
        addAction(new ManagerMatDetControlListPrefilterFormCommands.Close(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void destroy()
    {
    }

    @Override
    public void stopWidgetsEdition()
    {
    }

    @Override
    public void afterLoading() throws Exception
    {
        // The grid is filled with an EmptyFilterStub, so no narrowing is applied when the dialog
        // opens.
        gridObjectWidget.refresh(new EmptyFilterStub());
    }

    public AuCriteria getSearchCriteria()
    {
        // A row must be selected, and it must be a ManagerMatDetControlListPrefilterModel, because
        // its SAP code is read through that cast. Both criteria come from this one row.
        DataModel soModel = (DataModel) gridObjectWidget.getSelectedObject();

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("SalesOrganizationId", soModel.getId());
        criteria.setCriterion("SapCode",  ((ManagerMatDetControlListPrefilterModel)soModel).getSapCode());
        return criteria;
    }
}
