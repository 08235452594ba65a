package compass.aurora.business.orders;

import compass.aurora.business.transport.StorageLocation;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Holds the editable fields of a DDTemplate; all are plain fields with no checks, so null is kept
 * as given.
 */
public class DDTemplateHeader extends SingleBusinessObject {
	private String name;
	private String comment;
	private StorageLocation storage;

	public DDTemplateHeader() {
	}

	public DDTemplateHeader(OID oid) {
		super(oid);
	}

	/**
	 * @return Returns the comment.
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	public StorageLocation getStorage() {
		return storage;
	}

	/**
	 * @param comment
	 *            The comment to set.
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setStorage(StorageLocation storage) {
		this.storage = storage;
	}

}
