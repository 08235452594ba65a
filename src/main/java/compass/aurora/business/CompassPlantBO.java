package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 *BO для заводов
 */
public class CompassPlantBO extends SingleBusinessObject {

    /**
     * Код завода
     */
    String plant;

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
    public CompassPlantBO() {
    }

    /**
     * Конструктор по идентификатору
     *
     * @param id идентификатор
     */
    public CompassPlantBO(final int id) {
        super(new OID(id));
    }

    /**
     * Конструктор по идентификатору
     *
     * @param oid идентификатор
     */
    public CompassPlantBO(final OID oid) {
        super(oid);
    }

    /**
     * Геттер: код завода
     *
     * @return код завода
     */
    public String getPlant() {
        return plant;
    }

    /**
     * Сеттер: код завода
     *
     * @param plant код завода
     */
    public void setPlant(final String plant) {
        this.plant = plant;
    }

    /**
     * Геттер: флаг, показывает, удален объект или нет
     *
     * @return флаг, показывает, удален объект или нет
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Сеттер: флаг, показывает, удален объект или нет
     *
     * @param deleted флаг, показывает, удален объект или нет
     */
    public void setDeleted(final boolean deleted) {
        // Only a flag: setting it removes the plant from no list.
        this.deleted = deleted;
    }

    /**
     * Геттер: идентификатор организации
     *
     * @return идентификатор организации
     */
    public int getSalesorganizationId() {
        return salesorganizationId;
    }

    /**
     * Сеттер: идентификатор организации
     *
     * @param salesorganizationId идентификатор организации
     */
    public void setSalesorganizationId(final int salesorganizationId) {
        this.salesorganizationId = salesorganizationId;
    }

    /**
     * Геттер: версия объекта
     *
     * @return версия объекта
     */
    public int getVersion() {
        return version;
    }

    /**
     * Сеттер: версия объекта
     *
     * @param version версия объекта
     */
    public void setVersion(final int version) {
        // Stored as given; nothing here increments it when other fields change.
        this.version = version;
    }

    /**
     * @param object Сравниваемый объект
     * @return Признак эквивалентности
     */
    public boolean equals(final Object object) {
        // Equality uses only the OID number; plant code, deleted flag, organization id and version
        // are ignored, so two copies of the same plant at different versions are equal.
        boolean equals = false;
        // instanceof makes a null argument, or a different BO type with the same id, unequal.
        if (object instanceof CompassPlantBO) {
            final CompassPlantBO sample = (CompassPlantBO) object;
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
