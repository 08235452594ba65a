/*
 * Single-method contract: implementations receive the GenericForm to destroy.
 */
package russia.aurora.client.newui.widget;

import russia.aurora.client.newui.widget.impl.GenericForm;

public interface Destroyer {

	void destroy(GenericForm form);
}
