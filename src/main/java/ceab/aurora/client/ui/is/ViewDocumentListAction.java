/*
 * Loads the document list and switches to DocumentListForm. doSomething first fetches the
 * session's AuthRequestList, then a DocumentList whose criteria depend on whether the user holds
 * RIGHT_CHANGE_IS. Those criteria are also stored as is.last_criteria. createProgressStepList
 * supplies one step per fetch, in the same order.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.is.DocumentList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class ViewDocumentListAction extends SwitchAction implements ThreadableAction {

	public ViewDocumentListAction() {
		putValue(Action.SHORT_DESCRIPTION, "Документы");
		putIcon("refresh.gif");
		setActionCode(47);
		setFormClassName("ceab.aurora.client.ui.is.DocumentListForm");
		setImage("docs.gif");
	}

	protected void doSomething(ActionEvent e) throws Exception {

	// Read before the AuthRequestList fetch, so it uses whatever authorized user storage returns
	// at that moment.
	boolean isAdmin =
	          getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().
	        	getRights().isAllowed(Rights.RIGHT_CHANGE_IS);

	AuProgressWatcher pr = getApplication().getProgressWatcher();
		ObjectStorage stor = getApplication().getObjectStorage();

		// Установка данных о пользователе
		AuCriteria bySid = new AuCriteria();
		bySid.setCriterion("Session_Id", getApplication().getObjectStorage().getSessionNumber());
		stor.get(AuthRequestList.class.getName(), bySid, pr.getNextProgressStep());

		// Обновление информации
    AuCriteria byUserAcc = new AuCriteria();
		// The if covers only the UserId line, so users with the right get no user filter. The page
		// criteria below are set for everyone; an admin's query, for example, holds just
		// is.news.page_num and is.news.news_per_page.
		if (!isAdmin)
			byUserAcc.setCriterion("UserId", stor.getAuthorizedUser().getUserAccount().getOid().toString());
      byUserAcc.setCriterion("is.news.page_num", "1");
      byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page");
      getApplication().putProperty("is.last_criteria", byUserAcc);
    stor.get(DocumentList.class.getName(), byUserAcc, pr.getNextProgressStep());

		super.doSomething(e);

	}

	public ProgressStepList createProgressStepList() {
		getProgressWatcher().setUserDialogName("Получить список документов");

		ProgressStepList list = new ProgressStepList();

		// Шаг установки учетной записи
		list.add(new ProgressStep("Получить данные о полномочиях"));
			// This second step pairs with the DocumentList fetch.
			list.add(new ProgressStep("Получить список документов"));
		return list;
	}

}
