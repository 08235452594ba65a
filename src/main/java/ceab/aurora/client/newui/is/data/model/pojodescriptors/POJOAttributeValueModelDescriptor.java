/*
 * Describes an attribute-value model as nine named entries, added one at a time in the
 * constructor. Each entry pairs two names, and every pair repeats the same name except Oid, which
 * is paired with Id.
 */
package ceab.aurora.client.newui.is.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOAttributeValueModelDescriptor extends POJODescriptor
{
    public POJOAttributeValueModelDescriptor()
    {
        add(new POJODescriptorEntry("AttrId", "AttrId"));
        add(new POJODescriptorEntry("ClassName", "ClassName"));
        add(new POJODescriptorEntry("Date", "Date"));
        add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        add(new POJODescriptorEntry("UtilDate", "UtilDate"));
        add(new POJODescriptorEntry("Value", "Value"));


    }
}
