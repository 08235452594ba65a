package compass.aurora.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import compass.aurora.business.CompassDictionaries;
import compass.aurora.business.CompassShiptoBO;
import compass.aurora.business.CompassShiptoList;
import compass.aurora.business.UserAccount;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchRequest;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.ParamStorage;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.backend.BackEnd;

/**
 * The compass master-data forms (Ship-To) as CompassApplet asks the stand-in back end through its
 * DataBroker: save, the page of the grid, the search keys of a column and its search, a mass change;
 * the dictionaries of the settings forms (Ship-to x SKU, history).
 */
public class DataBrokerMasterDataTest {

    private static BackEnd backEnd;
    private static DataBroker broker;

    @BeforeClass
    public static void logIn() throws Exception {
        backEnd = new BackEnd();
        backEnd.start(0);
        ParamStorage.loadParams();
        ParamStorage.setParam("aurora.server.base.url", "http://localhost:" + backEnd.getPort());
        AuToolkit.setApplication(compassApplication());
        broker = new DataBroker(AuToolkit.getApplication());
        AuCriteria credentials = new AuCriteria();
        credentials.setCriterion("Login", "compass");
        credentials.setCriterion("Password", "Compass2026");
        credentials.setCriterion("UserTypeCode", "7");
        broker.setSessionNumber(broker.authorize(UserAccount.class.getName(), credentials).getSessionNumber());
    }

    @AfterClass
    public static void stopBackEnd() {
        backEnd.stop();
    }

    @Test
    public void savedShipTosAreListedSearchedAndMassChanged() throws Exception {
        int before = page().getCount();
        CompassShiptoList rows = new CompassShiptoList();
        rows.add(shipTo(-2, "10009001", "Shop Gamma", "Murmansk"));
        rows.add(shipTo(-3, "10009002", "Shop Delta", "Murom"));
        broker.add(rows);

        assertNull(broker.saveBoAndGetErrors(rows));
        CompassShiptoList saved = page();
        assertEquals(before + 2, saved.getCount());
        assertEquals(List.of("Murmansk", "Murom"), broker.getSearchKeys(CompassShiptoList.class.getName(), "ShipToCity", "mur", SearchDataType.STRING));
        SearchRequest murom = new SearchRequest(Map.of("Murom", Boolean.TRUE));
        murom.setColumnKey("ShipToCity");
        CompassShiptoList searched = (CompassShiptoList) broker.searchFilteredPageData(CompassShiptoList.class.getName(), new AuCriteria(), 0, 1000,
                List.of(murom), Collections.emptyList(), Collections.emptyList());
        assertEquals("Shop Delta", ((CompassShiptoBO) searched.getBO(0)).getShiptoName());
        assertEquals(1, searched.getCount());

        AuCriteria change = new AuCriteria();
        change.setCriterion("CompassMassChangeColumnName", "ShipToCity");
        change.setCriterion("CompassMassChangeColumnValue", "Murmino");
        change.setCriterion("CompassMassChangeColumnType", SearchDataType.STRING);
        change.setCriterion("CompassMassChangeIdsForChange", List.of(saved.getBO(saved.size() - 1).getOidAsInt()));
        assertNull(broker.massChange(CompassShiptoList.class.getName(), change));
        assertEquals(List.of("Murmansk", "Murmino"), broker.getSearchKeys(CompassShiptoList.class.getName(), "ShipToCity", "mur", SearchDataType.STRING));
    }

    @Test
    public void theSettingsFormsDictionariesHoldTheStoredMasterData() throws Exception {
        CompassDictionaries dictionaries = (CompassDictionaries) broker.get(CompassDictionaries.class.getName(), new AuCriteria());

        assertTrue(dictionaries.getShiptoList().containsOid(new OID(7201)));
        assertTrue(dictionaries.getRepcodeList().containsOid(new OID(7301)));
        assertTrue(dictionaries.getPlantList().containsOid(new OID(7101)));
    }

    private static CompassShiptoList page() throws Exception {
        return (CompassShiptoList) broker.searchFilteredPageData(CompassShiptoList.class.getName(), new AuCriteria(), 0, 1000,
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    private static CompassShiptoBO shipTo(int id, String shipTo, String name, String city) {
        CompassShiptoBO bo = new CompassShiptoBO(id);
        bo.setShipto(shipTo);
        bo.setShiptoName(name);
        bo.setShiptoCity(city);
        return bo;
    }

    /** CompassApplet as far as DataBroker asks it: user type 7, not an archive. */
    private static Application compassApplication() {
        return (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getUserTypeCode":
                            return 7;
                        case "isArchiveApplication":
                        case "isFlavourMigration":
                            return false;
                        default:
                            return null;
                    }
                });
    }
}
