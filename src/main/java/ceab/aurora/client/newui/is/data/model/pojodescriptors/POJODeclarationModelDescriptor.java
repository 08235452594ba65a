/*
 * Lists the twelve named entries of a declaration model, added in this order when the descriptor
 * is constructed. Most entries pair a name with itself, but two do not: CreationDate is paired
 * with DeclarationCreationDate, and Oid is paired with Id.
 */
package ceab.aurora.client.newui.is.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODeclarationModelDescriptor extends POJODescriptor
{
    public POJODeclarationModelDescriptor()
    {
        // The documents and news descriptors pair CreationDate with itself, while this one pairs
        // it with a declaration-specific name.
        add(new POJODescriptorEntry("CreationDate", "DeclarationCreationDate"));
        add(new POJODescriptorEntry("DocId", "DocId"));
        add(new POJODescriptorEntry("FileName", "FileName"));
        add(new POJODescriptorEntry("FileSize", "FileSize"));
        add(new POJODescriptorEntry("FileSizeKB", "FileSizeKB"));
        add(new POJODescriptorEntry("FileType", "FileType"));
        add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        add(new POJODescriptorEntry("Title", "Title"));
        add(new POJODescriptorEntry("CategoryId", "CategoryId"));
        add(new POJODescriptorEntry("AuthorFullName", "AuthorFullName"));

    }

}
