/*
 * Builds the descriptor for a news model by adding twenty-four entries in its constructor. It
 * holds the same twenty entries as the documents descriptor, including Oid paired with Id, plus
 * four validity entries: ValidFrom, ValidFromA, ValidThrough and ValidThroughA.
 */
package ceab.aurora.client.newui.is.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJONewsModelDescriptor extends POJODescriptor
{
    public POJONewsModelDescriptor()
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
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        add(new POJODescriptorEntry("Status", "Status"));
        add(new POJODescriptorEntry("Title", "Title"));
        add(new POJODescriptorEntry("Type", "Type"));
        add(new POJODescriptorEntry("UtilDate", "UtilDate"));
        // These four Valid entries are the only difference from the documents descriptor; each
        // pairs a name with itself, and they sit between UtilDate and AuthorFullName.
        add(new POJODescriptorEntry("ValidFrom", "ValidFrom"));
        add(new POJODescriptorEntry("ValidFromA", "ValidFromA"));
        add(new POJODescriptorEntry("ValidThrough", "ValidThrough"));
        add(new POJODescriptorEntry("ValidThroughA", "ValidThroughA"));
        // AuthorFullName stays last, as in the documents descriptor, after the alphabetical run.
        add(new POJODescriptorEntry("AuthorFullName", "AuthorFullName"));

    }
}
