package russia.aurora.client.ui;

/**
 * Implemented by tables that can show a filtering row.
 */
public interface FilterableTable {
    /**
     * Устанавливает режим работы, определяющий наличие или отстствие филтрующего ряда
     * Если isOn = true, то такой ряд появляется, и таблица переводится в режим фильтрации,
     * если false - наоборот
     */
    void switchTableFilter(boolean isOn);
}
