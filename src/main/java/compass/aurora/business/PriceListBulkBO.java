/*
 * Builds a grouped price view for filtering: setup mirrors each product group of a product list
 * and fills it with the matching price items. For each product in a group, the price item with the
 * same OID is looked up in the price list, linked back to the product through repairProduct, and
 * added if isNeedInclude allows it. Subclasses can narrow the items by overriding isNeedInclude
 * and change the group type by overriding createGroup. The static accessors turn the request date
 * and the price list's type, sales organization and currency into display strings.
 */
package compass.aurora.business;

import compass.aurora.client.ui.filter.FilteredBulkBusinessObject;

import core.aurora.business.Group;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.Collection;

public class PriceListBulkBO extends FilteredBulkBusinessObject
{
    private ProductList productList;
    private PriceList priceList;
    private AuDate requestDate;

    public PriceListBulkBO()
    {
        super(OID.POSITIVE);
    }

    public void setup(ProductList productList, PriceList priceList)
    {
        setProductList(productList);
        setPriceList(priceList);

        // Iterates over a copy of the product list's groups rather than over the live collection.
        Collection<Group> groups = new ArrayList<Group>(getProductList().getGroups());
        for ( Object groupItem: groups)
        {
            ProductGroup pg = (ProductGroup) groupItem;

            // Reuses a group already held under the same OID, so a repeated setup call adds items
            // into the existing group instead of creating a second one.
            Group group = getGroup(pg.getOid());
            if (group == null)
            {
                group = createGroup(pg.getOid(), pg.getName());
                // The order number is copied only when createGroup returned a ProductGroup; an
                // override that returns another Group type leaves it unset.
                if (group instanceof ProductGroup)
                {
                    ((ProductGroup) group).setOrderNum(pg.getOrderNum());
                }
                // Registers the new group in the inherited groups map under the product group's
                // OID.
                this.groups.put(pg.getOid(), group);
            }

            for ( int j = 0; j < pg.size(); j ++)
            {
                Product product = (Product) pg.getItem(j);

                PriceBasedItem priceBasedItem = null;

                // With no price list, every product is skipped and the groups stay empty.
                if (getPriceList() != null)
                {
                    // The product's OID is used as the key into the price list, so a price item is
                    // found only if it carries the same OID as its product.
                    priceBasedItem = (PriceBasedItem) getPriceList().getBO(product.getOid());
                }

                if (priceBasedItem != null)
                {
                    // Runs before the include check, so repairProduct is applied even to items
                    // that isNeedInclude then rejects.
                    priceBasedItem.repairProduct(product);
                    if (isNeedInclude(priceBasedItem))
                    {
                        group.addItem(priceBasedItem);
                    }
                }
            }
        }
    }

    /**
     * Hook for subclasses; the base version keeps every product that has a price.
     */
    protected boolean isNeedInclude(PriceBasedItem item)
    {
        return true;
    }

    /**
     * Hook for subclasses; the base version returns a ProductGroup, which lets setup copy the
     * order number.
     */
    protected Group createGroup(OID oid, String name)
    {
        return new ProductGroup(oid, name);
    }

    public ProductList getProductList()
    {
        return productList;
    }

    public void setProductList(ProductList productList)
    {
        this.productList = productList;
    }

    public PriceList getPriceList()
    {
        return priceList;
    }

    public void setPriceList(PriceList priceList)
    {
        this.priceList = priceList;
    }

    public AuDate getRequestDate()
    {
        return requestDate;
    }

    public void setRequestDate(AuDate requestDate)
    {
        this.requestDate = requestDate;
    }

    public static final ObjectAccessor RequestDate_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo) throws Exception
        {
            // Formats with the pattern dd.MM.yyyy (two-digit day and month, four-digit year);
            // throws if no request date is set.
            return ((PriceListBulkBO) bo).getRequestDate().format("dd.MM.yyyy");
        }
    };

    public static final ObjectAccessor PriceListTypeName_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo) throws Exception
        {
            // Renders as "sapCode, name"; a missing price list or type throws. The two accessors
            // below follow the same pattern.
            return ((PriceListBulkBO) bo).getPriceList().getPriceListType().getSapCode() + ", " +
                    ((PriceListBulkBO) bo).getPriceList().getPriceListType().getName();
        }
    };

    public static final ObjectAccessor SalesOrganization_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo) throws Exception
        {
            return ((PriceListBulkBO) bo).getPriceList().getSalesOrganization().getSapCode() + ", " +
                    ((PriceListBulkBO) bo).getPriceList().getSalesOrganization().getName();
        }
    };

    public static final ObjectAccessor CurrencyName_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo) throws Exception
        {
            return ((PriceListBulkBO) bo).getPriceList().getCurrency().getSapCode() + ", " +
                    ((PriceListBulkBO) bo).getPriceList().getCurrency().getName();
        }
    };
}
