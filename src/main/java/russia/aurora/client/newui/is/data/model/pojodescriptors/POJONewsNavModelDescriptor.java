/*
 * Describes a news navigation model as nine name pairs, passed to the inherited add in
 * alphabetical order of first name. Name and SapCode appear here but not in
 * POJONewsModelDescriptor.
 */
package russia.aurora.client.newui.is.data.model.pojodescriptors;

import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJONewsNavModelDescriptor extends POJODescriptor {

    public POJONewsNavModelDescriptor() {
        add( new POJODescriptorEntry("ClassName","ClassName"     ) );
        add( new POJODescriptorEntry("Date","Date"     ) );
        add( new POJODescriptorEntry("FireOnChange","FireOnChange"     ) );
        add( new POJODescriptorEntry("Name","Name"     ) );
        // Oid maps to Id; it is the only pair here with two different names.
        add( new POJODescriptorEntry("Oid","Id"     ) );
        add( new POJODescriptorEntry("OidAsInt","OidAsInt"     ) );
        add( new POJODescriptorEntry("PositionNumber","PositionNumber"     ) );
        add( new POJODescriptorEntry("SapCode","SapCode"     ) );
        add( new POJODescriptorEntry("UtilDate","UtilDate"     ) );
    }
}
