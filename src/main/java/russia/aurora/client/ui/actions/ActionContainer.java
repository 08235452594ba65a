package russia.aurora.client.ui.actions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

import russia.aurora.client.ui.Application;

/**
 * Контейнер действий.
 * Представляет собой карту действий. Ключи - переменные типа MapKey, из соответствующих приложений.
 * @see MapKey
 */
public abstract class ActionContainer extends ActionMap {

    /**
     * init is called from the superclass constructor, so subclass fields are not yet initialized
     * when it runs and must not be relied on there.
     */
    public ActionContainer(Application application) {
        init(application);
    }

    /**
     * Инициализация карты действий.
     * Вызывается из конструктора.
     *
     * @param application Приложение,на которое распространяется действие
     * @see Application
     */
    protected abstract void init(Application application);

    /**
     * The casts assume every value stored in the map is an AuAction; any other value makes these
     * getters throw ClassCastException.
     */
    public AuAction get(MapKey key) {
        return (AuAction) super.get(key);
    }

    public AuAction get(Integer key) {
        return (AuAction) super.get(key);
    }

    /**
     * Устанавливает для каждого из действий карты соответсвующее значение свойства {@link javax.swing.Action#isEnabled()}.
     * Значения устанавливаются для всех действий, хранящихся в контейнере.
     * Если метод генерирует исключение, то значение свойства принимается равным "запрещено".
     */
    public void setEnabledActions() {
        // Keys come from allKeys, so actions inherited from a parent ActionMap are updated too.
        Object[] keys = allKeys();
        for (Object key: keys) {
            // Any failure in the rights check, including a null entry or a bad cast, leaves the
            // action disabled rather than stopping the loop.
            try {
                get(key).setEnabled(((AuAction) get(key)).checkRights());
            } catch (Exception e) {
                get(key).setEnabled(false);
            }
        }
    }
}
