/*
 * Switches the client into the news section by loading data and then switching to NewsListForm.
 * First it loads visit statistics for the current session, then the news list for the logged-in
 * user. The news query's criteria are also saved as the application property "is.last_criteria",
 * so later navigation can reuse them. The two storage calls take the two progress steps in the
 * order createProgressStepList defines them.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.AuthRequestList;
import compass.aurora.business.is.NewsList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

public class EnterInfoSupportAction extends SwitchAction implements ThreadableAction {
	public EnterInfoSupportAction() {
		// The default constructor takes its label from the glossary.
		this(Glossary.get("glossary.button.news"));
	}
	
	public EnterInfoSupportAction(String name) {
		putIcon("back.gif");
		putValue(SHORT_DESCRIPTION, name);
        setActionCode(0);
		
		setFormClassName("compass.aurora.client.ui.is.NewsListForm");
		setImage("news.gif");
	}
	
	protected void doSomething(ActionEvent e) throws Exception {
        // users with the edit right (48) count as admins
        boolean isAdmin = getApplication().getObjectStorage().getAuthorizedUser().
            getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_IS);

		AuProgressWatcher progress = getApplication().getProgressWatcher();
		ObjectStorage stor = getApplication().getObjectStorage();
        AuCriteria bySid = new AuCriteria();
        // Statistics are requested by the current session number.
        bySid.setCriterion("Session_Id", 
        	getApplication().getObjectStorage().getSessionNumber());
        
        // The return value is not kept; the loaded list is read back from storage by class name
        // elsewhere, as GroupListForm.resume does.
        stor.get(AuthRequestList.class.getName(), bySid, progress.getNextProgressStep());
				
        AuCriteria byUserAcc = new AuCriteria();
        byUserAcc.setCriterion("UserId", stor.getAuthorizedUser().
            getUserAccount().getOid().toString());

		// news filter and rights flags
		byUserAcc.setCriterion("news.filter", String.valueOf(13));
		// The rights flag depends only on isAdmin computed above: 14 when the user holds
		// RIGHT_CHANGE_IS, otherwise 15.
		int rightCriteria = isAdmin ? 14 : 15;
		byUserAcc.setCriterion("news.rights", String.valueOf(rightCriteria));  

        //set default pagination settings
        byUserAcc.setCriterion("is.news.page_num", "1");
        // Every entry into the section starts again at page one.
        byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page");

	    //save last news filter to navigate deeper
	    getApplication().putProperty("is.last_criteria",	byUserAcc);
        
		// Runs after the criteria are saved as a property, so the saved filter already holds every
		// criterion this query uses.
		stor.get(NewsList.class.getName(), byUserAcc, progress.getNextProgressStep());
	}

	protected void afterDoing(ActionEvent e) throws Exception {
		// Switching happens only after doSomething has loaded both lists.
		switchIt();
	}
	
	public ProgressStepList createProgressStepList() {
		// Building the list also sets the progress dialog's title as a side effect.
		getProgressWatcher().setUserDialogName("Получить список новостей");
		ProgressStepList list = new ProgressStepList();
		list.add(new ProgressStep("Получить статистику посещений"));
		list.add(new ProgressStep("Получить список новостей"));
		return list;
	}
}
