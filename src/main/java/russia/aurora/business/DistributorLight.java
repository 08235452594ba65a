/*
 * Extends UserLight with distributor data: division, distribution channel, region, sales
 * organization, type, e-mail, and a start and finish date. PROPERTY_ string constants give names
 * for several of these fields. getDistributorCode joins the inherited SAP code with the short
 * channel name for display.
 */
package russia.aurora.business;

import core.aurora.service.OID;

import java.util.Date;

public class DistributorLight extends UserLight
{

	public static final String PROPERTY_DIVISION = "division";
	public static final String PROPERTY_DISTRIBUTIONCHANNELNAME = "distributionChannelName";
	public static final String PROPERTY_DISTRIBUTIONCHANNELID = "distributionChannelId";
	public static final String PROPERTY_START_DATE = "startDate";
	/**
	 * The value is finishDate, not endDate, so it matches the field and its getter and setter
	 * rather than the constant's own name.
	 */
	public static final String PROPERTY_END_DATE = "finishDate";
	/**
	 * The value is region, the name of the int field, without the ID suffix the constant carries.
	 */
	public static final String PROPERTY_REGION_ID = "region";
	public static final String PROPERTY_SALES_ORG = "salesOrganization";
	public static final String PROPERTY_DISTR_TYPE = "distributorType";
	public static final String PROPERTY_EMAIL = "email";

	/**
	 * The int fields division, region, salesOrganization, distributorType and
	 * distributionChannelId read 0 until set; the String and Date fields read null.
	 */
	private int division;
	private String email;
	private Date startDate;
	private Date finishDate;
	private int region;
	private int salesOrganization;
	private int distributorType;
	/**
	 * Kept apart from the int division field; nothing in this class keeps the two in step.
	 */
	private String divisionCode;
	private String distributionChannelShort;
    private String distributionChannelName;
    private int distributionChannelId;

	public DistributorLight()
	{
	}

	public DistributorLight(OID oid)
	{
		super(oid);
	}

	public DistributorLight(int oid)
	{
		super(oid);
	}

	public int getDivision()
	{
		return division;
	}

	public void setDivision(int division)
	{
		this.division = division;
	}

	public Date getFinishDate()
	{
		return finishDate;
	}

	public void setFinishDate(Date finishDate)
	{
		this.finishDate = finishDate;
	}

	public int getRegion()
	{
		return region;
	}

	public void setRegion(int region)
	{
		this.region = region;
	}

	public int getSalesOrganization()
	{
		return salesOrganization;
	}

	public void setSalesOrganization(int salesOrganization)
	{
		this.salesOrganization = salesOrganization;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}

	public int getDistributorType()
	{
		return distributorType;
	}

	public void setDistributorType(int distributorType)
	{
		this.distributorType = distributorType;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getDivisionCode()
	{
		return divisionCode;
	}

	public void setDivisionCode(String divisionCode)
	{
		this.divisionCode = divisionCode;
	}

	/**
	 * Builds the code by string concatenation: SAP code 1000 with short channel DC gives 1000 -
	 * DC, and an unset short name or SAP code appears as the text null.
	 */
	public String getDistributorCode()
	{
		return getSapCode() + " - " + distributionChannelShort;
	}

	public String getDistributionChannelShort()
	{
		return distributionChannelShort;
	}

	public void setDistributionChannelShort(String distributionChannelShort)
	{
		this.distributionChannelShort = distributionChannelShort;
	}

	public String getDistributionChannelName()
	{
		return distributionChannelName;
	}

	public void setDistributionChannelName(String distributionChannelName)
	{
		this.distributionChannelName = distributionChannelName;
	}

	public int getDistributionChannelId()
	{
		return distributionChannelId;
	}

	public void setDistributionChannelId(int distributionChannelId)
	{
		this.distributionChannelId = distributionChannelId;
	}

}
