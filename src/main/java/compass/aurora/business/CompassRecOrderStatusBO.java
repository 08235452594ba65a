package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * The int fields hold colour codes for table rows, not quantities; equality is by OID only, so two
 * objects with different colours but the same OID are equal.
 */
public class CompassRecOrderStatusBO extends SingleBusinessObject {

    /**
     * Индекс канал-дистрибьютор-репкод
     */
    String shipto;

    /**
     * Канал
     */
    String channel;

    /**
     * Цвет строки рекомендованной отгрузки
     */
    int recShip;

    /**
     * Цвет строки рекомендованного запроса
     */
    int recInquiry;

    /**
     * Цвет строки статуса принято
     */
    int accept;

    /**
     * Цвет строки статуса доставлено
     */
    int delivery;

    /**
     * Рекомендуемый тип транспорта
     */
    CompassTruckTypeBO truckType;

    /**
     * @param oid идентификатор бизнес-объекта
     */
    public CompassRecOrderStatusBO(final OID oid) {
        super(oid);
    }

    public CompassRecOrderStatusBO() {
    }

    /**
     * This is shorthand for wrapping the int id in an OID, which then decides equality.
     */
    public CompassRecOrderStatusBO(final int id) {
        super(new OID(id));
    }

    /**
     * Геттер для индекса канал-дистрибьютор-репкод
     *
     * @return индекс канал-дистрибьютор-репкод
     */
    public String getShipto() {
        return shipto;
    }

    /**
     * Сеттер для индекса канал-дистрибьютор-репкод
     *
     * @param shipto индекс канал-дистрибьютор-репкод
     */
    public void setShipto(final String shipto) {
        this.shipto = shipto;
    }

    /**
     * Геттер для канала
     *
     * @return канал
     */
    public String getChannel() {
        return channel;
    }

    /**
     * Сеттер для канала
     *
     * @param channel канал
     */
    public void setChannel(final String channel) {
        this.channel = channel;
    }

    /**
     * Геттер для цвета строки рекомендованной отгрузки
     *
     * @return цвета строки рекомендованной отгрузки
     */
    public int getRecShip() {
        return recShip;
    }

    /**
     * Сеттер для цвета строки рекомендованной отгрузки
     *
     * @param recShip цвета строки рекомендованной отгрузки
     */
    public void setRecShip(final int recShip) {
        this.recShip = recShip;
    }

    /**
     * Геттер для цвета строки рекомендованного запроса
     *
     * @return цвет строки рекомендованного запроса
     */
    public int getRecInquiry() {
        return recInquiry;
    }

    /**
     * Сеттер для цвета строки рекомендованного запроса
     *
     * @param recInquiry цвет строки рекомендованного запроса
     */
    public void setRecInquiry(final int recInquiry) {
        this.recInquiry = recInquiry;
    }

    /**
     * Геттер для цвета строки статуса принято
     *
     * @return цвет строки статуса принято
     */
    public int getAccept() {
        return accept;
    }

    /**
     * Сеттер для цвета строки статуса принято
     *
     * @param accept цвет строки статуса принято
     */
    public void setAccept(final int accept) {
        this.accept = accept;
    }

    /**
     * Геттер для цвета строки статуса доставлено
     *
     * @return цвет строки статуса доставлено
     */
    public int getDelivery() {
        return delivery;
    }

    /**
     * Сеттер для цвета строки статуса доставлено
     *
     * @param delivery цвет строки статуса доставлено
     */
    public void setDelivery(final int delivery) {
        this.delivery = delivery;
    }

    /**
     * Геттер для рекомендуемого типа транспорта
     *
     * @return рекомендуемый тип транспорта
     */
    public CompassTruckTypeBO getTruckType() {
        return truckType;
    }


    /**
     * Геттер для количества паллет в рекомендуемом типе транспорта
     *
     * @return количество паллет в рекомендуемом типе транспорта
     */
    public int getTruckTypePallets() {
        // A missing truck type gives 0 pallets instead of a NullPointerException, so callers
        // cannot tell "no truck type" from "truck holds 0 pallets".
        int pallets = 0;
        if (truckType != null) {
            // This reads the pallet count live from the shared truck type object, so changing that
            // object changes the value returned here.
            pallets = truckType.getPallets();
        }
        return pallets;
    }

    /**
     * Сеттер для рекомендуемого типа транспорта
     *
     * @param truckType рекомендуемый тип транспорта
     */
    public void setTruckType(final CompassTruckTypeBO truckType) {
        this.truckType = truckType;
    }

    /**
     * @param object Сравниваемый объект
     * @return Признак эквивалентности
     */
    public boolean equals(final Object object) {
        // Only getOid().toInt() is compared: shipto, channel, colours and truck type take no part.
        // hashCode is not overridden in this class.
        boolean equals = false;
        if (object instanceof CompassRecOrderStatusBO) {
            final CompassRecOrderStatusBO sample = (CompassRecOrderStatusBO) object;
            // Both OIDs must be non-null, or this line throws; an object built with the
            // no-argument constructor depends on what the base class sets as its OID.
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
