/*
 * Holds one product that was taken out of an inquiry or blocked in it. It keeps a text reason and
 * a case count, and uses the product's identifier as its own identifier. Whoever sets it must set
 * the product first; the message and the count can be set at any time.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.datatypes.AuInteger;

/**
 * Позиция, убранная из запроса (или заблокированная в нем), с причиной и количеством коробок.
 * Идентификатор - идентификатор продукта.
 */
public class BadInquiryItem extends SingleBusinessObject {

    private Product product;
    private String msg;
    /**
     * Count of cases for the position. It stays null until setTotalCases is called.
     */
    private AuInteger totalCases;

    public BadInquiryItem() {
        super();
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
        setOid(product.getOid());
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

    public void setTotalCases(AuInteger totalCases) {
        this.totalCases = totalCases;
    }
}
