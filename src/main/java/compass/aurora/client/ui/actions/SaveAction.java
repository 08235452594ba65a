/*
 * Saves the business object behind the main view to the server as a threaded action with a
 * progress step. beforeDoing validates the controls and copies their values into the object.
 * doSomething then fetches it, and saveReport runs save, keeping its outcome in remote and done.
 * If the server call fails and local storage is enabled and allowed, the user picks between
 * retrying and storing the object locally. After a successful server save, any local copy of the
 * object is deleted. Subclasses change where the object comes from and how it is sent by
 * overriding getBusinessObject, beforeDoing, saveToServer and getProgressStepName.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.DataBroker;
import compass.aurora.client.service.localstore.LocalSavingBroker;
import compass.aurora.client.service.localstore.LocalStoreBroker;
import compass.aurora.client.service.localstore.SaveLocallyConfirmForm;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SaveAction extends SimpleAction implements ThreadableAction {

    /**
     * Off by default; it enables both the local fallback after a failed server save and the
     * deletion of a local copy after a successful one.
     */
    private boolean useLocalStore = false;
    /**
     * Holds the outcome of the last save: true when the object reached the server, false when it
     * was stored locally or not saved.
     */
    protected boolean remote = true;

    public SaveAction(String title) {
        super(title);
        setNotification("Данные успешно сохранены");
        checkActionType = 4;
    }


    public SaveAction() {
        super("Сохранить");
        setNotification("Данные успешно сохранены");
        checkActionType = 4;
    }


    public ProgressStepList createProgressStepList() {
        return new ProgressStepList(ProgressStepList.TO_SERVER, getProgressStepName());
    }


    public void beforeDoing(ActionEvent evt) throws Exception {
        getMainView().checkControls();
        getMainView().updateBO();
    }


    protected void doSomething(ActionEvent e) throws Exception {
        BusinessObject bo = getBusinessObject();
        saveReport(bo);
    }


    protected void saveReport(BusinessObject bo) throws Exception {
        // The progress step comes from the list built by createProgressStepList. A local-only save
        // also leaves done false.
        remote = save(bo, getApplication().getProgressWatcher().getNextProgressStep());
        bo.setPseudoBO(false);

        done = remote;
    }


    protected BusinessObject getBusinessObject() throws Exception {
        return getMainView().getBusinessObject();
    }


    protected String getProgressStepName() {
        return "Сохранение данных";
    }


    public boolean getUseLocalStore() {
        return useLocalStore;
    }


    public void setUseLocalStore(boolean b) {
        useLocalStore = b;
    }


    /**
     * The local variable remote shadows the field and starts false, so a save that ends in the
     * non-editable message returns false without throwing.
     */
    protected boolean save(BusinessObject bo, ProgressStep progressStep) throws Exception {
        LocalSavingBroker localBroker = new LocalSavingBroker(getApplication());
        boolean remote = false;
        try {
            saveToServer(bo, progressStep);
            remote = true;
            // The local copy is deleted only for object classes that have a local store broker
            // class. Otherwise the server save alone counts as success.
            String brokerClassName = LocalStoreBroker.getBrokerClassName(bo.getClassName());
            if (getUseLocalStore() &&
                    ((DataBroker) getApplication().getObjectStorage()).isLocalSavingAllowed() &&
                    Util.isClassExists(brokerClassName)) {
                LocalStoreBroker localStoreBroker = new LocalStoreBroker(getApplication());
                // Drops a copy that an earlier fallback may have stored through LocalSavingBroker,
                // so it does not linger after the server has the data.
                deleteLocalCopy(bo, localStoreBroker);
            }
        } catch (Exception ex) {
            // A server reply saying the report can no longer be edited is shown as a message
            // instead of being rethrown, and no local save is offered.
            if (ex.getMessage().indexOf("Отчет не редактируемый. Операция") > 0) {
                String mss = "Отчет был отослан ранее.\n" +
                        "Проверьте текущий статус отчета.";
                showMessageDialog(mss, "Отчет не редактируемый");
            } else if (getUseLocalStore() &&
                    ((DataBroker) getApplication().getObjectStorage()).isLocalSavingAllowed()) {
                SaveLocallyConfirmForm dialogForm = new SaveLocallyConfirmForm();
                String message = "<html>Передача данных невозможна из-за проблем со связью.<br>";
                message += "Можно попробовать еще раз или сохранить данные на вашем компьютере.<br>";
                message += "Нажмите соответствующую кнопку для продолжения.<br>";
                message += "Если проблема принимает постоянный характер, обратитесь к администратору</html>";
                dialogForm.setMessage(message);
                dialogForm.setDetails(ex.getLocalizedMessage());
                dialogForm.prepare();
                dialogForm.resume();

                String title = "Передача данных";
                Object[] options = {"Повторить", "Сохранить локально"};
                int option;
                boolean timeToExit = false;
                // Option 0 retries. Option 1 stores the object locally. Any other result, such as
                // closing the dialog, leaves timeToExit false and shows the dialog again.
                while (!timeToExit) {

                    option = showOptionDialog(dialogForm, title, JOptionPane.YES_NO_CANCEL_OPTION,
                            JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

                    LoggerContainer.debug("option = " + option);

                    if (option == 0) {
                        LoggerContainer.debug("try save to the server");
                        try {
                            // Retrying calls save recursively, so a second server failure opens a
                            // nested dialog. This loop repeats only when an exception escapes that
                            // call.
                            remote = save(bo, progressStep);
                            timeToExit = true;
                        } catch (Exception ex1) {
                            ex.printStackTrace();
                        }
                    } else if (option == 1) {
                        LoggerContainer.debug("save locally");
                        Message m = new Message();
                        m.setCommand(new Command("save", bo.getClassName()));
                        m.setData(bo);
                        // The local broker reports failure by returning an exception as reply
                        // data. It is rethrown here, so a failed local save propagates out of
                        // save.
                        Message reply = localBroker.execute(m);
                        Object result = reply.getData();
                        if (result instanceof Exception) {
                            throw (Exception) result;
                        }
                        showMessageDialog("Данные сохранены локально.", "Локальное сохранение данных");
                        remote = false;
                        timeToExit = true;
                    }
                }
            } else {
                throw ex;
            }
        }
        return remote;
    }


    private void deleteLocalCopy(BusinessObject bo, LocalStoreBroker localStoreBroker) {
        Message m = new Message();
        m.setCommand(new Command("delete", bo.getClassName()));
        m.setData(bo);
        localStoreBroker.execute(m);
    }


    protected void saveToServer(BusinessObject bo, ProgressStep progressStep) throws Exception {
        getApplication().getObjectStorage().saveBO(bo, progressStep);
    }


    /**
     * Runs the parent's after-steps first, then puts a verifiable active form into state 3.
     */
    protected void afterDoing(ActionEvent evt) throws Exception {
        super.afterDoing(evt);
        AuForm activeForm = getActiveForm();
        if (activeForm instanceof AuVerifiableForm) {
            AuVerifiableForm verForm = (AuVerifiableForm) activeForm;
            verForm.setState(3);
        }
    }
}
