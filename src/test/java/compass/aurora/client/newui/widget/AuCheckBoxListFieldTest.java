package compass.aurora.client.newui.widget;

import static org.junit.Assert.assertTrue;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.search.AuCheckBoxListFieldMeta;

import java.util.Arrays;

import org.junit.Test;

/**
 * The checkbox list of a prefilter (the channels of the fulfillment prefilter): its grid is as
 * high as its rows of checkboxes.
 */
public class AuCheckBoxListFieldTest {

    @Test
    public void preferredHeightHoldsEveryRow() {
        AuGridObjectPair pair = new AuGridObjectPair("Channel", null);
        pair.setMetadata(AuCheckBoxListFieldMeta.Builder()
                .setCheckBoxLabels(Arrays.asList("Retail", "Horeca", "Export"))
                .setCheckBoxGridConstraints(3, 1)
                .setPreferredFieldWidth(250)
                .build());

        AuCheckBoxListField field = new AuCheckBoxListField(pair);

        int rowHeight = field.getComponent(0).getPreferredSize().height;
        assertTrue(field.getPreferredSize().height >= 3 * rowHeight);
    }
}
