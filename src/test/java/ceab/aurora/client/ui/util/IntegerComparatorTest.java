package ceab.aurora.client.ui.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntegerComparatorTest {

    @Test
    public void quantitiesSortByValueWithEmptyAsZero() {
        List<Object> cells = new ArrayList<Object>(Arrays.asList("10", "9", null, "1 200", Integer.valueOf(-3), ""));
        cells.sort(new IntegerComparator());
        assertEquals(Arrays.asList(Integer.valueOf(-3), null, "", "9", "10", "1 200"), cells);
    }

    @Test
    public void datesSortByDateWithUnreadableFirst() {
        List<Object> cells = new ArrayList<Object>(Arrays.asList("02.01.2024", "10.12.2023", "", "31.12.2023"));
        cells.sort(new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy")));
        assertEquals(Arrays.asList("", "10.12.2023", "31.12.2023", "02.01.2024"), cells);
    }
}
