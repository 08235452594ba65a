/*
 * Describes the fields of one row in a claim's document list for the POJO descriptor machinery,
 * and is marked deprecated. It has four entries: CreationDate is paired with Date, and the other
 * three repeat their own name.
 */
package ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
* 
* описатель списка документов по претензии
*
*/
@Deprecated
public class POJOClaimDocsListItemDescriptor extends POJODescriptor{
    public POJOClaimDocsListItemDescriptor()
    {
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("State", "State"));
        add(new POJODescriptorEntry("CreationDate", "Date"));
        add(new POJODescriptorEntry("StateNumber", "StateNumber"));
    }
}
