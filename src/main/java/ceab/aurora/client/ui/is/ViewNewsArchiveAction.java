/*
 * Opens the news archive. doSomething builds criteria from the user's oid, a fixed news.filter of
 * 12, a rights code chosen by RIGHT_CHANGE_IS and the first page, and stores them as
 * is.last_criteria. It then fetches a NewsList through object storage and runs the inherited
 * doSomething with NewsArchiveForm as the form.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.NewsList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

public class ViewNewsArchiveAction extends SwitchAction implements ThreadableAction {

	public ViewNewsArchiveAction() {
		super("Архив новостей");
		setActionCode(47);
		setFormClassName(NewsArchiveForm.class.getName());
		setImage("arch.gif");
	}

	protected void doSomething(ActionEvent e) throws Exception {
		AuProgressWatcher pr = getApplication().getProgressWatcher();
		ObjectStorage stor = getApplication().getObjectStorage();

		// Обновление информации
		AuCriteria byUserAcc = new AuCriteria();
		// Unlike the document list, the UserId filter is set here for every user, admins included.
		byUserAcc.setCriterion("UserId", stor.getAuthorizedUser().getUserAccount().getOid().toString());
		byUserAcc.setCriterion("news.filter", String.valueOf(12));

		boolean isAdmin =
	          getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().
	        	getRights().isAllowed(Rights.RIGHT_CHANGE_IS);

		// Holders of RIGHT_CHANGE_IS send news.rights 14 and everyone else sends 15; a user
		// without the right, for example, gets the string "15".
		int rightCriteria = isAdmin ? 14 : 15;
		byUserAcc.setCriterion("news.rights", String.valueOf(rightCriteria));
		byUserAcc.setCriterion("is.news.page_num", "1");
		byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page");
		getApplication().putProperty("is.last_criteria", byUserAcc);

		stor.get(NewsList.class.getName(), byUserAcc,pr.getNextProgressStep());
		super.doSomething(e);
	}

	public ProgressStepList createProgressStepList() {
	  // Names the progress dialog; the one step below matches the single fetch.
	  getProgressWatcher().setUserDialogName("Получить архив новостей");
		ProgressStepList list = new ProgressStepList();

		list.add(new ProgressStep("Получить архив новостей"));
		return list;
	}

}
