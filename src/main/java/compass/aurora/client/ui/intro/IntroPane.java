package compass.aurora.client.ui.intro;

import compass.aurora.client.ui.AuPane;

import core.aurora.service.AuCriteria;

/**
 * The single pane of the old-UI applets: MainPanel creates it by its class name on the first form
 * switch and shows every form in it. It starts on the welcome form.
 */
public class IntroPane extends AuPane {

    public IntroPane() {
        super();
    }

    /**
     * Given by class name, so renaming WelcomeForm carries the default along.
     */
    protected String getDefaultFormName() {
        return WelcomeForm.class.getName();
    }

    /**
     * The intro pane keeps no search of its own; searches are set up by the forms.
     */
    protected AuCriteria getSearchCriteria() {
        return null;
    }
}
