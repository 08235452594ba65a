/*
 * Describes a distributor-parameters object as a flat list of property-name pairs plus four named
 * child descriptors, one each for DistributionChannel, Region, PriceListType and Currency. The
 * constructor first adds the 59 top-level pairs. Then, for each child, it creates a
 * POJODescriptor, sets its object name, registers it with addDescriptor and fills in its entries.
 * Child entries take the child's name as a prefix on the second name, so they differ from
 * top-level entries that have the same first name.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODistributorParametersHeaderModelDescriptor extends POJODescriptor {

	@SuppressWarnings("unchecked")
	public POJODistributorParametersHeaderModelDescriptor() {
		// These 59 top-level entries match POJODistributorParametersCenterModelDescriptor line for
		// line. The classes share no code, so editing one list leaves the other unchanged.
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
		// Oid pairs with Id, the only top-level entry whose two names differ, while OidAsInt below
		// keeps its own name.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PaymentCurrencyId", "PaymentCurrencyId"));
		add(new POJODescriptorEntry("PaymentCurrencySapCode", "PaymentCurrencySapCode"));
		add(new POJODescriptorEntry("Phone", "Phone"));
		add(new POJODescriptorEntry("PlantId", "PlantId"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("PriceListTypeId", "PriceListTypeId"));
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
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));

		// Child for the DistributionChannel object, whose nine entries all carry the
		// DistributionChannel prefix. For example, its Name becomes DistributionChannelName, kept
		// apart from the top-level Name, and its Date becomes DistributionChannelDate.
		POJODescriptor distributionChannelDescriptor = new POJODescriptor();
		distributionChannelDescriptor.setObjectName("DistributionChannel");
		// The child is registered before its entries are added, and each add on the following
		// lines goes to this same local instance.
		addDescriptor(distributionChannelDescriptor);
		distributionChannelDescriptor.add(new POJODescriptorEntry("Date", "DistributionChannelDate"));
		distributionChannelDescriptor.add(new POJODescriptorEntry("Name", "DistributionChannelName"));
		// Oid here maps to DistributionChannelId, whereas the top-level Oid maps to plain Id.
		distributionChannelDescriptor.add(new POJODescriptorEntry("Oid", "DistributionChannelId"));
		distributionChannelDescriptor.add(new POJODescriptorEntry("OidAsInt", "DistributionChannelOidAsInt"));
		distributionChannelDescriptor.add(new POJODescriptorEntry("PositionNumber", "DistributionChannelPositionNumber"));
		distributionChannelDescriptor.add(new POJODescriptorEntry("SapCode", "DistributionChannelSapCode"));
		distributionChannelDescriptor.add(new POJODescriptorEntry("SapName", "DistributionChannelSapName"));
		distributionChannelDescriptor.add(new POJODescriptorEntry("ShortName", "DistributionChannelShortName"));
		distributionChannelDescriptor.add(new POJODescriptorEntry("UtilDate", "DistributionChannelUtilDate"));

		// Region child with six entries, each second name prefixed with Region.
		POJODescriptor regionDescriptor = new POJODescriptor();
		regionDescriptor.setObjectName("Region");
		addDescriptor(regionDescriptor);
		// The child's Oid maps to RegionId, the same second name as the top-level RegionId entry
		// added earlier, while the child's OidAsInt becomes RegionOidAsInt.
		regionDescriptor.add(new POJODescriptorEntry("Oid", "RegionId"));
		regionDescriptor.add(new POJODescriptorEntry("OidAsInt", "RegionOidAsInt"));
		regionDescriptor.add(new POJODescriptorEntry("PositionNumber", "RegionPositionNumber"));
		regionDescriptor.add(new POJODescriptorEntry("SapCode", "RegionSapCode"));
		regionDescriptor.add(new POJODescriptorEntry("Name", "RegionName"));
		regionDescriptor.add(new POJODescriptorEntry("UtilDate", "RegionUtilDate"));

		// The PriceListType child has a single entry, Name renamed to PriceListTypeName, beside
		// the plain top-level PriceListTypeId.
		POJODescriptor priceListTypeDescriptor = new POJODescriptor();
		priceListTypeDescriptor.setObjectName("PriceListType");
		addDescriptor(priceListTypeDescriptor);
		priceListTypeDescriptor.add(new POJODescriptorEntry("Name", "PriceListTypeName"));
		
		// The Currency child likewise has one entry, Name renamed to CurrencyName, and the
		// top-level CurrencyId and PaymentCurrencyId entries stay as they are.
		POJODescriptor currencyDescriptor = new POJODescriptor();
		currencyDescriptor.setObjectName("Currency");
		addDescriptor(currencyDescriptor);
		currencyDescriptor.add(new POJODescriptorEntry("Name", "CurrencyName"));
	}

}
