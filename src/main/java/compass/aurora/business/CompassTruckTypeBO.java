package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuWeight;

/**
 *BO для типов транспорта
 */
public class CompassTruckTypeBO extends SingleBusinessObject{

    /**
     * Название типа транспорта
     */
    String truckTypeName;

    /**
     * Паллеты
     */
    int pallets;

    /**
     * Вес
     */
    AuWeight weight;

    /**
     * Объем
     */
    AuDouble volume;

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
    public CompassTruckTypeBO() {
    }

    /**
     * Конструктор по идентификатору
     *
     * @param id идентификатор
     */
    public CompassTruckTypeBO(final int id) {
        // Only the identity is set; weight and volume stay null until their setters are called.
        super(new OID(id));
    }

    /**
     * Конструктор по идентификатору
     *
     * @param oid идентификатор
     */
    public CompassTruckTypeBO(final OID oid) {
        super(oid);
    }

    /**
     * Геттер для названия типа транспорта
     *
     * @return название типа транспорта
     */
    public String getTruckTypeName() {
        return truckTypeName;
    }

    /**
     * Сеттер для названия типа транспорта
     *
     * @param truckTypeName название типа транспорта
     */
    public void setTruckTypeName(final String truckTypeName) {
        this.truckTypeName = truckTypeName;
    }

    /**
     * Геттер для количества паллет
     *
     * @return количество паллет
     */
    public int getPallets() {
        // The pallet count is read by CompassRecOrderStatusBO.getTruckTypePallets.
        return pallets;
    }

    /**
     * Сеттер для количества паллет
     *
     * @param pallets количество паллет
     */
    public void setPallets(final int pallets) {
        this.pallets = pallets;
    }

    /**
     * Геттер для веса
     *
     * @return вес
     */
    public AuWeight getWeight() {
        return weight;
    }

    /**
     * Сеттер для веса
     *
     * @param weight вес
     */
    public void setWeight(final double weight) {
        // The double is wrapped in a new AuWeight, so getWeight returns null until this setter has
        // run.
        this.weight = new AuWeight(weight);
    }

    /**
     * Геттер для объема
     *
     * @return объем
     */
    public AuDouble getVolume() {
        return volume;
    }

    /**
     * Сеттер для объема
     *
     * @param volume объем
     */
    public void setVolume(final double volume) {
        // The double is wrapped in a new AuDouble, and getVolume returns null until this setter
        // has run.
        this.volume = new AuDouble(volume);
    }

    /**
     * Геттер для флага, показывающего, удален объект или нет
     *
     * @return флаг
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Сеттер для флага, показывающего, удален объект или нет
     *
     * @param deleted флаг
     */
    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Геттер для идентификатора организации
     *
     * @return идентификатор организации
     */
    public int getSalesorganizationId() {
        return salesorganizationId;
    }

    /**
     * Сеттер для идентификатора организации
     *
     * @param salesorganizationId идентификатор организации
     */
    public void setSalesorganizationId(final int salesorganizationId) {
        this.salesorganizationId = salesorganizationId;
    }

    /**
     * Геттер для версии объекта
     *
     * @return версия объекта
     */
    public int getVersion() {
        return version;
    }

    /**
     * Сеттер для версии объекта
     *
     * @param version версия объекта
     */
    public void setVersion(final int version) {
        this.version = version;
    }

    /**
     * @param object Сравниваемый объект
     * @return Признак эквивалентности
     */
    public boolean equals(final Object object) {
        // Only the OID int is compared, so the name, pallets, weight and deleted flag do not
        // affect equality.
        boolean equals = false;
        if (object instanceof CompassTruckTypeBO) {
            final CompassTruckTypeBO sample = (CompassTruckTypeBO) object;
            // If either OID is null, this line throws. hashCode is not overridden.
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
