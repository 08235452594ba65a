/*
 * Opens the declaration list form for one declaration category. doSomething makes two storage
 * requests in order, each taking the next of the two steps built by createProgressStepList. The
 * first loads the AuthRequestList for the current session. The second loads a DeclarationList
 * filtered by the user's account oid and the category, starting on page 1 with 20 per page.
 * afterDoing publishes the category under the DeclarationCategory property.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.AuthRequestList;
import compass.aurora.business.User;
import compass.aurora.business.is.DeclarationList;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class ViewDeclarationsAction extends SwitchAction implements ThreadableAction {

    /**
     * The category sent with the declaration request. The no-argument constructor leaves it at 0.
     */
    private int category = 0;

    public ViewDeclarationsAction() {
        // Delegates with category 0 and an empty name, then adds the back icon and the image that
        // the two-argument constructor does not set.
        this(0,"");
        putIcon("back.gif");
        setImage("docs.gif");
    }

    public ViewDeclarationsAction(int category, String name) {
        super(name);
        putValue("ShortDescription", "Просмотр деклараций");
        setActionCode(47);
        setFormClassName( "compass.aurora.client.ui.is.DeclarationListForm" );
        this.category = category;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuProgressWatcher progress = getApplication().getProgressWatcher();
        ObjectStorage storage = getApplication().getObjectStorage();

        AuCriteria bySid = new AuCriteria();
        bySid.setCriterion("Session_Id", storage.getSessionNumber());

        storage.get(AuthRequestList.class.getName(), bySid, progress.getNextProgressStep());

        User user = storage.getAuthorizedUser();
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("UserId", user.getUserAccount().getOid());
        // Integer.valueOf boxes the category for this criterion, while the page number and page
        // size go in as strings.
        criteria.setCriterion("DeclarationCategory", Integer.valueOf(category));
        criteria.setCriterion("is.news.page_num", "1");
        criteria.setCriterion("is.news.news_per_page", "20");
        // Stored before the fetch, so these criteria stay under this key even if the request below
        // throws.
        getApplication().putProperty("is.last_criteria", criteria);

        storage.get(DeclarationList.class.getName(), criteria, progress.getNextProgressStep());
        super.doSomething( e );
    }

    public ProgressStepList createProgressStepList() {
        getProgressWatcher().setUserDialogName("Получить список деклараций");
        ProgressStepList list = new ProgressStepList();
        // This step order must match the order of the two getNextProgressStep calls in
        // doSomething: session data first, then the declarations.
        list.add(new ProgressStep("Получить статистику посещений"));
        list.add(new ProgressStep("Получить список деклараций"));
        return list;
    }

    protected void afterDoing(ActionEvent e) throws Exception {
        super.afterDoing(e);
        getApplication().putProperty("DeclarationCategory", category);
    }

    public void putIcon(String path) {
        super.putIcon(path);
    }
}
