package ceab.aurora.business.transport;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Категория стоимости перевозки (CT) листа учета услуг: код и полное название.
 */
public class ShipmentCostCategory extends SingleBusinessObject {

    private String sapCode;
    private String fullName;

    public ShipmentCostCategory() {
        super();
    }

    public ShipmentCostCategory(OID oid) {
        super(oid);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * В выгрузке колонка CT показывает код категории.
     */
    @Override
    public String toString() {
        // Returns null while no code is set. The full name never appears in this text.
        return getSapCode();
    }
}
