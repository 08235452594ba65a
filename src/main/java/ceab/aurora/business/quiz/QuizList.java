/*
 * A list of Quiz objects that can render their OIDs as one comma-separated string.
 */
package ceab.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;

public class QuizList extends BusinessObjectList {

    /**
     * Casts each element to Quiz and adds a comma only between items; an empty list skips the loop
     * and returns the initial empty string.
     */
    public String getOids() {
        String ids = "";
        for (int i = 0; i < size(); i++) {
            Quiz d = (Quiz) getBO(i);
            ids += d.getOid().toString();
            if (i < size() - 1) {
                ids += ",";
            }
        }
        return ids;
    }
}
