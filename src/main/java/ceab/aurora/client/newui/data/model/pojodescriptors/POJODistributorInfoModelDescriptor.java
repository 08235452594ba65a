/*
 * Lists 58 attribute-name pairs for a distributor's info object, covering bank details, address,
 * currency, division and sales-organization codes, dates and delivery timing. Every pair maps a
 * name to itself except Oid, which maps to Id. The constructor only appends, and the ArrayList
 * keeps insertion order, so iteration follows the order written here.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJODistributorInfoModelDescriptor extends POJODescriptor{
	/**
	 * Entries are added with ArrayList.add, which does no duplicate check; adding a name that is
	 * already present would give two entries for it.
	 */
	public POJODistributorInfoModelDescriptor() {
		super();
		// CRPCDistr and GRDCode sit ahead of the alphabetical run that starts at Account, so they
		// come first in iteration.
		this.add(new POJODescriptorEntry("CRPCDistr", "CRPCDistr"));
		this.add(new POJODescriptorEntry("GRDCode", "GRDCode"));
		this.add(new POJODescriptorEntry("Account", "Account"));
		this.add(new POJODescriptorEntry("AttachOwnStockDate", "AttachOwnStockDate"));
		this.add(new POJODescriptorEntry("AttachSocratDate", "AttachSocratDate"));
		this.add(new POJODescriptorEntry("Bank", "Bank"));
		this.add(new POJODescriptorEntry("Bik", "Bik"));
		// The BillTo entries carry their own channel, Id and SapCode, separate from the
		// DistrChannelShort and SapCode entries listed later.
		this.add(new POJODescriptorEntry("BillToDistrChannelShort", "BillToDistrChannelShort"));
		this.add(new POJODescriptorEntry("BillToId", "BillToId"));
		this.add(new POJODescriptorEntry("BillToSapCode", "BillToSapCode"));
		this.add(new POJODescriptorEntry("Branch", "Branch"));
		this.add(new POJODescriptorEntry("City", "City"));
		this.add(new POJODescriptorEntry("ClassName", "ClassName"));
		this.add(new POJODescriptorEntry("ContractNumber", "ContractNumber"));
		this.add(new POJODescriptorEntry("CreditLimit", "CreditLimit"));
		this.add(new POJODescriptorEntry("CurrencyId", "CurrencyId"));
		this.add(new POJODescriptorEntry("CurrencySapCode", "CurrencySapCode"));
		this.add(new POJODescriptorEntry("DataLanguage", "DataLanguage"));
		this.add(new POJODescriptorEntry("Date", "Date"));
		this.add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
		this.add(new POJODescriptorEntry("DistributionChannelCode", "DistributionChannelCode"));
		this.add(new POJODescriptorEntry("DistributorCode", "DistributorCode"));
		this.add(new POJODescriptorEntry("DistributorType", "DistributorType"));
		this.add(new POJODescriptorEntry("DistributorTypeName", "DistributorTypeName"));
		this.add(new POJODescriptorEntry("Division", "Division"));
		this.add(new POJODescriptorEntry("DivisionCode", "DivisionCode"));
		this.add(new POJODescriptorEntry("DivisionFullName", "DivisionFullName"));
		this.add(new POJODescriptorEntry("DivisionName", "DivisionName"));
		this.add(new POJODescriptorEntry("Email", "Email"));
		this.add(new POJODescriptorEntry("FinishDate", "FinishDate"));
		this.add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		this.add(new POJODescriptorEntry("InterfaceLanguage", "InterfaceLanguage"));
		this.add(new POJODescriptorEntry("InternationalName", "InternationalName"));
		this.add(new POJODescriptorEntry("IsActive", "IsActive"));
		this.add(new POJODescriptorEntry("LeadTime", "LeadTime"));
		this.add(new POJODescriptorEntry("MaxPaymentDelay", "MaxPaymentDelay"));
		this.add(new POJODescriptorEntry("MaxReportDelay", "MaxReportDelay"));
		this.add(new POJODescriptorEntry("MultiStorehouseChangeDate", "MultiStorehouseChangeDate"));
		this.add(new POJODescriptorEntry("Name", "Name"));
		this.add(new POJODescriptorEntry("NationalName", "NationalName"));
		// This is the one renamed pair: the Aurora name Oid corresponds to the data-model name Id,
		// while OidAsInt on the next line keeps its own name.
		this.add(new POJODescriptorEntry("Oid", "Id"));
		this.add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		// Payment currency has its own Id and SapCode pair, separate from the CurrencyId and
		// CurrencySapCode entries above.
		this.add(new POJODescriptorEntry("PaymentCurrencyId", "PaymentCurrencyId"));
		this.add(new POJODescriptorEntry("PaymentCurrencySapCode", "PaymentCurrencySapCode"));
		this.add(new POJODescriptorEntry("Phone", "Phone"));
		this.add(new POJODescriptorEntry("PlantId", "PlantId"));
		this.add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		this.add(new POJODescriptorEntry("PriceListTypeId", "PriceListTypeId"));
		this.add(new POJODescriptorEntry("RegionId", "RegionId"));
		this.add(new POJODescriptorEntry("SalesOrganization", "SalesOrganization"));
		this.add(new POJODescriptorEntry("SalesOrganizationSapCode", "SalesOrganizationSapCode"));
		this.add(new POJODescriptorEntry("SapCode", "SapCode"));
		this.add(new POJODescriptorEntry("SapTypeCode", "SapTypeCode"));
		this.add(new POJODescriptorEntry("SapTypeDesc", "SapTypeDesc"));
		this.add(new POJODescriptorEntry("StartDate", "StartDate"));
		this.add(new POJODescriptorEntry("Street", "Street"));
		this.add(new POJODescriptorEntry("TimeZoneShift", "TimeZoneShift"));
		// TransitTime closes the list; new entries appended after it would break the alphabetical
		// order kept from Account onward.
		this.add(new POJODescriptorEntry("TransitTime", "TransitTime"));

	}

}
