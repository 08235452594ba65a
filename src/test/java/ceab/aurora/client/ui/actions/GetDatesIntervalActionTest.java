/*
 * Runs GetDatesIntervalAction with an object storage proxy that records the first argument of
 * every call and answers with a fixed period or distributor, chosen by class name. The test then
 * checks that the last class asked for is the one passed to the action's constructor.
 */
package ceab.aurora.client.ui.actions;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.Period;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GetDatesIntervalActionTest {

    @Test
    public void theClassGivenToTheConstructorIsLoaded() throws Exception {
        final Period period = new Period(2026, 12);
        period.setCurrentDate(new AuDate("12.12.2026"));
        final Distributor distributor = new Distributor(new OID(1001));
        final List<Object> asked = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class<?>[]{ObjectStorage.class}, (proxy, method, args) -> {
                    // Records the first argument of each call; lookups by class name return the
                    // period or the distributor, and anything else returns null.
                    asked.add(args[0]);
                    return Period.class.getName().equals(args[0]) ? period
                            : Distributor.class.getName().equals(args[0]) ? distributor : null;
                });
        // A watcher built with a null argument answers getProgressWatcher calls.
        final AuProgressWatcher progress = new AuProgressWatcher(null);
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> method.getName().equals("getObjectStorage")
                        ? storage : method.getName().equals("getProgressWatcher") ? progress : null);

        GetDatesIntervalAction action = new GetDatesIntervalAction("Оплата", FinanceReport.class.getName());
        action.setApplication(application);
        action.doSomething(null);

        // Only the final lookup is checked, so earlier loads of the period and distributor do not
        // affect the result.
        assertEquals(FinanceReport.class.getName(), asked.get(asked.size() - 1));
    }
}
