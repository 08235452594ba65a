/*
 * Fetches one Quiz by id. The constructor sets the attribute name to QuizId; that form parameter
 * is passed as the OID criterion to the object storage along with the next progress step. When the
 * active form's main view is a ListView, the inherited selected-object handling runs first, and
 * its message is shown when nothing is selected.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.Quiz;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.actions.GetSelectedObjectAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetQuizAction extends GetSelectedObjectAction
        implements ThreadableAction
{

    /**
     * Reads the form parameter named by the attribute set in the constructor, so a different
     * setAttributeName changes which parameter supplies the id.
     */
    protected String getQuizID()
    {
        return getFormParameter(getAttributeName());
    }

    public GetQuizAction(String name)
    {
        super(name);
        setObjectClassName(Quiz.class.getName());
        setAttributeName("QuizId");
        setObjectNotSelectedMessage("Из списка не выбран ни один опрос.\n\nДля продолжения работы выберите нужный опрос\nи нажмите кнопку \"Редактировать опрос\"");
    }

    public ProgressStepList createProgressStepList()
    {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение опроса"));
        psList.add(new ProgressStep("Получение опроса"));
        return psList;
    }

    protected void doSomething(ActionEvent event) throws Exception
    {
        // The selection is only taken from the form when it shows a list
        if(getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView() instanceof ListView)
            super.doSomething(event);
        // This fetch runs whether or not the list branch ran, so outside a list view getQuizID
        // relies on whatever form parameter is already set.
        ObjectStorage storage = getApplication().getObjectStorage();
        AuCriteria c = new AuCriteria();
        c.setCriterion("OID", getQuizID());
        // The value returned by get is not kept in this method.
        storage.get(getObjectClassName(), c, getApplication().getProgressWatcher().getNextProgressStep());
    }
}
