package compass.aurora.client.ui.linker;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-step filter: links map each view value to entry values, then fullList entries carrying those
 * values are kept.
 */
public class WiseViewLinkFilter implements LinkFilter
{
    private final BusinessObjectList fullList;
    private final BusinessObjectList linkList;
    private final String filterAttribute;
    private final String boFilterAttribute;
    private final String linkFilterValueAttribute;
    private final String linkBoValueAttribute;

    /**
     * @param fullList                 List of ViewLinker feature
     * @param linkList                 List of view, that linked to ViewLinker feature
     * @param filterAttribute          attribute of view, which used as parameter for filtering
     * @param boFilterAttribute        attribute of ViewLinker feature business object, for comparing with
     *                                 filterAttribute of view
     * @param linkFilterValueAttribute attribute of link business object, for comparing with
     *                                 filterAttribute of view
     * @param linkBoValueAttribute     attribute of link business object, that will be used
     *                                 for comparing with ViewLinker feature business objects
     */
    public WiseViewLinkFilter(BusinessObjectList fullList, BusinessObjectList linkList, String filterAttribute,
                              String boFilterAttribute, String linkFilterValueAttribute, String linkBoValueAttribute)
    {
        this.fullList = fullList;
        this.linkList = linkList;
        this.filterAttribute = filterAttribute;
        this.boFilterAttribute = boFilterAttribute;
        this.linkFilterValueAttribute = linkFilterValueAttribute;
        this.linkBoValueAttribute = linkBoValueAttribute;
    }

    /**
     * Example: a view value 5 matched by two links with linkBoValueAttribute 10 and 12 keeps every
     * fullList entry whose boFilterAttribute is 10 or 12.
     */
    public BusinessObjectList getFilteredList(BusinessObject[] bos) throws Exception
    {
        // Unlike the simple filter, the result is created with OID -1 and duplicates are found
        // with contains rather than by oid.
        BusinessObjectList result = new BusinessObjectList(new OID(-1));

        //noinspection ForLoopReplaceableByForEach
        for(int i = 0; i < bos.length; i++)
        {
            BusinessObject bo = bos[i];
            Object filterValue = bo.getAttribute(filterAttribute);
            // Collected anew for each input object, so values linked to one input never select
            // entries for another.
            List<Object> objectValues = new ArrayList<Object>();

            //noinspection ForLoopReplaceableByForEach
            for(int j = 0; j < linkList.size(); j++)
            {
                BusinessObject link = (BusinessObject)linkList.get(j);
                Object linkFilterValue = link.getAttribute(linkFilterValueAttribute);

                // Comparison starts from the view value, so a null filterValue throws
                // NullPointerException even when links carry null.
                if(filterValue.equals(linkFilterValue))
                {
                    objectValues.add(link.getAttribute(linkBoValueAttribute));
                }
            }

            //noinspection ForLoopReplaceableByForEach
            for(int j = 0; j < fullList.size(); j++)
            {
                BusinessObject value = (BusinessObject)fullList.get(j);
                Object objectValue = value.getAttribute(boFilterAttribute);

                // Membership uses equals, so entry values must be of the same type as the link
                // values to match.
                if(objectValues.contains(objectValue) && !result.contains(value))
                {
                    result.add(value);
                }
            }
        }

        return result;
    }
}
