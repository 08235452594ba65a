/*
 * Filters the business object that the object storage holds under the active form's BO class name.
 * The form's filters are copied into that FilteredBulkBusinessObject, the filter is applied, and
 * the form is resumed so it redisplays. The form must be a FiltrableForm. Errors are logged, not
 * rethrown.
 */
package ceab.aurora.client.ui.filter;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.AuAction;

import core.aurora.service.AuException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class FilterAction extends AuAction {

    public FilterAction()
    {
        putValue(AuAction.SHORT_DESCRIPTION, "Фильтровать");
        putIcon("filter_off.gif");
        setActionCode(0);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception
    {
        try
        {
            FilteredBulkBusinessObject bo = getBO();
            // The form supplies the current filters, and the object keeps its own reference to
            // them before the filter is applied.
            bo.setFilters(getForm().getFilters());
            bo.applyFilter();
            AuForm f = getActiveForm();
            // Resuming the form after filtering is what makes the view show the filtered data.
            f.resume();
        }
        catch (Exception ex)
        {
            LoggerContainer.registerEvent(0, this, ex);
        }
    }

    protected FiltrableForm getForm()
    {
        return (FiltrableForm) getActiveForm();
    }

    private FilteredBulkBusinessObject getBO() throws AuException
    {
        // The storage key is the class name reported by the form, and the stored object must be a
        // FilteredBulkBusinessObject, otherwise the cast fails and the error is logged.
        return (FilteredBulkBusinessObject) getApplication().getObjectStorage().get(getForm().getBOClassName());
    }
}
