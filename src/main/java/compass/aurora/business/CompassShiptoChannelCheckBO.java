package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 *BO с результатом проверки пары грузополучатель/канал
 */
public class CompassShiptoChannelCheckBO extends SingleBusinessObject {

    /**
     * Код грузополучателя
     */
    String shipto;

    /**
     * Канал
     */
    String channel;

    /**
     * Флаг ошибки проверки
     */
    boolean error;

    /**
     * Сообщение об ошибке
     */
    String message;

    /**
     * Конструктор по умолчанию
     */
    public CompassShiptoChannelCheckBO() {
    }

    /**
     * Конструктор по идентификатору
     *
     * @param id идентификатор
     */
    public CompassShiptoChannelCheckBO(final int id) {
        super(new OID(id));
    }

    /**
     * Конструктор по идентификатору
     *
     * @param oid идентификатор
     */
    public CompassShiptoChannelCheckBO(final OID oid) {
        super(oid);
    }

    /**
     * Геттер: код грузополучателя
     *
     * @return код грузополучателя
     */
    public String getShipto() {
        return shipto;
    }

    /**
     * Сеттер: код грузополучателя
     *
     * @param shipto код грузополучателя
     */
    public void setShipto(final String shipto) {
        this.shipto = shipto;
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
     * Геттер: флаг ошибки проверки
     *
     * @return флаг ошибки проверки
     */
    public boolean isError() {
        return error;
    }

    /**
     * Сеттер: флаг ошибки проверки
     *
     * @param error флаг ошибки проверки
     */
    public void setError(final boolean error) {
        // Primitive flag defaulting to false, so a new object reads as a check without error until
        // set.
        this.error = error;
    }

    /**
     * Геттер: сообщение об ошибке
     *
     * @return сообщение об ошибке
     */
    public String getMessage() {
        return message;
    }

    /**
     * Сеттер: сообщение об ошибке
     *
     * @param message сообщение об ошибке
     */
    public void setMessage(final String message) {
        // Kept independently of the flag; clearing the error leaves the message in place.
        this.message = message;
    }

    /**
     * @param object Сравниваемый объект
     * @return Признак эквивалентности
     */
    public boolean equals(final Object object) {
        // Compares only OID numbers; shipto, channel, error flag and message are ignored, so two
        // results for the same id are equal even with different messages.
        boolean equals = false;
        // instanceof makes a null argument, or another BO type with the same id, unequal.
        if (object instanceof CompassShiptoChannelCheckBO) {
            final CompassShiptoChannelCheckBO sample = (CompassShiptoChannelCheckBO) object;
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
