/*
 * Each test changes a HashList by a path other than its own add or remove calls, namely
 * Collections.sort, removeIf or clearing a sublist. Each then checks that contains and indexOf
 * give the new positions.
 */
package core.aurora.service;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HashListTest {

    @Test
    public void positionsFollowASort() {
        HashList<String> list = new HashList<String>(Arrays.asList("b", "a"));

        // Collections.sort moves the elements: a goes from index 1 to 0.
        Collections.sort(list);

        assertEquals(0, list.indexOf("a"));
        assertEquals(1, list.indexOf("b"));
    }

    @Test
    public void anElementRemovedByRemoveIfIsGone() {
        HashList<String> list = new HashList<String>(Arrays.asList("a", "b"));

        // After removing a, b must answer index 0, not the 1 it held before.
        list.removeIf("a"::equals);

        assertFalse(list.contains("a"));
        assertEquals(0, list.indexOf("b"));
    }

    @Test
    public void anElementClearedThroughASubListIsGone() {
        HashList<String> list = new HashList<String>(Arrays.asList("a", "b"));

        // Clearing the sublist of index 0 removes a. b must then move from index 1 to 0.
        list.subList(0, 1).clear();

        assertFalse(list.contains("a"));
        assertEquals(0, list.indexOf("b"));
    }
}
