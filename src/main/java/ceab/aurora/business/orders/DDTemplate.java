/*
 * A template for direct deliveries, held as a business object list whose identity, name, comment
 * and supplier storage location all live in a separate DDTemplateHeader. Every accessor reads or
 * writes through the header, so a header must be present before any of them is called. Setting the
 * header also copies its OID onto the list, keeping both identities equal.
 */
package ceab.aurora.business.orders;

import ceab.aurora.business.transport.StorageLocation;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.ObjectAccessor;

public class DDTemplate extends BusinessObjectList {
	
	private DDTemplateHeader header;
	
	/**
	 * Takes its OID from the header, so the header must not be null here.
	 */
	public DDTemplate(DDTemplateHeader header) {
		super( header.getOid());
		this.header=header;
	}
	
	/**
	 * Leaves the header null until setHeader is called.
	 */
	public DDTemplate(){
		super();
	}

	public String getComment() {
		return getHeader().getComment();
	}
	public String getName() {
		return getHeader().getName();
	}
	
	public void setComment(String comment){
		getHeader().setComment(comment);
	}
	
	public void setName(String name) {
		getHeader().setName(name);
	}
	
	public void setSupplierStorageLocation(StorageLocation sl){
		getHeader().setStorage(sl);
	}
	public StorageLocation getSupplierStorageLocation(){
		return getHeader().getStorage();
	}
	
	public DDTemplateHeader getHeader(){
		return this.header;
	}
	
	/**
	 * The OID is copied after the assignment, so later header changes do not update it; call this
	 * again to resync.
	 */
	public void setHeader(DDTemplateHeader header){
		this.header=header;
		setOid(getHeader().getOid());
	}

	/**
	 * Generic read and write access to the template's name; setValue casts to String, so any other
	 * value type throws ClassCastException.
	 */
	public static final ObjectAccessor Name_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((DDTemplate) bo).getName();
		}

		public void setValue(Object bo, Object value) {
			((DDTemplate) bo).setName((String) value);
		}
	};

	/**
	 * Same pattern as Name_OA, applied to the comment.
	 */
	public static final ObjectAccessor Comment_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((DDTemplate) bo).getComment();
		}

		public void setValue(Object bo, Object value) {
			((DDTemplate) bo).setComment((String) value);
		}
	};
}
