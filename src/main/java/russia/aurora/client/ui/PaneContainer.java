package russia.aurora.client.ui;

/**
 * Контейнер панелей вывода.
 *
 */
public interface PaneContainer
{
	/**
	 * Переключиться на форму по имени класса формы.
	 * @param formName
	 * 
	 */
	void switchForm(String formName);

	/**
	 * Переключение на форму с возможностью не добавлять форму в стэк переходов.
	 * @param formName имя формы
	 * @param addToHistory если true - добавить имя формы в стэк, иначе не добавлять
	 * 
	 */
	void switchForm(String formName, boolean addToHistory);

	/**
	 * Очистить кэш панелей.
	 *
	 */
	void clearPaneCache();

	/**
	 * Вернуть ссылку на активную панель.
	 * @return активная панель
	 */
	AuPane getActivePane();

	/**
	 * Вернуть ссылку на панель по имени класса
	 * @param key имя класса панели
	 * @return ссылка на найденную панель или <code>null</code> если не найдена
	 */
	AuPane getAuPane(String key);

	/**
	 * Вернуть ссылку на аплет, содержашего панели вывода.
	 * @return ссылку на аплет
	 */
	Application getApplication();

	/**
	 * Вернуть историю переходов.
	 * @return ссылку на историю переходов
	 */
	History getHistory();

	/**
	 * Инструкция для контейнера панелей вернуться на один шаг назад по стэку переходов.
	 *
	 */
	void back();

	/**
	 * Добавить параметр для использования в поставляемых в
	 * дальнейшем формах.
	 * @param key ключ параметра
	 * @param value значение параметра
	 */
	void addFormParameter(String key, String value);

	/**
	 * Вернуть значение параметра прикрепленного к панели по имени
	 * @param key ключ параметра
	 * @return значение параметра
	 */
	String getFormParameter(String key);

	/**
	 * Удалить все параметры из панели.
	 *
	 */
	void clearFormParameters();
}
