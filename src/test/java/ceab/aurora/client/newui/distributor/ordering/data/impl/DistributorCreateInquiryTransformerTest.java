/*
 * Drives a normal inquiry from the prefilter's choice through editing to saving. The prefilter
 * picks a starting address and a loading mapping. The inquiry transformer takes them as criteria,
 * builds the inquiry and exposes it as a header datasource and an item datasource. The test edits
 * the header and one row, pushes each back with update, calls save on the header datasource and
 * then inspects the last object the storage was asked to save. An object storage proxy records the
 * saves, and an application proxy is installed as the global AuToolkit application meanwhile.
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
import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.LoadingMapping;
import ceab.aurora.business.LoadingMappingList;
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
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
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
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DistributorCreateInquiryTransformerTest {

    /**
     * A new inquiry starts from the prefilter's first active address and loading mapping, lists the
     * permitted priced products, and once it has a number, a customer and cases it is saved.
     */
    @Test
    public void createsAndSavesAnInquiryForTheChosenAddress() throws Exception {
        // Distributor 1001 has one active address, oid 21, which the prefilter is expected to
        // pick.
        final Distributor distributor = new Distributor(new OID(1001), "100001", "ООО Вектор");
        distributor.setRegion(new Region(new OID(1), "XX01", "Центр"));
        distributor.setDistributionChannel(new DistributionChannel(2));
        distributor.setDefaultDeliveryType(new DeliveryType(new OID(1)));
        distributor.setTodayTotalDiscount(0.0);
        UserAccount account = new UserAccount(new OID(9));
        account.setRights(new Rights());
        distributor.setUserAccount(account);
        Address address = new Address(new OID(21), "Склад на Лесной");
        address.setSapCode("200001");
        address.setActive(true);
        distributor.addAddress(address);

        // One active product, oid 10 with SAP code 1000, in group 1 and division 1 and using
        // loading mapping 5; 8 cases a layer times 5 layers gives its 40 cases a pallet.
        Product cola = new Product(new OID(10), "Кола 0,5", "1000");
        cola.setGroupId(1);
        cola.setDivisionId(1);
        cola.setIsActive(true);
        cola.setLoadingMappingId(new OID(5));
        cola.setPiecePerCase(12);
        cola.setCasePerLayer(8);
        cola.setLayerPerPallet(5);
        cola.setCasePerPallet(40);
        ProductGroup drinks = new ProductGroup(new OID(1), "Напитки");
        drinks.addItem(cola);
        final ProductList products = new ProductList();
        products.addGroup(drinks);
        final PriceList priceList = new PriceList();
        priceList.setCurrency(1, "RUB", "Рубль");
        // The product is priced here at 100 and permitted by the material record below.
        PriceBasedItem price = new PriceBasedItem(cola);
        price.setPrice(100.0);
        priceList.add(price);
        final DivisionMap divisions = new DivisionMap();
        divisions.addPair(new DistributorDivision(new OID(2)), new DistributorDivision(new OID(1)));
        // Plant-level material record for product 10 with order blocks of 1 case, 2 layers and 3
        // pallets; group -1 is kept as given.
        MatDet permitted = new MatDet(100);
        permitted.setGroupId(-1);
        permitted.setProductId(10);
        permitted.setSapCode("1000");
        permitted.setMatDetLevel(MatDetLevel.PLANT);
        permitted.setOrderCase(new Block(1, Block.CASES));
        permitted.setOrderLayer(new Block(2, Block.LAYERS));
        permitted.setOrderPallet(new Block(3, Block.PALLETS));
        final MatDetList matDets = new MatDetList(MatDetList.FULL_LIST);
        matDets.addItem(permitted);
        // Loading mapping 5, the product's own, belongs to plant 3 and is the only mapping the
        // prefilter can choose.
        LoadingMapping mapping = new LoadingMapping(new OID(5));
        mapping.setPlant(new Plant(new OID(3), "P1", "Завод 1"));
        final LoadingMappingList mappings = new LoadingMappingList();
        mappings.add(mapping);
        final Period period = new Period(2026, 12);
        period.setCurrentDate(AuDate.getCurrentDate());

        // Collects every argument of saveBO in call order; the assertions read only the last one.
        final List<Object> saved = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAuthorizedUser":
                            return distributor;
                        case "getNextOid":
                            return new OID(-1);
                        case "getCurrentPeriod":
                            return period;
                        case "saveBO":
                            saved.add(args[0]);
                            return new OID(41);
                        case "get":
                            String name = (String) args[0];
                            // Each Inquiry lookup returns a new inquiry 41 of distributor 1001.
                            if (name.equals(Inquiry.class.getName())) {
                                return new Inquiry(new OID(41), new OID(1001));
                            }
                            // Other gets take the first entry whose runtime class name equals the
                            // requested name exactly; no match returns null.
                            BusinessObject[] answers = {distributor, products, priceList, divisions, matDets,
                                    mappings, new SapInfo(), new PersonalQuota(new OID(77))};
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
                    // Besides the storage, only getUserTypeCode has an answer, 1; everything else
                    // returns null.
                    return method.getName().equals("getUserTypeCode") ? 1 : null;
                });

        // The proxy is installed globally before the transformers are built and restored in
        // finally, so it never outlives this test, even when the test fails.
        Application previous = AuToolkit.getApplication();
        AuToolkit.setApplication(application);
        try {
            DistributorCreateInquiryPrefilterTransformer prefilter =
                    new DistributorCreateInquiryPrefilterTransformer(application, new AuCriteria("DistributorId", 1001));
            prefilter.init(null);
            AuCriteria chosen = new AuCriteria();
            chosen.setCriterion(DistributorCreateInquiryTransformer.SELECTED_ADDRESS, prefilter.getSelectedAddressModel());
            chosen.setCriterion(DistributorCreateInquiryTransformer.SELECTED_LOADING_MAPPING,
                    prefilter.getSelectedLoadingMappingModel());

            // Both datasources are registered before init, and the assertion after init shows the
            // inquiry took the chosen address 21.
            DistributorCreateInquiryTransformer transformer = new DistributorCreateInquiryTransformer(application, chosen);
            transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS"));
            transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS"));
            transformer.init(chosen);
            assertEquals(new OID(21), transformer.getInquiry().getAddressId());

            InquiryHeaderModel header = (InquiryHeaderModel) transformer
                    .getDatasource("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS").getData(null);
            // Number and user are set on the header model and pushed back with update; the test
            // expects the saved inquiry to carry the number.
            header.setNumber("З-41");
            header.setUser("Петров");
            transformer.update("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS", header);
            InquiryItemModel row = null;
            // Finds the row for product 10 among the item models and skips entries of other types;
            // if none matches, row stays null and setCases throws.
            for (Object model : (List) transformer.getDatasource("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS").getData(null)) {
                if (model instanceof InquiryItemModel && ((InquiryItemModel) model).getId() == 10) {
                    row = (InquiryItemModel) model;
                }
            }
            // Five cases are entered and written back through update before the save.
            row.setCases(5);
            transformer.update("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS", row);
            // Saving goes through the header datasource, and the item's cases still reach the
            // saved inquiry, as the final assertion on product 10 shows.
            transformer.save("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS");

            // The last saved object is taken, so any earlier saveBO calls made during the save do
            // not disturb the check.
            Inquiry inquiry = (Inquiry) saved.get(saved.size() - 1);
            assertEquals("З-41", inquiry.getNumber());
            // The 5 cases typed on the row reach the saved item as its total cases.
            assertEquals(5, ((InquiryItem) inquiry.seekItem(new OID(10))).getTotalCases().intValue());
        } finally {
            AuToolkit.setApplication(previous);
        }
    }
}
