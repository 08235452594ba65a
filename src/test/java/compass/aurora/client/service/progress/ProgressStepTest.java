/*
 * Checks that ProgressStep caps a progress of 150 at 100 and then reports itself done.
 */
package compass.aurora.client.service.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProgressStepTest {

    @Test
    public void percentStepIsClampedAndDoneAtHundred() {
        ProgressStep step = new ProgressStep("load");
        step.setProgress(150);
        assertEquals(100, step.getProgress());
        assertTrue(step.isDone());
    }
}
