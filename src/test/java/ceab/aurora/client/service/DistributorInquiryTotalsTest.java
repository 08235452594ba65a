package ceab.aurora.client.service;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.orders.InquiryFactory;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.ParamStorage;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.backend.BackEnd;

/**
 * distributor4 creates an inquiry for its address as DistributorCreateInquiryTransformer does:
 * the distributor, catalogue, price list and permitted materials read through DataBroker from the
 * stand-in back end, the inquiry built by InquiryFactory; its totals come from the price list.
 */
public class DistributorInquiryTotalsTest {

    private static BackEnd backEnd;
    private static DataBroker broker;

    @BeforeClass
    public static void logIn() throws Exception {
        backEnd = new BackEnd();
        backEnd.start(0);
        ParamStorage.loadParams();
        ParamStorage.setParam("aurora.server.base.url", "http://localhost:" + backEnd.getPort());
        final DataBroker[] storage = new DataBroker[1];
        AuToolkit.setApplication((Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getObjectStorage":
                            return storage[0];
                        case "getUserTypeCode":
                            return 1;
                        case "isArchiveApplication":
                        case "isFlavourMigration":
                            return false;
                        default:
                            return null;
                    }
                }));
        broker = storage[0] = new DataBroker(AuToolkit.getApplication());
        AuCriteria credentials = new AuCriteria();
        credentials.setCriterion("Login", "distributor");
        credentials.setCriterion("Password", "Distributor2026");
        credentials.setCriterion("UserTypeCode", "1");
        UserAccount account = broker.authorize(UserAccount.class.getName(), credentials);
        broker.setSessionNumber(account.getSessionNumber());
        Distributor distributor = (Distributor) broker.get(Distributor.class.getName(), account.getUserId());
        distributor.setUserAccount(account);
        broker.setAuthorizedUser(distributor);
    }

    @AfterClass
    public static void stopBackEnd() {
        backEnd.stop();
    }

    @Test
    public void casesAndAPalletArePricedFromThePriceList() throws Exception {
        Distributor distributor = (Distributor) broker.get(Distributor.class.getName());
        ProductList catalog = (ProductList) broker.get(ProductList.class.getName(), OID.POSITIVE);
        PriceList priceList = (PriceList) broker.get(PriceList.class.getName(), new AuCriteria("DistributorId", "1001"));
        AuCriteria permitted = new AuCriteria();
        permitted.setCriterion("MatDetLevel", MatDetLevel.ALL);
        permitted.setCriterion("AddressId", new OID(4001));
        broker.add(broker.get(MatDetList.class.getName(), permitted));

        Inquiry inquiry = InquiryFactory.createInquiry(AuToolkit.getApplication(), distributor,
                (Address) distributor.getAddresses().getBO(new OID(4001)), false, catalog, priceList);
        ((InquiryItem) inquiry.seekItem(new OID(2001))).setCases(10);
        ((InquiryItem) inquiry.seekItem(new OID(2002))).setPallet(1);
        inquiry.calculate();

        assertEquals(66, inquiry.getTotalCases().intValue());
        assertEquals(35040.0, inquiry.getTotalLowCost().doubleValue(), 0.001);
        assertEquals(42048.0, inquiry.getTotalCost().doubleValue(), 0.001);
    }
}
