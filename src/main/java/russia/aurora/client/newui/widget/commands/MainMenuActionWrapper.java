/*
 * Wraps a main-menu action so that code running inside it can call the static checkAndClear to
 * wipe the client's object storage and the tree of open forms and widgets. actionPerformed stores
 * the running wrapper in a shared static field, hands the event to the wrapped action, and clears
 * the field afterwards, so checkAndClear acts only inside that window. A clear empties the object
 * storage at most once per run, keeping the authorized user. It then walks the UI tree from the
 * applet and destroys and detaches every node except one given node and its subtree. Properties,
 * enabled state and listeners are forwarded to the wrapped action, and failures go to its onError.
 */
package russia.aurora.client.newui.widget.commands;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

import russia.aurora.business.User;
import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.widget.Destroyer;
import russia.aurora.client.newui.widget.impl.GenericForm;
import russia.aurora.client.newui.widget.impl.GenericWidget;
import russia.aurora.service.ObjectStorage;

/*
 Обертка для действий главного меню: во время выполнения действия по запросу
 (checkAndClear) очищает объектный пул, сохраняя авторизованного пользователя,
 и дерево открытых форм и виджетов.
 */
public class MainMenuActionWrapper extends BaseAction {

    private BaseAction action;
    private MainApplet mainApplet;
    /**
     * Stays false while the BaseAction constructor runs, when action is still null, so putValue
     * and setEnabled calls made then go to the superclass; once set, they go to the wrapped
     * action.
     */
    private boolean wrappedMade = false;
    /**
     * Set once the storage has been cleared in the current run, so later checkAndClear calls in
     * that run clear only forms; reset at each run's start and left false after a failed clear, so
     * the next call retries.
     */
    private boolean businessObjectsPoolClean = false;
    /**
     * Non-null only during actionPerformed; otherwise checkAndClear does nothing.
     */
    private static MainMenuActionWrapper workingNowWrapper;

    public static Action createWrappedAction(BaseAction action) {
        // The wrapped action's appNode must be a MainApplet, or the cast throws
        // ClassCastException.
        return new MainMenuActionWrapper(action, (MainApplet) action.appNode);
    }

    private MainMenuActionWrapper(BaseAction action, MainApplet mainApplet) {
        super((String) action.getValue("ActionCommandKey_WRAPPER"),
                (String) action.getValue("Name"),
                (Icon) action.getValue("SmallIcon"),
                (String) action.getValue("ShortDescription"),
                (KeyStroke) action.getValue("AcceleratorKey"),
                (Integer) action.getValue("MnemonicKey"),
                action.director);
        this.wrappedMade = true;
        this.action = action;
        this.action.setEnabled(isEnabled());
        this.mainApplet = mainApplet;
    }

    @Override
    protected void doIt() throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        workingNowWrapper = this;
        businessObjectsPoolClean = false;
        try {
            action.actionPerformed(e);
        } finally {
            // Cleared in finally so that an action that throws does not leave this wrapper
            // reachable from checkAndClear.
            workingNowWrapper = null;
        }
    }

    public static void checkAndClear(boolean doClear, UiNode exceptNode) {
        if (workingNowWrapper != null && doClear) {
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
            businessObjectsPoolClean = true;
        } catch (Exception ex) {
            handleException(ex);
        }
    }

    /**
     * The authorized user is read before clear() and added back afterwards, so the login survives
     * the wipe; with no authorized user the storage is left empty.
     */
    private void clearObjectStorage() throws Exception {
        ObjectStorage objectStorage = mainApplet.getApplication().getObjectStorage();
        User authorizedUser = objectStorage.getAuthorizedUser();
        objectStorage.clear();
        if (authorizedUser != null) {
            objectStorage.add(authorizedUser);
        }
    }

    private void handleException(Exception e) {
        e.printStackTrace();
        // Besides printing the stack trace, passes the error to the wrapped action's own onError
        // handler.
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
        clearChildren(mainApplet, exceptNode);
    }

    /**
     * Post-order walk: each child's subtree is cleared before the child itself is destroyed and
     * removed. For example, with applet → form A → widget B and form C passed as exceptNode, B is
     * cleared and removed from A, then A is destroyed and removed, while C and its subtree stay.
     * An exception stops the walk and leaves the remaining entries in place.
     */
    private void clearChildren(UiNode startNode, UiNode exceptNode) throws Exception {
        Map<Object, Object> children = startNode.getChildrens();
        if (children == null || children.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<Object, Object>> it = children.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, Object> e = it.next();
            UiNode child = (UiNode) e.getValue();
            if (child.equals(exceptNode)) {
                continue;
            }
            clearChildren(child, exceptNode);
            checkAndDestroyForm(child);
            checkAndDestroyWidget(child);
            // Removing through the iterator is the way to drop entries from the map while it is
            // being iterated.
            it.remove();
        }
    }

    private void checkAndDestroyForm(UiNode node) throws Exception {
        if (!(node instanceof GenericForm)) {
            return;
        }
        GenericForm form = (GenericForm) node;
        // Installs a destroyer that only removes all components from the form's root panel, then
        // calls destroy().
        form.setDestroyer(new Destroyer() {
            @Override
            public void destroy(GenericForm form) {
                form.getRootPanel().removeAll();
            }
        });
        form.destroy();
    }

    private void checkAndDestroyWidget(UiNode node) {
        if (!(node instanceof GenericWidget)) {
            return;
        }
        GenericWidget widget = (GenericWidget) node;
        widget.clearButtonsActions();
    }

    @Override
    public Object getValue(String key) {
        return action.getValue(key);
    }

    @Override
    public void putValue(String key, Object value) {
        if (wrappedMade) {
            action.putValue(key, value);
        } else {
            super.putValue(key, value);
        }
    }

    @Override
    public void setEnabled(boolean b) {
        if (wrappedMade) {
            action.setEnabled(b);
        } else {
            super.setEnabled(b);
        }
    }

    @Override
    public boolean isEnabled() {
        return action.isEnabled();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Listeners attach to the wrapped action, so they receive its property changes.
        action.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        action.removePropertyChangeListener(listener);
    }

}
