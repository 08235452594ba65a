/*
 * Saves a business object to the server through the application's object storage, and falls back
 * to a local store when the server save fails and local saving is enabled and allowed. After a
 * server success, any local copy is deleted if a broker class exists for the object's class. The
 * static flags are shared by all callers.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.localstore.LocalStoreBroker;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.Message;

public class SaveBoHelper {
    /**
     * Read by save on every call; false by default, so there is no local fallback until
     * setUseLocalStore(true) is called.
     */
    private static boolean useLocalStore = false;

    private static boolean remote = true;

    public static void saveBo(BusinessObject bo, Application application) throws Exception {
        remote = save(bo, application);
        // Reached only if save did not throw, so a failed save leaves the pseudo flag unchanged.
        bo.setPseudoBO(false);
        boolean needSaveLocally= remote;
    }

    public static boolean getUseLocalStore() {
        return useLocalStore;
    }

    public static void setUseLocalStore(boolean useLocalStore) {
        SaveBoHelper.useLocalStore = useLocalStore;
    }

    private static boolean save(BusinessObject bo, Application application) throws Exception {
        LocalStoreBroker localBroker = new LocalStoreBroker(application);
        // Stays false when the server save throws but the local save succeeds.
        boolean remote = false;
        try {
            saveToServer(bo, application);
            remote = true;
            String brokerClassName = LocalStoreBroker.getBrokerClassName(bo.getClassName());
            if (getUseLocalStore() && ((DataBroker)application.getObjectStorage()).isLocalSavingAllowed() && Util.isClassExists(brokerClassName)) {
                // Removes the local copy once the server holds the object.
                deleteLocalCopy(bo, localBroker);
            }
        } catch (Exception e) {
            // A server message containing this text becomes a user-facing error whatever the
            // local-store settings are.
            if (e.getMessage() != null && e.getMessage().indexOf("Отчет не редактируемый. Операция") > 0) {
                String s = "Отчет был отослан ранее.\nПроверьте текущий статус отчета.";
                throw new AuErrorException(s, e);
            }
            else if (getUseLocalStore() && ((DataBroker)application.getObjectStorage()).isLocalSavingAllowed()) {
                // при разрешённом локальном сохранении ошибка сервера не пробрасывается:
                // объект сохраняется локально, ошибка локального сохранения пробрасывается
                Message m = new Message();
                m.setCommand(new Command("save", bo.getClassName()));
                m.setData(bo);
                Object result = localBroker.execute(m).getData();
                // The local broker reports failure by returning an exception as data, so it is
                // rethrown here.
                if (result instanceof Exception) {
                    throw (Exception) result;
                }
            }
            else {
                // Rethrown unchanged when local fallback is off or not allowed.
                throw e;
            }
        }
        return remote;
    }

    private static void deleteLocalCopy(BusinessObject bo, LocalStoreBroker localBroker) {
        Message m = new Message();
        m.setCommand(new Command("delete", bo.getClassName()));
        m.setData(bo);
        localBroker.execute(m);
    }

    private static void saveToServer(BusinessObject bo, Application application) throws Exception {
        application.getObjectStorage().saveBO(bo);
    }
}
