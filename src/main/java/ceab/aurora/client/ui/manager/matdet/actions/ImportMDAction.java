/*
 * Imports MD data from a file the user picks, then refreshes the main view and switches the form
 * to LOAD_FROM_FILE. postImportResult links the error dialog to afterDoing: it is reset at the
 * start of each run, set false if the user declines to continue after errors, and then blocks the
 * refresh.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.client.service.localstore.LocalStoreBroker;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ImportAction;
import ceab.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import core.aurora.business.BusinessObject;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ImportMDAction extends ImportAction {

	
	/**
	 * Stays true unless the user answers anything but YES in the import-error dialog of the
	 * current run.
	 */
	private boolean postImportResult = true;
	
	@Override
	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);
		psList.add(new ProgressStep("Импорт данных"));
		return psList;
	}
	
	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		postImportResult = true;
		super.doSomething(e);
	}
	
	@Override
	protected boolean checkFileName(StringBuilder errLog) {
		return true;
	}
	
	@Override
	protected boolean setImportFileName(BusinessObject bo) {
		JFileChooser fileChooser;
		
		String lastPathProperty = (String) getApplication().getProperty("import-filename-for-matdet");
		
		
		// A missing or blank remembered path starts the chooser in LocalStoreBroker.FOLDER.
		if (lastPathProperty== null || lastPathProperty.trim().equals("")) {
			fileChooser = new JFileChooser (new File(LocalStoreBroker.FOLDER));
		} else {
			fileChooser = new JFileChooser (new File(lastPathProperty));
		}
		
		Component parent = getActiveForm();
		int dialogResult = fileChooser.showOpenDialog(parent);
		
		System.out.print(dialogResult);
		
		File selFile = fileChooser.getSelectedFile();
		if (dialogResult == JFileChooser.APPROVE_OPTION && selFile != null) {
			String fileName = selFile.getPath();
			getApplication().putProperty("import-filename", fileName);
			// The path is stored twice: import-filename for the import itself, and
			// import-filename-for-matdet so the next chooser opens here.
			getApplication().putProperty("import-filename-for-matdet", fileName);
			return true;
		} else {
			// A cancelled dialog or no selected file returns false.
			return false;
		}		
	}
	
	@Override
	protected void afterDoing(ActionEvent e) throws Exception {
		int importResult = getImportResult();
		// 0 - import cancelled, -1 - no answer
		if (importResult != 0 && importResult != -1 && postImportResult) {
			ReconciliationResultsForm form = (ReconciliationResultsForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
			form.getMainView().refresh();
			form.updateLoadingTableFilter();
			form.setState(ReconciliationResultsForm.State.LOAD_FROM_FILE);
		}
	}

	@Override
	protected void showStandardErrorMessage() throws IOException {
		String logFileName = (String) getApplication().getProperty("import-log-filename"); 
		String message = "<html>Импорт выполнен с ошибками.<br>" + 
				(logFileName==null?"":"Подробная информация в файле лога<br>" + logFileName + "<br>") +  
				"Импортировать остальные данные?</html>";
		int dialogResult = showConfirmDialog(message, "Импорт данных");
		postImportResult = (dialogResult == JOptionPane.YES_OPTION);
	}
	
	@Override
	protected String formErrorMessage(Exception e) {
		String message;
		// A missing file reports its own message; any other failure is shown as a likely
		// data-format mismatch.
		if (e.getCause() != null && e.getCause() instanceof FileNotFoundException) {
			message = e.getCause().getMessage();
		} else {
			message = "Возможное несоответствие формату данных";
		}
		return message;
	}
}
