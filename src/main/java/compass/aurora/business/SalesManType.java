/*
 * Describes a kind of salesman as an OID plus a display name, with fixed OID constants 1 to 5 for
 * the known kinds; toString returns only the name.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class SalesManType extends SingleBusinessObject {

    /**
     * DSM or RSM - региональный менеджер
     */
    public final static OID DSM_RSM_CODE = new OID(1);


    /**
     * ASM - помощник
     */
    public final static OID ASM_CODE = new OID(2);


    /**
     * TSE or TSS - торговый представитель
     */
    public final static OID TSE_TSS_CODE = new OID(3);

    /**
     * Manager
     */
    public final static OID MANAGER_CODE = new OID(4);


    /**
     * Distributor
     */
    public final static OID DISTRIBUTOR_CODE = new OID(5);


    private String name;


    public SalesManType() {
    }

    public SalesManType(OID id) {
        super(id);
    }


    public SalesManType(OID id, String name) {
        super(id);
        setName(name);
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw name, so an instance built without a name yields null here rather than a
     * placeholder text.
     */
    public String toString() {
        return name;
    }
}
