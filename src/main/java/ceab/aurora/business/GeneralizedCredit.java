/*
 * Common read and write view of a credit: its type name, start and finish dates, total amount,
 * amount to pay overall or on a date, and its payments addressed by OID.
 */
package ceab.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

public interface GeneralizedCredit
{
  public String getCreditTypeName();

  public AuDate getStartDate();

  public AuDate getFinishDate();

  public AuMoney getTotalAmount();

  public AuMoney getToPayAmount();

  public AuMoney getToPayAmount( AuDate onDate );

  public PaymentList getPayments();

  public Payment getPayment( OID paymentOid );

  public void setPayment( Payment payment );

  public void removePayment( OID paymentOid );

}
