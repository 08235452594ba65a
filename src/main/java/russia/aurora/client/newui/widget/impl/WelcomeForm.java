/*
 * Welcome screen form: createUi clears the root panel before the base class builds it, so repeated
 * calls don't duplicate content, then marks the UI created. Its director is WelcomeFormDirector.
 */
package russia.aurora.client.newui.widget.impl;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.widget.WidgetDirector;

public class WelcomeForm extends GenericForm {
    public WelcomeForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        getRootPanel().removeAll();
        super.createUi();
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new WelcomeFormDirector(this);
    }
}
