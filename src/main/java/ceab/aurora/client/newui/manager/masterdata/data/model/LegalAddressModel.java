/*
 * Holds one legal address record as a plain bean on top of DataModel. The first block of fields
 * describes the address itself: codes, names, street and city, several dates, a distributor,
 * planning week, transit time and time zone shift. The second block, whose fields are all prefixed
 * with plant, describes an associated plant. Each getter and setter reads or writes its field
 * directly, with no validation, conversion or change notification in this class. The record id
 * goes to DataModel once, through the constructor, and LegalAddressModelList accepts only objects
 * of this type.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class LegalAddressModel extends DataModel {

	/**
	 * Fields typed as Integer, Boolean, AuDate, AuInteger, Date or String start as null and can be
	 * set back to null. The int, byte and boolean fields start at 0 or false, so an unset value
	 * looks the same as a real zero or false.
	 */
	private String GRDCode;
	private AuDate activateDate;
	private String addressName;
	private String city;
	private String className;
	private AuDate createDate;
	private AuDate date;
	private Integer distributorId;
	private AuDate finishDate;
	private boolean fireOnChange;
	private String name;    
	private int oidAsInt;
	private int planningWeek;
	private AuInteger positionNumber;
	private String sapCode;
	private String street;
	private Integer timeZoneShift;
	private int transitTime;
	/**
	 * A byte holds only -128 to 127, so a caller with an int value must cast it before calling
	 * setType.
	 */
	private byte type;
	/**
	 * java.util.Date is mutable and is held by reference. The setter keeps the caller's object and
	 * the getter hands back that same object, so a later change to it through either side changes
	 * the model's value.
	 */
	private Date utilDate;
	private boolean active;
	/**
	 * The plant fields start here. Unlike the primitive active above, plantActive is a Boolean and
	 * can be null.
	 */
	private Boolean plantActive;
	private String plantClassName;
	private AuDate plantDate;
	private boolean plantFireOnChange;
	private String plantInternationalName;
	private String plantName;
	private String plantNationalName;
	private int plantOidAsInt;
	private String plantPlantCode;
	private AuInteger plantPositionNumber;
	private String plantSapCode;
	private Date plantUtilDate;
	private Integer plantId;		

	/**
	 * Only the id is passed on to DataModel. Every field below keeps its default until a setter
	 * runs.
	 */
	public LegalAddressModel(int id) {
		super(id);
	}

	public String getGRDCode() {
		return GRDCode;
	}       

	public void setGRDCode(String GRDCode) {
		this.GRDCode = GRDCode;
	}

	public AuDate getActivateDate() {
		return activateDate;
	}

	public void setActivateDate(AuDate activateDate) {
		this.activateDate = activateDate;
	}

	public String getAddressName() {
		return addressName;
	}       

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public AuDate getCreateDate() {
		return createDate;
	}       

	public void setCreateDate(AuDate createDate) {
		this.createDate = createDate;
	}

	public AuDate getDate() {
		return date;
	}

	public void setDate(AuDate date) {
		this.date = date;
	}

	public Integer getDistributorId() {
		return distributorId;
	}       

	public void setDistributorId(Integer distributorId) {
		this.distributorId = distributorId;
	}

	public AuDate getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(AuDate finishDate) {
		this.finishDate = finishDate;
	}

	/**
	 * Uses a get prefix for a primitive boolean, while active uses isActive. JavaBeans
	 * introspection accepts both forms, so the property names stay fireOnChange and active.
	 */
	public boolean getFireOnChange() {
		return fireOnChange;
	}       

	public void setFireOnChange(boolean fireOnChange) {
		this.fireOnChange = fireOnChange;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOidAsInt() {
		return oidAsInt;
	}       

	public void setOidAsInt(int oidAsInt) {
		this.oidAsInt = oidAsInt;
	}

	public int getPlanningWeek() {
		return planningWeek;
	}

	public void setPlanningWeek(int planningWeek) {
		this.planningWeek = planningWeek;
	}

	public AuInteger getPositionNumber() {
		return positionNumber;
	}       

	public void setPositionNumber(AuInteger positionNumber) {
		this.positionNumber = positionNumber;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public String getStreet() {
		return street;
	}       

	public void setStreet(String street) {
		this.street = street;
	}

	public Integer getTimeZoneShift() {
		return timeZoneShift;
	}

	public void setTimeZoneShift(Integer timeZoneShift) {
		this.timeZoneShift = timeZoneShift;
	}

	public int getTransitTime() {
		return transitTime;
	}       

	public void setTransitTime(int transitTime) {
		this.transitTime = transitTime;
	}

	public byte getType() {
		return type;
	}

	/**
	 * Stores the value as given, with no check against a set of known types.
	 */
	public void setType(byte type) {
		this.type = type;
	}

	public Date getUtilDate() {
		return utilDate;
	}       

	/**
	 * Keeps the caller's Date instance itself, not a copy.
	 */
	public void setUtilDate(Date utilDate) {
		this.utilDate = utilDate;
	}

	/**
	 * Returns a wrapper that may be null. Assigning the result to a primitive boolean would then
	 * throw NullPointerException on unboxing.
	 */
	public Boolean getPlantActive() {
		return plantActive;
	}       

	public void setPlantActive(Boolean plantActive) {
		this.plantActive = plantActive;
	}

	public String getPlantClassName() {
		return plantClassName;
	}

	public void setPlantClassName(String plantClassName) {
		this.plantClassName = plantClassName;
	}

	public AuDate getPlantDate() {
		return plantDate;
	}

	public void setPlantDate(AuDate plantDate) {
		this.plantDate = plantDate;
	}

	public boolean getPlantFireOnChange() {
		return plantFireOnChange;
	}

	public void setPlantFireOnChange(boolean plantFireOnChange) {
		this.plantFireOnChange = plantFireOnChange;
	}

	public String getPlantInternationalName() {
		return plantInternationalName;
	}       

	public void setPlantInternationalName(String plantInternationalName) {
		this.plantInternationalName = plantInternationalName;
	}

	public String getPlantName() {
		return plantName;
	}

	public void setPlantName(String plantName) {
		this.plantName = plantName;
	}

	public String getPlantNationalName() {
		return plantNationalName;
	}       

	public void setPlantNationalName(String plantNationalName) {
		this.plantNationalName = plantNationalName;
	}

	public int getPlantOidAsInt() {
		return plantOidAsInt;
	}

	public void setPlantOidAsInt(int plantOidAsInt) {
		this.plantOidAsInt = plantOidAsInt;
	}

	public String getPlantPlantCode() {
		return plantPlantCode;
	}       

	public void setPlantPlantCode(String plantPlantCode) {
		this.plantPlantCode = plantPlantCode;
	}

	public AuInteger getPlantPositionNumber() {
		return plantPositionNumber;
	}

	public void setPlantPositionNumber(AuInteger plantPositionNumber) {
		this.plantPositionNumber = plantPositionNumber;
	}

	public String getPlantSapCode() {
		return plantSapCode;
	}       

	public void setPlantSapCode(String plantSapCode) {
		this.plantSapCode = plantSapCode;
	}

	public Date getPlantUtilDate() {
		return plantUtilDate;
	}

	/**
	 * Like setUtilDate, this keeps the caller's Date instance rather than a copy.
	 */
	public void setPlantUtilDate(Date plantUtilDate) {
		this.plantUtilDate = plantUtilDate;
	}

	public Integer getPlantId() {
		return plantId;
	}       

	/**
	 * Accepts null, which leaves the plant id unset, unlike the int plantOidAsInt, which is never
	 * null.
	 */
	public void setPlantId(Integer plantId) {
		this.plantId = plantId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}     

}
