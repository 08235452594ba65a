/*
 * Contract for a view bound to one BusinessObject: set, get, refresh, update and check controls.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;

public interface View
{
	void setBusinessObject( BusinessObject item );
	
	BusinessObject getBusinessObject();
	
	void refresh() throws RuntimeException;
	
	void updateBO() throws Exception;
	
	boolean checkControls() throws Exception;
}
