/*
 * Describes a user model with twenty-one entries, added in alphabetical order in the constructor.
 * Every entry repeats its own name except Oid, which is paired with Id.
 */
package ceab.aurora.client.newui.is.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOUserModelDescriptor extends POJODescriptor
{
    public POJOUserModelDescriptor()
    {

        add(new POJODescriptorEntry("ClassName", "ClassName"));
        add(new POJODescriptorEntry("Code", "Code"));
        add(new POJODescriptorEntry("Date", "Date"));
        add(new POJODescriptorEntry("DistributionChannelId", "DistributionChannelId"));
        add(new POJODescriptorEntry("DistributionChannelShortName", "DistributionChannelShortName"));
        add(new POJODescriptorEntry("DistributorName", "DistributorName"));
        add(new POJODescriptorEntry("DistributorRegionId", "DistributorRegionId"));
        add(new POJODescriptorEntry("DistributorTypeId", "DistributorTypeId"));
        add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        add(new POJODescriptorEntry("FullName", "FullName"));
        // Id is listed under its own name, and Oid is also paired with Id below, so two entries
        // have Id as their second name; keep both in step if either changes.
        add(new POJODescriptorEntry("Id", "Id"));
        add(new POJODescriptorEntry("IsActive", "IsActive"));
        add(new POJODescriptorEntry("Login", "Login"));
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        // UserId, UserSapCode, UserTypeCode and UserTypeName each keep their own name, so they
        // stay distinct from the Id pairing above.
        add(new POJODescriptorEntry("UserId", "UserId"));
        add(new POJODescriptorEntry("UserSapCode", "UserSapCode"));
        add(new POJODescriptorEntry("UserTypeCode", "UserTypeCode"));
        add(new POJODescriptorEntry("UserTypeName", "UserTypeName"));
        add(new POJODescriptorEntry("UtilDate", "UtilDate"));
    }
}
