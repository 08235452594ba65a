package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuWeight;

/**
 *BO для единиц хранения
 */
public class CompassRepcodeBO extends SingleBusinessObject {

    /**
     * Репкод
     */
    String repcode;

    /**
     * Название репкода
     */
    String repcodeName;

    /**
     * Канал продаж
     */
    String channel;

    /**
     * Вес брутто
     */
    AuWeight grossWeight;

    /**
     * Количество коробок на слое паллеты
     */
    int casePerLayer;

    /**
     * Количество коробок паллеты
     */
    int casePerPallet;

    /**
     * Объем коробки, из которого рассчитывается объем паллетового слоя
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
    public CompassRepcodeBO() {
    }

    /**
     * Конструктор по идентификатору
     *
     * @param id идентификатор
     */
    public CompassRepcodeBO(final int id) {
        // All three constructors set only the identity; grossWeight and volume stay null until
        // their setters run, and the ints default to 0.
        super(new OID(id));
    }

    /**
     * Конструктор по идентификатору
     *
     * @param oid идентификатор
     */
    public CompassRepcodeBO(final OID oid) {
        super(oid);
    }

    /**
     * Геттер для репкода
     *
     * @return репкод
     */
    public String getRepcode() {
        return repcode;
    }

    /**
     * Сеттер для репкода
     *
     * @param repcode репкод
     */
    public void setRepcode(final String repcode) {
        this.repcode = repcode;
    }

    /**
     * Геттер для названия репкода
     *
     * @return название репкода
     */
    public String getRepcodeName() {
        return repcodeName;
    }

    /**
     * Сеттер для названия репкода
     *
     * @param repcodeName название репкода
     */
    public void setRepcodeName(final String repcodeName) {
        this.repcodeName = repcodeName;
    }

    /**
     * Геттер для канала продаж
     *
     * @return канал продаж
     */
    public String getChannel() {
        return channel;
    }

    /**
     * Сеттер для канала продаж
     *
     * @param channel канал продаж
     */
    public void setChannel(final String channel) {
        this.channel = channel;
    }

    /**
     * Геттер для веса брутто
     *
     * @return вес брутто
     */
    public AuWeight getGrossWeight() {
        return grossWeight;
    }

    /**
     * Сеттер для веса брутто
     *
     * @param grossWeight вес брутто
     */
    public void setGrossWeight(final double grossWeight) {
        // The setter takes a raw double and wraps it in a new AuWeight each time, so the getter
        // returns a wrapper, not the double that was passed in.
        this.grossWeight = new AuWeight(grossWeight);
    }

    /**
     * Геттер количество коробок на слое паллеты
     *
     * @return количество коробок на слое паллеты
     */
    public int getCasePerLayer() {
        return casePerLayer;
    }

    /**
     * Сеттер для количества коробок на слое паллеты
     *
     * @param casePerLayer количество коробок на слое паллеты
     */
    public void setCasePerLayer(final int casePerLayer) {
        this.casePerLayer = casePerLayer;
    }

    /**
     * Геттер для количества коробок паллеты
     *
     * @return количество коробок паллеты
     */
    public int getCasePerPallet() {
        return casePerPallet;
    }

    /**
     * Сеттер для количества коробок паллеты
     *
     * @param casePerPallet количество коробок паллеты
     */
    public void setCasePerPallet(final int casePerPallet) {
        this.casePerPallet = casePerPallet;
    }

    /**
     * Геттер для объема коробки, из которого рассчитывается объем паллетового слоя
     *
     * @return объем коробки, из которого рассчитывается объем паллетового слоя
     */
    public AuDouble getVolume() {
        return volume;
    }

    /**
     * Сеттер для объема коробки, из которого рассчитывается объем паллетового слоя
     *
     * @param volume объем коробки, из которого рассчитывается объем паллетового слоя
     */
    public void setVolume(final double volume) {
        // Same as weight: the double is wrapped in a new AuDouble, and getVolume returns null
        // until this has been called once.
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
        // The version is only stored here; nothing in this class raises or checks it.
        this.version = version;
    }

    /**
     * @param object Сравниваемый объект
     * @return Признак эквивалентности
     */
    public boolean equals(final Object object) {
        // The comparison is by OID int only, so the deleted flag, version and organisation do not
        // affect equality. hashCode is not overridden.
        boolean equals = false;
        if (object instanceof CompassRepcodeBO) {
            final CompassRepcodeBO sample = (CompassRepcodeBO) object;
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
