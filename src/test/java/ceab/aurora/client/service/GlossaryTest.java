package ceab.aurora.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Map;

import org.junit.Test;

public class GlossaryTest {

    @Test
    public void fillsNamedParametersOfTheInquiryDescription() {
        Map<String, String> params = new Hashtable<String, String>();
        params.put("number", "4711");
        params.put("date", "05.03.2026");

        String text = Glossary.get("glossary.inquiry.description", params);

        assertTrue(text, text.contains("4711") && text.contains("05.03.2026"));
        assertFalse(text, text.contains("{"));
    }

    @Test
    public void fillsPositionalParameters() {
        String text = Glossary.get("glossary.error.order.unconfirmable", new String[]{"0080001234"});

        assertTrue(text, text.contains("0080001234"));
        assertFalse(text, text.contains("{0}"));
    }

    @Test
    public void aKeyWithoutEntryGivesTheKey() {
        assertEquals(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_PRODUCTCODE,
                Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYITEMMODEL_PRODUCTCODE));
    }
}
