/*
 * Holds the criteria of a direct-delivery filter on top of DataModel: template id and name,
 * template storage location, distributor address and name, a start and finish date, and the common
 * bean values. The constructor hands its id to the superclass. The setters store values without
 * checks or side effects, so callers must decide for themselves what a null criterion means.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

public class DirectDeliveryFilterModel extends DataModel {

	private String className;
	/**
	 * Dates here are AuDate, not the java.util.Date used by the header and template models, so
	 * values cannot be assigned directly between those models and this one.
	 */
	private AuDate date;
	/**
	 * Ids are Integer, so null can mark a criterion left unset; this class gives null no meaning
	 * of its own.
	 */
	private Integer ddTemplateId;
	private String ddTemplateName;
	private Integer ddTemplateStorageLocationId;
	private Integer distributorAddressId;
	private String distributorAddressName;
	private String distributorAddressSapCode;
	private String distributorName;
	private AuDate finishDate;
	/**
	 * Only stored here; setting it fires nothing from this class.
	 */
	private boolean fireOnChange;
	/**
	 * Primitive int, so it reads 0 until set.
	 */
	private int oidAsInt;
	private AuInteger positionNumber;
	/**
	 * startDate and finishDate are stored independently; nothing here checks that the start comes
	 * before the finish or that either one is set.
	 */
	private AuDate startDate;
	private AuDate utilDate;
	private String comment;
	
	public DirectDeliveryFilterModel(int id) {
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

	public Integer getDdTemplateId() {
		return ddTemplateId;
	}

	public void setDdTemplateId(Integer ddTemplateId) {
		this.ddTemplateId = ddTemplateId;
	}

	public String getDdTemplateName() {
		return ddTemplateName;
	}

	public void setDdTemplateName(String ddTemplateName) {
		this.ddTemplateName = ddTemplateName;
	}

	public Integer getDdTemplateStorageLocationId() {
		return ddTemplateStorageLocationId;
	}

	public void setDdTemplateStorageLocationId(Integer ddTemplateStorageLocationId) {
		this.ddTemplateStorageLocationId = ddTemplateStorageLocationId;
	}

	public Integer getDistributorAddressId() {
		return distributorAddressId;
	}

	public void setDistributorAddressId(Integer distributorAddressId) {
		this.distributorAddressId = distributorAddressId;
	}

	public String getDistributorAddressName() {
		return distributorAddressName;
	}

	public void setDistributorAddressName(String distributorAddressName) {
		this.distributorAddressName = distributorAddressName;
	}

	public String getDistributorAddressSapCode() {
		return distributorAddressSapCode;
	}

	public void setDistributorAddressSapCode(String distributorAddressSapCode) {
		this.distributorAddressSapCode = distributorAddressSapCode;
	}

	public String getDistributorName() {
		return distributorName;
	}

	public void setDistributorName(String distributorName) {
		this.distributorName = distributorName;
	}

	public AuDate getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(AuDate finishDate) {
		this.finishDate = finishDate;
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

	public AuInteger getPositionNumber() {
		return positionNumber;
	}

	public void setPositionNumber(AuInteger positionNumber) {
		this.positionNumber = positionNumber;
	}

	public AuDate getStartDate() {
		return startDate;
	}

	public void setStartDate(AuDate startDate) {
		this.startDate = startDate;
	}

	public AuDate getUtilDate() {
		return utilDate;
	}

	public void setUtilDate(AuDate utilDate) {
		this.utilDate = utilDate;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
