/*
 * An info-support action with WelcomeForm as its form class. Once the inherited doSomething
 * returns normally, it sets the application property "IS.ready" to "true".
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.is.EnterInfoSupportAction;

import java.awt.event.ActionEvent;

public class RedirectAction extends EnterInfoSupportAction {

    public RedirectAction() {
        super(Glossary.get("glossary.button.info_support"));
        setFormClassName("compass.aurora.client.ui.intro.WelcomeForm");
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        super.doSomething(e);
        // This line runs only if super.doSomething did not throw.
        getApplication().putProperty("IS.ready", "true");
    }
}
