/*
 * A product group tagged with a direct-delivery template id and a selection flag that starts
 * false; a static helper turns a numeric SAP code string into an OID.
 */
package ceab.aurora.business.orders;

import ceab.aurora.business.ProductGroup;

import core.aurora.service.OID;

public class DirectDeliveryGroup extends ProductGroup {
    private OID ddTemplateId;
	private Boolean	selected;

    public DirectDeliveryGroup(final OID oid) {
		super (oid);
		selected = Boolean.FALSE;
	}
    public OID getDDTemplateId() {
		return ddTemplateId;
	}
    public void setDDTemplateId(final OID DDTemplateId) {
        ddTemplateId = DDTemplateId;
    }

	/**
	 * Unboxes the flag, so it throws NullPointerException after setSelected(null).
	 */
	public boolean isSelected() {
     	return getSelected().booleanValue();
	}
    public Boolean getSelected() {
     	return selected;
	}
    public void setSelected(Boolean selected) {
     	this.selected = selected;
	}

	/**
	 * Integer.parseInt throws NumberFormatException on null or non-numeric text; "0042" yields an
	 * OID built from 42.
	 */
	public static OID getOidFromSapCode ( final String sapcode )
	{
		return new OID ( Integer.parseInt ( sapcode ));
	}
}
