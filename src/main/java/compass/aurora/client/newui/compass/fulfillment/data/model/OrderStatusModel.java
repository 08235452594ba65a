/*
 * Holds one row of order status data: a ship-to and a channel as text, plus five counts. Each
 * field has a plain getter and setter, with no validation and no derived values.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class OrderStatusModel extends DataModel {


    /**
     * The text fields start as null until their setters run, and nothing here trims or checks
     * them.
     */
    private String shipTo;
    private String channel;
    /**
     * The counts are boxed Integer, so an unset count reads back as null, not zero. A caller that
     * unboxes it into an int will throw a NullPointerException.
     */
    private Integer recShip;
    private Integer recInquiry;
    private Integer accept;
    private Integer delivery;
    private Integer truckTypePallets;

    /**
     * The int goes straight to the DataModel constructor; this class neither keeps nor reads it.
     */
    public OrderStatusModel(int i) {
        super(i);
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Integer getRecShip() {
        return recShip;
    }

    public void setRecShip(Integer recShip) {
        this.recShip = recShip;
    }

    public Integer getRecInquiry() {
        return recInquiry;
    }

    public void setRecInquiry(Integer recInquiry) {
        this.recInquiry = recInquiry;
    }

    public Integer getAccept() {
        return accept;
    }

    public void setAccept(Integer accept) {
        this.accept = accept;
    }

    public Integer getDelivery() {
        return delivery;
    }

    public void setDelivery(Integer delivery) {
        this.delivery = delivery;
    }

    public Integer getTruckTypePallets() {
        return truckTypePallets;
    }

    public void setTruckTypePallets(Integer truckTypePallets) {
        this.truckTypePallets = truckTypePallets;
    }
}
