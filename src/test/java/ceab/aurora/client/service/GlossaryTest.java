/*
 * Checks Glossary.get. Named parameters from a map and positional ones from an array are filled
 * into the text, and an unknown key comes back unchanged. Every public static String constant of
 * four glossary holder classes must resolve to a label. That last test relies on the unchanged-key
 * result to detect a missing label.
 */
package ceab.aurora.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class GlossaryTest {

    @Test
    public void fillsNamedParametersOfTheInquiryDescription() {
        // Both values must appear in the text, and no brace may remain once the named placeholders
        // are filled.
        Map<String, String> params = new Hashtable<String, String>();
        params.put("number", "4711");
        params.put("date", "05.03.2026");

        String text = Glossary.get("glossary.inquiry.description", params);

        assertTrue(text, text.contains("4711") && text.contains("05.03.2026"));
        assertFalse(text, text.contains("{"));
    }

    @Test
    public void fillsPositionalParameters() {
        // The single array element fills {0}; the text must contain the value and no leftover {0}.
        String text = Glossary.get("glossary.error.order.unconfirmable", new String[]{"0080001234"});

        assertTrue(text, text.contains("0080001234"));
        assertFalse(text, text.contains("{0}"));
    }

    @Test
    public void aKeyWithoutEntryGivesTheKey() {
        assertEquals("glossary.descr.no_such_form_no_such_model_no_such_field",
                Glossary.get("glossary.descr.no_such_form_no_such_model_no_such_field"));
    }

    @Test
    public void everyKeyTheGlossaryConstantsNameHasALabel() throws Exception {
        List<String> unlabelled = new ArrayList<String>();
        for (Class<?> holder : new Class<?>[]{Glossary.class, compass.aurora.client.service.Glossary.class,
                ceab.aurora.client.ui.manager.ManagerGlossary.class, compass.aurora.client.ui.manager.ManagerGlossary.class}) {
            // getFields returns public fields, including inherited ones. Only static String fields
            // are taken as keys, and field.get(null) reads each static value.
            for (Field field : holder.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                    String key = (String) field.get(null);
                    // A result equal to the key means no entry was found, as the previous test
                    // shows. Such fields are collected so that one failure message names all of
                    // them.
                    if (Glossary.get(key).equals(key)) {
                        unlabelled.add(holder.getSimpleName() + "." + field.getName());
                    }
                }
            }
        }
        assertTrue(unlabelled.toString(), unlabelled.isEmpty());
    }
}
