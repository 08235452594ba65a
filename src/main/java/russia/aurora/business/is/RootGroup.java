/*
 * Top-level group built with id 1, a fixed title and the given child groups.
 */
package russia.aurora.business.is;

import java.util.Collection;

public class RootGroup extends Group {
    public RootGroup(Collection groups) {
        super(1, "<Выберите получателей>", "", groups);
    }
}
