/*
 * Builds one page of business objects from a query result while also counting every row of the
 * result. Subclasses convert a single row through make1 and set boClass and, optionally, criteria.
 * The page number and page size come from the criteria, or from defaults when no criteria is set.
 */
package core.aurora.server.service;

import core.aurora.business.BusinessObject;
import core.aurora.business.PagedBusinessObjectList;
import core.aurora.service.AuCriteria;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class ObjectListBroker extends ObjectBroker
{
    /**
     * When null, page 1 with the default page size is used.
     */
    protected AuCriteria criteria;
    /**
     * Instantiated reflectively, so it must be a PagedBusinessObjectList subclass with an
     * accessible no-argument constructor.
     */
    protected Class boClass;

    public ObjectListBroker(Connection conn)
    {
        super(conn);
    }

    @Override
    protected BusinessObject makeBusinessObject(ResultSet rs) throws Exception
    {
        int objPerPage;
        int pageNum;
        if (criteria == null)
        {
            objPerPage = PagedBusinessObjectList.getDefaultObjectsPerPage();
            pageNum = 1;
        }
        else
        {
            pageNum = criteria.getIntCriterion("is.news.page_num", 1);
            objPerPage = criteria.getIntCriterion("is.news.news_per_page",
                    PagedBusinessObjectList.getDefaultObjectsPerPage());
        }

        PagedBusinessObjectList boList = (PagedBusinessObjectList) boClass.newInstance();
        boList.setCurrentPage(pageNum);
        boList.setObjectsPerPage(objPerPage);
        // Pages are 1-based: for page 3 of 10 the first 20 rows are skipped. If 7 rows remain, i
        // ends at 7 and objCount starts at 27.
        for (int i = 0; i < ((pageNum - 1) * objPerPage); i++)
        {
            rs.next();
        }
        int i;
        for (i = 0; (i < objPerPage) && rs.next(); i++)
        {
            boList.addBO(make1(rs));
        }
        // the total count includes the remaining rows after the current page
        int objCount = (pageNum - 1) * objPerPage + i;
        while(rs.next())
            objCount++;

        boList.setTotalObjectCount(objCount);

        return boList;
    }

    protected abstract BusinessObject make1(ResultSet rs) throws SQLException;

}
