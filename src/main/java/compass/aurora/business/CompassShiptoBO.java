package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 *BO для грузополучателей
 */
public class CompassShiptoBO extends SingleBusinessObject {

    /**
     * Код грузополучателя
     */
    String shipto;

    /**
     * Наименование грузополучателя
     */
    String shiptoName;

    /**
     * Город грузополучателя
     */
    String shiptoCity;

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
    public CompassShiptoBO() {
    }

    /**
     * Конструктор по идентификатору
     *
     * @param id идентификатор
     */
    public CompassShiptoBO(final int id) {
        // The int id is wrapped in an OID, and that OID is what equals compares.
        super(new OID(id));
    }

    /**
     * Конструктор по идентификатору
     *
     * @param oid идентификатор
     */
    public CompassShiptoBO(final OID oid) {
        super(oid);
    }

    /**
     * Геттер для кода грузополучателя
     *
     * @return код грузополучателя
     */
    public String getShipto() {
        return shipto;
    }

    /**
     * Сеттер для кода грузополучателя
     *
     * @param shipto код грузополучателя
     */
    public void setShipto(final String shipto) {
        this.shipto = shipto;
    }

    /**
     * Геттер для наименования грузополучателя
     *
     * @return наименование грузополучателя
     */
    public String getShiptoName() {
        return shiptoName;
    }

    /**
     * Сеттер для наименования грузополучателя
     *
     * @param shiptoName наименование грузополучателя
     */
    public void setShiptoName(final String shiptoName) {
        this.shiptoName = shiptoName;
    }

    /**
     * Геттер для города грузополучателя
     *
     * @return город грузополучателя
     */
    public String getShiptoCity() {
        return shiptoCity;
    }

    /**
     * Сеттер для города грузополучателя
     *
     * @param shiptoCity город грузополучателя
     */
    public void setShiptoCity(final String shiptoCity) {
        this.shiptoCity = shiptoCity;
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
     * Геттер для флага, показывающего, удален объект или нет
     *
     * @return флаг
     */
    public boolean isDeleted() {
        // The deleted flag is only stored and returned; this class does not hide or reject deleted
        // objects.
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
     * @param object Сравниваемый объект
     * @return Признак эквивалентности
     */
    public boolean equals(final Object object) {
        // Only the OID int is compared; the code, name and city are ignored. hashCode is not
        // overridden, so this object is unreliable as a hash key.
        boolean equals = false;
        if (object instanceof CompassShiptoBO) {
            final CompassShiptoBO sample = (CompassShiptoBO) object;
            // If either OID is null, this line throws.
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
