/*
 * Holds a shipment cost category's code and full name with plain setters; its string form is the
 * code alone.
 */
package compass.aurora.business.transport;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Категория транспортных расходов листа сервисных услуг: код (колонка "CT" выгрузки)
 * и полное название (примечание листа).
 */
public class ShipmentCostCategory extends SingleBusinessObject {

    private String code;
    private String fullName;

    public ShipmentCostCategory() {
    }

    public ShipmentCostCategory(OID oid) {
        super(oid);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns only the code, so anything that displays this object via toString shows the code;
     * before setCode it returns null.
     */
    public String toString() {
        return getCode();
    }
}
