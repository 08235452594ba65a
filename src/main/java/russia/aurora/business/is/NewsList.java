package russia.aurora.business.is;

import core.aurora.business.PagedBusinessObjectList;

/**
 * Paged list of news items with no extra behaviour.
 */
public class NewsList extends PagedBusinessObjectList {
}
