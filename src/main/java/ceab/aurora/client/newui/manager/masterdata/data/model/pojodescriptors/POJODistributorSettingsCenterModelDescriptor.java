/*
 * Builds, in its constructor, a descriptor from sixty top-level string pairs and seven nested
 * descriptors. Each nested descriptor carries an object name and its own pairs. Each pair is a
 * POJODescriptorEntry of two strings. At the top level the two strings are the same, except that
 * Oid is paired with Id. Inside the nested descriptors the second strings get a prefix, so Name
 * under Currency becomes CurrencyName and does not coincide with the top-level Name or SapCode.
 * All setup happens during construction, and the class declares no other members.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * The constructor takes no arguments and reads no outside state, so every instance carries the
 * same fixed set of pairs and nested descriptors.
 */
public class POJODistributorSettingsCenterModelDescriptor extends POJODescriptor {
    public POJODistributorSettingsCenterModelDescriptor() {
        // Pairs are registered in the order of these add calls: CRPCDistr and GRDCode first, then
        // the rest in roughly alphabetical order from Account to UtilDate.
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
        // Oid is the only top-level pair whose two strings differ; its second string is Id, the
        // same pairing every descriptor in this package uses.
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("PaymentCurrencyId", "PaymentCurrencyId"));
        add(new POJODescriptorEntry("PaymentCurrencySapCode", "PaymentCurrencySapCode"));
        add(new POJODescriptorEntry("Phone", "Phone"));
        // PlantId is a top-level pair here, while the nested Plant descriptor below holds only
        // PlantName and PlantSapCode and has no Oid entry.
        add(new POJODescriptorEntry("PlantId", "PlantId"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        add(new POJODescriptorEntry("PriceListTypeId", "PriceListTypeId"));
        // RegionId appears twice as a second string: here it is paired with itself, and again in
        // the nested Region descriptor, where it is paired with Oid.
        add(new POJODescriptorEntry("RegionId", "RegionId"));
        add(new POJODescriptorEntry("SalesOrganization", "SalesOrganization"));
        add(new POJODescriptorEntry("SalesOrganizationSapCode", "SalesOrganizationSapCode"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("SapTypeCode", "SapTypeCode"));
        add(new POJODescriptorEntry("SapTypeDesc", "SapTypeDesc"));
        add(new POJODescriptorEntry("StartDate", "StartDate"));
        add(new POJODescriptorEntry("Street", "Street"));
        add(new POJODescriptorEntry("TimeZoneShift", "TimeZoneShift"));
        add(new POJODescriptorEntry("TodayTotalDiscount", "TodayTotalDiscount"));
        add(new POJODescriptorEntry("TransitTime", "TransitTime"));
        add(new POJODescriptorEntry("UtilDate", "UtilDate"));

        // Each nested block takes the same steps in the same order: create a bare POJODescriptor,
        // set its object name, pass it to addDescriptor, then add its pairs. The pairs go onto the
        // same object reference that was passed to addDescriptor.
        POJODescriptor currencyDescriptor = new POJODescriptor();
        currencyDescriptor.setObjectName("Currency");
        addDescriptor(currencyDescriptor);
        // Currency holds a single pair, which turns Name into CurrencyName.
        currencyDescriptor.add(new POJODescriptorEntry("Name", "CurrencyName"));

        POJODescriptor plantDescriptor = new POJODescriptor();
        plantDescriptor.setObjectName("Plant");
        addDescriptor(plantDescriptor);
        // Name and SapCode here become PlantName and PlantSapCode, kept apart from the top-level
        // Name and SapCode by the Plant prefix.
        plantDescriptor.add(new POJODescriptorEntry("Name", "PlantName"));
        plantDescriptor.add(new POJODescriptorEntry("SapCode", "PlantSapCode"));

        POJODescriptor deliveryTypeDescriptor = new POJODescriptor();
        // The object name DefaultDeliveryType differs from the DeliveryType prefix used in the
        // second strings below, so here the prefix cannot be read off the object name.
        deliveryTypeDescriptor.setObjectName("DefaultDeliveryType");
        addDescriptor(deliveryTypeDescriptor);
        deliveryTypeDescriptor.add(new POJODescriptorEntry("Name", "DeliveryTypeName"));
        // Oid and OidAsInt become DeliveryTypeId and DeliveryTypeOidAsInt, which follows the
        // top-level Oid-to-Id rule with a prefix added. VmiStatus and BatchGroup below repeat the
        // same three-pair pattern.
        deliveryTypeDescriptor.add(new POJODescriptorEntry("Oid", "DeliveryTypeId"));
        deliveryTypeDescriptor.add(new POJODescriptorEntry("OidAsInt", "DeliveryTypeOidAsInt"));

        POJODescriptor vmiStatusDescriptor = new POJODescriptor();
        vmiStatusDescriptor.setObjectName("VmiStatus");
        addDescriptor(vmiStatusDescriptor);
        vmiStatusDescriptor.add(new POJODescriptorEntry("Name", "VmiStatusName"));
        vmiStatusDescriptor.add(new POJODescriptorEntry("Oid", "VmiStatusId"));
        vmiStatusDescriptor.add(new POJODescriptorEntry("OidAsInt", "VmiStatusOidAsInt"));

        POJODescriptor socratBatchGroupDescriptor = new POJODescriptor();
        // The object name is BatchGroup, yet every second string in this block starts with
        // SocratBatchGroup.
        socratBatchGroupDescriptor.setObjectName("BatchGroup");
        addDescriptor(socratBatchGroupDescriptor);
        socratBatchGroupDescriptor.add(new POJODescriptorEntry("Name", "SocratBatchGroupName"));
        socratBatchGroupDescriptor.add(new POJODescriptorEntry("Oid", "SocratBatchGroupId"));
        socratBatchGroupDescriptor.add(new POJODescriptorEntry("OidAsInt", "SocratBatchGroupOidAsInt"));

        POJODescriptor regionDescriptor = new POJODescriptor();
        // Region is the largest nested block, with six pairs, and each second string carries the
        // Region prefix. For example, UtilDate becomes RegionUtilDate and PositionNumber becomes
        // RegionPositionNumber, separate from their top-level counterparts.
        regionDescriptor.setObjectName("Region");
        addDescriptor(regionDescriptor);
        regionDescriptor.add(new POJODescriptorEntry("Oid", "RegionId"));
        regionDescriptor.add(new POJODescriptorEntry("OidAsInt", "RegionOidAsInt"));
        regionDescriptor.add(new POJODescriptorEntry("PositionNumber", "RegionPositionNumber"));
        regionDescriptor.add(new POJODescriptorEntry("SapCode", "RegionSapCode"));
        regionDescriptor.add(new POJODescriptorEntry("Name", "RegionName"));
        regionDescriptor.add(new POJODescriptorEntry("UtilDate", "RegionUtilDate"));

        POJODescriptor priceListTypeDescriptor = new POJODescriptor();
        priceListTypeDescriptor.setObjectName("PriceListType");
        addDescriptor(priceListTypeDescriptor);
        // PriceListType contributes only PriceListTypeName; the related PriceListTypeId stays a
        // top-level pair.
        priceListTypeDescriptor.add(new POJODescriptorEntry("Name", "PriceListTypeName"));

    }
}
