/*
 * Wraps a DDTemplateHeader in a business object list: name, comment and supplier storage location
 * are read and written through the header. The header-taking constructor and setHeader keep the
 * list's oid equal to the header's oid. The no-argument constructor leaves the header null, so
 * setHeader must run before any of the delegating accessors.
 */
package compass.aurora.business.orders;

import compass.aurora.business.transport.StorageLocation;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.ObjectAccessor;

public class DDTemplate extends BusinessObjectList {
	private DDTemplateHeader header;

	public DDTemplate(DDTemplateHeader header) {
		super(header.getOid());
		this.header = header;
	}

	public DDTemplate() {
	}

	public String getComment() {
		return getHeader().getComment();
	}

	public String getName() {
		return getHeader().getName();
	}

	public void setComment(String comment) {
		getHeader().setComment(comment);
	}

	public void setName(String name) {
		getHeader().setName(name);
	}

	public void setSupplierStorageLocation(StorageLocation sl) {
		getHeader().setStorage(sl);
	}

	public StorageLocation getSupplierStorageLocation() {
		return getHeader().getStorage();
	}

	public DDTemplateHeader getHeader() {
		return header;
	}

	public void setHeader(DDTemplateHeader header) {
		this.header = header;
		// Keeps the list's oid in step with the new header. A null header throws here.
		setOid(getHeader().getOid());
	}

	/**
	 * Generic read/write accessors that cast the business object to DDTemplate.
	 */
	public static final ObjectAccessor Name_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((DDTemplate) bo).getName();
		}

		public void setValue(Object bo, Object value) {
			((DDTemplate) bo).setName((String) value);
		}
	};
	public static final ObjectAccessor Comment_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((DDTemplate) bo).getComment();
		}

		public void setValue(Object bo, Object value) {
			((DDTemplate) bo).setComment((String) value);
		}
	};
}
