/*
 * Describes a news model as twenty-four name pairs, which the constructor gives to the inherited
 * add. The first nineteen pairs, Author through UtilDate, and the final AuthorFullName pair are
 * the same as in POJODocumentsModelDescriptor. Only the four validity pairs are specific to news.
 */
package russia.aurora.client.newui.is.data.model.pojodescriptors;

import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJONewsModelDescriptor extends POJODescriptor {

    public POJONewsModelDescriptor() {
        add( new POJODescriptorEntry("Author","Author"     ) );
        add( new POJODescriptorEntry("ClassName","ClassName"     ) );
        add( new POJODescriptorEntry("ContentType","ContentType"     ) );
        add( new POJODescriptorEntry("CreationDate","CreationDate"     ) );
        add( new POJODescriptorEntry("Date","Date"     ) );
        add( new POJODescriptorEntry("DocId","DocId"     ) );
        add( new POJODescriptorEntry("FileName","FileName"     ) );
        add( new POJODescriptorEntry("FileSize","FileSize"     ) );
        add( new POJODescriptorEntry("FileSizeKB","FileSizeKB"     ) );
        add( new POJODescriptorEntry("FileType","FileType"     ) );
        add( new POJODescriptorEntry("FilterMask","FilterMask"     ) );
        add( new POJODescriptorEntry("FireOnChange","FireOnChange"     ) );
        // As in the other descriptors here, Oid pairs with Id; it is the only entry in this list
        // whose two names differ.
        add( new POJODescriptorEntry("Oid","Id"     ) );
        add( new POJODescriptorEntry("OidAsInt","OidAsInt"     ) );
        add( new POJODescriptorEntry("PositionNumber","PositionNumber"     ) );
        add( new POJODescriptorEntry("Status","Status"     ) );
        add( new POJODescriptorEntry("Title","Title"     ) );
        add( new POJODescriptorEntry("Type","Type"     ) );
        add( new POJODescriptorEntry("UtilDate","UtilDate"     ) );
        // These four pairs, the plain and A-suffixed forms of ValidFrom and ValidThrough, are the
        // entries the documents descriptor lacks.
        add( new POJODescriptorEntry("ValidFrom","ValidFrom"     ) );
        add( new POJODescriptorEntry("ValidFromA","ValidFromA"     ) );
        add( new POJODescriptorEntry("ValidThrough","ValidThrough"     ) );
        add( new POJODescriptorEntry("ValidThroughA","ValidThroughA"     ) );
        // Appended after the validity pairs, outside the alphabetical order of the rest.
        add( new POJODescriptorEntry("AuthorFullName", "AuthorFullName") );
    }
}
