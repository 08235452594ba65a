/*
 * Opens the news list form after loading its data. doSomething first requests the visit statistics
 * for the current session. It then builds the news query for the logged-in user, stores it as the
 * application's last criteria and loads the news list; afterDoing then switches to the form. Each
 * of the two loads takes the next progress step, so they must match, in order, the two steps built
 * by createProgressStepList.
 */
package russia.aurora.client.ui.is;

import core.aurora.service.AuCriteria;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

import russia.aurora.business.AuthRequestList;
import russia.aurora.business.is.NewsList;
import russia.aurora.client.service.Glossary;
import russia.aurora.client.service.progress.AuProgressWatcher;
import russia.aurora.client.service.progress.ProgressStep;
import russia.aurora.client.service.progress.ProgressStepList;
import russia.aurora.client.ui.actions.SwitchAction;
import russia.aurora.client.ui.actions.ThreadableAction;
import russia.aurora.service.ObjectStorage;

public class EnterInfoSupportAction extends SwitchAction implements ThreadableAction
    {
    public EnterInfoSupportAction()
        {
        this(Glossary.get("glossary.button.news"));
        }

    /**
     * Конструктор который позволяет указать название кнопки, по которой мы переходим
     */
    public EnterInfoSupportAction(String name)
        {
        putIcon("back.gif");
        putValue("ShortDescription", name);

        setActionCode(0);
        setFormClassName("russia.aurora.client.ui.is.NewsListForm");
        setImage("news.gif");
        }

    protected void doSomething(ActionEvent e) throws Exception
        {

        // Whether the user holds the right to change information support picks the rights
        // criterion below: 14 for holders, 15 for everyone else.
        boolean isAdmin = getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_IS);

        AuProgressWatcher progress = getApplication().getProgressWatcher();
        ObjectStorage stor = getApplication().getObjectStorage();
        AuCriteria bySid = new AuCriteria();
        bySid.setCriterion("Session_Id", getApplication().getObjectStorage().getSessionNumber());
        // Uses the first progress step, the one labelled as fetching visit statistics.
        stor.get(AuthRequestList.class.getName(), bySid, progress.getNextProgressStep());

        AuCriteria byUserAcc = new AuCriteria();
        byUserAcc.setCriterion("UserId", stor.getAuthorizedUser().getUserAccount().getOid().toString());
        byUserAcc.setCriterion("news.filter", String.valueOf(13));
        int rightCriteria = isAdmin ? 14 : 15;
        byUserAcc.setCriterion("news.rights", String.valueOf(rightCriteria));
        byUserAcc.setCriterion("is.news.page_num", String.valueOf(1));

        byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page");

        // Stored before the fetch under ISConstants.LAST_CRITERIA, so the same query can later be
        // read back from the application properties with that key.
        getApplication().putProperty(ISConstants.LAST_CRITERIA, byUserAcc);
        stor.get(NewsList.class.getName(), byUserAcc, progress.getNextProgressStep());
        }

    protected void afterDoing(ActionEvent e) throws Exception
        {
        // Runs only after doSomething has finished both loads, so the form opens with its data
        // already fetched.
        switchIt();
        }


    public ProgressStepList createProgressStepList()
        {
        getProgressWatcher().setUserDialogName("Получить список новостей");
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получить статистику посещений"));
        list.add(new ProgressStep("Получить список новостей"));
        return list;
        }
    }
