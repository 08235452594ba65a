package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

/**
 * BO с сохраненными параметрами проверки запросов для пары грузополучатель/канал:
 * тип проверки (1 - по кодам заказов, 2 - по выбранным запросам), коды заказов,
 * идентификаторы выбранных запросов и признак сброса результата проверки.
 */
public class CompassRecInqCheckParamBO extends SingleBusinessObject {

    /**
     * Код грузополучателя
     */
    String shipto;

    /**
     * Канал
     */
    String channel;

    /**
     * Тип проверки
     */
    int checkType;

    /**
     * Коды заказов (тип проверки 1)
     */
    List<String> orderCodes = new ArrayList<String>();

    /**
     * Идентификаторы выбранных запросов (тип проверки 2)
     */
    List<Integer> inquiryIds = new ArrayList<Integer>();

    /**
     * Признак, что результат проверки сброшен
     */
    boolean cleared;

    /**
     * Конструктор по умолчанию
     */
    public CompassRecInqCheckParamBO() {
    }

    /**
     * @param oid идентификатор
     */
    public CompassRecInqCheckParamBO(final OID oid) {
        // The lists start empty here too, since field initializers run for every constructor.
        super(oid);
    }

    public String getShipto() {
        return shipto;
    }

    public void setShipto(final String shipto) {
        this.shipto = shipto;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(final String channel) {
        this.channel = channel;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(final int checkType) {
        // Any int is stored; only 1 and 2 carry a meaning per the class comment.
        this.checkType = checkType;
    }

    public List<String> getOrderCodes() {
        // Returns the live list, so a caller adding codes changes this object directly.
        return orderCodes;
    }

    public void setOrderCodes(final List<String> orderCodes) {
        // Replaces the reference; a null argument is stored, so getOrderCodes can then return null
        // although the field starts empty.
        this.orderCodes = orderCodes;
    }

    public List<Integer> getInquiryIds() {
        return inquiryIds;
    }

    public void setInquiryIds(final List<Integer> inquiryIds) {
        // Same as setOrderCodes: the reference is replaced and null is kept as given.
        this.inquiryIds = inquiryIds;
    }

    public boolean getCleared() {
        return cleared;
    }

    public void setCleared(final boolean cleared) {
        this.cleared = cleared;
    }
}
