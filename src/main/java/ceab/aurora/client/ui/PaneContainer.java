package ceab.aurora.client.ui;

/**
 * Интерфейс конекста панелей внутри аплекта (или приложения).
 *
 */

public interface PaneContainer {

    /**
     * Переход на другую панель по ее идентификатору 
     *
     * @param id идентификатор панели
     */
    void switchForm(String id);
    
    /**
     * Переход на другую панель по ее идентификатору 
     *
     * @param id идентификатор панели
     * @param refresh признак принудительного перечитывания 
     */

    void switchForm(String id, boolean refresh);
    
    /**
     * Without a refresh argument, switchForm leaves any cached state as it is. This method drops
     * that cache.
     */
    void clearPaneCache();
    
    /**
     * Получение активной в данный момент панели 
     *
     * @return активная панель
     */

    AuPane getActivePane();

    /**
     * Получение панели ассоциированной с формой по ее идентификатору
     * 
     */

    AuPane getAuPane(String id);
    
    /**
     * Получение апплета в контексте которого работает панель 
     *
     * @return апплет
     */

    Application getApplication();

    /**
     * Получение ссылки на историю навигации
     */

    History getHistory();
    
    /**
     * Возврат на предыдущую форму
     */

    public void back();

    /**
     * Сохранение параметра для текущей формы
     * 
     * @param key ключ
     * @param value значение
     */

    void addFormParameter(String key, String value);
    
    /**
     * Получение параметра для текущей формы
     * 
     * @param key ключ
     * @return значение
     */

    String getFormParameter(String key);
    
    /**
     * Очистка параметров текущей формы
     */

    void clearFormParameters();
    
}
