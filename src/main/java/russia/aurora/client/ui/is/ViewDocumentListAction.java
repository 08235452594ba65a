/*
 * Fetches the document list and then defers to the SwitchAction base, which is set up with
 * DocumentListForm. Users holding RIGHT_CHANGE_IS get the list unrestricted, and everyone else
 * only their own documents. A session-keyed request and the list request each take the next
 * progress step, matching the two steps declared in createProgressStepList.
 */
package russia.aurora.client.ui.is;

import core.aurora.service.AuCriteria;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

import russia.aurora.business.AuthRequestList;
import russia.aurora.business.is.DocumentList;
import russia.aurora.client.service.progress.AuProgressWatcher;
import russia.aurora.client.service.progress.ProgressStep;
import russia.aurora.client.service.progress.ProgressStepList;
import russia.aurora.client.ui.actions.SwitchAction;
import russia.aurora.client.ui.actions.ThreadableAction;
import russia.aurora.service.ObjectStorage;

public class ViewDocumentListAction extends SwitchAction implements ThreadableAction {

    public ViewDocumentListAction() {
        putValue(SHORT_DESCRIPTION, "Документы");
        putIcon("refresh.gif");
        setActionCode(47);
        setFormClassName("russia.aurora.client.ui.is.DocumentListForm");
        setImage("docs.gif");
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // Only users with RIGHT_CHANGE_IS count as administrators here; the rest get a UserId
        // filter below.
        boolean isAdmin = getApplication().getObjectStorage()
                .getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_IS);
        AuProgressWatcher pr = getApplication().getProgressWatcher();
        ObjectStorage stor = getApplication().getObjectStorage();
        AuCriteria bySid = new AuCriteria();
        bySid.setCriterion("Session_Id", getApplication().getObjectStorage().getSessionNumber());
        stor.get(AuthRequestList.class.getName(), bySid, pr.getNextProgressStep());
        AuCriteria byUserAcc = new AuCriteria();
        // Administrators get no UserId criterion, so the query is not narrowed by account; for
        // others the account oid is passed in its string form.
        if (!isAdmin)
            byUserAcc.setCriterion("UserId", stor.getAuthorizedUser().getUserAccount().getOid().toString());
        byUserAcc.setCriterion("is.news.page_num", "1");
        byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page");
        // The criteria are published under is.last_criteria before the list request.
        getApplication().putProperty("is.last_criteria", byUserAcc);
        stor.get(DocumentList.class.getName(), byUserAcc, pr.getNextProgressStep());

        super.doSomething(e);
    }

    public ProgressStepList createProgressStepList() {
        getProgressWatcher().setUserDialogName("Получить список документов");
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получить данные о полномочиях"));
        list.add(new ProgressStep("Получить список документов"));
        return list;
    }
}
