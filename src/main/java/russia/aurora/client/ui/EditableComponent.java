package russia.aurora.client.ui;

/**
 * Интерфейс визуальной компоненты, которая, возможно, поддерживает
 * редактирование и, возможно, содержит начальное значение некоторого поля бизнес-объекта.
 */
public interface EditableComponent {
    /**
     * Value currently held by the component, possibly the initial field value.
     */
    Object getValue();

    boolean isEmpty();

    boolean check();
}
