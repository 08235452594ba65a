/*
 * Static shortcuts to the application-wide property map reached through AuToolkit; clearing a key
 * puts null under it.
 */
package compass.aurora.client.ui;

import core.aurora.service.MapKey;

public class Property {
	public final static MapKey[] library = {

	};

	public static void putProperty(Object key, Object value) {
		AuToolkit.getApplication().putProperty(key, value);
	}

	@SuppressWarnings("unchecked")
	public static <T> T getProperty(Object key, Class<T> resultClass) {
		Object result = getProperty(key);
		// The cast is unchecked and resultClass is never tested, so a mismatched type surfaces as
		// a ClassCastException where the caller assigns the result.
		return (T) result;
	}

	public static Object getProperty(Object key) {
		return AuToolkit.getApplication().getProperty(key);
	}

	public static void clearProperty(Object key) {
		putProperty(key, null);
	}

	public static void clearProperty(MapKey[] keys) {
		for (MapKey key: keys) {
			clearProperty(key);
		}
	}

}
