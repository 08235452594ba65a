package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 *BO для каналов и дивизионов
 */
public class CompassChannelDivisionBO extends SingleBusinessObject {

    /**
     * Канал
     */
    String channel;

    /**
     * Дивизион
     */
    String division;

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
    public CompassChannelDivisionBO() {
    }

    /**
     * Конструктор по идентификатору
     *
     * @param id идентификатор
     */
    public CompassChannelDivisionBO(final int id) {
        // The int id is wrapped in a new OID.
        super(new OID(id));
    }

    /**
     * Конструктор по идентификатору
     *
     * @param oid идентификатор
     */
    public CompassChannelDivisionBO(final OID oid) {
        super(oid);
    }

    /**
     * Геттер: канал
     *
     * @return канал
     */
    public String getChannel() {
        return channel;
    }

    /**
     * Сеттер: канал
     *
     * @param channel канал
     */
    public void setChannel(final String channel) {
        this.channel = channel;
    }

    /**
     * Геттер: дивизион
     *
     * @return дивизион
     */
    public String getDivision() {
        return division;
    }

    /**
     * Сеттер: дивизион
     *
     * @param division дивизион
     */
    public void setDivision(final String division) {
        this.division = division;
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
        // This is only a flag; equals ignores it, so a deleted object and a live one with the same
        // id are equal.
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
        this.version = version;
    }

    /**
     * @param object Сравниваемый объект
     * @return Признак эквивалентности
     */
    public boolean equals(final Object object) {
        boolean equals = false;
        // Instances of subclasses also pass this check.
        if (object instanceof CompassChannelDivisionBO) {
            final CompassChannelDivisionBO sample = (CompassChannelDivisionBO) object;
            // Equality rests only on the OID's int value. Channel, division, organization and
            // version are not compared, so two copies of one id with different versions are equal.
            // Both objects need an OID before they are compared.
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
