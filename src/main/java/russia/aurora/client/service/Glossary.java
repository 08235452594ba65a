package russia.aurora.client.service;

import java.text.MessageFormat;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The client's labels: a key is looked up in the bundle "glossary" (glossary.properties on the
 * class path). A key the bundle holds no entry for gives the key itself, so an untranslated
 * label still shows up. The constants are lookup keys, not the displayed texts.
 */
public class Glossary {


    private static final String BUNDLE_NAME = "glossary";

    /**
     * Loaded once, when the class is first used; a missing bundle makes class initialisation fail.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);

    public static String get(String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * The text of the key with its positional placeholders ({0}, {1}, ...) filled in.
     */
    public static String get(String key, String[] params) {
        // MessageFormat treats single quotes as escapes, so an apostrophe in the text must be
        // written twice.
        return MessageFormat.format(get(key), (Object[]) params);
    }

    /**
     * The text of the key with its named placeholders ({number}, {date}, ...) filled in.
     */
    public static String get(String key, Map<String, String> params) {
        String text = get(key);
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Every occurrence is replaced; a placeholder with no entry stays as written, and a
            // null value throws NullPointerException.
            text = text.replace("{" + param.getKey() + "}", param.getValue());
        }
        return text;
    }
}
