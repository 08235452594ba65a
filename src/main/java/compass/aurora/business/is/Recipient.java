/*
 * Base for group and user recipients: a tri-state selection flag starting at FALSE plus a
 * transient attachment object. Here setSelected(Boolean, boolean) ignores its recursion flag, and
 * Group overrides it to walk its members.
 */
package compass.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Group; User;
 */

public abstract class Recipient extends SingleBusinessObject {
	protected Boolean selected = Boolean.FALSE;
	private transient Object attachment;

	protected Recipient(OID oid) {
		super(oid);
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	/**
	 * Boolean.valueOf keeps the flag non-null.
	 */
	public void setSelected(boolean b) {
		setSelected(Boolean.valueOf(b));
	}

	public void setSelected(Boolean selected, boolean recursive) {
		this.selected = selected;
	}

	public Object getAttachment() {
		return attachment;
	}

	public void setAttachment(Object attachment) {
		this.attachment = attachment;
	}

	public Recipient lightClone() throws CloneNotSupportedException {
		return (Recipient)super.clone();
	}
}
