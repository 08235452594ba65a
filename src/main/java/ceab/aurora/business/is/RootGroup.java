/*
 * Top-level group with id 1 and a prompt label as its name that takes the given groups as its
 * addressees.
 */
package ceab.aurora.business.is;

import java.util.Collection;

public class RootGroup extends Group {
    public RootGroup(Collection groups) {
        super(1, "<Выберите получателей>" , "", groups);
    }
}
