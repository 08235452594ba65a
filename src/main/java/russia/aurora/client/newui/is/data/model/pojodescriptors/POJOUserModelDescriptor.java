/*
 * Describes a user model as twenty-one name pairs, passed to the inherited add in alphabetical
 * order of first name. Every pair repeats one name twice except Oid. Oid takes Id as its second
 * name, the same second name as the Id entry before it.
 */
package russia.aurora.client.newui.is.data.model.pojodescriptors;

import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOUserModelDescriptor extends POJODescriptor {

    public POJOUserModelDescriptor() {
        add( new POJODescriptorEntry("ClassName","ClassName"         ) );
        add( new POJODescriptorEntry("Code","Code"                   ) );
        add( new POJODescriptorEntry("Date","Date"                   ) );
        add( new POJODescriptorEntry("DistributionChannelId","DistributionChannelId"    ) );
        add( new POJODescriptorEntry("DistributionChannelShortName","DistributionChannelShortName"      ) );
        add( new POJODescriptorEntry("DistributorName","DistributorName"               ) );
        add( new POJODescriptorEntry("DistributorRegionId","DistributorRegionId"                                 ) );
        add( new POJODescriptorEntry("DistributorTypeId","DistributorTypeId"                                      ) );
        add( new POJODescriptorEntry("FireOnChange","FireOnChange"                                      ) );
        add( new POJODescriptorEntry("FullName","FullName"        ) );
        // This pair and the Oid pair below both have Id as their second name, so Id occurs twice
        // on that side of the list. UserId remains a separate pair.
        add( new POJODescriptorEntry("Id","Id"                    ) );
        add( new POJODescriptorEntry("IsActive","IsActive"              ) );
        add( new POJODescriptorEntry("Login","Login"                    ) );
        // Oid maps to Id as in the other descriptors of this package, even though an Id-to-Id pair
        // already exists above.
        add( new POJODescriptorEntry("Oid","Id"         ) );
        add( new POJODescriptorEntry("OidAsInt","OidAsInt"          ) );
        add( new POJODescriptorEntry("PositionNumber","PositionNumber" ) );
        add( new POJODescriptorEntry("UserId","UserId"          ) );
        add( new POJODescriptorEntry("UserSapCode","UserSapCode"              ) );
        add( new POJODescriptorEntry("UserTypeCode","UserTypeCode"                                    ) );
        add( new POJODescriptorEntry("UserTypeName","UserTypeName"                                      ) );
        add( new POJODescriptorEntry("UtilDate","UtilDate"      ) );
    }
}
