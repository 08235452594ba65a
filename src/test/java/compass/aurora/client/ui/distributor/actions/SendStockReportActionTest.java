/*
 * Runs each send action against proxies and checks the value it leaves under ReportId in the
 * application properties, which should be the OID of the report shown in the active form's main
 * view. The storage proxy answers every call with the OID of its first argument, and the pane
 * container answers every call with one pane. The application proxy keeps properties in a map, so
 * the returned id is whatever the action put there.
 */
package compass.aurora.client.ui.distributor.actions;

import static org.junit.Assert.assertEquals;

import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.PaneContainer;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SendAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The report id that the send actions leave for the invoice list's posting, which reads it as an OID.
 */
public class SendStockReportActionTest {

    /**
     * Builds the chain application, pane container, pane, active form, main view and report, runs
     * the action once, and returns what was stored under ReportId.
     */
    private static Object reportIdAfterSending(SendAction action, final BusinessObject report) throws Exception {
        final Map<Object, Object> properties = new HashMap<>();
        // Only getBusinessObject gets an answer, the given report; every other View call returns
        // null.
        final View view = (View) Proxy.newProxyInstance(View.class.getClassLoader(), new Class<?>[]{View.class},
                (proxy, method, args) -> method.getName().equals("getBusinessObject") ? report : null);
        final AuForm form = new AuForm() {
            public View getMainView() {
                return view;
            }
        };
        final AuPane pane = new AuPane() {
            public AuForm getActiveForm() {
                return form;
            }

            // switchForm does nothing, and the two protected methods return null, so the pane has
            // no default form and no search criteria.
            public void switchForm(String formName) {
            }

            protected String getDefaultFormName() {
                return null;
            }

            protected AuCriteria getSearchCriteria() {
                return null;
            }
        };
        final PaneContainer panes = (PaneContainer) Proxy.newProxyInstance(PaneContainer.class.getClassLoader(),
                new Class<?>[]{PaneContainer.class}, (proxy, method, args) -> pane);
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class<?>[]{ObjectStorage.class}, (proxy, method, args) -> ((BusinessObject) args[0]).getOid());
        final AuProgressWatcher progress = new AuProgressWatcher(null);
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getPaneContainer": return panes;
                        case "getObjectStorage": return storage;
                        case "getProgressWatcher": return progress;
                        // putProperty returns the previous value, as Map.put does, and getProperty
                        // reads from the same map.
                        case "putProperty": return properties.put(args[0], args[1]);
                        case "getProperty": return properties.get(args[0]);
                        default: return null;
                    }
                });
        action.setApplication(application);
        action.setUseLocalStore(false);
        action.doSomething(null);
        return properties.get("ReportId");
    }

    @Test
    public void sendingAStockReportLeavesItsOid() throws Exception {
        // The stock report's OID 7 itself is expected under ReportId and is compared through
        // equals.
        assertEquals(new OID(7), reportIdAfterSending(new SendStockReportAction("Отослать"), new StockReport(new OID(7))));
    }

    @Test
    public void sendingASocratReportLeavesItsOid() throws Exception {
        // The Socrat report action runs through the same chain, here with OID 8.
        assertEquals(new OID(8), reportIdAfterSending(new SendSocratReportAction("Отослать"), new SocratReport(new OID(8))));
    }
}
