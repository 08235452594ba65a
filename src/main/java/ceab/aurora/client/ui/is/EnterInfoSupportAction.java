/*
 * Loads what the news form needs, then switches to NewsListForm. doSomething runs two storage
 * fetches, each taking the next progress step, in the same order as the two steps declared by
 * createProgressStepList. The first fetch gets the AuthRequestList for this session, and the
 * second gets the first page of the news list filtered for the current user. The news criteria are
 * also kept as an application property.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.is.NewsList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

/**
 * Класс реализует переход на форму Информационной поддержки.
 * 
 */
  
public class EnterInfoSupportAction extends SwitchAction implements ThreadableAction {
	public EnterInfoSupportAction() {
		this(Glossary.get("glossary.button.news"));
	}

	public EnterInfoSupportAction(String name) {
		putIcon("back.gif");
		putValue(SHORT_DESCRIPTION, name);
		// Action code 0 and the news form class name are set here for both constructors, since the
		// no-argument one delegates to this one.
		setActionCode(0);
		setFormClassName("ceab.aurora.client.ui.is.NewsListForm");
		setImage("news.gif");
	}

	protected void doSomething(ActionEvent e) throws Exception {
	  	boolean ADMIN_PRIVILEGE = getApplication().getObjectStorage().getAuthorizedUser()
		  	.getUserAccount()
	  		.getRights()
	  		.isAllowed(Rights.RIGHT_CHANGE_IS);
		
		AuProgressWatcher progress = getApplication().getProgressWatcher();
	  	ObjectStorage stor = getApplication().getObjectStorage();
	
	  	AuCriteria bySid = new AuCriteria();
	  	// The AuthRequestList request is scoped to the current session number.
	  	bySid.setCriterion("Session_Id", getApplication().getObjectStorage().getSessionNumber());
	  	
		stor.get(AuthRequestList.class.getName(), bySid, progress.getNextProgressStep());	  	
	
		AuCriteria byUserAcc = new AuCriteria();
	    // The user id is passed as the string form of the account oid, and page 1 is always
	    // requested.
	    byUserAcc.setCriterion("UserId", stor.getAuthorizedUser().getUserAccount().getOid().toString());  
		byUserAcc.setCriterion("news.filter", String.valueOf(13)); 	  
		// administrators see all news, other users only news addressed to them
		int rightCriteria = ADMIN_PRIVILEGE ? 14 : 15;
		byUserAcc.setCriterion("news.rights", String.valueOf(rightCriteria)); 
		
		byUserAcc.setCriterion("is.news.page_num", "1"); 		
		byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page");
		// Stored before the fetch, and it is the same criteria object that is passed to that
		// fetch.
		getApplication().putProperty("is.last_criteria", byUserAcc);
					
		stor.get(NewsList.class.getName(), byUserAcc, progress.getNextProgressStep());
	}
	
	protected void afterDoing(ActionEvent e) throws Exception {
		// Switches to the form named in the constructor.
		switchIt();
	}
	
	public ProgressStepList createProgressStepList(){
		getProgressWatcher().setUserDialogName("Получить список новостей");	

		ProgressStepList list = new ProgressStepList();
		list.add(new ProgressStep("Получить статистику посещений"));		
		list.add(new ProgressStep("Получить список новостей"));
		return list;
	}
}
