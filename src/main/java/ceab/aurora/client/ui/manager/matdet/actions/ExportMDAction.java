/*
 * Builds a timestamped export file path in the local store folder, stores it under the
 * import-filename application property and then lets ExportAction carry out the export on one
 * server-bound progress step.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ExportAction;

import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Action;

public class ExportMDAction extends ExportAction {
	
	public ExportMDAction(String name) {
		putValue(Action.NAME, name);
	}
	
	@Override
	public ProgressStepList createProgressStepList() {
		ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
		list.add(new ProgressStep("Экспорт разрешений"));
		return list;
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		DateFormat df = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
		Date dt = new Date();
		// The property is set before super.doSomething runs. The pattern uses underscores and a
		// hyphen, with no colons, so the timestamp is valid in file names.
		getApplication().putProperty("import-filename", LocalObjectBroker.getLocalStoreFolder() + "MatDetReconciliationResults-" + df.format(dt) + ".txt");
		super.doSomething(e);
	}
}
