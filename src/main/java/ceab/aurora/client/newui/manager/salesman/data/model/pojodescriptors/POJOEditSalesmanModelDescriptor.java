/*
 * Builds the descriptor for a salesman in the edit form. It holds a flat list of the salesman's
 * own fields, followed by two nested descriptors for the objects named Region and Type. Each entry
 * pairs two names, and the nested descriptors are attached to this one through addDescriptor.
 */
package ceab.aurora.client.newui.manager.salesman.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOEditSalesmanModelDescriptor extends POJODescriptor
{
    public POJOEditSalesmanModelDescriptor()
    {
        add(new POJODescriptorEntry("ClassName", "ClassName"));
        add(new POJODescriptorEntry("Date", "Date"));
        add(new POJODescriptorEntry("DivisionID", "DivisionID"));
        add(new POJODescriptorEntry("Email", "Email"));
        add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        add(new POJODescriptorEntry("InternationalName", "InternationalName"));
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("NationalName", "NationalName"));
        // Oid is the only top-level entry whose two names differ: it is paired with Id.
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        add(new POJODescriptorEntry("RegionAsString", "RegionAsString"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("TypeAsString", "TypeAsString"));
        add(new POJODescriptorEntry("UtilDate", "UtilDate"));
        add(new POJODescriptorEntry("Active", "Active"));

        // Region entries reuse first names that also appear at the top level, such as Name, Oid
        // and SapCode. Each of their second names gets a Region prefix, which keeps it apart from
        // the salesman's own: Name pairs with Name above but with RegionName here.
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

        // The nested object is named Type, but its second names use the SalesManType prefix, so
        // Oid here pairs with SalesManTypeId. Unlike Region, it has no SapCode entry.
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
