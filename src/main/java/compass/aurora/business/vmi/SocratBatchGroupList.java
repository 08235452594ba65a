package compass.aurora.business.vmi;

import core.aurora.business.BusinessObjectList;

/**
 * Известные нам группы Socrat Batch
 *
 */
@SuppressWarnings("serial")
public class SocratBatchGroupList extends BusinessObjectList {
}
