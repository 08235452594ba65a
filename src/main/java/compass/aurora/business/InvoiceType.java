/*
 * Five billing document kinds, each carrying a fixed integer code from 0 to 4.
 */
package compass.aurora.business;

enum InvoiceType {
  INVOICE(0),
  CANCEL_INVOICE(1),
  CREDIT_MEMO(2),
  CANCEL_CREDIT_MEMO(3),
  REBATE(4);
  
  InvoiceType(int i) {
    type = i;
  }

  public int getType() {
    return type;
  }

  int type;
}
