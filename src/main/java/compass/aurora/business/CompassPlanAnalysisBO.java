/*
 * Carries one row of plan analysis between layers as a plain state holder: linked ship-to,
 * repcode, plant, truck type and unit objects, three calendars, lead times, stock figures, a daily
 * forecast and the recommended shipment quantity. No value is computed or checked here; each field
 * is only written by its setter and read by its getter, so any relation between the figures comes
 * from the code that fills the row. No constructor is declared, so only the implicit no-argument
 * one exists and the identifier is left to SingleBusinessObject.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;

/**
 *BO строки анализа плана: настройки грузополучателя и репкода с запасами (в коробках), прогнозом и рекомендованной отгрузкой
 */
public class CompassPlanAnalysisBO extends SingleBusinessObject {

    /**
     * Fields are package-private, so other classes in compass.aurora.business can read or write
     * them directly without passing through the accessors.
     */
    CompassShiptoBO compassShiptoBO;
    /**
     * Both status flags are primitive and start as false until set; the object fields, including
     * every AuInteger and the AuDouble, start as null.
     */
    boolean shipToStatusInCompass;
    /**
     * This and the two calendars further down share the CompassCalendarBO type, so swapping them
     * in a setter call is not caught by the compiler.
     */
    CompassCalendarBO customerSalesOutCalendar;
    CompassRepcodeBO compassRepcodeBO;
    boolean repcodeStatusInCompass;
    CompassUnitForOrderBO unitForOrder;
    /**
     * Страховой запас (дней)
     */
    AuInteger safetyStock;
    CompassPlantBO compassPlantBO;
    CompassTruckTypeBO compassTruckTypeBO;
    CompassCalendarBO shippingCalendar;
    CompassCalendarBO orderProcessingCalendar;
    AuInteger orderProcessingTime;
    AuInteger transitTime;
    AuInteger transitStockCS;
    AuInteger onHandStockCS;
    /**
     * safetyStockCS is a separate field from safetyStock: the latter is counted in days per its
     * comment, this one sits with the box quantities, and neither is derived from the other here.
     */
    AuInteger safetyStockCS;
    /**
     * The daily forecast is the only AuDouble field, so it can hold a fractional number of boxes
     * per day while the stock figures are whole.
     */
    AuDouble forecastByDayCS;
    /**
     * Stored as supplied; nothing here recomputes it when stock, forecast or lead-time fields
     * change.
     */
    AuInteger recShipQTY;

    public CompassShiptoBO getCompassShiptoBO() {
        return compassShiptoBO;
    }

    public void setCompassShiptoBO(final CompassShiptoBO compassShiptoBO) {
        this.compassShiptoBO = compassShiptoBO;
    }

    public boolean getShipToStatusInCompass() {
        return shipToStatusInCompass;
    }

    public void setShipToStatusInCompass(final boolean shipToStatusInCompass) {
        this.shipToStatusInCompass = shipToStatusInCompass;
    }

    public CompassCalendarBO getCustomerSalesOutCalendar() {
        return customerSalesOutCalendar;
    }

    public void setCustomerSalesOutCalendar(final CompassCalendarBO customerSalesOutCalendar) {
        this.customerSalesOutCalendar = customerSalesOutCalendar;
    }

    public CompassRepcodeBO getCompassRepcodeBO() {
        return compassRepcodeBO;
    }

    public void setCompassRepcodeBO(final CompassRepcodeBO compassRepcodeBO) {
        this.compassRepcodeBO = compassRepcodeBO;
    }

    public boolean getRepcodeStatusInCompass() {
        return repcodeStatusInCompass;
    }

    public void setRepcodeStatusInCompass(final boolean repcodeStatusInCompass) {
        this.repcodeStatusInCompass = repcodeStatusInCompass;
    }

    public CompassUnitForOrderBO getUnitForOrder() {
        return unitForOrder;
    }

    public void setUnitForOrder(final CompassUnitForOrderBO unitForOrder) {
        this.unitForOrder = unitForOrder;
    }

    public AuInteger getSafetyStock() {
        return safetyStock;
    }

    public void setSafetyStock(final AuInteger safetyStock) {
        this.safetyStock = safetyStock;
    }

    public CompassPlantBO getCompassPlantBO() {
        return compassPlantBO;
    }

    public void setCompassPlantBO(final CompassPlantBO compassPlantBO) {
        this.compassPlantBO = compassPlantBO;
    }

    public CompassTruckTypeBO getCompassTruckTypeBO() {
        return compassTruckTypeBO;
    }

    public void setCompassTruckTypeBO(final CompassTruckTypeBO compassTruckTypeBO) {
        this.compassTruckTypeBO = compassTruckTypeBO;
    }

    public CompassCalendarBO getShippingCalendar() {
        return shippingCalendar;
    }

    public void setShippingCalendar(final CompassCalendarBO shippingCalendar) {
        this.shippingCalendar = shippingCalendar;
    }

    public CompassCalendarBO getOrderProcessingCalendar() {
        return orderProcessingCalendar;
    }

    public void setOrderProcessingCalendar(final CompassCalendarBO orderProcessingCalendar) {
        this.orderProcessingCalendar = orderProcessingCalendar;
    }

    public AuInteger getOrderProcessingTime() {
        return orderProcessingTime;
    }

    public void setOrderProcessingTime(final AuInteger orderProcessingTime) {
        this.orderProcessingTime = orderProcessingTime;
    }

    public AuInteger getTransitTime() {
        return transitTime;
    }

    public void setTransitTime(final AuInteger transitTime) {
        this.transitTime = transitTime;
    }

    public AuInteger getTransitStockCS() {
        return transitStockCS;
    }

    public void setTransitStockCS(final AuInteger transitStockCS) {
        this.transitStockCS = transitStockCS;
    }

    public AuInteger getOnHandStockCS() {
        return onHandStockCS;
    }

    public void setOnHandStockCS(final AuInteger onHandStockCS) {
        this.onHandStockCS = onHandStockCS;
    }

    public AuInteger getSafetyStockCS() {
        return safetyStockCS;
    }

    public void setSafetyStockCS(final AuInteger safetyStockCS) {
        this.safetyStockCS = safetyStockCS;
    }

    public AuDouble getForecastByDayCS() {
        return forecastByDayCS;
    }

    public void setForecastByDayCS(final AuDouble forecastByDayCS) {
        this.forecastByDayCS = forecastByDayCS;
    }

    public AuInteger getRecShipQTY() {
        return recShipQTY;
    }

    public void setRecShipQTY(final AuInteger recShipQTY) {
        this.recShipQTY = recShipQTY;
    }
}
