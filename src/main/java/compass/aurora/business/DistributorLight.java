/*
 * Holds a lightweight distributor record on top of UserLight as plain fields with getters and
 * setters, plus property-name constants for those fields. Every setter here only assigns its field
 * and does no checks or change notification. The one derived value is getDistributorCode, which
 * joins the inherited SAP code with the short distribution channel name.
 */
package compass.aurora.business;

import core.aurora.service.OID;

import java.util.Date;

public class DistributorLight extends UserLight
{
    /**
     * Each constant's string equals the name of a field in this class; note that PROPERTY_END_DATE
     * is "finishDate", matching the finishDate field rather than its own constant name.
     */
    public final static String PROPERTY_DIVISION                = "division";
    public final static String PROPERTY_DISTRIBUTIONCHANNELNAME = "distributionChannelName";
    public final static String PROPERTY_DISTRIBUTIONCHANNELID   = "distributionChannelId";
    public final static String PROPERTY_START_DATE              = "startDate";
    public final static String PROPERTY_END_DATE                = "finishDate";
    public final static String PROPERTY_REGION_ID               = "region";
    public final static String PROPERTY_SALES_ORG               = "salesOrganization";
    public final static String PROPERTY_DISTR_TYPE              = "distributorType";
    public final static String PROPERTY_EMAIL                   = "email";

    /**
     * Numeric division id; divisionCode is set separately and nothing here keeps the two
     * consistent.
     */
    private int    division;
    private String email;

    /**
     * The dates are stored as the Date objects passed in, so later changes to those objects show
     * through the getters.
     */
    private Date startDate;
    private Date finishDate;

    private int region;

    private int salesOrganization;
    private int distributorType;
    
    private String divisionCode;
    
    private String distributionChannelShort;
    
    private String distributionChannelName;

    /**
     * Channel id, short name and display name are three independent fields, each set separately.
     */
    private int distributionChannelId;

    public DistributorLight() {super();}

    public DistributorLight(int oid) { super(oid); }

    public DistributorLight(OID oid) {super(oid);}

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
     * Built by string concatenation, e.g. SAP code "1001" and short channel "DT" give "1001 - DT";
     * if the short channel was never set, the result ends in "- null".
     */
    public String getDistributorCode(){
    	return getSapCode()+" - "+distributionChannelShort;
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

    public int getDistributionChannelId() {
	return distributionChannelId;
    }

    public void setDistributionChannelId(int distributionChannelId) {
	this.distributionChannelId = distributionChannelId;
    }
}
