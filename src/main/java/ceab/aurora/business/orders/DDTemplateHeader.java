/*
 * Plain single business object holding a template's name, comment and storage location, with an
 * optional OID passed to the base class.
 */
package ceab.aurora.business.orders;

import ceab.aurora.business.transport.StorageLocation;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class DDTemplateHeader extends SingleBusinessObject {
	
	private String name;
	private String comment;
	/**
	 * Exposed by DDTemplate as the supplier storage location.
	 */
	private StorageLocation storage;
	
	public DDTemplateHeader(){
		super();
	}
	
	public DDTemplateHeader(OID oid){
		super(oid);
	}
	
	
	public String getComment() {
		return this.comment;
	}
	public String getName() {
		return this.name;
	}
	public StorageLocation getStorage(){
		return this.storage;
	}

	
	public void setComment( String _comment){
		comment=_comment;
	}
	
	public void setName( String _name){
		name=_name;
	}
	
	public void setStorage(StorageLocation storage){
		this.storage=storage;
	}
}
