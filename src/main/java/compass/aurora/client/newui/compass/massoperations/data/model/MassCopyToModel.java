/*
 * Holds the target side of a mass copy as a mutable DataModel bean. It carries int settings such
 * as order processing time, transit time, safety stock and two status codes, with a text field
 * beside each of those five. For each of eight linked records it keeps an int oid paired with a
 * String name or code. Two lists hold the shipto and repcode values the copy goes to. Each field
 * has a plain getter and setter with no checks, conversion or link between fields, so keeping an
 * int and its text, or an oid and its name, in step is left to the caller.
 */
package compass.aurora.client.newui.compass.massoperations.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;
import java.util.List;

public class MassCopyToModel extends DataModel {



    private String className;
    private AuDate date;
    /**
     * Exposed through getDeleted rather than isDeleted; the getter and setter only read and write
     * this flag and act on nothing else.
     */
    private boolean deleted;
    private boolean fireOnChange;
    private int oidAsInt;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from a real 0; the same
     * holds for the other int fields below.
     */
    private int orderProcessingTime;
    private AuInteger positionNumber;
    private int repcodeStatus;
    private int safetyStock;
    private int salesorganizationId;
    private int shiptoStatus;
    private int transitTime;
    private Date utilDate;
    /**
     * Plain int with no logic attached; nothing in this class changes it except setVersion.
     */
    private int version;
    /**
     * Text twin of orderProcessingTime. The two are set separately and nothing here converts one
     * into the other, so they can disagree if only one is updated. The four other Txt fields below
     * follow the same pattern.
     */
    private String orderProcessingTimeTxt;
    private String shiptoStatusTxt;
    private String transitTimeTxt;
    private String repcodeStatusTxt;
    private String safetyStockTxt;
    /**
     * Each linked record below is kept as two flat fields, an int oid and a String name or code,
     * rather than as an object; setting one half leaves the other unchanged.
     */
    private String compassSCalendarBOCalendarName;
    /**
     * Defaults to 0 until set, so 0 is what a reader sees when no calendar oid has been assigned.
     */
    private int compassSCalendarBOOidAsInt;
    private String compassCSOCalendarBOCalendarName;
    private int compassCSOCalendarBOOidAsInt;
    private int compassPlantBOOidAsInt;
    private String compassPlantBOPlant;
    private int compassRepcodeBOOidAsInt;
    private String compassRepcodeBORepcode;
    private String compassOPCalendarBOCalendarName;
    private int compassOPCalendarBOOidAsInt;
    private int compassShiptoBOOidAsInt;
    private String compassShiptoBOShipto;
    private int compassTruckTypeBOOidAsInt;
    private String compassTruckTypeBOTruckTypeName;
    private int compassUnitForOrderBOOidAsInt;
    private String compassUnitForOrderBOUnitForOrderCode;

    /**
     * Target list of shipto values; it is stored by reference as passed to the setter and stays
     * null until then.
     */
    private List<String> copyToShiptoList;

    /**
     * Handled the same way as copyToShiptoList, but for repcode values.
     */
    private List<String> copyToRepcodeList;


    /**
     * Only the id reaches DataModel; every field here starts at null, false or 0.
     */
    public MassCopyToModel(int id) {
        super(id);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean getFireOnChange() {
        return fireOnChange;
    }

    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    public int getOidAsInt() {
        return oidAsInt;
    }

    public void setOidAsInt(int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }

    public int getOrderProcessingTime() {
        return orderProcessingTime;
    }

    public void setOrderProcessingTime(int orderProcessingTime) {
        this.orderProcessingTime = orderProcessingTime;
    }

    public AuInteger getPositionNumber() {
        return positionNumber;
    }

    /**
     * Stores the AuInteger reference as passed, possibly null, without unwrapping it to an int.
     */
    public void setPositionNumber(AuInteger positionNumber) {
        this.positionNumber = positionNumber;
    }

    public int getRepcodeStatus() {
        return repcodeStatus;
    }

    public void setRepcodeStatus(int repcodeStatus) {
        this.repcodeStatus = repcodeStatus;
    }

    public int getSafetyStock() {
        return safetyStock;
    }

    public void setSafetyStock(int safetyStock) {
        this.safetyStock = safetyStock;
    }

    public int getSalesorganizationId() {
        return salesorganizationId;
    }

    public void setSalesorganizationId(int salesorganizationId) {
        this.salesorganizationId = salesorganizationId;
    }

    public int getShiptoStatus() {
        return shiptoStatus;
    }

    /**
     * Takes any int; no range or set of status codes is enforced here, and shiptoStatusTxt keeps
     * its old value.
     */
    public void setShiptoStatus(int shiptoStatus) {
        this.shiptoStatus = shiptoStatus;
    }

    public int getTransitTime() {
        return transitTime;
    }

    public void setTransitTime(int transitTime) {
        this.transitTime = transitTime;
    }

    public Date getUtilDate() {
        return utilDate;
    }

    /**
     * Stores the Date reference as passed. The class keeps no link between this and the AuDate in
     * date, so the two can hold different moments.
     */
    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCompassSCalendarBOCalendarName() {
        return compassSCalendarBOCalendarName;
    }

    /**
     * Changes only the name; the paired compassSCalendarBOOidAsInt keeps its value until its own
     * setter is called.
     */
    public void setCompassSCalendarBOCalendarName(
            String compassSCalendarBOCalendarName) {
        this.compassSCalendarBOCalendarName = compassSCalendarBOCalendarName;
    }

    public int getCompassSCalendarBOOidAsInt() {
        return compassSCalendarBOOidAsInt;
    }

    public void setCompassSCalendarBOOidAsInt(int compassSCalendarBOOidAsInt) {
        this.compassSCalendarBOOidAsInt = compassSCalendarBOOidAsInt;
    }

    public String getCompassCSOCalendarBOCalendarName() {
        return compassCSOCalendarBOCalendarName;
    }

    public void setCompassCSOCalendarBOCalendarName(
            String compassCSOCalendarBOCalendarName) {
        this.compassCSOCalendarBOCalendarName = compassCSOCalendarBOCalendarName;
    }

    public int getCompassCSOCalendarBOOidAsInt() {
        return compassCSOCalendarBOOidAsInt;
    }

    public void setCompassCSOCalendarBOOidAsInt(int compassCSOCalendarBOOidAsInt) {
        this.compassCSOCalendarBOOidAsInt = compassCSOCalendarBOOidAsInt;
    }

    public String getCompassOPCalendarBOCalendarName() {
        return compassOPCalendarBOCalendarName;
    }

    public void setCompassOPCalendarBOCalendarName(
            String compassOPCalendarBOCalendarName) {
        this.compassOPCalendarBOCalendarName = compassOPCalendarBOCalendarName;
    }

    public int getCompassOPCalendarBOOidAsInt() {
        return compassOPCalendarBOOidAsInt;
    }

    public void setCompassOPCalendarBOOidAsInt(int compassOPCalendarBOOidAsInt) {
        this.compassOPCalendarBOOidAsInt = compassOPCalendarBOOidAsInt;
    }

    public int getCompassPlantBOOidAsInt() {
        return compassPlantBOOidAsInt;
    }

    public void setCompassPlantBOOidAsInt(int compassPlantBOOidAsInt) {
        this.compassPlantBOOidAsInt = compassPlantBOOidAsInt;
    }

    public String getCompassPlantBOPlant() {
        return compassPlantBOPlant;
    }

    /**
     * For the plant, the string half is named after the record itself rather than with a Name
     * suffix. It is set independently of compassPlantBOOidAsInt.
     */
    public void setCompassPlantBOPlant(String compassPlantBOPlant) {
        this.compassPlantBOPlant = compassPlantBOPlant;
    }

    public int getCompassRepcodeBOOidAsInt() {
        return compassRepcodeBOOidAsInt;
    }

    public void setCompassRepcodeBOOidAsInt(int compassRepcodeBOOidAsInt) {
        this.compassRepcodeBOOidAsInt = compassRepcodeBOOidAsInt;
    }

    public String getCompassRepcodeBORepcode() {
        return compassRepcodeBORepcode;
    }

    public void setCompassRepcodeBORepcode(String compassRepcodeBORepcode) {
        this.compassRepcodeBORepcode = compassRepcodeBORepcode;
    }

    public int getCompassShiptoBOOidAsInt() {
        return compassShiptoBOOidAsInt;
    }

    public void setCompassShiptoBOOidAsInt(int compassShiptoBOOidAsInt) {
        this.compassShiptoBOOidAsInt = compassShiptoBOOidAsInt;
    }

    public String getCompassShiptoBOShipto() {
        return compassShiptoBOShipto;
    }

    public void setCompassShiptoBOShipto(String compassShiptoBOShipto) {
        this.compassShiptoBOShipto = compassShiptoBOShipto;
    }

    public int getCompassTruckTypeBOOidAsInt() {
        return compassTruckTypeBOOidAsInt;
    }

    public void setCompassTruckTypeBOOidAsInt(int compassTruckTypeBOOidAsInt) {
        this.compassTruckTypeBOOidAsInt = compassTruckTypeBOOidAsInt;
    }

    public String getCompassTruckTypeBOTruckTypeName() {
        return compassTruckTypeBOTruckTypeName;
    }

    public void setCompassTruckTypeBOTruckTypeName(
            String compassTruckTypeBOTruckTypeName) {
        this.compassTruckTypeBOTruckTypeName = compassTruckTypeBOTruckTypeName;
    }

    public int getCompassUnitForOrderBOOidAsInt() {
        return compassUnitForOrderBOOidAsInt;
    }

    public void setCompassUnitForOrderBOOidAsInt(
            int compassUnitForOrderBOOidAsInt) {
        this.compassUnitForOrderBOOidAsInt = compassUnitForOrderBOOidAsInt;
    }

    public String getCompassUnitForOrderBOUnitForOrderCode() {
        return compassUnitForOrderBOUnitForOrderCode;
    }

    public void setCompassUnitForOrderBOUnitForOrderCode(
            String compassUnitForOrderBOUnitForOrderCode) {
        this.compassUnitForOrderBOUnitForOrderCode = compassUnitForOrderBOUnitForOrderCode;
    }

    public List<String> getCopyToShiptoList() {
        return copyToShiptoList;
    }

    /**
     * Replaces the whole list reference; no items are merged, copied, or checked for duplicates or
     * null.
     */
    public void setCopyToShiptoList(List<String> copyToShiptoList) {
        this.copyToShiptoList = copyToShiptoList;
    }

    public List<String> getCopyToRepcodeList() {
        return copyToRepcodeList;
    }

    public void setCopyToRepcodeList(List<String> copyToRepcodeList) {
        this.copyToRepcodeList = copyToRepcodeList;
    }

    /**
     * Returns only the stored text, which is not built from orderProcessingTime, so it is null
     * until setOrderProcessingTimeTxt runs.
     */
    public String getOrderProcessingTimeTxt() {
        return orderProcessingTimeTxt;
    }

    public void setOrderProcessingTimeTxt(String orderProcessingTimeTxt) {
        this.orderProcessingTimeTxt = orderProcessingTimeTxt;
    }

    public String getShiptoStatusTxt() {
        return shiptoStatusTxt;
    }

    public void setShiptoStatusTxt(String shiptoStatusTxt) {
        this.shiptoStatusTxt = shiptoStatusTxt;
    }

    public String getTransitTimeTxt() {
        return transitTimeTxt;
    }

    public void setTransitTimeTxt(String transitTimeTxt) {
        this.transitTimeTxt = transitTimeTxt;
    }

    public String getRepcodeStatusTxt() {
        return repcodeStatusTxt;
    }

    public void setRepcodeStatusTxt(String repcodeStatusTxt) {
        this.repcodeStatusTxt = repcodeStatusTxt;
    }

    public String getSafetyStockTxt() {
        return safetyStockTxt;
    }

    /**
     * Last of the five text fields; like the others it is written as given and has no effect on
     * safetyStock.
     */
    public void setSafetyStockTxt(String safetyStockTxt) {
        this.safetyStockTxt = safetyStockTxt;
    }
}
