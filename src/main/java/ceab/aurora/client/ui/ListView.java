/*
 * Adds to View a way to get the selected business objects, either all of them or a single one.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;

public interface ListView extends View {
	
	public BusinessObject[] getSelectedObjects ();
	
	public BusinessObject getSelectedObject ();

}
