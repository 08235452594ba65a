/*
 * Stores a start date and a finish date through TrackingProperty, then clears only the start date
 * key in the shared filter properties singleton. Only the start date must be gone.
 */
package compass.aurora.client.ui.tracking;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import compass.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.service.datatypes.AuDate;

import org.junit.After;
import org.junit.Test;

public class TrackingPropertyTest {

    /**
     * The singleton outlives each test, so it is emptied afterwards to keep stored dates from
     * reaching other tests.
     */
    @After
    public void clearSharedFilter() {
        DistributionSelectionFilterProperties.getInstance().clear();
    }

    @Test
    public void theStartDateKeyHoldsTheStartDate() {
        AuDate finish = new AuDate();
        TrackingProperty.putStartDate(new AuDate());
        TrackingProperty.putFinishDate(finish);
        DistributionSelectionFilterProperties.getInstance().clear(TrackingProperty.START_DATE);
        assertNull(TrackingProperty.getStartDate());
        // The finish date must still be the very object that was put, not just an equal one.
        assertSame(finish, TrackingProperty.getFinishDate());
    }
}
