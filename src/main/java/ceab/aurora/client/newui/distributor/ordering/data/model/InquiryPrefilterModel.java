/*
 * Stores seven nullable values as plain getter/setter pairs with no validation or defaults:
 * address code and name, distributor id, a SAP code, and plant code, country and plant names.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class InquiryPrefilterModel extends DataModel {

    private String addressSapCode;
    private String addressName;
    /**
     * Boxed Integer, so it is null until set; callers that unbox it must check for null first.
     */
    private Integer distributorId;
    /**
     * Not tied to addressSapCode or plantSapCode; the three codes are set and read independently.
     */
    private String sapCode;

    /**
     * These plant fields match those on InquiryHeaderModel by name, but neither class copies them
     * from the other.
     */
    private String plantSapCode;
    private String countryName;
    private String plantName;

    public InquiryPrefilterModel(int id) {
        super(id);
    }

    public String getAddressSapCode() {
        return addressSapCode;
    }

    public void setAddressSapCode(String addressSapCode) {
        this.addressSapCode = addressSapCode;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public Integer getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(Integer distributorId) {
        this.distributorId = distributorId;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getPlantSapCode() {
        return plantSapCode;
    }

    public void setPlantSapCode(String plantSapCode) {
        this.plantSapCode = plantSapCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

}
