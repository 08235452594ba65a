package ceab.aurora.business.is;

import core.aurora.business.PagedBusinessObjectList;

/**
 * Список новостей
 */
public class NewsList extends PagedBusinessObjectList {
}
