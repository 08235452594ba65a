/*
 * Opens MatdetLevelSelectionForm through the inherited switch behaviour. If a class name was
 * given, it first asks the storage for the list of that class.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.manager.matdet.MatdetLevelSelectionForm;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class MatdetLevelSelectAction extends SwitchAction {
    private String boClassName;

    public MatdetLevelSelectAction(Application app, String name, String boClassName) {
        super(name);
        this.boClassName = boClassName;
        setApplication(app);
        setFormClassName(MatdetLevelSelectionForm.class.getName());
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        // A null class name skips the fetch. An empty AuCriteria asks for the list with no
        // criterion set. The returned list is not kept here; the call is made only for its effect
        // on the storage.
        if (boClassName != null) {
            getStorage().getList(boClassName, new AuCriteria());
        }
    }

}
