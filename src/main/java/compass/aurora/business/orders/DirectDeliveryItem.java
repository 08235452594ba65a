/*
 * A product entry within a direct delivery template that carries the template id, a selection flag
 * and an INCLUDED or EXCLUDED type. It can be built from an existing Product by copying that
 * product's fields.
 */
package compass.aurora.business.orders;

import compass.aurora.business.Product;

import core.aurora.service.OID;

public class DirectDeliveryItem extends Product {
    
    private OID ddTemplateId;
    /**
     * The no-argument constructor keeps this as TRUE, while the Product constructor resets it to
     * FALSE.
     */
    private Boolean selected = Boolean.TRUE;

    public static final int EXCLUDED = 2;
    public static final int INCLUDED = 1;
    
    /**
     * Defaults to INCLUDED; setType does not restrict the value to the two constants.
     */
    private int type = INCLUDED; 
    
    public DirectDeliveryItem() {
    }
    
    /**
     * For example, SAP code "123" and name "Milk" give "(123) Milk".
     */
    public String getProductInfo(){
    	return "("+getSapCode()+")"+" "+getName();
    }
    
    /**
     * Reuses the product's OID and copies its descriptive fields and active flag; the item starts
     * unselected.
     */
    public DirectDeliveryItem(Product product){
    	super(product.getOid());
    	setSapCode(product.getSapCode());
    	setName(product.getName());
    	setNationalName(product.getNationalName());
    	setInternationalName(product.getInternationalName());
    	setIsActive(product.isActive());
    	setGroupId(product.getGroupId());
        selected = Boolean.FALSE;
    }
    
    /**
     * Copies the same fields as the Product constructor except the OID and the active flag.
     */
    public void setProductInfo(Product product){
    	setSapCode(product.getSapCode());
    	setName(product.getName());
    	setNationalName(product.getNationalName());
    	setInternationalName(product.getInternationalName());
    	setGroupId(product.getGroupId());    
    }

	public Boolean getSelected() {
		return selected;
	}

	public boolean isSelected() {
		return getSelected();
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public OID getDDTemplateId() {
		return ddTemplateId;
	}

	public void setDDTemplateId(OID ddTemplateId) {
		this.ddTemplateId = ddTemplateId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}		

}
