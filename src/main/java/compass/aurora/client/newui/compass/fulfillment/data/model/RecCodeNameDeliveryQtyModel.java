/*
 * Holds one product row for delivery quantity tables: a repcode and name, the quantity fields ss,
 * oh and transitQty, a forecastDay value, a customer order number and quantity, and request,
 * accept and delivery quantities. Most numeric fields use the AuInteger wrapper, while forecastDay
 * uses AuDouble. The class only stores these values and returns them through getters and setters,
 * with no checks and no computed fields.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;

public class RecCodeNameDeliveryQtyModel extends DataModel {
    /**
     * Every field starts as null and stays null until its setter runs, so readers must handle a
     * value that is missing.
     */
    private String repcode;
    private String name;
    private AuInteger ss;
    private AuInteger oh;
    private AuInteger transitQty;
    /**
     * forecastDay is the only AuDouble; every other numeric field is AuInteger, so their values
     * cannot be passed to each other's setters.
     */
    private AuDouble forecastDay;
    private AuInteger recShipQty;
    private AuInteger custOrderQty;
    /**
     * custOrderNum is text, unlike custOrderQty, and is stored exactly as given.
     */
    private String custOrderNum;
    private AuInteger reqInqQty;
    private AuInteger acceptQty;
    private AuInteger delivery;

    /**
     * The id goes straight to DataModel and is not stored here.
     */
    public RecCodeNameDeliveryQtyModel(int id) {
        super(id);
    }

    public String getRepcode() {
        return repcode;
    }

    public void setRepcode(String repcode) {
        this.repcode = repcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AuInteger getSs() {
        return ss;
    }

    public void setSs(AuInteger ss) {
        this.ss = ss;
    }

    public AuInteger getOh() {
        return oh;
    }

    public void setOh(AuInteger oh) {
        this.oh = oh;
    }

    public AuInteger getTransitQty() {
        return transitQty;
    }

    public void setTransitQty(AuInteger transitQty) {
        this.transitQty = transitQty;
    }

    public AuDouble getForecastDay() {
        return forecastDay;
    }

    public void setForecastDay(AuDouble forecastDay) {
        this.forecastDay = forecastDay;
    }

    public AuInteger getRecShipQty() {
        return recShipQty;
    }

    public void setRecShipQty(AuInteger recShipQty) {
        this.recShipQty = recShipQty;
    }

    public AuInteger getCustOrderQty() {
        return custOrderQty;
    }

    public void setCustOrderQty(AuInteger custOrderQty) {
        this.custOrderQty = custOrderQty;
    }

    public String getCustOrderNum() {
        return custOrderNum;
    }

    public void setCustOrderNum(String custOrderNum) {
        this.custOrderNum = custOrderNum;
    }

    public AuInteger getReqInqQty() {
        return reqInqQty;
    }

    public void setReqInqQty(AuInteger reqInqQty) {
        this.reqInqQty = reqInqQty;
    }

    public AuInteger getAcceptQty() {
        return acceptQty;
    }

    public void setAcceptQty(AuInteger acceptQty) {
        this.acceptQty = acceptQty;
    }

    public AuInteger getDelivery() {
        return delivery;
    }

    public void setDelivery(AuInteger delivery) {
        this.delivery = delivery;
    }
}
