package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.datatypes.AuInteger;

/**
 * "Плохая" позиция запроса: продукт, убранный из запроса, с причиной и количеством коробок.
 */
public class BadInquiryItem extends SingleBusinessObject {

    /**
     * Убранный продукт (копия позиции запроса)
     */
    private Product product;

    /**
     * Причина, по которой продукт убран
     */
    private String msg;

    /**
     * Количество коробок убранной позиции
     */
    private AuInteger totalCases;

    /**
     * All fields start null and are filled through the setters.
     */
    public BadInquiryItem() {
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AuInteger getTotalCases() {
        return totalCases;
    }

    /**
     * The count of cases is kept separately from the product copy.
     */
    public void setTotalCases(AuInteger totalCases) {
        this.totalCases = totalCases;
    }
}
