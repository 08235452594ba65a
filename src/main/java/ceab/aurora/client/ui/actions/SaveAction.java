package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.localstore.LocalSavingBroker;
import ceab.aurora.client.service.localstore.LocalStoreBroker;
import ceab.aurora.client.service.localstore.SaveLocallyConfirmForm;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Действие сохранения, которое можно выполнить в потоке.
 * При сохранении удаляет локальную копию.
 * Спрашивает подтверждение локального сохранения.
 * Если сообщение об ошибке содержит "Отчет не редактируемый. Операция" - показывает предупреждение.
 */
public class SaveAction
        extends SimpleAction
        implements ThreadableAction {
    /**
     * Off by default. A failed server save is offered for local saving only when this flag is set
     * and the object storage also allows local saving.
     */
    private boolean      useLocalStore = false;

    /**
     * remote - true если сохранено на сервере, false если сохранено локально
     */
    protected boolean remote = true;

    /**
     * Constructor
     */
    public SaveAction(String aName) {
        super(aName);
        setNotification("Данные успешно сохранены");
        checkActionType = 4;
    }

    /**
     * Конструктор по умолчанию.
     *
     */
    public SaveAction() {
        super("Сохранить");
        setNotification("Данные успешно сохранены");
        checkActionType = 4;
    }

    /**
     * Создает список шагов прогресса
     *
     * @return ProgressStepList
     */
    public ProgressStepList createProgressStepList() {
        return new ProgressStepList(ProgressStepList.TO_SERVER,
                                    getProgressStepName());
    }

    /**
     * Метод beforeDoing класса. Проверяет контролы и обновляет BO основного View.
     *
     * @param event - ActionEvent
     *
     * @throws Exception
     */
    public void beforeDoing(ActionEvent event)
            throws Exception {
        /// check controls and update BO
        getMainView().checkControls();
        getMainView().updateBO();
    }

    /**
     * Сохраняет BO основного View.
     * @param e - ActionEvent
     *
     */
    protected void doSomething(ActionEvent e)
            throws Exception {

        // Subclasses supply the object through getBusinessObject, so other views can use the same
        // save path.
        BusinessObject bo = getBusinessObject();

        saveReport(bo);
    }

    /**
     * Метод saveReport класса. Сохраняет переданное BusinessObject.
     *
     * @param bo - BusinessObject
     *
     * @throws Exception
     */
    protected void saveReport(BusinessObject bo)
            throws Exception {

        // Сохраняем BO
        remote = save(bo, getApplication().getProgressWatcher().getNextProgressStep());

        // Cleared after either kind of save. The following assignment makes done follow remote, so
        // a local save leaves done false.
        bo.setPseudoBO(false);

        /// if not saved remotely, use local save mode
        done = remote;
    }

    /**
     * Метод getBusinessObject класса. Возвращает BO основного View.
     *
     * @return BusinessObject
     *
     * @throws Exception
     */
    protected BusinessObject getBusinessObject()
            throws Exception {

        return getMainView().getBusinessObject();
    }

    /**
     * Метод getProgressStepName класса.
     *
     * @return String
     */
    protected String getProgressStepName() {
        return "Сохранение данных";
    }

    /**
     * Возвращает признак сохранения отчетов локально
     */
    public boolean getUseLocalStore() {
        return useLocalStore;
    }

    /**
     * Устанавливает признак использования локального хранилища
     *
     * @param flag
     */
    public void setUseLocalStore(boolean flag) {
        useLocalStore = flag;
    }

    /**
     * Выполнить сохранение БО.
     * В случае неудачи спросит пользователя, повторить или сохранить локально.
     * @param bo
     * @return true если сохранил на сервере, false если сохранил локально
     * @throws Exception
     */
    protected boolean save(BusinessObject bo, ProgressStep step)
            throws Exception {

        /// create local storage
        LocalSavingBroker localBroker =
                new LocalSavingBroker(getApplication());

        // This local variable shadows the field of the same name. saveReport copies the returned
        // value into the field.
        boolean remote = false;

        try {
            saveToServer(bo, step);

            remote = true;

            /// удаляем локальную копию
            String brokerClassName = LocalStoreBroker.getBrokerClassName(bo.getClassName());

            /// if remote save OK - delete
            if (getUseLocalStore() &&
                ((DataBroker) getApplication().getObjectStorage()).isLocalSavingAllowed() && Util.isClassExists(brokerClassName)) {
                // The local copy is removed only after the server accepted the object, and only
                // when a local store broker class exists for this object's class. The reply to the
                // delete is not checked.
                deleteLocalCopy(bo, new LocalStoreBroker(getApplication()));
             }
        } catch (Exception e) {
            /// check exception message
            /// if not modifiable report - show warning
            /// else - handle
            if (e.getMessage().indexOf("Отчет не редактируемый. Операция") >
                0) {
                // A non-editable report produces only this warning. The exception is not rethrown
                // and save returns false.
                String mss = "Отчет был отослан ранее.\nПроверьте текущий статус отчета.";
                showMessageDialog(mss, "Отчет не редактируемый");
            } else if (!getUseLocalStore() ||
                       !((DataBroker) getApplication().getObjectStorage()).isLocalSavingAllowed()) {
                // When local storage is unavailable, the original failure reaches the caller
                // unchanged.
                throw e;
            } else {
                SaveLocallyConfirmForm dialogForm = new SaveLocallyConfirmForm();
                String message =
                    "<html>Передача данных невозможна из-за проблем со связью.<br>";
                message +=
                        "Можно попробовать еще раз или сохранить данные на вашем компьютере.<br>";
                message +=
                        "Нажмите соответствующую кнопку для продолжения.<br>";
                message +=
                        "Если проблема принимает постоянный характер, обратитесь к администратору</html>";

                dialogForm.setMessage(message);
                dialogForm.setDetails(e.getLocalizedMessage());
                dialogForm.prepare();
                dialogForm.resume();

                String title = "Передача данных";
                Object[] options = new Object[] {"Повторить", "Сохранить локально"};
                boolean timeToExit = false;

                // The question is asked again until a retry returns without an exception or the
                // data is saved locally. Any other answer, such as closing the window, repeats it.
                // The default button is "Сохранить локально".
                while (!timeToExit) {
                    int option =
                        showOptionDialog(dialogForm, title, JOptionPane.YES_NO_CANCEL_OPTION,
                                         JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

                    LoggerContainer.debug("option = " + option);

                    if (option == 0) {
                        LoggerContainer.debug("try save to the server");

                        try {
                            // The retry runs the whole save again, so a second failure opens its
                            // own nested dialog. An exception escaping it is only printed, and
                            // this dialog appears again.
                            remote = save(bo, step);

                            timeToExit = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (option == 1) {
                        LoggerContainer.debug("save locally");

                        Message m = new Message();

                        m.setCommand(new Command("save", bo.getClassName()));
                        m.setData(bo);

                        Message reply = localBroker.execute(m);
                        Object result = reply.getData();

                        if (result instanceof Exception) {
                            // A failed local save leaves the loop by throwing, so the success
                            // message below is not shown.
                            throw((Exception) result);
                        }

                        // Reached only when the local broker's reply carries no exception.
                        showMessageDialog("Данные сохранены локально.", "Локальное сохранение данных");

                        remote = false;

                        timeToExit = true;
                    }
                }
            }
        }

        return remote;
    }

    /**
     * Удалить локальную копию
     * @param bo
     */
    private void deleteLocalCopy(BusinessObject bo, LocalStoreBroker localBroker) {
        Message m = new Message();

        m.setCommand(new Command("delete", bo.getClassName()));
        m.setData(bo);

        localBroker.execute(m);
    }

    /**
     * Сохранить BO на сервере
     */
    protected void saveToServer(BusinessObject bo, ProgressStep step)
            throws Exception {
        getApplication().getObjectStorage().saveBO(bo, step);
    }

    /**
     * Метод afterDoing класса. Устанавливает состояние формы Verifiable после удачного сохранения
     */
    @Override
    protected void afterDoing(ActionEvent e)
            throws Exception {
        super.afterDoing(e);

        AuForm activeForm = getActiveForm();

        if (activeForm instanceof AuVerifiableForm) {
            AuVerifiableForm verForm = (AuVerifiableForm) activeForm;

            verForm.setState(3);
        }
    }
}
