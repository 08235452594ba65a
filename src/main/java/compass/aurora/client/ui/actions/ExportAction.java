/*
 * Exports the main view's business object through an ImpExpBroker, but only when the object
 * storage, cast to DataBroker, allows local saving. Otherwise it throws. An ImpExpConfirmForm is
 * shown as an option dialog. Only option 1 sends an "export" command carrying the object, and an
 * Exception returned as the reply data is rethrown. When the object broker for the class is not an
 * ExcelObjectBroker, the user is told to load the file in Excel.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.DataBroker;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.impexp.ExcelObjectBroker;
import compass.aurora.client.service.impexp.ImpExpBroker;
import compass.aurora.client.service.impexp.ImpExpConfirmForm;
import compass.aurora.client.service.impexp.ImpExpObjectBroker;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ExportAction extends SimpleAction implements ThreadableAction {

	public ExportAction() {
		super(Glossary.get("glossary.button.export"));
		setNotification(Glossary.get("glossary.msg.exported"));
	}

	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);
		psList.add(new ProgressStep(getProgressStepName()));
		return psList;
	}

	public void beforeDoing(ActionEvent event) throws Exception {
	}

  protected void doSomething(ActionEvent event) throws Exception {
    BusinessObject bo = getMainView().getBusinessObject();
    // The single progress step is advanced before the confirmation dialog opens.
    getApplication().getProgressWatcher().getNextProgressStep();
    ImpExpBroker exportBroker = new ImpExpBroker(getApplication());
    // The cast requires the object storage to be a DataBroker, or it fails with a
    // ClassCastException.
    if (((DataBroker)getApplication().getObjectStorage()).isLocalSavingAllowed()) {
		ImpExpConfirmForm dialogForm = new ImpExpConfirmForm(2);
		dialogForm.prepare();
		dialogForm.resume();
		// The default button is options[1], the one that exports. Index 0 only logs a cancel, and
		// index 2 or a closed dialog (-1) falls through and does nothing.
		int option = showOptionDialog(dialogForm, dialogForm.getTitle(), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, dialogForm.getOptions(), dialogForm.getOptions()[1]);
		LoggerContainer.debug("option = " + option);
		// option indexes refer to dialogForm.getOptions()
		if (option == 0) {
			LoggerContainer.debug("Export canceled");
		} else if (option == 1) {
			LoggerContainer.debug ("Export BO");
	        Message message = new Message();
	        message.setCommand(new Command("export", bo.getClassName()));
	        message.setData(bo);
	        Message reply = exportBroker.execute(message);
	        Object result = reply.getData();
	        // Export failures come back as reply data rather than being thrown, so they are
	        // rethrown here to reach the action's error handling.
	        if (result instanceof Exception) {
	          throw (Exception) result;
	        }
		    ImpExpObjectBroker objectBroker = exportBroker.instantiateObjectBroker(bo.getClassName());
		    if (!(objectBroker instanceof ExcelObjectBroker)) {
		    	showMessageDialog("<html>Данные экспортированы.<br> Откройте Excel и загрузите файл.<br>Следуйте подсказкам программы</html>",
					  	"Экспортирование данных");
		    }
		}
	} else {
		throw new AuErrorException("Локальное сохранение не настроено");
	}
  }

	/**
	 * Gives the name of the one progress step. Subclasses can override it to relabel the step.
	 */
	protected String getProgressStepName() {
		return "Экспорт данных";
	}

}
