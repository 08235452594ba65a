/*
 * Checks AvailableMaterialsFormTransformer for one distributor, one of its addresses and one date,
 * all given as criteria. The header datasource is expected to show the address's plant name and
 * the address as SAP code and name. Of two priced products, each with a permission, the materials
 * datasource is expected to list only the cola. That row carries the SAP code, the creator taken
 * from a matching MDItem, the level label and which order blocks are blocked. All inputs are
 * served by StubApplication under their class names, and init runs with the criteria before either
 * datasource is made and refreshed.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.MDLevel;
import ceab.aurora.business.MatDet;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.Plant;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.PriceListType;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.business.block.Block;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.AvailableMaterialsDistributorModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.AvailableMaterialsItemModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Available materials: for a distributor's address and date the form lists the permitted
 * materials of its current price list whose division its channel may buy, with who created the
 * permission.
 */
public class AvailableMaterialsFormTransformerTest {

    /**
     * Products are valid from 01.01.2020 to 31.12.9999, which spans the requested date 01.02.2027,
     * so date validity does not decide which product is listed; only the division differs between
     * the two.
     */
    private static Product product(int oid, String sapCode, int division) {
        Product product = new Product(new OID(oid), "Товар " + sapCode, sapCode);
        product.setGroupId(1);
        product.setDivisionId(division);
        product.setInternationalName("Product " + sapCode);
        product.setNationalName("Товар " + sapCode);
        product.setStartDate(new AuDate("01.01.2020"));
        product.setFinishDate(new AuDate("31.12.9999"));
        product.setLoadingMappingId(new OID(0));
        return product;
    }

    /**
     * Permissions are set at plant level with blocks for cases, layers and pallets, of which only
     * the pallet block is marked blocked; the row is then expected to report pallets as true and
     * cases as false.
     */
    private static MatDet permitted(int oid, int productId, String sapCode) {
        MatDet matDet = new MatDet(oid);
        matDet.setOid(new OID(oid));
        matDet.setGroupId(-1);
        matDet.setProductId(productId);
        matDet.setSapCode(sapCode);
        matDet.setMatDetLevel(MatDetLevel.PLANT);
        matDet.setOrderCase(new Block(1, Block.CASES));
        matDet.setOrderLayer(new Block(2, Block.LAYERS));
        matDet.setOrderPallet(new Block(3, Block.PALLETS));
        matDet.getOrderPallet().setBlocked(true);
        return matDet;
    }

    @Test
    public void listsPermittedMaterialsOfTheDistributorsDivisionsWithTheirCreator() throws Exception {
        Map<String, BusinessObject> stored = new HashMap<>();
        // Address OID 4 matches the "AddressId" criterion; its SAP code and name give the expected
        // "20000001 - Склад", and its plant's name "Завод 1" is the expected header plant.
        Address address = new Address(new OID(4), "Склад");
        address.setSapCode("20000001");
        address.setPlant(new Plant(new OID(3), "P1", "Завод 1"));
        AddressList addresses = new AddressList();
        addresses.add(address);
        // Distributor OID 9 matches the "OID" criterion, and its sales organization SAP code "476"
        // matches the stored SalesOrganization.
        Distributor distributor = new Distributor(new OID(9), "10000001", "ООО Дистрибьютор");
        distributor.setAddresses(addresses);
        distributor.setSalesOrganizationSapCode("476");
        distributor.setDistributionChannel(new DistributionChannel(2));
        distributor.setPriceListType(new PriceListType(new OID(6), "Z1", "Базовый"));
        stored.put(Distributor.class.getName(), distributor);

        SalesOrganization salesOrg = new SalesOrganization(5);
        salesOrg.setSapCode("476");
        SalesOrganizationList salesOrgs = new SalesOrganizationList();
        salesOrgs.add(salesOrg);
        stored.put(SalesOrganizationList.class.getName(), salesOrgs);

        // Cola is in division 1 and water in division 3; the division map below holds only
        // divisions 2 and 1, and the test expects water to be missing from the rows.
        Product cola = product(10, "1000", 1);
        Product water = product(11, "1001", 3);
        ProductGroup group = new ProductGroup(new OID(1), "Напитки");
        group.addItem(cola);
        group.addItem(water);
        ProductList products = new ProductList();
        products.addGroup(group);
        stored.put(ProductList.class.getName(), products);

        DivisionMap divisions = new DivisionMap();
        divisions.addPair(new DistributorDivision(new OID(2)), new DistributorDivision(new OID(1)));
        stored.put(DivisionMap.class.getName(), divisions);
        // Both products are on the price list, so the price list alone does not exclude water.
        PriceList priceList = new PriceList();
        priceList.add(new PriceBasedItem(cola));
        priceList.add(new PriceBasedItem(water));
        stored.put(PriceList.class.getName(), priceList);

        MatDetList matDets = new MatDetList(MatDetList.FULL_LIST);
        matDets.addItem(permitted(100, 10, "1000"));
        matDets.addItem(permitted(101, 11, "1001"));
        stored.put(MatDetList.class.getName(), matDets);

        // This MDItem matches the cola permission by SAP code "1000" and product id 10, starts on
        // 01.01.2027, before the requested date, and holds the user name the row is expected to
        // show as creator.
        MDItem created = new MDItem(50);
        created.setSapCode("1000");
        created.setProductId(10);
        created.setLevel(MDLevel.KOTD910);
        created.setItemType(MDItemType.ACTIVE);
        created.setConditionRecordNumber("100");
        created.setUserName("Иванов");
        created.setStartDate(new AuDate("01.01.2027"));
        created.setFinishDate(new AuDate("31.12.9999"));
        MDItemList mdItems = new MDItemList();
        mdItems.add(created);
        stored.put(MDItemList.class.getName(), mdItems);

        AvailableMaterialsFormTransformer transformer =
                new AvailableMaterialsFormTransformer(StubApplication.with(stored), null, null);
        // The criteria values are strings: distributor OID "9", address OID "4" and the date in
        // day.month.year form.
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", "9");
        criteria.setCriterion("AddressId", "4");
        criteria.setCriterion("Date", "01.02.2027");
        // Here init runs before makeDatasource, so the criteria are in place when each datasource
        // is created.
        transformer.init(criteria);
        transformer.makeDatasource(MatdetcontrolModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"));
        transformer.makeDatasource(MatdetcontrolModelDescriptorsFactory.createTableDescriptor("AVAILABLE_MATERIALS_MODEL_DS"));
        transformer.refresh("DISTRIBUTOR_MODEL_DS", null);
        transformer.refresh("AVAILABLE_MATERIALS_MODEL_DS", null);

        AvailableMaterialsDistributorModel header = (AvailableMaterialsDistributorModel)
                transformer.getDatasource("DISTRIBUTOR_MODEL_DS").getData(null);
        assertEquals("Завод 1", header.getPlant());
        assertEquals("20000001 - Склад", header.getAddressName());
        // Two rows are expected, with the cola at index 1; the row at index 0 is not checked.
        DataModelList rows = (DataModelList) transformer.getDatasource("AVAILABLE_MATERIALS_MODEL_DS").getData(null);
        assertEquals(2, rows.size());
        AvailableMaterialsItemModel row = (AvailableMaterialsItemModel) rows.get(1);
        assertEquals("1000", row.getGrd());
        assertEquals("Иванов", row.getCreator());
        // "Завод" is the label expected for the PLANT level set by the permitted helper.
        assertEquals("Завод", row.getMatDetLevel());
        assertTrue(row.getPallets());
        assertFalse(row.getCases());
    }
}
