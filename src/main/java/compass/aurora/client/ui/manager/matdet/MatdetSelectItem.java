/*
 * Business object for a selectable item, keyed by an integer id wrapped in an OID, with a name and
 * an optional sapcode. toString returns the name, so any list or combo box displays the name.
 */
package compass.aurora.client.ui.manager.matdet;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class MatdetSelectItem extends SingleBusinessObject {
    private String sapcode;
    private String name;

    /**
     * sapcode stays null with this constructor.
     */
    public MatdetSelectItem(int itemId, String name) {
        super(new OID(Integer.valueOf(itemId)));
        this.name = name;
    }

    public MatdetSelectItem(int itemId, String name, String sapcode) {
        super(new OID(Integer.valueOf(itemId)));
        this.name = name;
        this.sapcode = sapcode;
    }

    public String getSapcode() {
        return sapcode;
    }

    public void setSapcode(String sapcode) {
        this.sapcode = sapcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
