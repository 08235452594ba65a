/*
 * Names a SOCRAT batch group identified by an OID. toString returns its name.
 */
package ceab.aurora.business.vmi;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Группа пакетной обработки SOCRAT, к которой привязан дистрибьютор.
 */
public class SocratBatchGroup extends SingleBusinessObject {

    private String name;

    public SocratBatchGroup(OID oid) {
        super(oid);
    }

    public SocratBatchGroup(int id) {
        this(new OID(Integer.valueOf(id)));
    }

    /**
     * Builds the OID from the int, then sets the name.
     */
    public SocratBatchGroup(int id, String name) {
        this(id);
        setName(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        return getName();
    }
}
