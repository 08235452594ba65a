package compass.aurora.client.newui.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The active/inactive filter of a search field: a state set on the panel is the state it reports.
 */
public class AuListSelectionCheckBoxPanelTest {

    @Test
    public void inactiveSetAfterActiveStaysInactive() {
        AuListSelectionCheckBoxPanel panel = new AuListSelectionCheckBoxPanel(100, 20);
        panel.setState(AuListSelectionCheckBoxPanel.STATE.ACTIVE);

        panel.setState(AuListSelectionCheckBoxPanel.STATE.INACTIVE);

        assertEquals(AuListSelectionCheckBoxPanel.STATE.INACTIVE, panel.getState());
    }
}
