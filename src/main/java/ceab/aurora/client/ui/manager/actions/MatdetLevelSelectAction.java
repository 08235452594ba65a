/*
 * Switch action that opens the matdet level selection form. When a business-object class name was
 * given, it first asks the storage for that class's list with an empty criteria, so the request
 * runs before the switch.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.manager.matdet.MatdetLevelSelectionForm;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class MatdetLevelSelectAction extends SwitchAction {

    private String boClassName = null;

    public MatdetLevelSelectAction(Application application, String description, String boClassName) {
        super(description);
        this.boClassName = boClassName;
        setApplication(application);
        setFormClassName(MatdetLevelSelectionForm.class.getName());
    }

    protected void beforeDoing(ActionEvent actionEvent) throws Exception {
        // Without a class name no list is requested, and the form opens directly.
        if (boClassName != null) {
            getStorage().getList(boClassName, new AuCriteria());
        }
    }
}
