/*
 * Base for groups of actions that a subclass defines in createActions. init binds the container to
 * an application and a target ActionMap, then calls createActions. The createAction helpers
 * instantiate action classes, set their application, optional action code and name, and put them
 * into that target map under a MapKey. Each helper returns the key for later lookup.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.GuiException;

import core.aurora.service.MapKey;
import core.aurora.service.StringUtil;

import javax.swing.ActionMap;

public abstract class SubsystemActionContainer extends ActionMap {
    protected Application application;
    protected ActionMap parentMap;
    protected ActionMap map;

    protected SubsystemActionContainer() {
        super();
    }

    protected SubsystemActionContainer(Application application, ActionMap parentMap) {
        this.application = application;
        this.parentMap = parentMap;
        this.map = parentMap;
    }

    public Application getApplication() {
        return application;
    }

    public ActionMap getParentMap() {
        return parentMap;
    }

    /**
     * Instantiation goes through Class.newInstance, so each action class needs an accessible
     * no-argument constructor; otherwise an InstantiationException or IllegalAccessException is
     * thrown.
     */
    protected MapKey createAction(Class<? extends AuAction> actionClass) throws InstantiationException, IllegalAccessException {
        return createAction(actionClass, new MapKey());
    }

    protected MapKey createAction(Class<? extends AuAction> actionClass, MapKey key) throws IllegalAccessException, InstantiationException {
        AuAction action = actionClass.newInstance();
        return createAction(action, key);
    }

    protected MapKey createActionWithRight(Class<? extends AuAction> actionClass, MapKey key, int code) throws IllegalAccessException, InstantiationException {
        AuAction action = actionClass.newInstance();
        action.setActionCode(code);
        return createAction(action, key);
    }

    /**
     * Actions go into parentMap, not into this ActionMap itself, so lookups must use the map given
     * to init or to the constructor.
     */
    protected MapKey createAction(AuAction action, MapKey key) {
        action.setApplication(application);
        parentMap.put(key, action);
        return key;
    }


    protected MapKey createAction(Class<? extends AuAction> actionClass, int actionRight, CharSequence text) throws IllegalAccessException, InstantiationException {
        return createAction(actionClass, actionRight, text, new MapKey());
    }


    /**
     * When text is empty, the action keeps the name set by its no-argument constructor; otherwise
     * text replaces that name.
     */
    protected MapKey createAction(Class<? extends AuAction> actionClass, int actionRight, CharSequence text, MapKey key) throws IllegalAccessException, InstantiationException {
        createAction(actionClass, key);
        AuAction action = getAction(key);
        action.setActionCode(actionRight);
        if (!StringUtil.isEmpty(text)) {
            action.putValue(AuAction.NAME, text);
        }
        return key;
    }

    protected AuAction getAction(Object key) {
        return (AuAction) parentMap.get(key);
    }


    /**
     * Final, so every subclass is set up the same way; any failure in createActions is printed and
     * rethrown wrapped in a GuiException.
     */
    public final void init(ActionMap actionMap, Application application) {
        try {
            this.application = application;
            this.parentMap = actionMap;
            this.map = actionMap;
            createActions();
        } catch (Exception e) {
            e.printStackTrace();
            throw new GuiException("Не удается инициализировать приложение", e);
        }

    }

    protected abstract void createActions() throws Exception;
}
