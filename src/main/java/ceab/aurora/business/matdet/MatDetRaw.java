/*
 * Flat record of one material-determination row: product SAP code, rep item code, six level
 * attributes as plain strings, a level name, validity dates, quantities, condition record number
 * and document identifiers. The user account id, session id and newRaw flag are fixed at
 * construction. Everything else is set afterwards through setters.
 */
package ceab.aurora.business.matdet;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class MatDetRaw extends SingleBusinessObject {
    private String productSapCode;
    private String repItemCode;

    private String salesOrganization;
    private String distributionChannel;
    private String plant;

    private String priceList;
    private String soldTo;
    private String shipTo;

    /**
     * Level is kept as a plain string here, whereas MDItem holds an MDLevel.
     */
    private String level;
    private AuDate startDate;
    private AuDate finishDate;

    private int pallets;
    private int layers;
    private int cases;
    private String condRecordNumber;

    private int iDocNumber;
    private int matDetID;
    private String iDocSerial;

    /**
     * Final and set only by the constructor, and none of the three has a setter.
     */
    private final int userAccountId;
    private final String sessionId;
    private final int newRaw;

    public MatDetRaw(OID oid, int userAccountId, String sessionId, int newRaw) {
        super(oid);
        // Dates start as AuDate objects built from an empty string rather than null, so the date
        // getters return an object before any setter runs.
        startDate = new AuDate("");
        finishDate = new AuDate("");
        this.userAccountId = userAccountId;
        this.sessionId = sessionId;
        this.newRaw = newRaw;
    }


    public String getProductSapCode() {
        return productSapCode;
    }

    public void setProductSapCode(String productSapCode) {
        this.productSapCode = productSapCode;
    }

    public String getSalesOrganization() {
        return salesOrganization;
    }

    public void setSalesOrganization(String salesOrganization) {
        this.salesOrganization = salesOrganization;
    }

    public String getDistributionChannel() {
        return distributionChannel;
    }

    public void setDistributionChannel(String distributionChannel) {
        this.distributionChannel = distributionChannel;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getPriceList() {
        return priceList;
    }

    public void setPriceList(String priceList) {
        this.priceList = priceList;
    }

    public String getSoldTo() {
        return soldTo;
    }

    public void setSoldTo(String soldTo) {
        this.soldTo = soldTo;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    public String getRepItemCode() {
        return repItemCode;
    }

    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * getIDocSerial/setIDocSerial and getiDocSerial/setiDocSerial read and write the same field,
     * so both naming styles see one value.
     */
    public String getIDocSerial() {
        return iDocSerial;
    }

    public void setIDocSerial(String iDocSerial) {
        this.iDocSerial = iDocSerial;
    }

    public String getiDocSerial() {
        return iDocSerial;
    }

    public void setiDocSerial(String iDocSerial) {
        this.iDocSerial = iDocSerial;
    }

    public int getMatDetID() {
        return matDetID;
    }

    public void setMatDetID(int matDetID) {
        this.matDetID = matDetID;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getNewRaw() {
        return newRaw;
    }

    /**
     * True only when newRaw is exactly 1. Any other value, such as 0 or 4, gives false.
     */
    public boolean isNewRaw() {
        return newRaw == 1;
    }

    public int getPallets() {
        return pallets;
    }

    public void setPallets(int pallets) {
        this.pallets = pallets;
    }

    public int getLayers() {
        return layers;
    }

    public void setLayers(int layers) {
        this.layers = layers;
    }

    public int getCases() {
        return cases;
    }

    public void setCases(int cases) {
        this.cases = cases;
    }

    public int getIDocNumber() {
        return iDocNumber;
    }

    public void setIDocNumber(int iDocNumber) {
        this.iDocNumber = iDocNumber;
    }

    public String getCondRecordNumber() {
        return condRecordNumber;
    }

    public void setCondRecordNumber(String condRecordNumber) {
        this.condRecordNumber = condRecordNumber;
    }
}
