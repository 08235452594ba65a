/*
 * Edits an AuTextAreaView's text, fires focus-lost on each registered focus listener, and checks
 * that the new text reached the object accessor.
 */
package ceab.aurora.client.ui;

import static org.junit.Assert.assertEquals;

import core.aurora.service.ObjectAccessor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.PlainDocument;

import org.junit.Test;

public class AuTextAreaViewTest {

    @Test
    public void editedTextIsWrittenWhenFocusLeaves() {
        // A one-element array lets the anonymous accessor record the written value from inside its
        // body.
        final String[] written = new String[1];
        AuTextAreaView view = new AuTextAreaView(new PlainDocument(), "Старый вопрос", 3, 1);
        view.setObjectAccessor(new ObjectAccessor() {
            @Override
            public void setValue(Object obj, Object value) {
                written[0] = (String) value;
            }
        });
        view.setText("Новый вопрос");

        FocusEvent lost = new FocusEvent(view, FocusEvent.FOCUS_LOST);
        // The event goes straight to the listeners instead of moving real focus, so no window is
        // needed.
        for (FocusListener listener : view.getFocusListeners()) {
            listener.focusLost(lost);
        }

        assertEquals("Новый вопрос", written[0]);
    }
}
