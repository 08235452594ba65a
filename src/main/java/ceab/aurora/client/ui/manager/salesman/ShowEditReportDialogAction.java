/*
 * Opens the report edit dialog for the report selected on the salesman form. beforeDoing checks
 * that a salesman, a distributor and a report are selected. It puts the salesman and a clone of
 * the report into ObjectStorage and records their ids as the SalesManId and ReportId form
 * parameters before the superclass opens the dialog.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.Report;
import ceab.aurora.client.ui.actions.ShowDialogAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.ObjectUtil;

import java.awt.event.ActionEvent;

public class ShowEditReportDialogAction extends ShowDialogAction {


	public ShowEditReportDialogAction() {
		super("Изменить");
		setActionCode(54);
		setDialogClassName(EditReportDialog.class.getName());
	}

	@Override
	protected void beforeDoing(ActionEvent e) throws Exception {
		SalesManForm form = (SalesManForm) getApplication().getPaneContainer()
				.getActivePane().getActiveForm();
		if(form.getSalesManView().getSelectedObject() == null){
			throw new AuErrorException(
					"Выберите пользователя из списка");
		}
		// The salesman and SalesManId are set before the distributor and report checks, so they
		// stay set even when one of those checks throws.
		getApplication().getObjectStorage().add(form.getSalesManView().getSelectedObject());
		form.addFormParameter("SalesManId", form.getSalesManView()
				.getSelectedObject().getOid().toString());
		if(form.getDistributorView().getSelectedObject() == null){
			throw DistributorNotSelectedException.newSingle();
		}
		if(form.getReportView().getSelectedObject() == null){
			throw new AuErrorException(
					"Выберите отчет из списка");
		}
		// The report added to storage is the object returned by makeSerializableClone, not the
		// report view's own object.
		Report report = (Report)ObjectUtil.makeSerializableClone(form.getReportView().getSelectedObject());
		getApplication().getObjectStorage().add(report);
		form.addFormParameter("ReportId", report.getOid().toString());
		// Called last, only after every check has passed.
		super.beforeDoing(e);
	}

}
