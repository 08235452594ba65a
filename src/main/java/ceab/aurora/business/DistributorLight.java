/*
 * Extends UserLight with distributor details: division, email, start and finish dates, region,
 * sales organization, distributor type, and distribution channel id, name and short name. Its
 * setters only store values and fire no change events. The one derived value is
 * getDistributorCode, which joins the inherited SAP code with the channel short name. The
 * PROPERTY_ constants name the fields as strings for code that refers to them by name.
 */
package ceab.aurora.business;

import core.aurora.service.OID;

import java.util.Date;

public class DistributorLight extends UserLight {

	/**
	 * Each string matches a field name in this class; note that PROPERTY_END_DATE maps to
	 * finishDate and PROPERTY_REGION_ID maps to region. This class does not read these constants
	 * itself.
	 */
	public static final String PROPERTY_DIVISION = "division";
	public static final String PROPERTY_DISTRIBUTIONCHANNELNAME = "distributionChannelName";
	public static final String PROPERTY_DISTRIBUTIONCHANNELID = "distributionChannelId";
	public static final String PROPERTY_START_DATE = "startDate";
	public static final String PROPERTY_END_DATE = "finishDate";
	public static final String PROPERTY_REGION_ID = "region";	
	public static final String PROPERTY_SALES_ORG = "salesOrganization";
	public static final String PROPERTY_DISTR_TYPE = "distributorType";
	public static final String PROPERTY_EMAIL = "email";

	/**
	 * The numeric division and divisionCode are stored separately, so setting one does not update
	 * the other.
	 */
	private int division;
	private String email;
	/**
	 * The dates are stored and returned as the given Date references, without copying, so a caller
	 * that mutates one changes this object.
	 */
	private Date startDate;
	private Date finishDate;
	private int region;
	private int salesOrganization;
	private int distributorType;
	private String divisionCode;
	/**
	 * The channel id, name and short name are independent fields with no consistency check between
	 * them.
	 */
	private String distributionChannelShort;
	private String distributionChannelName;	
	private int distributionChannelId;

	public DistributorLight() {
		super();
	}

	/**
	 * Both id constructors pass straight to UserLight.
	 */
	public DistributorLight(OID oid) {
		super(oid);
	}

	public DistributorLight(int oid) {
		super(oid);
	}

	public int getDivision() {
		return this.division;
	}

	public void setDivision(int division) {
		this.division = division;
	}

	public Date getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}

	public int getRegion() {
		return region;
	}

	public void setRegion(int region) {
		this.region = region;
	}

	public int getSalesOrganization() {
		return salesOrganization;
	}

	public void setSalesOrganization(int salesOrganization) {
		this.salesOrganization = salesOrganization;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public int getDistributorType() {
		return distributorType;
	}

	public void setDistributorType(int distributorType) {
		this.distributorType = distributorType;
	}
	
    public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email=email;
	}
	
	public String getDivisionCode() {
		return divisionCode;
	}

	public void setDivisionCode(String divisionCode) {
		this.divisionCode = divisionCode;
	}
	
	
	/**
	 * Returns a String description of the distributor with format is SapCode -
	 * DistrChannelShortName
	 * 
	 * @return the String description
	 */
	public String getDistributorCode() {
		// For example, SAP code 1000 with short name DT gives "1000 - DT". An unset short name
		// appears as the text null, because Java string concatenation renders null that way.
		return getSapCode() + " - "
				+ distributionChannelShort;
	}

	public String getDistributionChannelShort() {
		return distributionChannelShort;
	}

	public void setDistributionChannelShort(String distributionChannelShort) {
		this.distributionChannelShort = distributionChannelShort;
	}
	
	public String getDistributionChannelName() {
		return distributionChannelName;
	}

	public void setDistributionChannelName(String distributionChannelName) {
		this.distributionChannelName = distributionChannelName;
	}
	
	public int getDistributionChannelId() {
		return distributionChannelId;
	}

	public void setDistributionChannelId(int distributionChannelId) {
		this.distributionChannelId = distributionChannelId;
	}

	

}
