/*
 * Carries one history entry for material determination control as a DataModel with thirty fields,
 * each behind a getter and setter that only store or return the value. Time is kept in three
 * separate types: an Instant change time, AuDate values for date, start and finish, and a
 * java.util.Date, with no conversion between them here. Numeric fields mix primitives, which read
 * 0 when unset, with Integer or AuInteger wrappers, which read null. No setter affects another
 * field or the superclass state.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.time.Instant;
import java.util.Date;

public class ManagerMatDetControlHistoryListDetListModel extends DataModel {

    private boolean cases;
    /**
     * changeDate is an Instant, a point on the timeline without a zone, unlike the AuDate fields
     * in this class.
     */
    private Instant changeDate;
    /**
     * className is plain stored text and has no link to this object's runtime class.
     */
    private String className;
    private String conditionRecordNumber;
    private AuDate date;
    private String distrChannel;
    /**
     * divisionId and replacementGroupId are Integer, so null can mark an absent value, and
     * unboxing them into an int without a null check throws NullPointerException.
     */
    private Integer divisionId;
    /**
     * fireOnChange is only a stored flag, and setting it here triggers no listener or event.
     */
    private boolean fireOnChange;
    private String itemKey;
    private boolean layers;
    /**
     * oidAsInt is separate from the oid given to the constructor, and setOidAsInt writes only this
     * field, so the two can differ: for example, oid 5 with oidAsInt still 0 until the setter
     * runs.
     */
    private int oidAsInt;
    private boolean pallets;
    private String plant;
    /**
     * positionNumber uses the AuInteger type and starts null, unlike the primitive int fields,
     * which start at 0.
     */
    private AuInteger positionNumber;
    private String priceList;
    private String priceRefMat;
    /**
     * priority, productId and supplySegment are primitive ints, so an unset value reads 0 and
     * cannot be told apart from a real 0.
     */
    private int priority;
    private int productId;
    private String repItemCode;
    private Integer replacementGroupId;
    private String salesOrg;
    private String sapCode;
    private String shipTo;
    private String soldTo;
    private AuDate startDate;
    private int supplySegment;
    /**
     * utilDate is a mutable java.util.Date held by reference, and the getter returns that same
     * object, so a caller who changes it changes this model too.
     */
    private Date utilDate;
    private String level;
    private String materialName;
    private AuDate finishDate;


    /**
     * Only the oid is set, through DataModel, and every other field keeps its Java default.
     */
    public ManagerMatDetControlHistoryListDetListModel(int oid) {
        super(oid);
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean getCases() {
        return cases;
    }

    public void setCases(boolean cases) {
        this.cases = cases;
    }

    public Instant getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(Instant changeDate) {
        this.changeDate = changeDate;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getConditionRecordNumber() {
        return conditionRecordNumber;
    }

    public void setConditionRecordNumber(String conditionRecordNumber) {
        this.conditionRecordNumber = conditionRecordNumber;
    }

    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public String getDistrChannel() {
        return distrChannel;
    }

    public void setDistrChannel(String distrChannel) {
        this.distrChannel = distrChannel;
    }

    public Integer getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(Integer divisionId) {
        this.divisionId = divisionId;
    }

    public boolean getFireOnChange() {
        return fireOnChange;
    }

    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public boolean getLayers() {
        return layers;
    }

    public void setLayers(boolean layers) {
        this.layers = layers;
    }

    public int getOidAsInt() {
        return oidAsInt;
    }

    public void setOidAsInt(int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }

    public boolean getPallets() {
        return pallets;
    }

    public void setPallets(boolean pallets) {
        this.pallets = pallets;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public AuInteger getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(AuInteger positionNumber) {
        this.positionNumber = positionNumber;
    }

    public String getPriceList() {
        return priceList;
    }

    public void setPriceList(String priceList) {
        this.priceList = priceList;
    }

    public String getPriceRefMat() {
        return priceRefMat;
    }

    public void setPriceRefMat(String priceRefMat) {
        this.priceRefMat = priceRefMat;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getRepItemCode() {
        return repItemCode;
    }

    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    public Integer getReplacementGroupId() {
        return replacementGroupId;
    }

    public void setReplacementGroupId(Integer replacementGroupId) {
        this.replacementGroupId = replacementGroupId;
    }

    public String getSalesOrg() {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getSoldTo() {
        return soldTo;
    }

    public void setSoldTo(String soldTo) {
        this.soldTo = soldTo;
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    public int getSupplySegment() {
        return supplySegment;
    }

    public void setSupplySegment(int supplySegment) {
        this.supplySegment = supplySegment;
    }

    public Date getUtilDate() {
        return utilDate;
    }

    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }

}
