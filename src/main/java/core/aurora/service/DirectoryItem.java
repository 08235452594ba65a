package core.aurora.service;

import core.aurora.business.BasicBusinessObject;

/**
 * One entry of a fixed code list (see Directory): a numeric code, which is also its OID, and its
 * display name. It is a business object, so the new UI reads it through the business object
 * attributes (Code, Name, OidAsInt...). Items travel inside business objects, so two items are
 * equal when code and name are equal, whichever instance they are.
 */
public class DirectoryItem extends BasicBusinessObject {

    private final int code;
    private final String name;

    public DirectoryItem(int code, String name) {
        // The OID is built from the code, so items with the same code have equal OIDs even when
        // their names differ.
        super(new OID(Integer.valueOf(code)));
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DirectoryItem)) {
            return false;
        }
        DirectoryItem item = (DirectoryItem) obj;
        return code == item.code && ObjectUtil.equals(name, item.name);
    }

    @Override
    public int hashCode() {
        // The hash uses only the code. This agrees with equals, because equal items always share a
        // code.
        return code;
    }

    @Override
    public String toString() {
        // Shows the name as the display text. It is null when the item was built with a null name.
        return name;
    }
}
