/*
 * Business object for one selectable item: an integer id wrapped in an OID, a name and an optional
 * sapcode. toString returns the name, so lists and combos display it.
 */
package ceab.aurora.client.ui.manager.matdet;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class MatdetSelectItem extends SingleBusinessObject{
	private String sapcode;
	private String name;
	
	/**
	 * Leaves sapcode null.
	 */
	public MatdetSelectItem(int itemId, String name) {
		super(new OID(itemId));
		this.name = name;
	}
	
	public MatdetSelectItem(int itemId, String name,String sapcode) {
		super(new OID(itemId));
		this.name = name;
		this.sapcode = sapcode;
	}
	
	public String getSapcode(){
		return sapcode;
	}
	
	public void setSapcode(String sapcode){
		this.sapcode = sapcode;
	}
	
	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	@Override
	public String toString(){
		return name;
	}
	
}
