/*
 * Lays out the modified scheme view for a distributor and checks it holds four components. All
 * four share the left edge, and each lies below the one before it.
 */
package compass.aurora.client.ui.md.distributorinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import compass.aurora.business.Distributor;

import java.awt.Component;

import org.junit.Test;

/**
 * The modified scheme tab lays its four flags out one to a row.
 */
public class ModifiedSchemeViewTest {

    @Test
    public void eachFlagHasARowOfItsOwn() throws Exception {
        ModifiedSchemeView view = new ModifiedSchemeView();
        view.setBusinessObject(new Distributor(1));
        view.refresh();
        // With no window around the view, it is given a size and laid out by hand so that its
        // components get positions.
        view.setSize(800, 200);
        view.doLayout();

        Component[] flags = view.getComponents();
        assertEquals(4, flags.length);
        // Each flag from the second on is compared with the first flag for x and with the one just
        // before it for y.
        for (int i = 1; i < flags.length; i++) {
            assertEquals("flag " + i, flags[0].getX(), flags[i].getX());
            assertTrue("flag " + i, flags[i].getY() > flags[i - 1].getY());
        }
    }
}
