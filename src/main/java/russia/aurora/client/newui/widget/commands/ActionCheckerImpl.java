/*
 * Combines several checkers with a logical AND and stops at the first false result.
 */
package russia.aurora.client.newui.widget.commands;

import java.util.ArrayList;
import java.util.List;

public class ActionCheckerImpl implements ActionChecker {

    protected List<ActionChecker> checkers=new ArrayList<ActionChecker>();

    public boolean check() {
        if (checkers == null)
            return false;
        // An empty list gives true; a checker that throws has its trace printed and counts as
        // false.
        for (ActionChecker checker : checkers)
            try {if (!checker.check())
                    return false;}
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        return true;
    }
    
    public void addChecker(ActionChecker singleChecker){
        checkers.add(singleChecker);
    }
}
