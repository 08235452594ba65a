/*
 * Prepares the edit-report dialog. It requires a salesman, a distributor and a report to be
 * selected in the form, checked in that order. The salesman and a clone of the report are put into
 * object storage, and their OIDs are set as the "SalesManId" and "ReportId" form parameters. Any
 * missing selection throws before super.beforeDoing is reached.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.Report;
import compass.aurora.client.ui.actions.ShowDialogAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.ObjectUtil;

import java.awt.event.ActionEvent;

public class ShowEditReportDialogAction extends ShowDialogAction
{

    public ShowEditReportDialogAction()
    {

        super("Изменить");
        setActionCode(54);

        setDialogClassName(EditReportDialog.class.getName());
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception
    {


        SalesManForm form =
            (SalesManForm) getApplication().getPaneContainer().getActivePane().getActiveForm();

        //add SalesMan
        if (form.getSalesManView().getSelectedObject() == null)
        {
            throw new AuErrorException("Выберите пользователя из списка");
        }

        // The salesman is stored and its parameter set before the distributor check, so both
        // remain set even when that check throws.
        getApplication().getObjectStorage().add(form.getSalesManView().getSelectedObject());
        form.addFormParameter("SalesManId",
            form.getSalesManView().getSelectedObject().getOid().toString());

        //check Distributor
        if (form.getDistributorView().getSelectedObject() == null)
        {
            throw DistributorNotSelectedException.newSingle();
        }

        //add Report
        if (form.getReportView().getSelectedObject() == null)
        {
            throw new AuErrorException("Выберите отчет из списка");
        }
        // The dialog gets a clone, so its edits do not touch the object shown in the report view.
        Report report =
            (Report) ObjectUtil.makeSerializableClone(form.getReportView()
                .getSelectedObject());
        getApplication().getObjectStorage().add(report);
        form.addFormParameter("ReportId", report.getOid().toString());

        // Called last, after every check has passed and the storage and parameters are filled.
        super.beforeDoing(e);
    }

}
