/*
 * Filters the BusinessObjectList stored under the form's BO class name, and puts the result into
 * the active form's main view. The stored list itself is not modified. An object is kept only if
 * every filter matches it. For example, with filters A and B, an object that A matches but B
 * rejects is left out.
 */
package ceab.aurora.client.ui.filter;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

public class FilterBOListAction extends FilterAction
{

    @Override
    protected void doSomething(ActionEvent e) throws Exception
    {
        try
        {
            ArrayList<Filter> filters = getForm().getFilters();
            // With no filters, or with an empty stored list, the method returns without touching
            // the view, so whatever the view already shows stays as it is.
            if (filters == null || filters.isEmpty()) return;

            BusinessObjectList list = getBOList();
            if (list == null || list.isEmpty()) return;

            // Cloning and then clearing gives an empty list of the same runtime type to collect
            // the matches. Clearing the clone does not remove the items from `list`, since they
            // are still read on the next line.
            BusinessObjectList clone = (BusinessObjectList) list.clone();
            clone.clear();

            // keep only objects that match every filter
            for (BusinessObject bo: list.getItems())
            {
                boolean matches = true;
                for (Object o: filters)
                {
                    // Filters other than OneItemFilter raise an exception. The catch below logs
                    // it, and the view is then left unchanged.
                    Filter f = (Filter) o;
                    if (f instanceof OneItemFilter)
                    {
                        if (!((OneItemFilter) f).match(bo))
                        {
                            matches = false;
                            // One failed filter is enough to reject the object, so the remaining
                            // filters are not evaluated.
                            break;
                        }
                    }
                    else
                        throw new UnsupportedOperationException("Unknown filter type: " + f.getClass().getName());
                }
                if (matches)
                {
                    clone.add(bo);
                }
            }
            // Only the view receives the filtered copy, so later filtering always starts again
            // from the full stored list.
            getActiveForm().getMainView().setBusinessObject(clone);
        }
        catch (Exception ex)
        {
            LoggerContainer.registerEvent(0, this, ex);
        }
    }

    private BusinessObjectList getBOList() throws AuException
    {
        return (BusinessObjectList) getApplication().getObjectStorage().get(getForm().getBOClassName());
    }
}
