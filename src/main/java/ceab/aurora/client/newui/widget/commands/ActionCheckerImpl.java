/*
 * Combines several checkers into one that passes only when every added checker passes, stopping at
 * the first one that fails or throws.
 */
package ceab.aurora.client.newui.widget.commands;

import java.util.ArrayList;
import java.util.List;

public class ActionCheckerImpl implements ActionChecker {
    protected List<ActionChecker> checkers = new ArrayList<ActionChecker>();

    @Override
    public boolean check() {
        // A null list fails, while an empty list passes because the loop has nothing to reject.
        if (checkers == null) return false;
        for (ActionChecker checker : checkers) {
            try {
                if (!checker.check())
                    return false;
            } catch (Exception ex) {
                // A throwing checker counts as a failure: its trace is printed and the remaining
                // checkers are skipped.
                ex.printStackTrace();
                return false;
            }

        }
        return true;
    }


    public void addChecker(ActionChecker singleChecker) {
        checkers.add(singleChecker);
    }
}
