/*
 * Wraps a catalog product as a selectable entry of a credit product set, copying the product's
 * fields and adding a selection flag and an included/excluded type.
 */
package compass.aurora.business.credits;

import compass.aurora.business.Product;

public class CreditProductItem extends Product {

    private Boolean selected = Boolean.FALSE;

    public static final int INCLUDED = 1;
    public static final int EXCLUDED = 2;
    private int type = INCLUDED;

    /**
     * Copies OID, SAP code, names, active flag and group id from the given product; the new item
     * starts unselected and of type INCLUDED.
     */
    public CreditProductItem(Product product) {
        super(product.getOid());

        this.setSapCode(product.getSapCode());
        this.setName(product.getName());
        this.setNationalName(product.getNationalName());
        this.setInternationalName(product.getInternationalName());
        this.setIsActive(product.isActive());
        this.setGroupId(product.getGroupId());
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getSelected() {
        return selected;
    }

    /**
     * For SAP code 123 and name Tea this yields "(123) Tea".
     */
    public String getProductInfo() {
        return "(" + getSapCode() + ") " + getName();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


    public boolean isSelected(){
        return getSelected();
    }

}
