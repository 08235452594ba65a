/*
 * Holds an action's name together with two Rights values, one for deleting a link and one for
 * adding it. Both start as fresh Rights objects, so the getters return null only after a setter is
 * given null.
 */
package core.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.Rights;

public class BOAction extends SingleBusinessObject {
	
	private String name;
	private Rights deleteLinkAction = new Rights();
	private Rights addLinkAction = new Rights();
	
	

	public BOAction(OID oid) {
		super(oid);
	}

	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}
	
	public void setDeleteLinkAction(Rights action) {
		this.deleteLinkAction = action;
	}
	
	public Rights getDeleteLinkAction() {
		return this.deleteLinkAction;
	}
	
	public void setAddLinkAction(Rights action) {
		this.addLinkAction = action;
	}
	
	public Rights getAddLinkAction() {
		return this.addLinkAction;
	}
}
