/*
 * Deletes the inquiry selected in the active form's main view, after checking that it is still
 * editable and that the user confirms. The selection is checked for type and editability, the user
 * is asked to confirm, the storage performs the delete, and on success the same OID is dropped
 * from the cached inquiry list. The progress list holds a single step, which the delete call
 * consumes.
 */
package compass.aurora.client.ui.tracking.actions;

import compass.aurora.business.Inquiry;
import compass.aurora.business.InquiryList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.ActionRejectedException;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuSystemException;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Delete the selected inquiry from database. Only editable inquiry can be
 * deleted.
 */
public class DeleteInquiryAction extends SimpleAction implements ThreadableAction {

    public DeleteInquiryAction(String name) {
        super(name);
        setComplete(true);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);

        psList.add(new ProgressStep(Glossary.get("glossary.step.delete.inquiry")));
        return psList;
    }

    /**
     * Checks the state of the selected inquiry and, if it can be deleted and
     * the user confirms, removes it from the database.
     *
     * @param e ActionEvent
     */
    public void doSomething(ActionEvent e) throws Exception {
        // Done is cleared first and set again only at the very end, so any exception or rejection
        // on the way leaves the action marked as not done.
        setDone(false);

        BusinessObject bo =
                UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, Glossary.get("glossary.error.inquiry.no_selection"));

        // A null selection also fails instanceof, so it ends here with the same system exception
        // as a wrong type.
        if (!(bo instanceof Inquiry)) {
            throw new AuSystemException("Action can be using for Inquiry only");
        }

        // check if it is possible to delete inquiry;
        // throws AuErrorException if inquiry was sent
        // and can't be deleted.
        if (!((Inquiry) bo).isEditable()) {
            throw new AuErrorException(Glossary.get("glossary.error.inquiry.sent_delete"));
        } else {
            // These entries fill the number and date placeholders of the confirmation text; the
            // date is written as two-digit day and month and a four-digit year, separated by dots.
            Map<String, String> params = new Hashtable<String, String>();

            params.put("number", ((Inquiry) bo).getNumber());
            params.put("date", ((Inquiry) bo).getDate().format("dd.MM.yyyy"));

            int result = showConfirmDialog(Glossary.get("glossary.msg.confirm.delete.inquiry", params),
                    Glossary.get("glossary.title.delete_inquiry"));

            // Any answer other than yes, including closing the dialog, rejects the action before
            // anything is deleted.
            if (result != JOptionPane.YES_OPTION) {
                throw new ActionRejectedException();
            }

            int count = getStorage().delete(Inquiry.class.getName(), bo.getOid(), getApplication().getProgressWatcher().getNextProgressStep());

            // The cached list is changed only when the storage reports at least one deleted row;
            // with a count of zero the list is left as it was.
            if (count > 0) {
                InquiryList inquiryList = (InquiryList) getStorage().get(InquiryList.class.getName());

                inquiryList.removeOid(bo.getOid());
            }
        }

        getActiveForm().resume();
        setDone(true);
    }
}
