/*
 * Deletes the inquiry selected in the active form's main view after the user confirms, then drops
 * it from the stored inquiry list and refreshes the form. The action refuses anything that is not
 * an Inquiry and any inquiry that is no longer editable. The delete call consumes the single
 * server-bound progress step built by createProgressStepList.
 */
package ceab.aurora.client.ui.tracking.actions;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.actions.ActionRejectedException;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuSystemException;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Overridden standard 'Delete' action for Inquiry object
 * for deleting Inquiry only
 */
public class DeleteInquiryAction extends SimpleAction implements ThreadableAction {

    /**
     * Instantiates a new DeleteInquiryAction
     *
     * @param name the name
     */
    public DeleteInquiryAction(String name) {
        super(name);
        setComplete(true);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);
        psList.add(new ProgressStep(Glossary.get("glossary.step.delete.inquiry")));
        return psList;
    }

    @Override
    public void doSomething(ActionEvent e) throws Exception {
        // Done is cleared first and set again only after the last step, so any exception or a
        // declined dialog leaves the action marked as not done.
        setDone(false);
        BusinessObject bo = UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, Glossary.get("glossary.error.inquiry.no_selection"));
        if (!(bo instanceof Inquiry)) {
            throw new AuSystemException("Action can be using for Inquiry only");
        }

        if (!((Inquiry) bo).isEditable()) {
            throw new AuErrorException(Glossary.get("glossary.error.inquiry.sent_delete"));
        }

        Map<String, String> params = new Hashtable<String, String>();
        // The number and the formatted date fill the placeholders of the confirmation text; the
        // date is written as day, month and four-digit year separated by dots.
        params.put("number", ((Inquiry) bo).getNumber());
        params.put("date", ((Inquiry) bo).getDate().format("dd.MM.yyyy"));
        int result = showConfirmDialog(Glossary.get("glossary.msg.confirm.delete.inquiry", params), Glossary.get("glossary.title.delete_inquiry"));

        // Any answer other than Yes, including closing the dialog, aborts through
        // ActionRejectedException before anything is deleted.
        if (result != JOptionPane.YES_OPTION) {
            throw new ActionRejectedException();
        }

        int count = getStorage().delete(Inquiry.class.getName(), bo.getOid(), getApplication().getProgressWatcher().getNextProgressStep());
        // The inquiry list held in storage is only touched when the storage reports at least one
        // deleted record; with a count of 0 it stays as it was.
        if (count > 0) {
            InquiryList inquiryList = (InquiryList) getStorage().get(InquiryList.class.getName());
            inquiryList.removeOid(bo.getOid());
        }
        getActiveForm().resume();
        setDone(true);
    }
}
