/*
 * Exports the active reconciliation view's business object through an ImpExpBroker under a
 * timestamped file name. The export runs only when the object storage allows local saving and the
 * user picks the export choice in an ImpExpConfirmForm dialog. The object goes out as an export
 * message, and any Exception returned as reply data is rethrown.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.impexp.ExcelObjectBroker;
import ceab.aurora.client.service.impexp.ImpExpBroker;
import ceab.aurora.client.service.impexp.ImpExpConfirmForm;
import ceab.aurora.client.service.impexp.ImpExpObjectBroker;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ExportAction;
import ceab.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Action;
import javax.swing.JOptionPane;

public class ExportMDFromAuroraAction extends ExportAction {

    public ExportMDFromAuroraAction(String name) {
        putValue(Action.NAME, name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
        list.add(new ProgressStep("Экспорт активных разрешений"));
        return list;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        DateFormat df = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
        Date dt = new Date();
        // The file name is set before the null check below, so it is updated even when there is
        // nothing to export.
        getApplication().putProperty("import-filename", LocalObjectBroker.getLocalStoreFolder() + "MatDetExport-" + df.format(dt) + ".txt");

        ReconciliationResultsForm form = (ReconciliationResultsForm) getActiveForm();
        BusinessObject bo = form.getActiveReconciliationView().getBusinessObject();
        // With no active object the method returns without advancing the progress step.
        if (bo == null) return;

        // Advances to the single declared progress step; its return value is not used.
        getApplication().getProgressWatcher().getNextProgressStep();

        ImpExpBroker exportBroker = new ImpExpBroker(getApplication());
        // Without local saving nothing is exported and no message is shown.
        if (((DataBroker) getApplication().getObjectStorage()).isLocalSavingAllowed()) {

            ImpExpConfirmForm dialogForm = new ImpExpConfirmForm(2);
            dialogForm.prepare();
            dialogForm.resume();

            // The answer is compared with YES_OPTION (0) and NO_OPTION (1), so the choice is read
            // by button position. options[1] is both the default and the choice that exports, and
            // any other result, such as closing the dialog, does nothing.
            int option = showOptionDialog(dialogForm,
                    dialogForm.getTitle(),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    dialogForm.getOptions(),
                    dialogForm.getOptions()[1]);

            LoggerContainer.debug("option = " + option);

            if (option == JOptionPane.YES_OPTION) {

                LoggerContainer.debug("Export canceled");

            } else if (option == JOptionPane.NO_OPTION) {
                LoggerContainer.debug("Export BO");

                Message m = new Message();
                m.setCommand(new Command("export", bo.getClassName()));
                m.setData(bo);

                Message reply = exportBroker.execute(m);
                Object result = reply.getData();
                // A failure on the broker side comes back as reply data rather than as a thrown
                // exception, so it is rethrown here.
                if (result instanceof Exception) throw (Exception) result;

                ImpExpObjectBroker objectBroker = exportBroker.instantiateObjectBroker(bo.getClassName());
                // The hint about opening Excel appears only for brokers other than
                // ExcelObjectBroker.
                if (!(objectBroker instanceof ExcelObjectBroker)){
                    this.showMessageDialog("<html>Данные экспортированы.<br> Откройте Excel и загрузите файл.<br>Следуйте подсказкам программы</html>", "Экспортирование данных");
                }
            }
        }
    }
}
