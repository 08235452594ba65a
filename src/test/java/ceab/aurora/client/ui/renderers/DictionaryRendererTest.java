/*
 * Checks that DictionaryRenderer.getObject returns a registered object itself when that object is
 * passed as the key.
 */
package ceab.aurora.client.ui.renderers;

import static org.junit.Assert.assertSame;

import ceab.aurora.business.Region;

import java.util.Collections;

import org.junit.Test;

public class DictionaryRendererTest {

    @Test
    public void findsAnObjectGivenAsItsOwnKey() {
        Region centre = new Region(7, "R7", "Центр");
        DictionaryRenderer.updateList(Region.class, Collections.singletonList(centre));
        // The cast picks the overload that takes an Object key rather than one typed more
        // narrowly.
        assertSame(centre, DictionaryRenderer.getObject(Region.class, (Object) centre));
    }
}
