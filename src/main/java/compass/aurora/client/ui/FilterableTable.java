package compass.aurora.client.ui;

/**
 * Контроллер переключения режима фильтрации таблицы.
 */
public interface FilterableTable {

    /** Задает фильтрацию.
     * @param filtered режим
     */
    void switchTableFilter(boolean filtered);
}
