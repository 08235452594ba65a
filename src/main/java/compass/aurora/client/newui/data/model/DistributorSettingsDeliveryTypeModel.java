/*
 * Plain data model for a delivery type row: pallet count, maximum weight, position number, name,
 * class name, two dates and a change flag. Each field has a getter and a setter that store and
 * return the value unchanged, and no setter validates or converts its input.
 */
package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuWeight;

import java.util.Date;

public class DistributorSettingsDeliveryTypeModel extends DataModel {
	/**
	 * Passes the id to DataModel only; the oidAsInt field below is left unset.
	 */
	public DistributorSettingsDeliveryTypeModel(int oidAsInt) {
		super(oidAsInt);
	}
	
	/**
	 * Primitive, so a count that was never set reads as 0 rather than null.
	 */
	private int pallets;
	private AuWeight maxWeight;
	private AuInteger positionNumber;
	private String name;
	private String className;
	private AuDate date;
	/**
	 * Separate from the id given to the constructor; getOidAsInt returns 0 until setOidAsInt is
	 * called.
	 */
	private int oidAsInt;
	/**
	 * Only stored and returned in this class, and false by default.
	 */
	private boolean fireOnChange;
	
	/**
	 * Kept independently of the AuDate field; setting one leaves the other unchanged.
	 */
	private Date utilDate;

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

	public boolean getFireOnChange() {
		return fireOnChange;
	}

	public void setFireOnChange(boolean fireOnChange) {
		this.fireOnChange = fireOnChange;
	}

	public AuWeight getMaxWeight() {
		return maxWeight;
	}

	public void setMaxWeight(AuWeight maxWeight) {
		this.maxWeight = maxWeight;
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

	public int getPallets() {
		return pallets;
	}

	public void setPallets(int pallets) {
		this.pallets = pallets;
	}

	public AuInteger getPositionNumber() {
		return positionNumber;
	}

	public void setPositionNumber(AuInteger positionNumber) {
		this.positionNumber = positionNumber;
	}

	public Date getUtilDate() {
		return utilDate;
	}

	public void setUtilDate(Date utilDate) {
		this.utilDate = utilDate;
	}
}
