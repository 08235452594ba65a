/*
 * Lists the property-name pairs for a distributor-parameters object, in a fixed order, adding each
 * one to this descriptor through the inherited add method when the constructor runs. The list
 * matches the top-level entries of POJODistributorParametersHeaderModelDescriptor. The two classes
 * share no code, so adding or removing an entry in one leaves the other unchanged.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODistributorParametersCenterModelDescriptor extends POJODescriptor {

	@SuppressWarnings("unchecked")
	public POJODistributorParametersCenterModelDescriptor() {
		// The first two entries come before the alphabetical run that starts at Account, and the
		// order of the add calls here is the order of the list.
		add(new POJODescriptorEntry("CRPCDistr", "CRPCDistr"));
		add(new POJODescriptorEntry("GRDCode", "GRDCode"));
		add(new POJODescriptorEntry("Account", "Account"));
		add(new POJODescriptorEntry("AttachOwnStockDate", "AttachOwnStockDate"));
		add(new POJODescriptorEntry("AttachSocratDate", "AttachSocratDate"));
		add(new POJODescriptorEntry("Bank", "Bank"));
		add(new POJODescriptorEntry("Bik", "Bik"));
		add(new POJODescriptorEntry("BillToDistrChannelShort", "BillToDistrChannelShort"));
		add(new POJODescriptorEntry("BillToId", "BillToId"));
		add(new POJODescriptorEntry("BillToSapCode", "BillToSapCode"));
		add(new POJODescriptorEntry("Branch", "Branch"));
		add(new POJODescriptorEntry("City", "City"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("ContractNumber", "ContractNumber"));
		add(new POJODescriptorEntry("CreditLimit", "CreditLimit"));
		add(new POJODescriptorEntry("CurrencyId", "CurrencyId"));
		add(new POJODescriptorEntry("CurrencySapCode", "CurrencySapCode"));
		add(new POJODescriptorEntry("DataLanguage", "DataLanguage"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
		add(new POJODescriptorEntry("DistributionChannelCode", "DistributionChannelCode"));
		add(new POJODescriptorEntry("DistributorCode", "DistributorCode"));
		add(new POJODescriptorEntry("DistributorType", "DistributorType"));
		add(new POJODescriptorEntry("DistributorTypeName", "DistributorTypeName"));
		add(new POJODescriptorEntry("Division", "Division"));
		add(new POJODescriptorEntry("DivisionCode", "DivisionCode"));
		add(new POJODescriptorEntry("DivisionFullName", "DivisionFullName"));
		add(new POJODescriptorEntry("DivisionName", "DivisionName"));
		add(new POJODescriptorEntry("Email", "Email"));
		add(new POJODescriptorEntry("FinishDate", "FinishDate"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		add(new POJODescriptorEntry("InterfaceLanguage", "InterfaceLanguage"));
		add(new POJODescriptorEntry("InternationalName", "InternationalName"));
		add(new POJODescriptorEntry("IsActive", "IsActive"));
		add(new POJODescriptorEntry("LeadTime", "LeadTime"));
		add(new POJODescriptorEntry("MaxPaymentDelay", "MaxPaymentDelay"));
		add(new POJODescriptorEntry("MaxReportDelay", "MaxReportDelay"));
		add(new POJODescriptorEntry("MultiStorehouseChangeDate", "MultiStorehouseChangeDate"));
		add(new POJODescriptorEntry("Name", "Name"));
		add(new POJODescriptorEntry("NationalName", "NationalName"));
		// Oid is paired with Id, the only entry in this list whose two names differ. OidAsInt on
		// the next line keeps its own name on both sides, so the two names stay distinct.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PaymentCurrencyId", "PaymentCurrencyId"));
		add(new POJODescriptorEntry("PaymentCurrencySapCode", "PaymentCurrencySapCode"));
		add(new POJODescriptorEntry("Phone", "Phone"));
		add(new POJODescriptorEntry("PlantId", "PlantId"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("PriceListTypeId", "PriceListTypeId"));
		// RegionId, PriceListTypeId, CurrencyId and PaymentCurrencyId are plain same-name pairs
		// here. This class adds no child descriptors, unlike the header descriptor, which adds
		// DistributionChannel, Region, PriceListType and Currency children.
		add(new POJODescriptorEntry("RegionId", "RegionId"));
		add(new POJODescriptorEntry("SalesOrganization", "SalesOrganization"));
		add(new POJODescriptorEntry("SalesOrganizationSapCode", "SalesOrganizationSapCode"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));
		add(new POJODescriptorEntry("SapTypeCode", "SapTypeCode"));
		add(new POJODescriptorEntry("SapTypeDesc", "SapTypeDesc"));
		add(new POJODescriptorEntry("StartDate", "StartDate"));
		add(new POJODescriptorEntry("Street", "Street"));
		add(new POJODescriptorEntry("TimeZoneShift", "TimeZoneShift"));
		add(new POJODescriptorEntry("TransitTime", "TransitTime"));
		// Last of the 59 entries, the same count and order as the header descriptor's top-level
		// list.
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));
	}

}
