/*
 * Holds one master-data item as a plain bean on top of DataModel. It carries sales and pricing
 * keys such as condition record number, sales organisation, distribution channel, sold-to,
 * ship-to, plant and price list. It also holds the name in three forms, a priority, a product id,
 * a level and start, finish, handle and general dates. Each accessor reads or writes its field
 * directly with no checks, and MDItemModelList accepts only objects of this type.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class MDItemModel extends DataModel {
	
	private String conditionRecordNumber;
	private AuDate date;
	private String distrChannel;
	private AuDate finishDate;
	/**
	 * groupId is an Integer, so it can be null. priority and productId below are ints, which
	 * default to 0 and cannot be null.
	 */
	private Integer groupId;
	private AuDate handleDate;
	private String internationalName;
	private String name;
	private String nationalName;
	/**
	 * Here the plant is a single String code, not a separate block of fields.
	 */
	private String plant;
	private String priceList;
	private int priority;
	private int productId;
	private String repItemCode;
	private String salesOrg;
	private String sapCode;
	private String shipTo;
	private String soldTo;
	private AuDate startDate;
	/**
	 * Held as free text, and this class does not restrict which level values are allowed.
	 */
	private String level;
	
	
	/**
	 * The id goes to DataModel. All fields keep their defaults until they are set.
	 */
	public MDItemModel(int id) {
		super(id);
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

	public AuDate getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(AuDate finishDate) {
		this.finishDate = finishDate;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public AuDate getHandleDate() {
		return handleDate;
	}

	public void setHandleDate(AuDate handleDate) {
		this.handleDate = handleDate;
	}

	public String getInternationalName() {
		return internationalName;
	}

	public void setInternationalName(String internationalName) {
		this.internationalName = internationalName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNationalName() {
		return nationalName;
	}

	public void setNationalName(String nationalName) {
		this.nationalName = nationalName;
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

	public int getPriority() {
		return priority;
	}

	/**
	 * Any int is accepted, and this class does not compare priorities with each other.
	 */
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

	/**
	 * Start and finish dates are set independently, and nothing here checks that the start comes
	 * before the finish.
	 */
	public void setStartDate(AuDate startDate) {
		this.startDate = startDate;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

}
