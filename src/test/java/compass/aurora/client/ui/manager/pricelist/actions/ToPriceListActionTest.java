/*
 * Runs the action that opens a price list against proxies for the application, the object storage
 * and the pane container. Each proxy answers only the calls the action makes. A progress watcher
 * hands out, in order, the steps the action itself declared. The shared AuToolkit application is
 * swapped in before the action and restored afterwards. The last declared step must then stand at
 * 100.
 */
package compass.aurora.client.ui.manager.pricelist.actions;

import static org.junit.Assert.assertEquals;

import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.business.block.PriceListHeader;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.PaneContainer;
import compass.aurora.client.ui.manager.pricelist.BlockProperty;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Opening a price list takes each progress step it declares, the last one for the form switch.
 */
public class ToPriceListActionTest {

    @Test
    public void theFormSwitchTakesTheLastStep() throws Exception {
        ToPriceListAction action = new ToPriceListAction("toPriceList");
        // The step list is taken from the same action before it runs, so the steps checked at the
        // end are the ones it hands out.
        final ProgressStepList steps = action.createProgressStepList();
        // Each call advances next by one, so the n-th request for a step gets the n-th declared
        // step.
        final AuProgressWatcher progress = new AuProgressWatcher(null) {
            private int next;

            public ProgressStep getNextProgressStep() {
                return steps.get(next++);
            }
        };
        // Every storage method except get returns null. get returns an empty ProductList when
        // asked by that class's name, and an empty PriceList for any other key.
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class<?>[]{ObjectStorage.class}, (proxy, method, args) -> !method.getName().equals("get") ? null
                        : ProductList.class.getName().equals(args[0]) ? new ProductList() : new PriceList());
        // switchForm does nothing here, so the form switch changes no screen but still takes its
        // step.
        final AuPane pane = new AuPane() {
            public void switchForm(String formName) {
            }

            protected String getDefaultFormName() {
                return null;
            }

            protected AuCriteria getSearchCriteria() {
                return null;
            }
        };
        // Only getActivePane returns something: the pane above. Every other method returns null.
        final PaneContainer panes = (PaneContainer) Proxy.newProxyInstance(PaneContainer.class.getClassLoader(),
                new Class<?>[]{PaneContainer.class}, (proxy, method, args) -> method.getName().equals("getActivePane") ? pane : null);
        // Backs putProperty and getProperty, so a value put through the application can be read
        // back through it.
        final Map<Object, Object> properties = new HashMap<>();
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage
                        : method.getName().equals("getProgressWatcher") ? progress
                        : method.getName().equals("getPaneContainer") ? panes
                        : method.getName().equals("putProperty") ? properties.put(args[0], args[1])
                        : method.getName().equals("getProperty") ? properties.get(args[0]) : null);
        action.setApplication(application);
        // AuToolkit holds one application for the whole JVM. The previous one is kept and put back
        // in the finally block, even if the action throws.
        Application before = AuToolkit.getApplication();
        AuToolkit.setApplication(application);
        try {
            // The header and request date are stored before the action runs.
            BlockProperty.putHeader(new PriceListHeader(101));
            BlockProperty.putRequestDate(new AuDate("17.12.2026"));
            action.doSomething(null);
        } finally {
            AuToolkit.setApplication(before);
        }

        // Only the last step is checked. Its progress must be exactly 100.
        assertEquals(100, steps.getLast().getProgress());
    }
}
