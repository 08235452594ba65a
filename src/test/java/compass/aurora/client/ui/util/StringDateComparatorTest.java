package compass.aurora.client.ui.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Date columns shown as text sort by the date, with empty and unreadable cells first.
 */
public class StringDateComparatorTest {

    @Test
    public void textDatesSortChronologicallyAfterBlanks() {
        List<Object> cells = new ArrayList<Object>(Arrays.asList("02.01.2024", "10.12.2023", "", "31.12.2023"));
        Collections.sort(cells, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy")));
        // Sorted by date, not by text; as text, "02.01.2024" would come first. The blank cell goes
        // before all dates.
        assertEquals(Arrays.asList("", "10.12.2023", "31.12.2023", "02.01.2024"), cells);
    }
}
