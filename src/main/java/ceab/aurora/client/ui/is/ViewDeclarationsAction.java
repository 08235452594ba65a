/*
 * Shows the declarations of one category for the logged-in user. doSomething makes two storage
 * calls: first the session's AuthRequestList, then a DeclarationList filtered by user oid and
 * category, first page of 20. Each call takes one of the two steps from createProgressStepList.
 * The criteria go into the is.last_criteria property before the list fetch, and afterDoing records
 * the category as DeclarationCategory.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.User;
import ceab.aurora.business.is.DeclarationList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class ViewDeclarationsAction extends SwitchAction implements ThreadableAction {
	/**
	 * Sent as the DeclarationCategory criterion; the no-argument constructor leaves it at 0 with
	 * an empty title.
	 */
	private int category = 0;

	public ViewDeclarationsAction() {
		this(0, "");
		putIcon("back.gif");
		setImage("docs.gif");
	}

	public ViewDeclarationsAction(int category, String title) {
		super(title);
		putValue(Action.SHORT_DESCRIPTION, "Просмотр деклараций");
		setActionCode(47);
		setFormClassName("ceab.aurora.client.ui.is.DeclarationListForm");
		this.category = category;
	}

	protected void doSomething(ActionEvent e) throws Exception {
		AuProgressWatcher progress = getApplication().getProgressWatcher();
		ObjectStorage storage = getApplication().getObjectStorage();

		AuCriteria bySid = new AuCriteria();
		bySid.setCriterion("Session_Id", storage.getSessionNumber());
		storage.get(AuthRequestList.class.getName(), bySid,
				progress.getNextProgressStep());

		// The authorized user is read after the AuthRequestList fetch, and its account oid is
		// passed as an object, not converted to a string.
		User user = storage.getAuthorizedUser();

		AuCriteria criteria = new AuCriteria();

		criteria.setCriterion("UserId", user.getUserAccount().getOid());
		criteria.setCriterion("DeclarationCategory", Integer.valueOf(category));
		criteria.setCriterion("is.news.page_num", "1");
		criteria.setCriterion("is.news.news_per_page", "20");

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

		// Set only if the inherited afterDoing returns normally; the int is boxed to an Integer.
		getApplication().putProperty("DeclarationCategory", category);
	}

	public void putIcon(String icon) {
		super.putIcon(icon);
	}
}
