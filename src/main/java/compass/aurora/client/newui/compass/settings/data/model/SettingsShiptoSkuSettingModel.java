/*
 * Holds the values of one setting record as a flat set of private fields, each read and written
 * through a plain getter and setter with no checks or side effects. Linked records (several
 * calendars, plant, repcode, shipto, truck type, unit for order) are kept as an int oid plus a
 * display string rather than as object references. The selection flag implements SelectionElement,
 * so code that works on that interface can mark or query this record.
 */
package compass.aurora.client.newui.compass.settings.data.model;

import compass.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

/**
 * Adds no behaviour beyond storage: every setter assigns its argument as given, so null strings
 * and negative times or stock values are kept unchanged.
 */
public class SettingsShiptoSkuSettingModel extends DataModel implements SelectionElement {

    /**
     * Backs isSelection and setSelection; it starts false, so a new instance is unselected until
     * setSelection(true) is called.
     */
    private boolean selection;

    /**
     * The oid goes only to DataModel and is not copied into oidAsInt, which stays 0 until
     * setOidAsInt is called.
     */
    public SettingsShiptoSkuSettingModel(int oid) {
        super(oid);
    }

    /**
     * Stored as set and independent of getClass(); nothing here checks that it names this class.
     */
    private String className;
    /**
     * date and utilDate are separate fields, and setting one never updates the other, so a caller
     * that needs both must set each.
     */
    private AuDate date;
    private boolean deleted;
    /**
     * Only stored; no method in this class reads it to fire or suppress change events.
     */
    private boolean fireOnChange;
    private int oidAsInt;
    /**
     * The int fields default to 0 until set, so a stored 0 cannot be told apart from a value that
     * was never assigned.
     */
    private int orderProcessingTime;
    /**
     * Being an AuInteger reference rather than an int, this starts null instead of 0.
     */
    private AuInteger positionNumber;
    private boolean repcodeStatus;
    private int safetyStock;
    private int salesorganizationId;
    private boolean shiptoStatus;
    private int transitTime;
    private Date utilDate;
    /**
     * Kept as a plain value; nothing here increments or compares it.
     */
    private int version;
    /**
     * From here on each linked record is held as an oid and a display text with separate setters,
     * so changing only one half leaves the pair out of step: setting the plant oid to 42 while
     * compassPlantBOPlant keeps the old name gives a mismatched plant.
     */
    private String compassSCalendarBOCalendarName;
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


    public String getClassName()
    {
        return className;
    }
    public void setClassName(String className) {
        this.className = className;
    }
    public AuDate getDate()
    {
        return date;
    }
    public void setDate(AuDate date) {
        this.date = date;
    }
    /**
     * Boolean getters here use the get prefix; only isSelection uses is, because it overrides the
     * SelectionElement method of that name.
     */
    public boolean getDeleted()
    {
        return deleted;
    }
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
    public boolean getFireOnChange()
    {
        return fireOnChange;
    }
    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }
    public int getOidAsInt()
    {
        return oidAsInt;
    }
    public void setOidAsInt(int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }
    public int getOrderProcessingTime()
    {
        return orderProcessingTime;
    }
    public void setOrderProcessingTime(int orderProcessingTime) {
        this.orderProcessingTime = orderProcessingTime;
    }
    /**
     * Returns null when setPositionNumber was never called or was given null.
     */
    public AuInteger getPositionNumber()
    {
        return positionNumber;
    }
    public void setPositionNumber(AuInteger positionNumber) {
        this.positionNumber = positionNumber;
    }
    public boolean getRepcodeStatus()
    {
        return repcodeStatus;
    }
    public void setRepcodeStatus(boolean repcodeStatus) {
        this.repcodeStatus = repcodeStatus;
    }
    public int getSafetyStock()
    {
        return safetyStock;
    }
    public void setSafetyStock(int safetyStock) {
        this.safetyStock = safetyStock;
    }
    public int getSalesorganizationId()
    {
        return salesorganizationId;
    }
    public void setSalesorganizationId(int salesorganizationId) {
        this.salesorganizationId = salesorganizationId;
    }
    public boolean getShiptoStatus()
    {
        return shiptoStatus;
    }
    public void setShiptoStatus(boolean shiptoStatus) {
        this.shiptoStatus = shiptoStatus;
    }
    public int getTransitTime()
    {
        return transitTime;
    }
    public void setTransitTime(int transitTime) {
        this.transitTime = transitTime;
    }
    /**
     * Returns the stored Date reference itself, so a caller that changes it through setTime also
     * changes this model's value; setUtilDate likewise keeps the caller's object.
     */
    public Date getUtilDate()
    {
        return utilDate;
    }
    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }
    public int getVersion()
    {
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }
    public String getCompassSCalendarBOCalendarName()
    {
        return compassSCalendarBOCalendarName;
    }
    public void setCompassSCalendarBOCalendarName(String compassSCalendarBOCalendarName) {
        this.compassSCalendarBOCalendarName = compassSCalendarBOCalendarName;
    }
    public int getCompassSCalendarBOOidAsInt()
    {
        return compassSCalendarBOOidAsInt;
    }
    public void setCompassSCalendarBOOidAsInt(int compassSCalendarBOOidAsInt) {
        this.compassSCalendarBOOidAsInt = compassSCalendarBOOidAsInt;
    }
    public String getCompassCSOCalendarBOCalendarName()
    {
        return compassCSOCalendarBOCalendarName;
    }
    public void setCompassCSOCalendarBOCalendarName(String compassCSOCalendarBOCalendarName) {
        this.compassCSOCalendarBOCalendarName = compassCSOCalendarBOCalendarName;
    }
    public int getCompassCSOCalendarBOOidAsInt()
    {
        return compassCSOCalendarBOOidAsInt;
    }
    public void setCompassCSOCalendarBOOidAsInt(int compassCSOCalendarBOOidAsInt) {
        this.compassCSOCalendarBOOidAsInt = compassCSOCalendarBOOidAsInt;
    }
    public String getCompassOPCalendarBOCalendarName()
    {
        return compassOPCalendarBOCalendarName;
    }
    public void setCompassOPCalendarBOCalendarName(String compassOPCalendarBOCalendarName) {
        this.compassOPCalendarBOCalendarName = compassOPCalendarBOCalendarName;
    }
    public int getCompassOPCalendarBOOidAsInt()
    {
        return compassOPCalendarBOOidAsInt;
    }
    public void setCompassOPCalendarBOOidAsInt(int compassOPCalendarBOOidAsInt) {
        this.compassOPCalendarBOOidAsInt = compassOPCalendarBOOidAsInt;
    }
    public int getCompassPlantBOOidAsInt()
    {
        return compassPlantBOOidAsInt;
    }
    public void setCompassPlantBOOidAsInt(int compassPlantBOOidAsInt) {
        this.compassPlantBOOidAsInt = compassPlantBOOidAsInt;
    }
    public String getCompassPlantBOPlant()
    {
        return compassPlantBOPlant;
    }
    public void setCompassPlantBOPlant(String compassPlantBOPlant) {
        this.compassPlantBOPlant = compassPlantBOPlant;
    }
    public int getCompassRepcodeBOOidAsInt()
    {
        return compassRepcodeBOOidAsInt;
    }
    public void setCompassRepcodeBOOidAsInt(int compassRepcodeBOOidAsInt) {
        this.compassRepcodeBOOidAsInt = compassRepcodeBOOidAsInt;
    }
    public String getCompassRepcodeBORepcode()
    {
        return compassRepcodeBORepcode;
    }
    public void setCompassRepcodeBORepcode(String compassRepcodeBORepcode) {
        this.compassRepcodeBORepcode = compassRepcodeBORepcode;
    }
    public int getCompassShiptoBOOidAsInt()
    {
        return compassShiptoBOOidAsInt;
    }
    public void setCompassShiptoBOOidAsInt(int compassShiptoBOOidAsInt) {
        this.compassShiptoBOOidAsInt = compassShiptoBOOidAsInt;
    }
    public String getCompassShiptoBOShipto()
    {
        return compassShiptoBOShipto;
    }
    public void setCompassShiptoBOShipto(String compassShiptoBOShipto) {
        this.compassShiptoBOShipto = compassShiptoBOShipto;
    }
    public int getCompassTruckTypeBOOidAsInt()
    {
        return compassTruckTypeBOOidAsInt;
    }
    public void setCompassTruckTypeBOOidAsInt(int compassTruckTypeBOOidAsInt) {
        this.compassTruckTypeBOOidAsInt = compassTruckTypeBOOidAsInt;
    }
    public String getCompassTruckTypeBOTruckTypeName()
    {
        return compassTruckTypeBOTruckTypeName;
    }
    public void setCompassTruckTypeBOTruckTypeName(String compassTruckTypeBOTruckTypeName) {
        this.compassTruckTypeBOTruckTypeName = compassTruckTypeBOTruckTypeName;
    }
    public int getCompassUnitForOrderBOOidAsInt()
    {
        return compassUnitForOrderBOOidAsInt;
    }
    public void setCompassUnitForOrderBOOidAsInt(int compassUnitForOrderBOOidAsInt) {
        this.compassUnitForOrderBOOidAsInt = compassUnitForOrderBOOidAsInt;
    }
    public String getCompassUnitForOrderBOUnitForOrderCode()
    {
        return compassUnitForOrderBOUnitForOrderCode;
    }

    /**
     * Returns the flag last passed to setSelection, or false if it was never set.
     */
    @Override
    public boolean isSelection() {
        return selection;
    }

    @Override
    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    /**
     * Sets the unit for order code paired with compassUnitForOrderBOOidAsInt; it sits after the
     * selection methods but acts like every other setter here.
     */
    public void setCompassUnitForOrderBOUnitForOrderCode(String compassUnitForOrderBOUnitForOrderCode) {
        this.compassUnitForOrderBOUnitForOrderCode = compassUnitForOrderBOUnitForOrderCode;
    }
}
