package ceab.aurora.business.is;

import core.aurora.business.PagedBusinessObjectList;

/**
 * Paged list of documents with no state of its own.
 */
public class DocumentList extends PagedBusinessObjectList {
}
