package ceab.aurora.client.newui.widget.commands.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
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
        // Only saveBO fails, with the server's ORA-20001 refusal. Every other storage call returns
        // null.
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("saveBO")) {
                        throw new AuErrorException("ORA-20001: Отчет не редактируемый. Операция запрещена");
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        // The refusal must surface as an exception carrying the two-line sent-before text, not the
        // server's message.
        try {
            SaveBoHelper.saveBo(new OrderStatus(OID.NEGATIVE), application);
            fail("the refused save passed as saved");
        } catch (Exception e) {
            assertEquals("Отчет был отослан ранее.\nПроверьте текущий статус отчета.", e.getMessage());
        }
    }
}
