package compass.aurora.client.ui.linker;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.util.List;

public class SimpleViewLinkFilter implements LinkFilter
{
    private final List fullList;
    private final String filterAttribute;
    private final String boFilterAttribute;

    /**
     * @param fullList            List of ViewLinker feature
     * @param filterAttribute     attribute of view, which used as parameter for filtering
     * @param boFilterAttribute   attribute of ViewLinker feature business object, for comparing with
     *                            filterAttribute of view
     */
    public SimpleViewLinkFilter(List fullList, String filterAttribute, String boFilterAttribute)
    {
        this.fullList = fullList;
        this.filterAttribute = filterAttribute;
        this.boFilterAttribute = boFilterAttribute;
    }

    /**
     * Keeps each list entry whose boFilterAttribute equals some input object's filterAttribute; an
     * empty input array yields an empty list.
     */
    public BusinessObjectList getFilteredList(BusinessObject[] bos) throws Exception
    {
        BusinessObjectList result = new BusinessObjectList();

        //noinspection ForLoopReplaceableByForEach
        for(int i = 0; i < bos.length; i++)
        {
            BusinessObject bo = bos[i];
            // A null filterAttribute value on any input object throws NullPointerException at the
            // equals call below.
            Object matchValue = bo.getAttribute(filterAttribute);

            //noinspection ForLoopReplaceableByForEach
            for(int j = 0; j < fullList.size(); j++)
            {
                BusinessObject value = (BusinessObject)fullList.get(j);
                Object compareValue = value.getAttribute(boFilterAttribute);
               
                // The oid check keeps an entry matched by several input objects from being added
                // twice, so the result follows the order of fullList, not of bos.
                if(matchValue.equals(compareValue) &&
                    !result.containsOid(value.getOid()))
                {
                    result.add(value);
                }
            }
        }

        return result;
    }
}
