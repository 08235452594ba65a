package russia.aurora.client.ui;

import java.awt.Container;

/**
 * Интерфейс старшей формы AuForm
 */
public interface Form {
    /**
     * Выполняет подготовку формы
     */
    void prepare() throws Exception;

    /**
     * Выполняет отображение формы
     */
    void resume() throws Exception;

    /**
     * Выполняет сокрытие формы
     */
    void pause();

    /**
     * Возвращает контейнер данной формы - объект класса Container
     */
    Container getContainer();
}
