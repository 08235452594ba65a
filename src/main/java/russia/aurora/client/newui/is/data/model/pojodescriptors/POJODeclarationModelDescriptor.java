/*
 * Describes a declaration model as twelve name pairs, which the constructor passes to the
 * inherited add. The first ten pairs run in alphabetical order, and CategoryId and AuthorFullName
 * follow at the end.
 */
package russia.aurora.client.newui.is.data.model.pojodescriptors;

import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODeclarationModelDescriptor extends POJODescriptor {

    public POJODeclarationModelDescriptor() {
        // Unlike most pairs, CreationDate is paired with a different second name,
        // DeclarationCreationDate.
        add( new POJODescriptorEntry("CreationDate", "DeclarationCreationDate") );
        add( new POJODescriptorEntry("DocId", "DocId") );
        add( new POJODescriptorEntry("FileName", "FileName") );
        add( new POJODescriptorEntry("FileSize", "FileSize") );
        add( new POJODescriptorEntry("FileSizeKB", "FileSizeKB") );
        add( new POJODescriptorEntry("FileType", "FileType") );
        add( new POJODescriptorEntry("FireOnChange", "FireOnChange") );
        // Oid is likewise paired with Id rather than with itself.
        add( new POJODescriptorEntry("Oid", "Id") );
        add( new POJODescriptorEntry("PositionNumber", "PositionNumber") );
        add( new POJODescriptorEntry("Title", "Title") );
        add( new POJODescriptorEntry("CategoryId", "CategoryId") );
        add( new POJODescriptorEntry("AuthorFullName", "AuthorFullName") );
    }
}
