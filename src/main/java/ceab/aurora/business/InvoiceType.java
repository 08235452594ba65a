/*
 * Numeric invoice type codes 0 to 4, compared with Invoice's stored type through getType.
 */
package ceab.aurora.business;

enum InvoiceType {
    INVOICE(0),
    CANCEL_INVOICE(1),
    CREDIT_MEMO(2),
    CANCEL_CREDIT_MEMO(3),
    REBATE(4);

    int type;

    InvoiceType(int type) {
        this.type = type;
    }
    public int getType() { return type;}
}
