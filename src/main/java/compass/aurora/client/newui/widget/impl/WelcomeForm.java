/*
 * Clears the root panel before the base class builds the form's UI, then uses a
 * WelcomeFormDirector whose lifecycle steps do nothing.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.WidgetDirector;

public class WelcomeForm extends GenericForm {

    public WelcomeForm(String formName, UiNode parentNode, Object param, String rootLevelName) {
        super(formName, parentNode, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        // Emptying the panel first keeps components from piling up if createUi is called again.
        getRootPanel().removeAll();
        super.createUi();
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new WelcomeFormDirector(this);
    }
}
