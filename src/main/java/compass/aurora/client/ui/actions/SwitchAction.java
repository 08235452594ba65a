/*
 * Switches the application's pane container to the form whose class name was set. The name comes
 * either from setFormClassName or from the constructor that takes a form class, which also sets
 * the action code.
 */
package compass.aurora.client.ui.actions;

import java.awt.event.ActionEvent;

/**
 * Вызывает смену формы.
 */
public class SwitchAction extends AuAction {

    protected String paneClassName = "";
    protected String formClassName = "";

    public SwitchAction(String text) {
        super(text);
    }

    public SwitchAction(String text, int actionCode, Class formClass) {
        super(text);
        setActionCode(actionCode);
        setFormClassName(formClass.getName());
    }

    public SwitchAction() {
    }

    public void setPaneClassName(String className) {
        // Не реализовано
    }

    public void setFormClassName(String className) {
        formClassName = className;
    }

    /**
     * If no form class was set, formClassName is still the empty string, and that is what
     * switchForm receives.
     */
    protected void switchIt() {
        getApplication().getPaneContainer().switchForm(formClassName);
    }


    protected void doSomething(ActionEvent e) throws Exception {
        switchIt();
    }

}
