package compass.aurora.client.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.Action;
import javax.swing.Icon;

import org.junit.Test;

/**
 * Old-UI toolbars: the filter buttons take their icons from images beside the AuForm class.
 */
public class FilterActionTest {

    @Test
    public void filterButtonsCarryTheirToolbarIcons() {
        // The icons are 16 by 16 images loaded from beside the AuForm class.
        Icon filter = (Icon) new FilterAction().getValue(Action.SMALL_ICON);
        assertNotNull(filter);
        assertEquals(16, filter.getIconWidth());
        Icon clear = (Icon) new ClearFilterAction().getValue(Action.SMALL_ICON);
        assertEquals(16, clear.getIconHeight());
    }
}
