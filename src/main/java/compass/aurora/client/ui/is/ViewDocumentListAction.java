/*
 * Opens the document list form after two storage requests, each using the next of the two steps
 * from createProgressStepList. The first loads the AuthRequestList for the current session, and
 * the second loads a DocumentList. A user whose rights pass isAllowed(48) is sent without a UserId
 * criterion, while every other user is filtered by their account oid.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.AuthRequestList;
import compass.aurora.business.is.DocumentList;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class ViewDocumentListAction extends SwitchAction implements ThreadableAction {

    public ViewDocumentListAction() {
        putValue("ShortDescription", "Документы");
        putIcon("refresh.gif");
        setActionCode(47);
        setFormClassName( "compass.aurora.client.ui.is.DocumentListForm" );
        setImage("docs.gif");
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // Evaluated once, up front. It decides only whether the UserId criterion is added below.
        boolean isAdmin = getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(
                48);
        AuProgressWatcher pr = getApplication().getProgressWatcher();
        ObjectStorage stor = getApplication().getObjectStorage();

        AuCriteria bySid = new AuCriteria();
        bySid.setCriterion("Session_Id", getApplication().getObjectStorage().getSessionNumber());

        stor.get(AuthRequestList.class.getName(), bySid, pr.getNextProgressStep());

        AuCriteria byUserAcc = new AuCriteria();
        // Here the oid is passed as a string, unlike the declaration request, which passes the oid
        // object itself.
        if (!isAdmin) byUserAcc.setCriterion("UserId", stor.getAuthorizedUser().getUserAccount().getOid().toString());
        byUserAcc.setCriterion("is.news.page_num", "1");
        byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page");
        // This is the same property key the declaration and news archive actions write, so it
        // holds the criteria of whichever of these lists was opened last.
        getApplication().putProperty("is.last_criteria", byUserAcc);
        stor.get(DocumentList.class.getName(), byUserAcc, pr.getNextProgressStep());
        super.doSomething( e );
    }

    public ProgressStepList createProgressStepList() {
        getProgressWatcher().setUserDialogName("Получить список документов");
        ProgressStepList list = new ProgressStepList();
        // Two steps, in the order doSomething consumes them: authority data, then documents.
        list.add(new ProgressStep("Получить данные о полномочиях"));
        list.add(new ProgressStep("Получить список документов"));
        return list;
    }
}
