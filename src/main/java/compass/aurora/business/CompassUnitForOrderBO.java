package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Единицы измерения для заказа
 */
public class CompassUnitForOrderBO
        extends SingleBusinessObject {

    /**
     * Код единицы измерения заказа
     */
    String unitForOrderCode;

    /**
     * Название единицы измерения заказа
     */
    String unitForOrderName;

    /**
     * Единицы измерения
     */
    OID measureUnitId;

    /**
     * Флаг, показывает, удален объект или нет
     */
    boolean deleted;

    /**
     * Идентификатор организации
     */
    int salesorganizationId;

    /**
     * Версия объекта
     */
    int version;

    /**
     * Конструктор по умолчанию
     */
    @SuppressWarnings("UnusedDeclaration")
    public CompassUnitForOrderBO() {
    }

    /**
     * Конструктор по идентификатору
     *
     * @param id идентификатор
     */
    public CompassUnitForOrderBO(final int id) {
        // The int id is wrapped in an OID, and that OID is what equals compares.
        super(new OID(id));
    }

    /**
     * Конструктор по идентификатору
     *
     * @param oid идентификатор
     */
    @SuppressWarnings("UnusedDeclaration")
    public CompassUnitForOrderBO(final OID oid) {
        super(oid);
    }

    /**
     * @return идентификатор организации
     */
    public int getSalesorganizationId() {
        return salesorganizationId;
    }

    /**
     * @param salesorganizationId идентификатор организации
     */
    public void setSalesorganizationId(final int salesorganizationId) {
        this.salesorganizationId = salesorganizationId;
    }

    /**
     * @return версия объекта
     */
    public int getVersion() {
        return version;
    }

    /**
     * @param version версия объекта
     */
    public void setVersion(final int version) {
        this.version = version;
    }

    /**
     * @return флаг, показывает, удален объект или нет
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * @param deleted флаг, показывает, удален объект или нет
     */
    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * @return код единицы измерения заказа
     */
    public String getUnitForOrderCode() {
        return unitForOrderCode;
    }

    /**
     * @param unitForOrderCode код единицы измерения заказа
     */
    public void setUnitForOrderCode(final String unitForOrderCode) {
        this.unitForOrderCode = unitForOrderCode;
    }

    /**
     * @return название единицы измерения заказа
     */
    public String getUnitForOrderName() {
        return unitForOrderName;
    }

    /**
     * @param unitForOrderName название единицы измерения заказа
     */
    public void setUnitForOrderName(final String unitForOrderName) {
        this.unitForOrderName = unitForOrderName;
    }

    /**
     * @return единицы измерения
     */
    public OID getMeasureUnitId() {
        // This holds only the OID of the measure unit, not the loaded object.
        return measureUnitId;
    }

    /**
     * @param measureUnitId единицы измерения
     */
    public void setMeasureUnitId(final OID measureUnitId) {
        this.measureUnitId = measureUnitId;
    }

    /**
     * @param object Сравниваемый объект
     * @return Признак эквивалентности
     */
    public boolean equals(final Object object) {
        // Only the OID int is compared; the code, name and measureUnitId are ignored. hashCode is
        // not overridden.
        boolean equals = false;
        if (object instanceof CompassUnitForOrderBO) {
            final CompassUnitForOrderBO sample = (CompassUnitForOrderBO) object;
            // If either OID is null, this line throws.
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
