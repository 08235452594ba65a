/*
 * A product group that also carries a template id and a selection flag, defaulting to FALSE, plus
 * a helper that turns a numeric SAP code into an OID.
 */
package compass.aurora.business.orders;

import compass.aurora.business.ProductGroup;

import core.aurora.service.OID;

public class DirectDeliveryGroup extends ProductGroup {
    
    private OID ddTemplateId;
    private Boolean selected = Boolean.FALSE;
    
	public DirectDeliveryGroup(OID oid) {
		super(oid);
	}
    public OID getDDTemplateId() {
        return ddTemplateId;
    }
    public void setDDTemplateId(OID DDTemplateId) {
        this.ddTemplateId = DDTemplateId;
    }
	/**
	 * Unboxes the flag, so a null set through setSelected makes this throw.
	 */
	public boolean isSelected() {
		return getSelected();
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}	
	
	/**
	 * Parses the code as a decimal int, so "42" gives an OID of 42; a null or non-numeric code
	 * throws NumberFormatException.
	 */
	static public OID getOidFromSapCode(String sapcode) {
		return new OID(Integer.valueOf(Integer.parseInt(sapcode)));
	}
}
