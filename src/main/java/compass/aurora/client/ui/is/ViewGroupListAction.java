/*
 * Opens the group list form after loading a UserGroupList from the object storage with empty
 * criteria. The load uses the one progress step declared in createProgressStepList.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.UserGroupList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class ViewGroupListAction extends SwitchAction implements ThreadableAction {
    public ViewGroupListAction(){
        decorate(null, "back.gif", "Адресаты");
        setActionCode(48);
        setFormClassName( GroupListForm.class.getName());
        setImage("adress.gif");
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // The step is taken first and passed into the request. Adding a second request here would
        // need a second step in createProgressStepList.
        ProgressStep getGroups = getApplication().getProgressWatcher().getNextProgressStep();
        AuCriteria criteria = new AuCriteria();
        // The returned list is not kept here, and the empty criteria put no filter on the request.
        getApplication().getObjectStorage().get(UserGroupList.class.getName(),
                criteria, getGroups);
        super.doSomething( e );
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получить список групп"));
        return list;
    }
}
