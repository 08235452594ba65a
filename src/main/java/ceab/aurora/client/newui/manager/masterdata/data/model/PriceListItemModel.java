/*
 * Represents one row of a price list as a data model that also reports an active flag through
 * ActiveItem; prices, tax and codes are stored as strings exactly as set, with no conversion or
 * arithmetic between them.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import ceab.aurora.client.newui.data.model.ActiveItem;

import core.aurora.client.newui.data.model.DataModel;

public class PriceListItemModel extends DataModel implements ActiveItem {

    private String sapCode;
    private String repItemCode;
    /**
     * Starts as an empty string rather than null, so getPriceRefMat returns non-null on a fresh
     * item, unlike every other String field here, which stays null until its setter runs.
     */
    private String priceRefMat = "";
    private String name;
    private String priceIncome;
    private String muSapCode;
    private String price;
    private String vat;
    /**
     * Defaults to false, so a new item reports inactive until setActive(true) is called.
     */
    private boolean isActive;

    public PriceListItemModel(int id) {
        super(id);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getRepItemCode() {
        return repItemCode;
    }

    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceIncome() {
        return priceIncome;
    }

    public void setPriceIncome(String priceIncome) {
        this.priceIncome = priceIncome;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getMuSapCode() {
        return muSapCode;
    }

    public void setMuSapCode(String muSapCode) {
        this.muSapCode = muSapCode;
    }

    public String getPriceRefMat() {
        return priceRefMat;
    }

    public void setPriceRefMat(String priceRefMat) {
        this.priceRefMat = priceRefMat;
    }

    /**
     * Satisfies ActiveItem by returning the flag last written by setActive.
     */
    @Override
    public boolean isActive() {
        return isActive;
    }
}
