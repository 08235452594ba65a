/*
 * Declares a filter that turns an array of business objects into a BusinessObjectList and may
 * throw any Exception.
 */
package compass.aurora.client.ui.linker;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

public interface LinkFilter
{
    BusinessObjectList getFilteredList(BusinessObject[] bos) throws Exception;
}
