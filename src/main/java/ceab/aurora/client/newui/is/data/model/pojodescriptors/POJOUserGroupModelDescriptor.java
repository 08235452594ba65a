/*
 * Describes a user group with three entries: GroupDescription paired with itself, Name paired with
 * GroupName, and Oid paired with Id.
 */
package ceab.aurora.client.newui.is.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOUserGroupModelDescriptor extends POJODescriptor
{
    public POJOUserGroupModelDescriptor()
    {
        add(new POJODescriptorEntry("GroupDescription", "GroupDescription"));
        add(new POJODescriptorEntry("Name", "GroupName"));
        add(new POJODescriptorEntry("Oid", "Id"));
    }

}
