/*
 * Checks that ProductListTransformer builds a flat list of rows from a ProductList, a
 * DistributorDivisionList and a LoadingMappingList, each served by StubApplication under its class
 * name. A group row comes first and product rows follow. Each product row is expected to show the
 * SAP code of its loading mapping and a division label made of code and name. One test leaves a
 * product's mapping out of the mapping list and the other leaves its division out, to show which
 * missing lookup drops a product and which does not.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.LoadingMapping;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.masterdata.data.model.ProductListGroupItemModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.ProductListItemModel;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Products: the product list shows each group with its products and their loading group, and
 * leaves out products without a known loading mapping.
 */
public class ProductListTransformerTest {

    private static final String DS = "PRODUCT_LIST_ITEM_MODEL_DS";

    /**
     * Every product made here sits in group 1 and division 8; only the OID, SAP code and loading
     * mapping OID vary, so each test steers the lookups by those alone.
     */
    private static Product product(int oid, String sapCode, OID loadingMappingId) {
        Product product = new Product(new OID(oid), "Product " + sapCode, sapCode);
        product.setGroupId(1);
        product.setDivisionId(8);
        product.setLoadingMappingId(loadingMappingId);
        return product;
    }

    @Test
    public void productsWithUnknownLoadingMappingAreLeftOut() throws Exception {
        // Product 101 points at mapping 5, which is stored, while product 102 points at mapping 6,
        // which no LoadingMapping in the list has, so only 101 is expected to appear.
        ProductList products = new ProductList(OID.POSITIVE);
        products.addGroup(new ProductGroup(new OID(1), "Напитки"));
        products.addItem(product(101, "1000101", new OID(5)));
        products.addItem(product(102, "1000102", new OID(6)));
        // Division 8 matches the division id set by the helper; its code "10" and name "Moscow"
        // give the expected label "10 (Moscow)".
        DistributorDivision division = new DistributorDivision(8, "Moscow");
        division.setCode("10");
        DistributorDivisionList divisions = new DistributorDivisionList();
        divisions.add(division);
        LoadingMapping mapping = new LoadingMapping(new OID(5));
        mapping.setSapCode("LG05");
        LoadingMappingList mappings = new LoadingMappingList();
        mappings.add(mapping);
        // Each stored object is keyed by the name of its class, the key StubApplication.with is
        // given in every test here.
        Map<String, BusinessObject> stored = new HashMap<>();
        stored.put(ProductList.class.getName(), products);
        stored.put(DistributorDivisionList.class.getName(), divisions);
        stored.put(LoadingMappingList.class.getName(), mappings);

        ProductListTransformer transformer = new ProductListTransformer(StubApplication.with(stored), null);
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.init(null);
        transformer.refresh(DS, null);

        // Two rows are expected: the group "Напитки" at index 0 and product 101 at index 1, with
        // no row for product 102.
        List<?> rows = (List<?>) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(2, rows.size());
        assertEquals("Напитки", ((ProductListGroupItemModel) rows.get(0)).getGroupName());
        ProductListItemModel shown = (ProductListItemModel) rows.get(1);
        assertEquals("1000101", shown.getSapCode());
        assertEquals("LG05", shown.getLoadingGroup());
        assertEquals("10 (Moscow)", shown.getDivisionName());
    }

    /**
     * Same single product as above but with an empty division list: the failed division lookup
     * must not remove the row, so the count stays at two.
     */
    @Test
    public void productOfAnUnknownDivisionIsStillListed() throws Exception {
        ProductList products = new ProductList(OID.POSITIVE);
        products.addGroup(new ProductGroup(new OID(1), "Напитки"));
        products.addItem(product(101, "1000101", new OID(5)));
        LoadingMapping mapping = new LoadingMapping(new OID(5));
        mapping.setSapCode("LG05");
        LoadingMappingList mappings = new LoadingMappingList();
        mappings.add(mapping);
        Map<String, BusinessObject> stored = new HashMap<>();
        stored.put(ProductList.class.getName(), products);
        stored.put(DistributorDivisionList.class.getName(), new DistributorDivisionList());
        stored.put(LoadingMappingList.class.getName(), mappings);

        ProductListTransformer transformer = new ProductListTransformer(StubApplication.with(stored), null);
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.init(null);
        transformer.refresh(DS, null);

        List<?> rows = (List<?>) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        assertEquals(2, rows.size());
        assertEquals("1000101", ((ProductListItemModel) rows.get(1)).getSapCode());
    }
}
