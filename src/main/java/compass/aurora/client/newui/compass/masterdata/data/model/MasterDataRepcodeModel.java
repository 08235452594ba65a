/*
 * Holds one repcode record as plain fields with getters and setters, plus a selection flag so it
 * can serve as a SelectionElement. The oid given to the constructor goes to the base DataModel.
 * Every other field, including oidAsInt, stays at its Java default until a setter is called. No
 * setter checks or converts its value.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import compass.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuWeight;

import java.util.Date;

public class MasterDataRepcodeModel extends DataModel implements SelectionElement {

	// java.lang.String
	private String className;

	// int
	private int version;

	// int
	private int oidAsInt;

	// core.aurora.service.datatypes.AuDate
	private AuDate date;

	// java.lang.String
	private String repcode;

	// core.aurora.service.datatypes.AuInteger
	private AuInteger positionNumber;

	// java.lang.String
	private String repcodeName;

	// boolean
	private boolean fireOnChange;

	// java.lang.String
	private String compassChannelDivisionBOChannel;

	// int
	private int compassChannelDivisionBOOidAsInt;

	// int
	private int casePerLayer;

	// core.aurora.service.datatypes.AuDouble
	private AuDouble volume;

	// int
	private int casePerPallet;

	// int
	private int salesorganizationId;

	// core.aurora.service.datatypes.AuWeight
	private AuWeight grossWeight;

	// java.util.Date
	private Date utilDate;

	/**
	 * Starts unselected, and only setSelection changes it.
	 */
	private boolean selection = false;

	/**
	 * Only the oid reaches the base class. All other fields keep their defaults: 0, false or null.
	 */
	public MasterDataRepcodeModel(int oid) {
		super(oid);
	}

	/**
	 * casePerLayer and casePerPallet are stored independently. Nothing here checks that they agree
	 * or that either is positive.
	 */
	public int getCasePerLayer() {
		return casePerLayer;
	}

	public void setCasePerLayer(int casePerLayer) {
		this.casePerLayer = casePerLayer;
	}

	public int getCasePerPallet() {
		return casePerPallet;
	}

	public void setCasePerPallet(int casePerPallet) {
		this.casePerPallet = casePerPallet;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * date and utilDate are independent fields, so setting one does not update the other.
	 */
	public AuDate getDate() {
		return date;
	}

	public void setDate(AuDate date) {
		this.date = date;
	}

	/**
	 * Returns the stored flag as given, and nothing in this class reacts to it.
	 */
	public boolean getFireOnChange() {
		return fireOnChange;
	}

	public void setFireOnChange(boolean fireOnChange) {
		this.fireOnChange = fireOnChange;
	}

	public AuWeight getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(AuWeight grossWeight) {
		this.grossWeight = grossWeight;
	}

	/**
	 * Not filled from the constructor's oid. It reads 0 until setOidAsInt is called, so the two
	 * values can differ.
	 */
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

	public String getRepcode() {
		return repcode;
	}

	public void setRepcode(String repcode) {
		this.repcode = repcode;
	}

	public String getRepcodeName() {
		return repcodeName;
	}

	public void setRepcodeName(String repcodeName) {
		this.repcodeName = repcodeName;
	}

	public int getSalesorganizationId() {
		return salesorganizationId;
	}

	public void setSalesorganizationId(int salesorganizationId) {
		this.salesorganizationId = salesorganizationId;
	}

	public Date getUtilDate() {
		return utilDate;
	}

	public void setUtilDate(Date utilDate) {
		this.utilDate = utilDate;
	}

	/**
	 * A primitive, so it reads 0 until setVersion is called, and nothing here increments it.
	 */
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public AuDouble getVolume() {
		return volume;
	}

	public void setVolume(AuDouble volume) {
		this.volume = volume;
	}

	public String getCompassChannelDivisionBOChannel() {
		return compassChannelDivisionBOChannel;
	}

	public void setCompassChannelDivisionBOChannel(String compassChannelDivisionBOChannel) {
		this.compassChannelDivisionBOChannel = compassChannelDivisionBOChannel;
	}

	/**
	 * Stored separately from the channel string, and setting one leaves the other unchanged. It
	 * reads 0 until set.
	 */
	public int getCompassChannelDivisionBOOidAsInt() {
		return compassChannelDivisionBOOidAsInt;
	}

	public void setCompassChannelDivisionBOOidAsInt(int compassChannelDivisionBOOidAsInt) {
		this.compassChannelDivisionBOOidAsInt = compassChannelDivisionBOOidAsInt;
	}

	/**
	 * Reports the flag used by the SelectionElement contract, which starts as false.
	 */
	@Override
	public boolean isSelection() {
		return selection;
	}

	/**
	 * Overwrites only the selection flag and has no effect on any other field.
	 */
	@Override
	public void setSelection(boolean selection) {
		this.selection = selection;
	}

}
