package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Header of a ZLF delivery note shown to the manager.
 */
public class ManagerZLFDeliveryHeaderModel extends DataModel {

    private String deliveryNumber;
    /**
     * Kept as an AuDate, unlike the order list header, which stores its dates as text.
     */
    private AuDate deliveryDate;
    private String orderCode;
    /**
     * The inquiry number is held as a String, the same type the shared wrapper in the transformer
     * receives.
     */
    private String inquiryNumber;
    private String distributorCode;
    private String distributorName;
    private String deliveryAddress;

    /**
     * Only the id is set. Every field starts null until the wrapper's conversion or a setter fills
     * it.
     */
    public ManagerZLFDeliveryHeaderModel(int id) {
        super(id);
    }

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public AuDate getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(AuDate deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getInquiryNumber() {
        return inquiryNumber;
    }

    public void setInquiryNumber(String inquiryNumber) {
        this.inquiryNumber = inquiryNumber;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }
}
