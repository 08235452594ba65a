/*
 * Info-support button action that runs the inherited EnterInfoSupportAction behavior and then sets
 * the application property "IS.ready" to "true".
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.is.EnterInfoSupportAction;

import java.awt.event.ActionEvent;

public class RedirectAction extends EnterInfoSupportAction {

    /**
     * Конструктор по умолчанию
     */
    public RedirectAction () {
        // The label comes from the glossary key for the info-support button, and the target form
        // is WelcomeForm, named by class name.
        super (Glossary.get ("glossary.button.info_support"));
        setFormClassName ("ceab.aurora.client.ui.intro.WelcomeForm");
    }

    /**
     * Перехватчик нажатия на кнопку
     */
    protected void doSomething (ActionEvent e) throws Exception {
        // The inherited step runs first, so the flag is set only if that step returns without
        // throwing.
        super.doSomething (e);

        // Установка признака готовности IS
        getApplication ().putProperty ("IS.ready", "true");
    }

}
