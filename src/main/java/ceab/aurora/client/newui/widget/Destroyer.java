/*
 * A single callback that receives the GenericForm to be destroyed.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.widget.impl.GenericForm;

public interface Destroyer {
	void destroy(GenericForm form);
}
