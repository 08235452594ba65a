package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 *BO со статусом проверки позиции запроса
 */
public class CompassRecInquiryStatusBO extends SingleBusinessObject {

    /**
     * Код продукта (repcode)
     */
    String repcode;

    /**
     * Сообщение проверки
     */
    String message;

    /**
     * Конструктор по умолчанию
     */
    public CompassRecInquiryStatusBO() {
    }

    /**
     * Конструктор по идентификатору
     *
     * @param id идентификатор
     */
    public CompassRecInquiryStatusBO(final int id) {
        super(new OID(id));
    }

    /**
     * Конструктор по идентификатору
     *
     * @param oid идентификатор
     */
    public CompassRecInquiryStatusBO(final OID oid) {
        super(oid);
    }

    /**
     * Геттер: код продукта (repcode)
     *
     * @return код продукта (repcode)
     */
    public String getRepcode() {
        return repcode;
    }

    /**
     * Сеттер: код продукта (repcode)
     *
     * @param repcode код продукта (repcode)
     */
    public void setRepcode(final String repcode) {
        // Stored as given, null included; nothing here checks the code.
        this.repcode = repcode;
    }

    /**
     * Геттер: сообщение проверки
     *
     * @return сообщение проверки
     */
    public String getMessage() {
        return message;
    }

    /**
     * Сеттер: сообщение проверки
     *
     * @param message сообщение проверки
     */
    public void setMessage(final String message) {
        this.message = message;
    }

    /**
     * @param object Сравниваемый объект
     * @return Признак эквивалентности
     */
    public boolean equals(final Object object) {
        // Equality compares only OID numbers; repcode and message are ignored, so two statuses
        // with the same id but different messages are equal. A null or other-type argument gives
        // false.
        boolean equals = false;
        if (object instanceof CompassRecInquiryStatusBO) {
            final CompassRecInquiryStatusBO sample = (CompassRecInquiryStatusBO) object;
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
