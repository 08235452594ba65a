/*
 * Represents one row of a quota import. It holds the raw text codes, dates and quantity as read,
 * the domain objects, dates and quantity resolved from them later through the setters, and the
 * error messages gathered while resolving. The constructor fixes the quota type from which codes
 * are "*". The static accessors render a row for display and choose the distributor, region and
 * ship-to text by that type. addSameItem links a row to existing quotas and stamps the row's OID
 * on each one as its parent, while ImportedQuota drives that matching and copies the matched
 * version in.
 */
package ceab.aurora.business.quota.imp;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Product;
import ceab.aurora.business.Region;
import ceab.aurora.client.ui.manager.quota.QuotaTypeEnum;
import ceab.aurora.service.Util;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.ConcurrencySupport;
import core.aurora.service.ObjectAccessor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImportedQuotaItem extends BasicBusinessObject implements ConcurrencySupport 
{
	
	private final String productSapCode; 
	private final String soldToDistributorSapCode;
	private final String shipToSapCode;
	private final String quantity;
	private final String quotaStartDate;
	private final String quotaFinishDate;
	private final String unitOfMeasures = "EA";
	private final String salesOrganizationSapCode;
	private final String distributionChannelSapCode;
	private final String regionSapCode;
	private Distributor obtainedDistributor = null;
	private Product obtainedProduct = null;
	/**
	 * Stays -1 until a quantity is resolved. getObtainedQuantity returns it boxed, so callers see
	 * -1 rather than null.
	 */
	private int obtainedQuantity = -1;
	/**
	 * Filled by addSameItem, and a non-empty list is what hasSameItems reports.
	 */
	private List<ComparableQuotaItem> obtainedSameItems = new ArrayList<ComparableQuotaItem>();	
	private Date obtainedStartDate = null; 
	private Date obtainedFinishDate = null;
	private Address obtainedShipToAddress = null;
	private Region obtainedRegion = null;
	private final QuotaTypeEnum quotaType;
	private final String timeType;
	private final Boolean isPortable;
	/**
	 * Copied by ImportedQuota.markSame from the matched existing quota, and stays 0 when no match
	 * is made.
	 */
	private int version = 0;
	
	/**
	 * Any entry counts as an error: hasErrors turns true as soon as one message is added, and
	 * ImportedQuota then skips the row in its distributor list and in matching.
	 */
	private List<String> errorMessages = new ArrayList<String>();

	public ImportedQuotaItem(
			String productSapCode, 
			String soldToDistributorSapCode, 
			String shipToSapCode,
			String regionSapCode,
			String quantity, 
			String quotaStartDate, 
			String quotaFinishDate,
			String salesOrganizationSapCode, 
			String distributionChannelSapCode, 
			String timeType,
			Boolean isPortable
			)
	{
		this.productSapCode = productSapCode; 
		this.soldToDistributorSapCode = soldToDistributorSapCode;
		this.shipToSapCode = shipToSapCode;
		this.regionSapCode = regionSapCode;
		this.quantity = quantity;
		this.quotaStartDate = quotaStartDate;
		this.quotaFinishDate = quotaFinishDate;
		this.salesOrganizationSapCode = salesOrganizationSapCode;
		this.distributionChannelSapCode = distributionChannelSapCode;
		this.timeType = timeType; 
		this.isPortable = isPortable;
		// Runs last, after the code fields are assigned, because it reads them through the
		// getters.
		this.quotaType = initQuotaType();
	}
	
	// "*" as a code means the quota is not bound to that level
	private QuotaTypeEnum initQuotaType() 
	{
		// Ship-to takes precedence over sold-to. Ship-to "10" gives SHIP_TO, ship-to "*" with
		// sold-to "20" gives SOLD_TO, and both "*" gives REGION. Codes are trimmed first, so " * "
		// also counts as "*". The ship-to code must not be null, nor the sold-to code when ship-to
		// is "*".
		if(!getShipToSapCode().trim().equals("*"))
			return QuotaTypeEnum.SHIP_TO;
		
		if(!getSoldToDistributorSapCode().trim().equals("*"))
			return QuotaTypeEnum.SOLD_TO;
		
		return QuotaTypeEnum.REGION;
	}

	public void addErrorMessage(String message)
	{
		errorMessages.add(message);
	}

	public String [] getErrorMessages()
	{
		return Util.toStringArray(errorMessages);
	}

    public boolean hasErrors(){
        return errorMessages.size() > 0;
    }	
	
	public String getQuotaFinishDate() {
		return quotaFinishDate;
	}

	public String getQuotaStartDate() {
		return quotaStartDate;
	}

	public String getSoldToDistributorSapCode() {
		return soldToDistributorSapCode;
	}
	public String getShipToSapCode() {
		return shipToSapCode;
	}
	public String getProductSapCode() {
		return productSapCode;
	}
	public String getRegionSapCode() {
		return regionSapCode;
	}

	public String getQuantity() {
		return quantity;
	}			
	
	public QuotaTypeEnum getQuotaType() 
	{
		return quotaType;
	}
	
	/**
	 * Wraps each message in an ErrorMessage and keeps the order in which the messages were added.
	 */
	public ErrorMessage[] getBOErr() {
		String [] messages = getErrorMessages();
		ErrorMessage[] ret = new ErrorMessage[messages.length];
		for(int i = 0; i < messages.length; i++)
			ret[i] = new ErrorMessage(messages[i]);
		return ret;
	}
	

	public void addErrorMessages(List<String> errorMessages) {
		for(String errorMessage: errorMessages)
		{
			addErrorMessage(errorMessage);
		}
		
	}
	public Date getObtainedFinishDate() {
		return obtainedFinishDate;
	}
	public void setObtainedFinishDate(Date obtainedFinishDate) {
		this.obtainedFinishDate = obtainedFinishDate;
	}
	public Date getObtainedStartDate() {
		return obtainedStartDate;
	}
	public void setObtainedStartDate(Date obtainedStartDate) {
		this.obtainedStartDate = obtainedStartDate;
	}
	public Distributor getObtainedDistributor() {
		return obtainedDistributor;
	}
	public Region getObtainedRegion() {
		return obtainedRegion;
	}	
	public void setObtainedDistributor(Distributor obtainedDistributor) {
		this.obtainedDistributor = obtainedDistributor;
	}
	public Product getObtainedProduct() {
		return obtainedProduct;
	}
	public void setObtainedProduct(Product obtainedProduct) {
		this.obtainedProduct = obtainedProduct;
	}
	
	public Integer getObtainedQuantity() {
		return obtainedQuantity;
	}
	public void setObtainedQuantity(int obtainedQuantity) {
		this.obtainedQuantity = obtainedQuantity;
	}
	public List<ComparableQuotaItem> getObtainedSameItems() {
		return obtainedSameItems;
	}
	/**
	 * Replaces the list as given, without setting parentSameId on its items, unlike addSameItem.
	 */
	public void setObtainedSameItems(List<ComparableQuotaItem> obtainedSameItems) {
		this.obtainedSameItems = obtainedSameItems;
	}
	public void setObtainedRegion(Region region)
	{
		obtainedRegion = region;		
	}
	
	/**
	 * Links both ways: the list gains the existing item, and that item records whatever OID this
	 * row holds at the time of the call.
	 */
	public void addSameItem(ComparableQuotaItem sameItem)		
	{
		obtainedSameItems.add(sameItem);
		sameItem.setParentSameId(getOid());
	}
	
	public boolean hasSameItems() {
        return obtainedSameItems.size() > 0;
    }	
	
	/**
	 * Requires hasSameItems to be true, because an empty list makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	public ComparableQuotaItem getOneSameItem()
	{
		return getObtainedSameItems().get(0);
	}
	public Address getObtainedShipToAddress()
	{
		return obtainedShipToAddress;
	}	   
	
	public void setObtainedShipToAddress(Address obtainedShipToAddress) {
		this.obtainedShipToAddress = obtainedShipToAddress;
	}
	
	
	/**
	 * For ship-to and sold-to rows the region comes from the resolved distributor, and for region
	 * rows from the resolved region. The matching obtained object must be set before display, or
	 * this throws NullPointerException.
	 */
	public static final ObjectAccessor RegionName_OA = new ObjectAccessor(){
		public Object getValue(Object bo){
			ImportedQuotaItem importedQuotaItem = (ImportedQuotaItem) bo;
			switch(importedQuotaItem.getQuotaType()){
			
			case SHIP_TO:
				return importedQuotaItem.getObtainedDistributor().getRegion().getName();
			case SOLD_TO:
				return importedQuotaItem.getObtainedDistributor().getRegion().getName();
			case REGION:
				return importedQuotaItem.getObtainedRegion().getName();
			default:
				throw new IllegalArgumentException("incorrect quota type "+importedQuotaItem.getQuotaType());
			}
		}
	};
	
	public static final ObjectAccessor Distributor_OA = new ObjectAccessor(){
		public Object getValue(Object bo){
			ImportedQuotaItem importedQuotaItem = (ImportedQuotaItem) bo;
			switch(importedQuotaItem.getQuotaType()){
			
			case SHIP_TO:
				return importedQuotaItem.getObtainedDistributor().getName();
			case SOLD_TO:
				return importedQuotaItem.getObtainedDistributor().getName();
			case REGION:
				// Region rows carry no distributor, so a dash is shown.
				return "-";
			default:
				throw new IllegalArgumentException("incorrect quota type "+importedQuotaItem.getQuotaType());
			}
		}
	};
	
	
	public static final ObjectAccessor Product_OA = new ObjectAccessor(){
		public Object getValue(Object bo){
            String productName = "";
            // Joins the raw code and the product name with a dash, so code "100" and name "Pump"
            // give "100-Pump". The result is empty when no product was resolved.
            if(((ImportedQuotaItem) bo).getObtainedProduct() != null)
                productName = ((ImportedQuotaItem) bo).getProductSapCode() + "-" + ((ImportedQuotaItem) bo).getObtainedProduct().getName();
            return productName;
		}
	};
	
	public static final ObjectAccessor ShipToAddress_OA = new ObjectAccessor(){
		public Object getValue(Object bo){
			ImportedQuotaItem importedQuotaItem = (ImportedQuotaItem) bo;
			switch(importedQuotaItem.getQuotaType()){
			
			case SHIP_TO:
				// Only ship-to rows read a resolved address. Sold-to rows get a fixed text label,
				// and region rows get a dash.
				return importedQuotaItem.getObtainedShipToAddress().getAddressName();
			case SOLD_TO:
				return "Все";
			case REGION:
				return "-";
			default:
				throw new IllegalArgumentException("incorrect quota type "+importedQuotaItem.getQuotaType());
			}
		}
	};	
	
	public static final ObjectAccessor QuotaStartDate_OA = new ObjectAccessor(){
		public Object getValue(Object bo){
			// Returns the raw date text from the import, not the resolved Date.
			return ((ImportedQuotaItem) bo).getQuotaStartDate();
		}
	};
	
	public static final ObjectAccessor QuotaFinishDate_OA = new ObjectAccessor(){
		public Object getValue(Object bo){
			return ((ImportedQuotaItem) bo).getQuotaFinishDate();
		}
	};
	
	public static final ObjectAccessor Quantity_OA = new ObjectAccessor(){
		public Object getValue(Object bo){
			return ((ImportedQuotaItem) bo).getQuantity();
		}
	};
	
	public static final ObjectAccessor ErrorMessage_OA = new ObjectAccessor(){
		public Object getValue(Object bo){
			String[] errors = ( (ImportedQuotaItem)bo).getErrorMessages();
			// Joins all messages into one string, one per line, and setValue rejects edits by
			// throwing.
			return Util.compose(errors, "\n");
		}
		
		public void setValue(Object bo, Object value) throws Exception {
			throw new Exception("not implemented");
		}		
	};

	public String getSalesOrganizationSapCode() {
		return salesOrganizationSapCode;
	}

	public String getDistributionChannelSapCode() {
		return distributionChannelSapCode;
	}
	public String getTimeType() {
		return timeType;
	}	
	public Boolean getIsPortable() {
		return isPortable;
	}	
	
	public void setVersion(int version) {
		this.version = version;
	}

	public int getVersion() 
	{
		return version;
	}	
}
