/*
 * A product marked for a direct-delivery template, with a selection flag and an INCLUDED or
 * EXCLUDED type. The no-argument constructor starts selected, while the copying constructor takes
 * the source product's OID and fields and starts unselected; both start INCLUDED. setProductInfo
 * refreshes descriptive fields from another product without touching the OID, type or selection.
 */
package ceab.aurora.business.orders;

import ceab.aurora.business.Product;

import core.aurora.service.OID;

public class DirectDeliveryItem extends Product {
    private OID 	ddTemplateId;
    private Boolean	selected;
    
    public static final int EXCLUDED = 2;
    public static final int INCLUDED = 1;
    /**
     * setType stores any int without checking it against INCLUDED or EXCLUDED.
     */
    private int	type;
    
    public DirectDeliveryItem ()
    {
    	super ();
    	selected = Boolean.TRUE;
    	type = INCLUDED;
    }
    
    /**
     * Formats as the SAP code in parentheses followed by the name, e.g. "(1234) Widget".
     */
    public String getProductInfo() {
    	return("(" + getSapCode() + ") " + getName());
    }
	
	public DirectDeliveryItem( Product p )
    {
    	super (p.getOid());
    	type = INCLUDED;
    	setSapCode( p.getSapCode());
    	setRepItemCode(p.getRepItemCode());
    	setName(p.getName());
    	setNationalName(p.getNationalName());
    	setInternationalName(p.getInternationalName());
    	setIsActive(p.isActive());
    	setGroupId(p.getGroupId());
    	selected = Boolean.FALSE;
    }
    /**
     * Unlike the copying constructor, this leaves the rep item code and the active flag unchanged.
     */
    public void	setProductInfo( Product p )
    {
    	setSapCode( p.getSapCode());
    	setName(p.getName());
    	setNationalName(p.getNationalName());
    	setInternationalName(p.getInternationalName());
    	setGroupId(p.getGroupId());
    }

	public Boolean getSelected() {
     	return selected;
	}
	/**
	 * Unboxes the flag and throws NullPointerException if it was set to null.
	 */
	public boolean isSelected() {
     	return getSelected().booleanValue();
	}
    public void setSelected(final Boolean selected) {
     	this.selected = selected;
	}
    public OID getDDTemplateId() {
		return ddTemplateId;
	}
    public void setDDTemplateId(final OID ddTemplateId) {
        this.ddTemplateId = ddTemplateId;
    }

    public void setType ( final int type )
    {
    	this.type = type;
    }
    public int getType()
    {
    	return(type);
    }
}
