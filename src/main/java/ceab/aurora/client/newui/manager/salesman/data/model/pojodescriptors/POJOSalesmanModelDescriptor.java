/*
 * Builds the descriptor for a salesman row: ten top-level entries plus the same two nested
 * descriptors, Region and Type, with the same entries as the edit-form descriptor. Compared with
 * that descriptor, the top level leaves out ClassName, FireOnChange, InternationalName,
 * NationalName, PositionNumber and UtilDate.
 */
package ceab.aurora.client.newui.manager.salesman.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOSalesmanModelDescriptor extends POJODescriptor
{
    public POJOSalesmanModelDescriptor()
    {
        add(new POJODescriptorEntry("Date", "Date"));
        add(new POJODescriptorEntry("DivisionID", "DivisionID"));
        add(new POJODescriptorEntry("Email", "Email"));
        add(new POJODescriptorEntry("Name", "Name"));
        // As in the edit descriptor, Oid is paired with Id, while every other top-level entry
        // keeps its own name.
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("RegionAsString", "RegionAsString"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("TypeAsString", "TypeAsString"));
        add(new POJODescriptorEntry("Active", "Active"));

        // Region's second names carry a Region prefix, so its Name, Oid and SapCode pair with
        // RegionName, RegionId and RegionSapCode. None of them shares a second name with the
        // top-level Name, Id and SapCode.
        POJODescriptor regionDescriptor = new POJODescriptor();
        regionDescriptor.setObjectName("Region");
        addDescriptor(regionDescriptor);
        regionDescriptor.add(new POJODescriptorEntry("ClassName", "RegionClassName"));
        regionDescriptor.add(new POJODescriptorEntry("Date", "RegionDate"));
        regionDescriptor.add(new POJODescriptorEntry("FireOnChange", "RegionFireOnChange"));
        regionDescriptor.add(new POJODescriptorEntry("Name", "RegionName"));
        regionDescriptor.add(new POJODescriptorEntry("Oid", "RegionId"));
        regionDescriptor.add(new POJODescriptorEntry("OidAsInt", "RegionOidAsInt"));
        regionDescriptor.add(new POJODescriptorEntry("PositionNumber", "RegionPositionNumber"));
        regionDescriptor.add(new POJODescriptorEntry("SapCode", "RegionSapCode"));
        regionDescriptor.add(new POJODescriptorEntry("UtilDate", "RegionUtilDate"));

        // The object name is Type, yet the second names carry the SalesManType prefix; for
        // example, Name pairs with SalesManTypeName.
        POJODescriptor salesManTypeDescriptor = new POJODescriptor();
        salesManTypeDescriptor.setObjectName("Type");
        addDescriptor(salesManTypeDescriptor);
        salesManTypeDescriptor.add(new POJODescriptorEntry("ClassName", "SalesManTypeClassName"));
        salesManTypeDescriptor.add(new POJODescriptorEntry("Date", "SalesManTypeDate"));
        salesManTypeDescriptor.add(new POJODescriptorEntry("FireOnChange", "SalesManTypeFireOnChange"));
        salesManTypeDescriptor.add(new POJODescriptorEntry("Name", "SalesManTypeName"));
        salesManTypeDescriptor.add(new POJODescriptorEntry("Oid", "SalesManTypeId"));
        salesManTypeDescriptor.add(new POJODescriptorEntry("OidAsInt", "SalesManTypeOidAsInt"));
        salesManTypeDescriptor.add(new POJODescriptorEntry("PositionNumber", "SalesManTypePositionNumber"));
        salesManTypeDescriptor.add(new POJODescriptorEntry("UtilDate", "SalesManTypeUtilDate"));

    }
}
