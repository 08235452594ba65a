/*
 * Builds the descriptor for a documents model: the constructor adds twenty entries, one per named
 * field, in a fixed order. Each entry pairs two names, and every pair repeats the same name except
 * Oid, which is paired with Id.
 */
package ceab.aurora.client.newui.is.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODocumentsModelDescriptor extends POJODescriptor
{
    public POJODocumentsModelDescriptor()
    {
        add(new POJODescriptorEntry("Author", "Author"));
        add(new POJODescriptorEntry("ClassName", "ClassName"));
        add(new POJODescriptorEntry("ContentType", "ContentType"));
        add(new POJODescriptorEntry("CreationDate", "CreationDate"));
        add(new POJODescriptorEntry("Date", "Date"));
        add(new POJODescriptorEntry("DocId", "DocId"));
        add(new POJODescriptorEntry("FileName", "FileName"));
        add(new POJODescriptorEntry("FileSize", "FileSize"));
        add(new POJODescriptorEntry("FileSizeKB", "FileSizeKB"));
        add(new POJODescriptorEntry("FileType", "FileType"));
        add(new POJODescriptorEntry("FilterMask", "FilterMask"));
        add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        // Oid is the one entry whose second name differs from its first; it is paired with Id, as
        // in the other descriptors here.
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        add(new POJODescriptorEntry("Status", "Status"));
        add(new POJODescriptorEntry("Title", "Title"));
        add(new POJODescriptorEntry("Type", "Type"));
        add(new POJODescriptorEntry("UtilDate", "UtilDate"));
        // AuthorFullName is added last, after the entries above, which run in alphabetical order.
        add(new POJODescriptorEntry("AuthorFullName", "AuthorFullName"));
    }
}
