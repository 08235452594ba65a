package compass.aurora.client.newui.compass.search;

import static org.junit.Assert.assertEquals;

import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchParameterList;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * Job "filter by a typed list": ship-to numbers typed with two spaces between them are read as
 * two numbers.
 */
public class SearchListBuilderTest {

    @Test
    public void numbersWithDoubledSpaceGiveBothIds() throws Exception {
        // Two spaces between numbers must not give an empty third item.
        SearchParameterList<?> list = SearchListBuilder.getBuilder(SearchDataType.NUMBER)
                .setOperator("=").setListToParse("10002001  10002009").getList();

        // The ids compare as Integers, so the NUMBER parser must produce Integer and not Long or
        // String.
        assertEquals(new HashSet<>(Arrays.asList(10002001, 10002009)), list.getIds());
    }
}
