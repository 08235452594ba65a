/*
 * Wraps a BaseAction for the main menu, forwarding values, enabled state, listeners and execution
 * to it. While the wrapped action runs, a static field points at this wrapper, so code reached
 * from it can call checkAndClear to empty the object storage, keeping the authorized user, and to
 * clear the form tree except one node. The storage is cleared at most once per run, and errors
 * from either step go to the wrapped action's onError.
 */
package compass.aurora.client.newui.widget.commands;

import compass.aurora.business.User;
import compass.aurora.client.newui.FormRemover;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public class MainMenuActionWrapper extends BaseAction {

    private BaseAction action;
    private MainApplet mainApplet;
    private boolean wrappedMade = false;
    //shows whether the business objects pool was already cleared during the current command
    private boolean businessObjectsPoolClean = false;
    /**
     * Set only for the duration of actionPerformed and reset in finally, even when the wrapped
     * action throws.
     */
    private static MainMenuActionWrapper workingNowWrapper;


    public static Action createWrappedAction(BaseAction action) {
        return new MainMenuActionWrapper(action, (MainApplet) action.appNode);
    }

    private MainMenuActionWrapper(BaseAction action, MainApplet mainApplet) {
        // The command string comes from the wrapped action's entry under the command key plus
        // "_WRAPPER", which is null unless that entry was set.
        super((String) action.getValue(ACTION_COMMAND_KEY + "_WRAPPER"),
                (String) action.getValue(NAME),
                (Icon) action.getValue(SMALL_ICON),
                (String) action.getValue(SHORT_DESCRIPTION),
                (KeyStroke) action.getValue(ACCELERATOR_KEY),
                (Integer) action.getValue(MNEMONIC_KEY),
                action.director);
        // Until here the super constructor's putValue and setEnabled calls land in the wrapper
        // itself; from now on they go to the wrapped action.
        wrappedMade = true;
        this.action = action;
        this.action.setEnabled(this.isEnabled());
        this.mainApplet = mainApplet;
    }

    @Override
    protected void doIt() throws Exception {
        // Never reached through actionPerformed, which delegates to the wrapped action instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        workingNowWrapper = this;
        // Reset on each run so that the first checkAndClear of this command clears the storage
        // again.
        businessObjectsPoolClean = false;
        try {
            action.actionPerformed(e);
        } finally {
            workingNowWrapper = null;
        }
    }

    public static void checkAndClear(boolean needToClear,UiNode exceptNode) {
        // Has no effect outside a wrapped run or when needToClear is false.
        if (workingNowWrapper != null && needToClear) {
            workingNowWrapper.doClear(exceptNode);
        }
    }

    private void doClear(UiNode exceptNode) {
        clearOldBusinessObjectsIfNecessary();
        tryToClearOldForms(exceptNode);
    }

    private void clearOldBusinessObjectsIfNecessary() {
        if (!workingNowWrapper.businessObjectsPoolClean) {
            workingNowWrapper.tryToClearOldBusinessObjects();
        }
    }

    public void tryToClearOldBusinessObjects() {
        try {
            clearObjectStorage();
            // Set only after a successful clear, so a failed clear is retried on the next
            // checkAndClear.
            businessObjectsPoolClean = true;
        } catch (Exception ex) {
            handleException(ex);
        }
    }

    private void clearObjectStorage() throws Exception {
        ObjectStorage os = mainApplet.getApplication().getObjectStorage();
        // The user is read before clear() and added back afterwards, so the login survives; with
        // no user the storage stays empty.
        User uzer = os.getAuthorizedUser();
        os.clear();
        if (uzer != null)
            os.add(uzer);
    }


    private void handleException(Exception e) {
        e.printStackTrace();
        action.onError(e);
    }

    private void tryToClearOldForms(UiNode exceptNode) {
        try {
            clearUINodesTree(exceptNode);
        } catch (Exception ex) {
            handleException(ex);
        }
    }

    private void clearUINodesTree(UiNode exceptNode) throws Exception {
        LoggerContainer.debug("Очищаем дерево форм и виджетов");
        FormRemover.clearChildren(mainApplet, exceptNode, false);
    }

    //=========================================================================
    //override methods   =   only delegate to action

    @Override
    public Object getValue(String key) {
        return action.getValue(key);
    }

    @Override
    public void putValue(String key, Object value) {
        if (wrappedMade)
            action.putValue(key, value);
        else
            super.putValue(key, value);
    }

    @Override
    public void setEnabled(boolean newValue) {
        if (wrappedMade)
            action.setEnabled(newValue);
        else
            super.setEnabled(newValue);
    }

    @Override
    public boolean isEnabled() {
        return action.isEnabled();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        action.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        action.removePropertyChangeListener(listener);
    }
}
