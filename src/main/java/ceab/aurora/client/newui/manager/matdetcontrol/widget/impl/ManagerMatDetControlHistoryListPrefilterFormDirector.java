/*
 * Drives the history-list prefilter dialog. The constructor creates its transformer and finds the
 * grid widget by the name that ManagerMatDetControlHistoryListPrefilterForm publishes.
 * setupActions ties the OK and Cancel commands to the dialog buttons, and afterLoading fills the
 * grid with an unfiltered refresh. getSearchCriteria combines the grid selection, the hosting
 * form's date filter and three lists held by the transformer into one AuCriteria. The lookup only
 * works if the form has built its widgets, and so set OBJECT_WIDGET_NAME, before this director is
 * constructed.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlHistoryListPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlHistoryListPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;

public class ManagerMatDetControlHistoryListPrefilterFormDirector extends WidgetDirector
{
    private GridObjectWidget gridObjectWidget;

    protected ManagerMatDetControlHistoryListPrefilterFormDirector(UiNode formNode, Object paramToTransformer)
    {
        super(formNode, paramToTransformer);
        // The transformer gets the applet's application object and the same parameter the director
        // received. getSearchCriteria later casts it back to this concrete type to read its code
        // lists.
        this.transformer = new ManagerMatDetControlHistoryListPrefilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlHistoryListPrefilterForm.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions()
    {
        addAction(new ManagerMatDetControlHistoryListPrefilterFormCommands.Ok(this));
        // Both buttons are bound only after both addAction calls, because the binding fetches the
        // commands back by the keys "OK" and "CANCEL".
        addAction(new ManagerMatDetControlHistoryListPrefilterFormCommands.Close(this));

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
        gridObjectWidget.refresh(new EmptyFilterStub());
    }

    public AuCriteria getSearchCriteria()
    {
        // A grid row must be selected before this runs, because the selected object's id is read
        // directly with no check; it becomes the SalesOrganizationId criterion.
        DataModel soModel = (DataModel) gridObjectWidget.getSelectedObject();

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("SalesOrganizationId", soModel.getId());
        // The date range comes from the hosting form's date filter, so formNode must be a
        // GenericForm for these casts to hold.
        criteria.setCriterion("DateFrom", ((GenericForm)formNode).getDateFilter().getFromDate());
        criteria.setCriterion("DateTo", ((GenericForm)formNode).getDateFilter().getToDate());
        // The replacement item codes, product ids and distributor ids are whole lists built up by
        // the transformer, not values taken from the selected row.
        criteria.setCriterion("RepItemCode", ((ManagerMatDetControlHistoryListPrefilterFormTransformer) transformer).getRepCodesList());
        criteria.setCriterion("ProductId", ((ManagerMatDetControlHistoryListPrefilterFormTransformer) transformer).getGrdCodesList());
        criteria.setCriterion("DistributorId", ((ManagerMatDetControlHistoryListPrefilterFormTransformer) transformer).getSoldToList());
        return criteria;
    }
}
