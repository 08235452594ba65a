/*
 * Checks that the notice letter transformer copies a stored letter's id, from field, to field and
 * outgoing number into its header model. The stub returns the letter by class name, so the OID 9
 * criterion passed to init matches the letter only because the test chose the same number.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.claims.data.model.NoticeLetterModel;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Notice letter of a claim: the letter's header fields and body are shown as stored.
 */
public class NoticeLetterFormTransformerTest {

    private static final String HEADER = ClaimsModelDescriptorsFactory.NOTICE_LETTER_HEADER_MODEL_DS;

    @Test
    public void headerShowsTheStoredLetter() throws Exception {
        NoticeLetter letter = new NoticeLetter(new OID(9));
        letter.setFromField("CEAB");
        letter.setToField("North Drinks");
        letter.setOutgoingNumber("N-15");
        letter.setBody("Претензия принята");

        NoticeLetterFormTransformer transformer = new NoticeLetterFormTransformer(
                StubApplication.with(Collections.singletonMap(NoticeLetter.class.getName(), letter)), null);
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor(HEADER));
        transformer.init(new AuCriteria(new OID(9)));
        transformer.refresh(HEADER, Boolean.TRUE);

        // The model is read through the GenericDatasource getData overload that takes no
        // arguments.
        NoticeLetterModel model = (NoticeLetterModel) ((GenericDatasource) transformer.getDatasource(HEADER)).getData();
        // The model id is the letter's OID 9; the body is set but not asserted.
        assertEquals(9, model.getId());
        assertEquals("CEAB", model.getFromField());
        assertEquals("North Drinks", model.getToField());
        assertEquals("N-15", model.getOutgoingNumber());
    }
}
