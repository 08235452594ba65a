package russia.aurora.client.ui;

import core.aurora.business.BusinessObject;

/**
 * A view that shows rows of business objects and can be asked for the selection.
 */
public interface ListView extends View {
    /**
     * Возвращает выбранную строку таблицы
     */
    BusinessObject getSelectedObject();

    /**
     * Возвращает все выбранные строки, в виде массива
     */
    BusinessObject[] getSelectedObjects();
}
