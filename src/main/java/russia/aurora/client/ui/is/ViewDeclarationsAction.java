/*
 * Fetches the logged-in user's declarations for one fixed category, then hands control back to the
 * SwitchAction base, which is set up with the DeclarationListForm class name. doSomething makes
 * two storage requests in turn, and each takes the next progress step. createProgressStepList
 * names those two steps in the same order. The query criteria are stored as an application
 * property, and after the action so is the category.
 */
package russia.aurora.client.ui.is;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

import russia.aurora.business.AuthRequestList;
import russia.aurora.business.User;
import russia.aurora.business.is.DeclarationList;
import russia.aurora.client.service.progress.AuProgressWatcher;
import russia.aurora.client.service.progress.ProgressStep;
import russia.aurora.client.service.progress.ProgressStepList;
import russia.aurora.client.ui.actions.SwitchAction;
import russia.aurora.client.ui.actions.ThreadableAction;
import russia.aurora.service.ObjectStorage;

public class ViewDeclarationsAction extends SwitchAction implements ThreadableAction {
    /**
     * Category sent as the DeclarationCategory criterion; it is zero unless set through the
     * two-argument constructor.
     */
    private int category = 0;


    /**
     * Delegates with category 0 and an empty name, then sets the icon and image that the
     * two-argument constructor leaves unset.
     */
    public ViewDeclarationsAction() {
        this(0, "");
        putIcon("back.gif");
        setImage("docs.gif");
    }

    public ViewDeclarationsAction(int category, String name) {
        super(name);
        putValue(SHORT_DESCRIPTION, "Просмотр деклараций");
        setActionCode(47);
        setFormClassName("russia.aurora.client.ui.is.DeclarationListForm");
        this.category = category;
    }

    protected void doSomething(ActionEvent e) throws Exception {

        AuProgressWatcher progress = getApplication().getProgressWatcher();
        ObjectStorage storage = getApplication().getObjectStorage();
        AuCriteria bySid = new AuCriteria();
        // The first request is keyed by the current session number, and its result is not kept
        // here.
        bySid.setCriterion("Session_Id", storage.getSessionNumber());
        storage.get(AuthRequestList.class.getName(), bySid, progress.getNextProgressStep());
        User user = storage.getAuthorizedUser();
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("UserId", user.getUserAccount().getOid());
        criteria.setCriterion("DeclarationCategory", Integer.valueOf(category));
        // Always asks for the first page of 20 entries, both passed as strings.
        criteria.setCriterion("is.news.page_num", "1");
        criteria.setCriterion("is.news.news_per_page", "20");
        // Publishes the criteria under is.last_criteria before the list request is made.
        getApplication().putProperty("is.last_criteria", criteria);
        storage.get(DeclarationList.class.getName(), criteria, progress.getNextProgressStep());
        super.doSomething(e);
    }

    public ProgressStepList createProgressStepList() {
        getProgressWatcher().setUserDialogName("Получить список деклараций");
        ProgressStepList list = new ProgressStepList();

        list.add(new ProgressStep("Получить статистику посещений"));
        list.add(new ProgressStep("Получить список деклараций"));

        return list;
    }

    protected void afterDoing(ActionEvent e) throws Exception {
        super.afterDoing(e);
        // Runs after the base afterDoing, recording which category was last shown.
        getApplication().putProperty("DeclarationCategory", category);
    }

    public void putIcon(String childName) {
        super.putIcon(childName);
    }

}
