/*
 * Price list specialised for direct deliveries: its groups are DirectDeliveryGroup and its
 * restored items are DirectDeliveryItem. setupProductList places every catalog item in the dummy
 * group and then runs the inherited setup. markSelectedGroup later flags one group and all its
 * items as selected.
 */
package ceab.aurora.business.orders;

import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.ProductPriceList;

import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;

public class DirectDeliveryBulk extends ProductPriceList {
    public DirectDeliveryBulk(OID oid)
    {
        super(oid);
    }

    /**
     * Ensures every group this list creates is a DirectDeliveryGroup, which markSelectedGroup
     * relies on when casting.
     */
    protected Group createGroup(OID oid, String name)
    {
        DirectDeliveryGroup g = new DirectDeliveryGroup(oid);
        g.setName(name);
        return g;
    }

    public void setupProductList(ProductList catalog) throws Exception
    {
        // Catalog items go into the dummy group before setup(catalog) runs.
        getGroup(dummyGroupId).addAll(catalog.getAllItems());
        setup(catalog);
    }

    /**
     * The passed item is ignored, and a fresh DirectDeliveryItem wraps the product and is added to
     * this list.
     */
    protected Item restoreItem(Product product, Item pitem)
    {
        DirectDeliveryItem ddi = new DirectDeliveryItem(product);
        addItem(ddi);
        return ddi;
    }

    /**
     * Groups with a null OID never match. Only selection flags are set here, so groups that do not
     * match keep their current state.
     */
    public void markSelectedGroup (OID groupId)
    {
        for (Object o : getGroups()) {
            DirectDeliveryGroup group = (DirectDeliveryGroup) o;
            if( (group.getOid() != null) && group.getOid().equals(groupId)) {
                group.setSelected(Boolean.TRUE);
                // Each item in the matching group is cast to DirectDeliveryItem and marked
                // selected.
                for(int j=0; j<group.size(); j++) {
                    DirectDeliveryItem ddi = (DirectDeliveryItem) group.getItem(j);
                    ddi.setSelected(Boolean.TRUE);
                }
            }
        }
    }
}
