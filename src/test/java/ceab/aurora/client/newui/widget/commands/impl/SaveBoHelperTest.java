/*
 * Drives SaveBoHelper.saveBo with application proxies whose object storage fails, and checks the
 * message of the exception that reaches the caller. One test uses a reflective storage that throws
 * a server error on saveBO. The other uses a DataBroker subclass that fails but allows local
 * saving, with the helper's static local-store flag switched on.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class SaveBoHelperTest {

    /**
     * A report the server no longer lets anyone edit is not saved, and the user is told it was
     * sent before.
     */
    @Test
    public void aReportThatIsNoLongerEditableIsReportedAsSentBefore() throws Exception {
        // Only saveBO throws, and it throws with a server-side refusal text; every other storage
        // call returns null.
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("saveBO")) {
                        throw new AuErrorException("ORA-20001: Отчет не редактируемый. Операция запрещена");
                    }
                    return null;
                });
        // The application answers only getObjectStorage; any other call returns null.
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        try {
            SaveBoHelper.saveBo(new OrderStatus(OID.NEGATIVE), application);
            fail("the refused save passed as saved");
        } catch (Exception e) {
            // The refusal does not reach the caller as it was raised; it arrives rewritten as a
            // two-line note that the report was sent before.
            assertEquals("Отчет был отослан ранее.\nПроверьте текущий статус отчета.", e.getMessage());
        }
    }

    /**
     * With local saving on, a server failure saves the status locally; where no local copy can be
     * written, the failure is reported, not passed as saved.
     */
    @Test
    public void aServerFailureWithoutALocalCopyIsReported() throws Exception {
        // Every save fails with a connection error while local saving is reported as allowed, so
        // the helper turns to its local fallback.
        final DataBroker storage = new DataBroker(null) {
            public OID saveBO(BusinessObject bo) throws AuException {
                throw new AuErrorException("Нет связи с сервером");
            }

            public boolean isLocalSavingAllowed() {
                return true;
            }
        };
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        // The flag is static, so the finally block resets it to keep later tests on the default.
        SaveBoHelper.setUseLocalStore(true);
        try {
            SaveBoHelper.saveBo(new OrderStatus(OID.NEGATIVE), application);
            fail("the status was neither saved on the server nor locally, yet passed as saved");
        } catch (AuErrorException e) {
            // The expected text, trailing space included, is the local store's initialization
            // failure, not the connection error.
            assertEquals("Не удается инициализировать объект для операции локального сохранения/чтения. ", e.getMessage());
        } finally {
            SaveBoHelper.setUseLocalStore(false);
        }
    }
}
