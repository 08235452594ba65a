/*
 * Checks that refreshing a product list while a filter hides an item keeps that hidden item, and
 * carries deletions made in the filtered view back into the full list.
 */
package ceab.aurora.client.ui.filter;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;
import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.util.Arrays;

import org.junit.Test;

public class FilteredBulkBusinessObjectTest {

    @Test
    public void refreshUnderAFilterKeepsHiddenItemsAndCarriesBackDeletions() throws Exception {
        OID groupId = new OID(Integer.valueOf(7));
        ProductList list = new ProductList();
        list.addGroup(new ProductGroup(groupId, "Group"));
        Product a = new Product(new OID(Integer.valueOf(1)), "A", "A1");
        Product b = new Product(new OID(Integer.valueOf(2)), "B", "B1");
        Product c = new Product(new OID(Integer.valueOf(3)), "C", "C1");
        list.getGroup(groupId).addItem(a);
        list.getGroup(groupId).addItem(b);
        list.getGroup(groupId).addItem(c);
        // The filter hides only product B, matched by its SAP code B1.
        list.addFilter(new OneItemFilter() {
            @Override
            public boolean match(BusinessObject bo) {
                return !"B1".equals(((Product) bo).getSapCode());
            }
        });
        list.applyFilter();
        // C is removed while it is visible under the filter; refresh must carry this removal back.
        list.getGroup(groupId).removeItem(c);

        list.refresh();
        list.removeAllFilters();
        list.applyFilter();

        // With the filters cleared, B appears again and C stays gone, leaving A then B.
        assertEquals(Arrays.asList(a, b), Arrays.asList(list.getGroup(groupId).toArray()));
    }
}
