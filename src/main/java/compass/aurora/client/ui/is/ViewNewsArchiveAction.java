/*
 * Opens the news archive form after loading one NewsList for the authorized user, using the single
 * progress step from createProgressStepList. The request criteria carry the user's account oid, a
 * fixed news.filter value and page 1. They also carry a news.rights value that depends on whether
 * the user holds Rights.RIGHT_CHANGE_IS. The criteria are also saved as is.last_criteria.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.NewsList;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

public class ViewNewsArchiveAction extends SwitchAction implements ThreadableAction {

    public ViewNewsArchiveAction() {
        super("Архив новостей");
        setActionCode(47);
        setFormClassName( NewsArchiveForm.class.getName());
        setImage("arch.gif");
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuProgressWatcher pr = getApplication().getProgressWatcher();
        ObjectStorage stor = getApplication().getObjectStorage();

        AuCriteria byUserAcc = new AuCriteria();

        byUserAcc.setCriterion("UserId", stor.getAuthorizedUser().getUserAccount().getOid().toString());
        // String.valueOf turns the number into the string form that every criterion in this
        // request uses.
        byUserAcc.setCriterion("news.filter", String.valueOf(12));

        boolean isAdmin = getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_IS);
        // A holder of RIGHT_CHANGE_IS sends 14 and every other user sends 15, so the news.rights
        // criterion depends on this one right.
        int rightCriteria = isAdmin ? 14 : 15;
        byUserAcc.setCriterion("news.rights", String.valueOf(rightCriteria));

        byUserAcc.setCriterion("is.news.page_num", "1");
        byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page");
        // Stored before the fetch, replacing whatever criteria an earlier list action left under
        // this key.
        getApplication().putProperty("is.last_criteria", byUserAcc);
        stor.get(NewsList.class.getName(), byUserAcc, pr.getNextProgressStep());
        super.doSomething( e );
    }

    public ProgressStepList createProgressStepList() {
        getProgressWatcher().setUserDialogName("Получить архив новостей");
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получить архив новостей"));
        return list;

    }
}
