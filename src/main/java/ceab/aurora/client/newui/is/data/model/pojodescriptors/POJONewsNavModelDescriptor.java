/*
 * Describes a news navigation model with nine entries added in the constructor. Unlike the
 * document and news descriptors, it has Name and SapCode but no file, title or author entries; Oid
 * is again paired with Id, and every other entry repeats its own name.
 */
package ceab.aurora.client.newui.is.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJONewsNavModelDescriptor extends POJODescriptor
{
    public POJONewsNavModelDescriptor()
    {
        add(new POJODescriptorEntry("ClassName", "ClassName"));
        add(new POJODescriptorEntry("Date", "Date"));
        add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("UtilDate", "UtilDate"));
    }
}
