package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Список единиц измерения для заказа
 */
public class CompassUnitForOrderList
        extends BusinessObjectList {
    /**
     * @param parentOid OID родительского бизнес-объекта
     */
    public CompassUnitForOrderList(final OID parentOid) {
        // All constructors end here, so the list always has a parent OID.
        super(parentOid);
    }

    /**
     * @param parentId идентификатор родительского бизнес-объекта
     */
    public CompassUnitForOrderList(final int parentId) {
        this(new OID(parentId));
    }

    /**
     * Конструктор по умолчанию
     */
    public CompassUnitForOrderList() {
        // With no parent given, OID.POSITIVE is used as the parent.
        this(OID.POSITIVE);
    }

}
