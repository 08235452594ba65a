/*
 * Orders stages by their stage number parsed as an integer, so "10" sorts after "2" rather than
 * before it as text would.
 */
package compass.aurora.business;

import java.util.Comparator;

/**
 * Implements comparation of 2 stages by stage number.
 */
public class StageByNumberComparator implements Comparator<Stage> {
    public StageByNumberComparator() {
        super();
    }

    public int compare(Stage s1, Stage s2) {
        int stageNumber1 = Integer.parseInt(s1.getStageNumber());
        int stageNumber2 = Integer.parseInt(s2.getStageNumber());

        if (stageNumber1 > stageNumber2) {
            return 1;
        }
        else if (stageNumber1 < stageNumber2) {
            return -1;
        }
        else {
            // Equal numbers are rejected instead of returning 0, so sorting any collection with
            // two stages sharing a number, such as two still at the default "-1", throws.
            throw new IllegalStateException("Stage numbers must not be equals: " + stageNumber1);
        }
    }
}
