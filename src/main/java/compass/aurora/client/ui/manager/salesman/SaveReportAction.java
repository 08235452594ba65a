/*
 * Saves the report edited in the active dialog and merges it into the cached report list. Before
 * saving, the dialog's main view is checked and its values are copied into the business object.
 * After the save, the report takes the OID returned by storage, replaces any list entry with the
 * same OID (or is appended if there is none), the active form is resumed, and closing the dialog
 * is set as the next action.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.Report;
import compass.aurora.business.ReportList;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.actions.SystemActions;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveReportAction extends SaveAction {


    public SaveReportAction() {
        super("Сохранить");
        setActionCode(54);
        setNotification("Отчет сохранен");
    }

    @Override
    public void beforeDoing(final ActionEvent event) throws Exception {
        final View view = application.getPaneContainer().getActivePane().getActiveDialog().getMainView();
        view.checkControls();
        view.updateBO();
    }

    @Override
    protected void doSomething(final ActionEvent event) throws Exception {
        Report report = (Report) application.getPaneContainer().getActivePane().getActiveDialog().getMainView().
                getBusinessObject();

        application.getObjectStorage().add(report);
        // The OID returned by storage is set on the report, because the merge below matches
        // entries by it.
        OID oid = application.getObjectStorage().saveBO(report, application.getProgressWatcher().getNextProgressStep());

        report.setOid(oid);
        ReportList reportList = (ReportList) application.getObjectStorage().get(ReportList.class.getName());

        // Entries are compared by integer OID. Example: saving a report with OID 12 when index 3
        // holds report 12 replaces index 3; a new OID matches nothing, so the report is appended.
        boolean update = false;
        for (int i = 0; i < reportList.size(); i++) {
            if (((Report) reportList.get(i)).getOid().toInt() == report.getOid().toInt()) {
                update = true;
                reportList.set(i, report);
            }
        }

        if (!update) {
            reportList.addBO(report);
        }
        
        // Resuming the active form makes it show the updated list, and the done flag with
        // CLOSE_DIALOG as the next action closes the dialog once the save has finished.
        getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
        done = true;
        setNextAction(SystemActions.CLOSE_DIALOG);
        
    }
}
