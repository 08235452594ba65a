/*
 * Describes an attribute-value model as nine name pairs. The constructor builds each pair as a
 * POJODescriptorEntry and passes it to the inherited add in the order written.
 */
package russia.aurora.client.newui.is.data.model.pojodescriptors;

import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOAttributeValueModelDescriptor extends POJODescriptor {

    public POJOAttributeValueModelDescriptor() {
        add( new POJODescriptorEntry("AttrId","AttrId"       ) );
        add( new POJODescriptorEntry("ClassName","ClassName") );
        add( new POJODescriptorEntry("Date","Date")  );
        add( new POJODescriptorEntry("FireOnChange","FireOnChange")  );
        // Oid is the only pair here whose two names differ: it is paired with Id.
        add( new POJODescriptorEntry("Oid","Id")  );
        add( new POJODescriptorEntry("OidAsInt","OidAsInt")  );
        add( new POJODescriptorEntry("PositionNumber","PositionNumber")  );
        add( new POJODescriptorEntry("UtilDate","UtilDate")  );
        add( new POJODescriptorEntry("Value","Value")  );
    }
}
