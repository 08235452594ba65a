package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 *BO для настроек грузополучателя и репкода
 */
public class CompassShiptoSkuSettingBO extends SingleBusinessObject {

    /**
     * Идентификатор грузополучателя
     */
    CompassShiptoBO shipto;

    /**
     * Признак действительности грузополучателя
     */
    boolean shiptoStatus;

    /**
     * Код сбытового календаря клиентов
     */
    CompassCalendarBO customerSalesoutCalendar;

    /**
     * Репкод
     */
    CompassRepcodeBO repcode;

    /**
     * Признак действительности репкода
     */
    boolean repcodeStatus;

    /**
     * Единица измерения для заказов
     */
    CompassUnitForOrderBO unitForOrder;

    /**
     * Страховой запас (дней)
     */
    int safetyStock;

    /**
     * Производственное подразделение
     */
    CompassPlantBO plant;

    /**
     * Тип транспорта
     */
    CompassTruckTypeBO truckType;

    /**
     * Календарь отгрузки
     */
    CompassCalendarBO shippingCalendar;

    /**
     * Календарь обработки заказов клиентов
     */
    CompassCalendarBO orderProcessingCalendar;

    /**
     * Время обработки заказа (дней)
     */
    int orderProcessingTime;

    /**
     * Время перехода товара (дней)
     */
    int transitTime;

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
    public CompassShiptoSkuSettingBO() {
    }

    /**
     * Конструктор по идентификатору
     *
     * @param id идентификатор
     */
    public CompassShiptoSkuSettingBO(final int id) {
        // Only the identity is set; all the references to linked objects stay null until their
        // setters run.
        super(new OID(id));
    }

    /**
     * Конструктор по идентификатору
     *
     * @param oid идентификатор
     */
    public CompassShiptoSkuSettingBO(final OID oid) {
        super(oid);
    }

    /**
     * Геттер для идентификатора грузополучателя
     *
     * @return идентификатор грузополучателя
     */
    public CompassShiptoBO getShipto() {
        // This returns the whole linked CompassShiptoBO object, not an id, despite the comment; it
        // is null until setShipto is called.
        return shipto;
    }

    /**
     * Сеттер для идентификатора грузополучателя
     *
     * @param shipto идентификатор грузополучателя
     */
    public void setShipto(final CompassShiptoBO shipto) {
        // The reference is stored without a copy, so changes made to this CompassShiptoBO
        // elsewhere show up here.
        this.shipto = shipto;
    }

    /**
     * Геттер для признака действительности грузополучателя
     *
     * @return признак действительности грузополучателя
     */
    public boolean getShiptoStatus() {
        // The boolean getters here use the get prefix, not is, unlike the other BOs, so code that
        // looks properties up by name must use getShiptoStatus and getDeleted.
        return shiptoStatus;
    }

    /**
     * Сеттер для признака действительности грузополучателя
     *
     * @param shiptoStatus признак действительности грузополучателя
     */
    public void setShiptoStatus(final boolean shiptoStatus) {
        this.shiptoStatus = shiptoStatus;
    }

    /**
     * Геттер кода сбытового календаря клиентов
     *
     * @return код сбытового календаря клиентов
     */
    public CompassCalendarBO getCustomerSalesoutCalendar() {
        return customerSalesoutCalendar;
    }

    /**
     * Сеттер кода сбытового календаря клиентов
     *
     * @param customerSalesoutCalendar код сбытового календаря клиентов
     */
    public void setCustomerSalesoutCalendar(final CompassCalendarBO customerSalesoutCalendar) {
        this.customerSalesoutCalendar = customerSalesoutCalendar;
    }

    /**
     * Геттер репкода
     *
     * @return репкод
     */
    public CompassRepcodeBO getRepcode() {
        // This returns the linked CompassRepcodeBO object itself, and it is null until setRepcode
        // is called.
        return repcode;
    }

    /**
     * Сеттер для репкода
     *
     * @param repcode репкод
     */
    public void setRepcode(final CompassRepcodeBO repcode) {
        this.repcode = repcode;
    }

    /**
     * Геттер признака действительности репкода
     *
     * @return признак действительности репкода
     */
    public boolean getRepcodeStatus() {
        return repcodeStatus;
    }

    /**
     * Сеттер признака действительности репкода
     *
     * @param repcodeStatus признак действительности репкода
     */
    public void setRepcodeStatus(final boolean repcodeStatus) {
        this.repcodeStatus = repcodeStatus;
    }

    /**
     * Геттер единицы измерения для заказов
     *
     * @return единица измерения для заказов
     */
    public CompassUnitForOrderBO getUnitForOrder() {
        return unitForOrder;
    }

    /**
     * Сеттер единицы измерения для заказов
     *
     * @param unitForOrder единица измерения для заказов
     */
    public void setUnitForOrder(final CompassUnitForOrderBO unitForOrder) {
        this.unitForOrder = unitForOrder;
    }

    /**
     * Геттер страхового запаса (дней)
     *
     * @return страховой запас (дней)
     */
    public int getSafetyStock() {
        // The value is counted in days, not units of stock, which is different from ss in
        // CompassRecShipBO.
        return safetyStock;
    }

    /**
     * Сеттер страхового запаса (дней)
     *
     * @param safetyStock страховой запас (дней)
     */
    public void setSafetyStock(final int safetyStock) {
        this.safetyStock = safetyStock;
    }

    /**
     * Геттер производственного подразделения
     *
     * @return производственное подразделение
     */
    public CompassPlantBO getPlant() {
        return plant;
    }

    /**
     * Сеттер производственного подразделения
     *
     * @param plant производственное подразделение
     */
    public void setPlant(final CompassPlantBO plant) {
        this.plant = plant;
    }

    /**
     * Геттер типа транспорта
     *
     * @return тип транспорта
     */
    public CompassTruckTypeBO getTruckType() {
        // This may be null; CompassRecOrderStatusBO.getTruckTypePallets shows a null truck type
        // being turned into 0 pallets.
        return truckType;
    }

    /**
     * Сеттер типа транспорта
     *
     * @param truckType тип транспорта
     */
    public void setTruckType(final CompassTruckTypeBO truckType) {
        this.truckType = truckType;
    }

    /**
     * Геттер календаря отгрузки
     *
     * @return календарь отгрузки
     */
    public CompassCalendarBO getShippingCalendar() {
        return shippingCalendar;
    }

    /**
     * Сеттер календаря отгрузки
     *
     * @param shippingCalendar календарь отгрузки
     */
    public void setShippingCalendar(final CompassCalendarBO shippingCalendar) {
        this.shippingCalendar = shippingCalendar;
    }

    /**
     * Геттер календаря обработки заказов клиентов
     *
     * @return календарь обработки заказов клиентов
     */
    public CompassCalendarBO getOrderProcessingCalendar() {
        return orderProcessingCalendar;
    }

    /**
     * Сеттер календаря обработки заказов клиентов
     *
     * @param orderProcessingCalendar календарь обработки заказов клиентов
     */
    public void setOrderProcessingCalendar(final CompassCalendarBO orderProcessingCalendar) {
        this.orderProcessingCalendar = orderProcessingCalendar;
    }

    /**
     * Геттер времени обработки заказа (дней)
     *
     * @return время обработки заказа (дней)
     */
    public int getOrderProcessingTime() {
        // The value is in days; the calendars are kept separately and are not applied to it here.
        return orderProcessingTime;
    }

    /**
     * Сеттер времени обработки заказа (дней)
     *
     * @param orderProcessingTime время обработки заказа (дней)
     */
    public void setOrderProcessingTime(final int orderProcessingTime) {
        this.orderProcessingTime = orderProcessingTime;
    }

    /**
     * Геттер времени перехода товара (дней)
     *
     * @return время перехода товара (дней)
     */
    public int getTransitTime() {
        // The value is in days; nothing here checks that it is not negative.
        return transitTime;
    }

    /**
     * Сеттер времени перехода товара (дней)
     *
     * @param transitTime время перехода товара (дней)
     */
    public void setTransitTime(final int transitTime) {
        this.transitTime = transitTime;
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
    public boolean getDeleted() {
        // This is named getDeleted, not isDeleted as in the sibling classes.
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
        // Only the OID int is compared: the linked shipto, repcode, calendars and numbers are all
        // ignored. hashCode is not overridden.
        boolean equals = false;
        if (object instanceof CompassShiptoSkuSettingBO) {
            final CompassShiptoSkuSettingBO sample = (CompassShiptoSkuSettingBO) object;
            // If either OID is null, this line throws.
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
