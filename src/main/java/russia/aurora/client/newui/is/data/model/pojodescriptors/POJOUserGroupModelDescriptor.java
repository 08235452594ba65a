/*
 * Describes a user-group model as three name pairs, added in the constructor in alphabetical
 * order.
 */
package russia.aurora.client.newui.is.data.model.pojodescriptors;

import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOUserGroupModelDescriptor extends POJODescriptor {

    public POJOUserGroupModelDescriptor() {
        add( new POJODescriptorEntry("GroupDescription","GroupDescription") );
        // Name maps to GroupName and Oid maps to Id, so GroupDescription is the only pair that
        // keeps one name.
        add( new POJODescriptorEntry("Name","GroupName") );
        add( new POJODescriptorEntry("Oid","Id") );
    }
}
