/*
 * Exports the business object shown in the main view, but only after a confirmation dialog and
 * only when the object storage, cast to DataBroker, allows local saving; otherwise an
 * AuErrorException is thrown. The progress list has a single step, which is advanced before the
 * dialog opens. The index of the chosen dialog option picks the path: 0 only logs, and 1 sends an
 * "export" command to an ImpExpBroker and rethrows any exception returned as reply data. After a
 * successful export, a hint is shown unless the class's object broker is an ExcelObjectBroker.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.impexp.ExcelObjectBroker;
import ceab.aurora.client.service.impexp.ImpExpBroker;
import ceab.aurora.client.service.impexp.ImpExpConfirmForm;
import ceab.aurora.client.service.impexp.ImpExpObjectBroker;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class ExportAction extends SimpleAction implements ThreadableAction {

    /**
     * Both the button label and the completion notification are looked up through Glossary keys.
     */
    public ExportAction() {
        super(Glossary.get("glossary.button.export"));
        this.setNotification(Glossary.get("glossary.msg.exported"));
    }

    public ProgressStepList createProgressStepList() {
        // The list uses the TO_SERVER mode and holds one step named by getProgressStepName, so a
        // subclass that overrides that name relabels the step.
        ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);
        psList.add(new ProgressStep(this.getProgressStepName()));
        return psList;
    }

    /**
     * Nothing is prepared before doSomething runs.
     */
    public void beforeDoing(ActionEvent event) throws Exception {
    }

    protected void doSomething(ActionEvent event) throws Exception {
        BusinessObject bo = this.getMainView().getBusinessObject();
        // Consumes the only step from createProgressStepList, before the user has answered the
        // dialog.
        this.getApplication().getProgressWatcher().getNextProgressStep();

        ImpExpBroker exportBroker = new ImpExpBroker(getApplication());

        // локальное сохранение зависит от объекта DataBroker, а не от его broker`a,
        // поэтому хранитель объектов может не поддерживать локальное сохранение
        if (((DataBroker) this.getApplication().getObjectStorage()).isLocalSavingAllowed()) {

            // prepare and resume run before the dialog is shown, because its title and options are
            // read from the form.
            ImpExpConfirmForm dialogForm = new ImpExpConfirmForm(2);
            dialogForm.prepare();
            dialogForm.resume();

            // The default button is option index 1, the same index that starts the export; any
            // other returned value, such as 2, falls through both branches and nothing is
            // exported.
            int option = this.showOptionDialog(
                    dialogForm,
                    dialogForm.getTitle(),
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    dialogForm.getOptions(),
                    dialogForm.getOptions()[1]);
            LoggerContainer.debug("option = " + option);
            if (option == 0) {
                LoggerContainer.debug("Export canceled");
            } else if (option == 1) {
                LoggerContainer.debug("Export BO");

                // The command carries the literal "export" and the object's class name, and the
                // business object itself travels as the message data.
                Message m = new Message();
                m.setCommand(new Command("export", bo.getClassName()));
                m.setData(bo);

                Message reply = exportBroker.execute(m);
                Object result = reply.getData();
                // The broker reports failure by returning an exception as reply data rather than
                // throwing it, so the exception is rethrown here to abort the action.
                if (result instanceof Exception) {
                    throw (Exception) result;
                }

                // The object broker is looked up by class name only after a successful export;
                // non-Excel brokers get a message telling the user to open Excel and load the
                // file.
                ImpExpObjectBroker objectBroker = exportBroker.instantiateObjectBroker(bo.getClassName());
                if (!(objectBroker instanceof ExcelObjectBroker)) {
                    this.showMessageDialog("<html>Данные экспортированы.<br> " +
                            "Откройте Excel и загрузите файл.<br>" +
                            "Следуйте подсказкам программы</html>",
                            "Экспортирование данных");
                }

            }


        } else {
            // Reached when DataBroker reports that local saving is not allowed; if the storage is
            // not a DataBroker at all, the cast above throws ClassCastException first.
            throw new AuErrorException("Локальное сохранение не настроено");
        }

    }

    /**
     * Label of the single progress step; subclasses can override it to rename the step.
     */
    protected String getProgressStepName() {
        return "Экспорт данных";
    }
}
