/*
 * Holds one ManagerZLF delivery line: product code and name, price, and three amounts, with plain
 * getters and setters and no checks. The per-case amount and the piece count are AuInteger while
 * the case count is AuDouble. No method relates the three amounts, so each must be set on its own.
 * Every field starts null.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;

public class ManagerZLFDeliveryItemModel extends DataModel {

    public ManagerZLFDeliveryItemModel(int id) {
        super(id);
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public AuMoney getPrice() {
        return price;
    }

    public void setPrice(AuMoney price) {
        this.price = price;
    }

    public AuInteger getAmountInCase() {
        return amountInCase;
    }

    public void setAmountInCase(AuInteger amountInCase) {
        this.amountInCase = amountInCase;
    }

    public AuInteger getAmountPieces() {
        return amountPieces;
    }

    public void setAmountPieces(AuInteger amountPieces) {
        this.amountPieces = amountPieces;
    }

    /**
     * AuDouble rather than AuInteger; this is the only amount in this model that is not
     * integer-typed.
     */
    public AuDouble getAmountCases() {
        return amountCases;
    }

    public void setAmountCases(AuDouble amountCases) {
        this.amountCases = amountCases;
    }

    private String productCode;
    private String productName;
    private AuMoney price;
    private AuInteger amountInCase;
    private AuInteger amountPieces;
    private AuDouble amountCases;
}
