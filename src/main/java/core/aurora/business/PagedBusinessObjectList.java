/*
 * Business object list carrying paging settings: the current page (starting at 1), objects per
 * page (default 25) and a total count. The class only stores these values and does not apply them
 * to its own contents.
 */
package core.aurora.business;

import core.aurora.service.OID;

public class PagedBusinessObjectList extends BusinessObjectList {
    private int currentPage = 1;
    private int totalObjectCount = 0;
    /**
     * The initializer calls the static default, so each instance starts at 25 per page.
     */
    private int objectsPerPage = getDefaultObjectsPerPage();

    /**
     * Criterion key names for the page number and the page size.
     */
    public static final String PAGE_NUM_CRITERION = "is.news.page_num";
    public static final String OBJECTS_PER_PAGE_CRITERION = "is.news.news_per_page";

    public PagedBusinessObjectList() {
    }

    public PagedBusinessObjectList(OID oid) {
        super(oid);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public static int getDefaultObjectsPerPage() {
        return 25;
    }

    public int getObjectsPerPage() {
        return objectsPerPage;
    }

    public void setObjectsPerPage(int objectsPerPage) {
        this.objectsPerPage = objectsPerPage;
    }

    public int getTotalObjectCount() {
        return totalObjectCount;
    }

    public void setTotalObjectCount(int totalObjectCount) {
        this.totalObjectCount = totalObjectCount;
    }
}
