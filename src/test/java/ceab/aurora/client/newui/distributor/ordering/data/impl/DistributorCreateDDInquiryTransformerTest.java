/*
 * Exercises the two-step creation of a direct-delivery inquiry. First the prefilter transformer
 * picks the starting address and, through that address's direct-delivery filter, a plant. Those
 * two go into criteria handed to the inquiry transformer, which builds the inquiry. All data comes
 * from an object storage proxy that answers by method name and, for get, by the exact class name
 * asked for. The application proxy supplies that storage and user type code 1, and it is installed
 * as the global AuToolkit application while the test runs.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.Address;
import ceab.aurora.business.DeliveryType;
import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.MatDet;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.Period;
import ceab.aurora.business.Plant;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.Region;
import ceab.aurora.business.SapInfo;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.block.Block;
import ceab.aurora.business.orders.DirectDeliveryFilter;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.business.transport.StorageLocation;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.Rights;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class DistributorCreateDDInquiryTransformerTest {

    /**
     * Builds an active product in group 1 and division 1 with loading mapping 5, packed 12 pieces
     * a case, 8 cases a layer and 5 layers a pallet; 8 times 5 matches the 40 cases a pallet.
     */
    private static Product product(int oid, String name, String sapCode) {
        Product product = new Product(new OID(oid), name, sapCode);
        product.setGroupId(1);
        product.setDivisionId(1);
        product.setIsActive(true);
        product.setLoadingMappingId(new OID(5));
        product.setPiecePerCase(12);
        product.setCasePerLayer(8);
        product.setLayerPerPallet(5);
        product.setCasePerPallet(40);
        return product;
    }

    /**
     * Builds a plant-level material record carrying the product's oid and SAP code, with order
     * blocks of 1 case, 2 layers and 3 pallets; group -1 is kept as given.
     */
    private static MatDet permitted(int oid, Product product) {
        MatDet matDet = new MatDet(oid);
        matDet.setGroupId(-1);
        matDet.setProductId(product.getOidAsInt());
        matDet.setSapCode(product.getSapCode());
        matDet.setMatDetLevel(MatDetLevel.PLANT);
        matDet.setOrderCase(new Block(1, Block.CASES));
        matDet.setOrderLayer(new Block(2, Block.LAYERS));
        matDet.setOrderPallet(new Block(3, Block.PALLETS));
        return matDet;
    }

    /**
     * A direct-delivery inquiry starts from the first active address that has a direct-delivery
     * filter, takes the plant of the filter's storage location, and lists only the filter's
     * products.
     */
    @Test
    public void createsADirectDeliveryInquiryWithTheFiltersProductsOnly() throws Exception {
        final Distributor distributor = new Distributor(new OID(1001), "100001", "ООО Вектор");
        distributor.setRegion(new Region(new OID(1), "XX01", "Центр"));
        distributor.setDistributionChannel(new DistributionChannel(2));
        distributor.setDefaultDeliveryType(new DeliveryType(new OID(1)));
        distributor.setTodayTotalDiscount(0.0);
        UserAccount account = new UserAccount(new OID(9));
        account.setRights(new Rights());
        distributor.setUserAccount(account);
        // The only address, active and with a SAP code; the filter below points at its oid 21.
        Address address = new Address(new OID(21), "Склад на Лесной");
        address.setSapCode("200001");
        address.setActive(true);
        distributor.addAddress(address);

        Product cola = product(10, "Кола 0,5", "1000");
        Product water = product(11, "Вода 0,5", "1001");
        ProductGroup drinks = new ProductGroup(new OID(1), "Напитки");
        drinks.addItem(cola);
        drinks.addItem(water);
        final ProductList products = new ProductList();
        products.addGroup(drinks);
        final PriceList priceList = new PriceList();
        priceList.setCurrency(1, "RUB", "Рубль");
        PriceBasedItem price = new PriceBasedItem(cola);
        price.setPrice(100.0);
        priceList.add(price);
        PriceBasedItem waterPrice = new PriceBasedItem(water);
        waterPrice.setPrice(50.0);
        priceList.add(waterPrice);
        final DivisionMap divisions = new DivisionMap();
        divisions.addPair(new DistributorDivision(new OID(2)), new DistributorDivision(new OID(1)));
        final MatDetList matDets = new MatDetList(MatDetList.FULL_LIST);
        // Both products are permitted and priced, so anything that keeps water out of the inquiry
        // has to come from the direct-delivery filter.
        matDets.addItem(permitted(100, cola));
        matDets.addItem(permitted(101, water));
        // The filter ties address 21 to storage location 8 and holds product 10 only.
        DirectDeliveryFilter filter = new DirectDeliveryFilter(new OID(30));
        filter.setDistributorAddressId(new OID(21));
        filter.setDdTemplateStorageLocationId(new OID(8));
        filter.add(new Product(new OID(10)));
        final DirectDeliveryFilterList filters = new DirectDeliveryFilterList();
        filters.add(filter);
        // Location 8 sits in plant 3, the plant the prefilter must report.
        final StorageLocation location = new StorageLocation(new OID(8));
        location.setPlant(new Plant(new OID(3), "P1", "Завод 1"));
        final Period period = new Period(2026, 12);
        period.setCurrentDate(AuDate.getCurrentDate());

        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    // getNextOid hands out -1 and saveBO answers 41 for any object; any method not
                    // listed here returns null.
                    switch (method.getName()) {
                        case "getAuthorizedUser":
                            return distributor;
                        case "getNextOid":
                            return new OID(-1);
                        case "getCurrentPeriod":
                            return period;
                        case "saveBO":
                            return new OID(41);
                        case "get":
                            String name = (String) args[0];
                            // Each Inquiry lookup gets a new inquiry 41 of distributor 1001.
                            if (name.equals(Inquiry.class.getName())) {
                                return new Inquiry(new OID(41), new OID(1001));
                            }
                            // Every other get is answered by the first object whose runtime class
                            // name equals the requested name exactly, so a subclass name finds
                            // nothing and returns null.
                            BusinessObject[] answers = {distributor, products, priceList, divisions, matDets,
                                    filters, location, new SapInfo(), new PersonalQuota(new OID(77))};
                            for (BusinessObject answer : answers) {
                                if (answer.getClass().getName().equals(name)) {
                                    return answer;
                                }
                            }
                            return null;
                        default:
                            return null;
                    }
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getObjectStorage")) {
                        return storage;
                    }
                    return method.getName().equals("getUserTypeCode") ? 1 : null;
                });

        // The proxy is installed as the global application before any transformer is built, and
        // the earlier one is restored in finally, so a failing assertion does not leave it set for
        // later tests.
        Application previous = AuToolkit.getApplication();
        AuToolkit.setApplication(application);
        try {
            DistributorCreateDDInquiryPrefilterTransformer prefilter =
                    new DistributorCreateDDInquiryPrefilterTransformer(application, new AuCriteria("DistributorId", 1001));
            prefilter.init(null);
            AuCriteria chosen = new AuCriteria();
            // The criteria carry the address model picked by the prefilter and the plant id
            // derived from it: address 21 leads to filter 30, storage location 8 and plant 3.
            chosen.setCriterion(DistributorCreateDDInquiryTransformer.SELECTED_ADDRESS, prefilter.getSelectedAddressModel());
            chosen.setCriterion("PlantId", prefilter.getPlantId(prefilter.getSelectedAddressModel()).toInt());
            assertEquals(3, chosen.getIntCriterion("PlantId"));

            // The same criteria go both to the constructor and to init.
            DistributorCreateDDInquiryTransformer transformer = new DistributorCreateDDInquiryTransformer(application, chosen);
            transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_DD_INQUIRY_ITEM_MODEL_DS"));
            transformer.init(chosen);

            Inquiry inquiry = transformer.getInquiry();
            // The inquiry is expected to be of type 2, for address 21, with one item, product 10
            // from the filter; water, product 11, is left out although it is permitted and priced.
            assertEquals(2, inquiry.getType());
            assertEquals(new OID(21), inquiry.getAddressId());
            assertEquals(1, inquiry.getAllItems().size());
            assertEquals(new OID(10), inquiry.getAllItems().get(0).getOid());
        } finally {
            AuToolkit.setApplication(previous);
        }
    }
}
