/*
 * Top-level group with id 1 and a fixed caption, wrapping the supplied groups.
 */
package compass.aurora.business.is;

import java.util.Collection;

public class RootGroup extends Group {
	public RootGroup(Collection groups) {
		super(1, "<Выберите получателей>", "", groups);
	}
}
