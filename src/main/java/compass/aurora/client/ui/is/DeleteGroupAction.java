/*
 * Deletes the group selected in the active group list form. It first checks that something is
 * selected and that it is not a SpecialGroup. It then deletes the group in storage under the
 * single progress step, removes it from the view's list, tells the user and switches form.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Group;
import compass.aurora.business.is.SpecialGroup;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuWarningException;

import java.awt.event.ActionEvent;

public class DeleteGroupAction extends SwitchAction implements ThreadableAction {
    public DeleteGroupAction() {
        super();
        putValue(SHORT_DESCRIPTION, "Удалить");
        putIcon("delete.gif");
        setActionCode(48);
        setFormClassName(GroupListForm.class.getName());
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuProgressWatcher pr = getApplication().getProgressWatcher();
        // The cast assumes the active form's main view is an object list view.
        AuObjectListView comp = (AuObjectListView) getActiveForm().getMainView();
        BusinessObject group = comp.getSelectedObject();
        if (group == null) {
            throw new AuWarningException("Группа не выбрана");
        }
        // Special groups are refused before any storage call, so nothing is changed.
        if (group instanceof SpecialGroup) {
            throw new AuWarningException("Выбранная группа не может быть удалена");
        }
        getApplication().getObjectStorage().delete(Group.class.getName(), group.getOid(), pr.getNextProgressStep());
        // Removal from the shown list happens only after the storage delete returns; if that
        // delete throws, the list keeps the group.
        comp.getBusinessObjectList().remove(group);
        showMessageDialog("Группа удалена", "Удаление");
        switchIt();
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Удалить группу"));
        return list;
    }
}
