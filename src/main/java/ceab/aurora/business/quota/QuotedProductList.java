/*
 * Builds a quota view of a product catalogue. init walks each ProductGroup of a ProductList and
 * wraps it in a QuotedProductGroup keyed by the same oid. It copies every product into a
 * QuotedProduct whose allocated flag is set by scanning the GroupQuota items for a matching
 * product id. Each finished group goes through addGroup, which stores it in the inherited groups
 * map and calls fireBOChanged. createGroup makes the same group type available to the base class.
 */
package ceab.aurora.business.quota;

import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class QuotedProductList extends BulkBusinessObject {

    public QuotedProductList(OID oid, TreeMap groups) {
        super(oid, groups);
    }

    public QuotedProductList(OID oid) {
        super(oid);
    }

    /**
     * Groups already in the map survive unless an incoming group has the same oid, which
     * overwrites them.
     */
    public void init(GroupQuota alloc, ProductList list) {

        for (Object o : list.getGroups()) {
            ProductGroup element = (ProductGroup) o;
            // The display name wraps the national name in quotes, e.g. national name Soft gives
            // Группа "Soft".
            QuotedProductGroup newProductGroup = new QuotedProductGroup(element.getOid(), "Группа \"" + element.getNationalName() + "\"");
            List tmpList = new ArrayList();
            for (Object anElement : element) {
                Product product = (Product) anElement;
                QuotedProduct aProduct = new QuotedProduct(product);
                // Each product triggers a full scan of the quota items, so the cost grows as
                // products times quota items.
                aProduct.setAllocated(isIntoQuotas(alloc, aProduct));
                newProductGroup.addItem(aProduct);
            }
            newProductGroup.addAll(tmpList);
            addGroup(newProductGroup);
        }
    }

    // True if the product appears among the quota items.
    private boolean isIntoQuotas(GroupQuota alloc, QuotedProduct prod) {
        for (Object anAlloc : alloc) {
            QuotaItem element = (QuotaItem) anAlloc;
            // The match uses the oid's int value, so product 42 is allocated if any QuotaItem
            // reports product id 42.
            if (element.getProductId() == prod.getOid().toInt()) {
                return true;
            }
        }
        return false;
    }

    public void addGroup(QuotedProductGroup group) {
        // Keyed by oid, so a second group with the same oid replaces the first, and fireBOChanged
        // runs once per added group.
        groups.put(group.getOid(), group);
        fireBOChanged();
    }

    protected Group createGroup(OID oid, String name) {
        return new QuotedProductGroup(oid, name);
    }

}
