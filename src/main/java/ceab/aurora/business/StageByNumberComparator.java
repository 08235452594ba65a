/*
 * Orders stages by their stage numbers parsed as ints, so "3" sorts before "10". Equal numbers
 * throw IllegalStateException, and a non-numeric number throws NumberFormatException.
 */
package ceab.aurora.business;

import java.util.Comparator;

public class StageByNumberComparator implements Comparator<Stage> {

    public int compare(Stage s1, Stage s2) {
        int stageNumber1 = Integer.parseInt(s1.getStageNumber());
        int stageNumber2 = Integer.parseInt(s2.getStageNumber());

        if (stageNumber1 > stageNumber2) {
            return 1;
        } else if (stageNumber1 < stageNumber2) {
            return -1;
        } else {
            throw new IllegalStateException("Stage numbers must not be equals: " + stageNumber1);
        }
    }
}
