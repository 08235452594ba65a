package compass.aurora.client.ui;

/** Интерфейс двухкрайней таблицы.
 */
public interface GroupTable {
    /**
     * Возвращает количество строк.
     * @return количество строк
     */
    int getRowCount();

    /**
     * Запрос фокуса.
     */
    void requestFocus();

    /**
     * Изменяет выделение в таблице.
     * @param rowIndex индекс строки
     * @param columnIndex индекс колонки
     * @param toggle признак переключения
     * @param extend признак расширения выделения
     */
    void superChangeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend);
}
