package ceab.aurora.client.ui;

import core.aurora.service.MapKey;

/**
 * Управление контекстной сессией. Контекстная сессия позволяет сохранить данные по ключу
 * на то время, пока жив ее контекст.
 *
 * Контекст может быть представлен приложением, либо аплетом (частью приложения, не зависящим от 
 * состояния других аплетов).
 * 
 */

public class Property {

	/** Статическая ссылка на библиотеку ключей */
	public static final MapKey[] library = new MapKey[0];

	/**
     * Сохранить значение по указанному ключу
     *
     * @param key ключ
     * @param value значение
     */
	public static void putProperty(Object key, Object value) {
	    // Storage goes to the current application's context, so values live only as long as that
	    // application does.
	    AuToolkit.getApplication().putProperty(key, value);
	}
	
	/**
     * Получить значение по ключу
     *
     * @param key ключ
     * @return значение
     */
	public static <T> T getProperty(Object key, Class<T> resultClass) {
        // The cast is unchecked, so a value of the wrong type fails only where the caller uses it.
        return (T) getProperty(key);
    }
	   
	/**
     * Получить значение по ключу
     *
     * @param key ключ
     * @return значение
     */
	public static Object getProperty(Object key) {
	    return AuToolkit.getApplication().getProperty(key); 
	}

	/**
     * Инвалидация значения по ключу
     *
     * @param key ключ
     */
	public static void clearProperty(Object key) {
	    // Clearing means storing null, so getProperty returns null afterwards, just as it would
	    // for a key never set.
	    putProperty(key, null);
	}
	
	/**
	 * Keys are cleared one at a time, in array order.
	 */
	public static void clearProperty(MapKey[] keys) {
        for (MapKey key : keys) {
            clearProperty(key);
        }
	}
	
}
