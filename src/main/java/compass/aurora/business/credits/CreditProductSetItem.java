/*
 * One entry of a credit product set: depending on the list type it carries an Aurora group id, a
 * product id, or only defaults for the all-products entry.
 */
package compass.aurora.business.credits;

import core.aurora.business.SingleBusinessObject;

public class CreditProductSetItem extends SingleBusinessObject {

    /**
     * Fields default to empty text and zero, so an unset id reads as 0 rather than null.
     */
    private String itemName = "";
    private String sapCode = "";
    private Integer auroraGroupId = 0;
    private Integer productId = 0;

    public void setItemName(String name){
        this.itemName =name;
    }

    public String getItemName(){
        return itemName;
    }

    public void setSapCode(String sapCode){
        this.sapCode =sapCode;
    }

    public String getSapCode(){
        return sapCode;
    }

    public void setAuroraGroupId(Integer id){
        this.auroraGroupId =id;
    }

    public Integer getAuroraGroupId(){
        return auroraGroupId;
    }

    public void setProductId(Integer id){
        this.productId =id;
    }
    public Integer getProductId(){
        return productId;
    }

}
