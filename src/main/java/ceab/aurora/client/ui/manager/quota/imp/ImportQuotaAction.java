/*
 * Runs the generic import for quotas, asks the user to choose a file and remembers its path under
 * a quota-specific property. checkFileName and setImportFileName override ImportAction hooks.
 * After the base import, the result code decides the follow-up: -1 clears the form's ImportedQuota
 * and resumes the form, 1 or 2 reread it from storage, and any other value does nothing more.
 */
package ceab.aurora.client.ui.manager.quota.imp;

import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.client.service.localstore.LocalStoreBroker;
import ceab.aurora.client.ui.actions.ImportAction;

import core.aurora.business.BusinessObject;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

public class ImportQuotaAction extends ImportAction
{
	private ImportedQuota getQuota() throws Exception
	{
		return (ImportedQuota)getActiveForm().getMainView().getBusinessObject();
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		super.doSomething(e);
		switch (getImportResult()) {
		case -1:
			getQuota().clear();
			getActiveForm().resume();
			break;
		case 1:
		case 2:
			getStorage().get(ImportedQuota.class.getName());
			break;
		}
	}

	@Override
	protected boolean checkFileName(StringBuilder errLog)
	{
		return true;
	}
	
	@Override
	protected boolean setImportFileName(BusinessObject bo)
	{
		String lastPathProperty=(String) getApplication().getProperty("import-filename-for-quota");
		JFileChooser fc=null;
		// A missing or blank remembered path falls back to LocalStoreBroker.FOLDER as the dialog's
		// starting folder.
		if (lastPathProperty==null || lastPathProperty.trim().equals(""))
		{
			fc = new JFileChooser(new File(LocalStoreBroker.FOLDER));
		}
		else
		{
			fc = new JFileChooser(new File(lastPathProperty));
		}

		Component parent=getActiveForm();
			
		int option=fc.showOpenDialog(parent);
		
		File selFile=fc.getSelectedFile();
		
		// A cancelled dialog or an empty selection aborts the import.
		if (option!=JFileChooser.APPROVE_OPTION || selFile==null)
			return false;
		else
		{
			String fileName=selFile.getPath();
			// "import-filename" is the shared key; the second key keeps the quota path on its own,
			// so the next quota dialog opens there and QuotaImportForm can show it.
			getApplication().putProperty("import-filename", fileName);
			// Для сохранения путя в отдельный параметр
			getApplication().putProperty("import-filename-for-quota", fileName);
			return true;
		}
	}
}
