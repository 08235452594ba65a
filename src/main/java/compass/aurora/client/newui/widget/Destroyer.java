/*
 * Contract with one callback, destroy, that receives a GenericForm and returns nothing.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.widget.impl.GenericForm;

public interface Destroyer {

	public void destroy(GenericForm form);
}
