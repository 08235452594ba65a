/*
 * A product group with a selection flag and a SAP code string, which notifies its listeners
 * whenever its selection actually changes.
 */
package compass.aurora.business.credits;

import compass.aurora.business.ProductGroup;

import core.aurora.service.OID;

public class CreditProductSetGroup extends ProductGroup{

    private Boolean selected = Boolean.FALSE;
    private String sapCode;

    public CreditProductSetGroup(OID oid) {
        super(oid);
    }

    public CreditProductSetGroup(OID oid, String name) {
        super(oid, name);
    }

    public void setSapCode(String sapcode){
        this.sapCode =sapcode;
    }

    public String getSapCode(){
        return sapCode;
    }

    /**
     * Firing only on a real change keeps the listening bulk's selected-group counter correct:
     * selecting an already selected group sends no event.
     */
    public void setSelected(Boolean selected) {
        boolean oldStatus = isSelected();
        this.selected = selected;
        if(oldStatus!=isSelected()) fireBOChanged();
    }

    public Boolean getSelected(){
        return selected;
    }

    public boolean isSelected() {
        return getSelected();
    }

    /**
     * Создает OID по числовому SAP-коду.
     */
    public static OID getOidFromSapCode(String sapcode){
        return  new OID(Integer.valueOf(sapcode));
    }

}
