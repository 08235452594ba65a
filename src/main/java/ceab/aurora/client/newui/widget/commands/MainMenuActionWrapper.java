/*
 * Wraps a menu action so that, while it runs, code reached from it can call checkAndClear to wipe
 * the object storage and the tree of forms and widgets. actionPerformed publishes the wrapper in a
 * static field only for the duration of the wrapped call and removes it in finally, so
 * checkAndClear does nothing outside such a call. Properties, enabled state and listeners are
 * delegated to the wrapped action. Clearing failures are printed and handed to the wrapped
 * action's onError rather than thrown.
 */
package ceab.aurora.client.newui.widget.commands;

import ceab.aurora.business.User;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.Destroyer;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Обертка для действий из MainMenu, которая может очищать хранилище объектов и
 * дерево форм во время выполнения действия
 */
public class MainMenuActionWrapper extends BaseAction {
	private BaseAction action;
	private MainApplet mainApplet;
	/**
	 * Stays false during the superclass constructor, when action is still null, so putValue and
	 * setEnabled use the inherited storage until then.
	 */
	private boolean wrappedMade = false;
	/**
	 * Lets the object storage be cleared at most once per run of actionPerformed, while form
	 * clearing is repeated on each checkAndClear.
	 */
	private boolean businessObjectsPoolClean = false;
	// Обертка, которая в данный момент выполняет свое действие
	private static MainMenuActionWrapper workingNowWrapper;

	/**
	 * Создает обертку для переданного действия
	 * 
	 * @param action
	 *            действие, которое нужно завернуть
	 * @return обернутое действие
	 */
	public static Action createWrappedAction(BaseAction action) {
		return new MainMenuActionWrapper(action, (MainApplet) action.appNode);
	}

	private MainMenuActionWrapper(BaseAction action, MainApplet mainApplet) {
		super((String) action.getValue("ActionCommandKey_WRAPPER"),
				(String) action.getValue("Name"), (Icon) action
						.getValue("SmallIcon"),
				(String) action.getValue("ShortDescription"),
				(KeyStroke) action.getValue("AcceleratorKey"),
				(Integer) action.getValue("MnemonicKey"), action.director);
		wrappedMade = true;
		this.action = action;
		action.setEnabled(isEnabled());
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
			workingNowWrapper = null;
		}
	}

	/**
	 * Очистка состояния программы перед выполнением нового действия
	 */
	public static void checkAndClear(boolean doClear, UiNode exceptNode) {
		if (workingNowWrapper == null) {
			return;
		}
		if (!doClear) {
			return;
		}
		workingNowWrapper.doClear(exceptNode);
	}

	private void doClear(UiNode exceptNode) {
		clearOldBusinessObjectsIfNecessary();
		tryToClearOldForms(exceptNode);
	}

	private void clearOldBusinessObjectsIfNecessary() {
		// Reads the running wrapper's flag rather than this one's; when reached through
		// checkAndClear both are the same instance.
		if (workingNowWrapper.businessObjectsPoolClean == true) {
			// уже чисто
			return;
		}
		workingNowWrapper.tryToClearOldBusinessObjects();
	}

	public void tryToClearOldBusinessObjects() {
		try {
			clearObjectStorage();
			businessObjectsPoolClean = true;
		} catch (Exception ex) {
			handleException(ex);
		}
	}

	private void clearObjectStorage() throws Exception {
		ObjectStorage objectStorage = mainApplet.getApplication().getObjectStorage();
		// The authorized user is taken out before clearing and added back afterwards, so it
		// survives the wipe.
		User authorizedUser = objectStorage.getAuthorizedUser();
		objectStorage.clear();
		if (authorizedUser != null) {
			objectStorage.add(authorizedUser);
		}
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
		clearChildren(mainApplet, exceptNode);
	}

	private void clearChildren(UiNode startNode, UiNode exceptNode)
			throws Exception {
		Map<Object, Object> children = startNode.getChildrens();
		if (children == null) {
			return;
		}
		if (children.isEmpty()) {
			return;
		}
		// Depth first: each child's subtree is emptied before the child itself is destroyed and
		// unlinked, and the except node is skipped before recursion, so it keeps its whole
		// subtree. For example, with children A (holding A1) and B as the except node, A1 and then
		// A are destroyed and removed, and B stays with its children. Removal goes through the
		// iterator so the map can change inside the loop; an exception stops the loop and leaves
		// the remaining entries in place.
		for (Iterator<Map.Entry<Object, Object>> it = children.entrySet().iterator(); it
				.hasNext();) {
			Map.Entry<Object, Object> e = it.next();
			UiNode child = (UiNode) e.getValue();
			if (child.equals(exceptNode)) {
				continue;
			}
			clearChildren(child, exceptNode);
			// A node can pass both type checks; each one runs on its own.
			checkAndDestroyForm(child);
			checkAndDestroyWidget(child);
			it.remove();
		}
	}

	private void checkAndDestroyForm(UiNode node) throws Exception {
		if (!(node instanceof GenericForm)) {
			return;
		}
		GenericForm form = (GenericForm) node;
		// The form's destroyer is replaced by one that only empties its root panel, and then
		// destroy is called.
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
			return;
		}
		super.putValue(key, value);
	}

	@Override
	public void setEnabled(boolean b) {
		if (wrappedMade) {
			action.setEnabled(b);
			return;
		}
		super.setEnabled(b);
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
