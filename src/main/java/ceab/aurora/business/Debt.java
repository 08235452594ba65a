/*
 * Models a debt raised under a credit line. It copies the line's terms, then tracks a total
 * amount, an amount to pay, a currency, start and finish dates and a list of payments. Setting the
 * total resets the amount to pay, while getToPayAmount with a date recomputes the unpaid part from
 * the payments. setPayment and setStartDate switch change firing off around their compound updates
 * and fire one event at the end.
 */
package ceab.aurora.business;

import core.aurora.business.Currency;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

public class Debt extends CreditLine implements BillingDocument, GeneralizedCredit
{

  private AuMoney amount;
  private AuMoney toPayAmount;
  private Currency currency;
  private AuDate startDate;
  private AuDate finishDate;
  private PaymentList payments = new PaymentList();
  private OID creditLineId;

  public Debt(CreditLine cline, double totalAmount)
  {
    this(cline, new AuMoney(totalAmount));
  }

  public Debt(CreditLine cline, Double totalAmount)
  {
    this(cline, new AuMoney(totalAmount));
  }

  public Debt(CreditLine cline, AuDouble totalAmount)
  {
    this(cline, new AuMoney(totalAmount));
  }

  /**
   * Reuses the line's oid, type and distributor and copies its remaining terms. The total is set
   * last, so the amount to pay starts equal to it.
   */
  public Debt(CreditLine cline, AuMoney totalAmount)
  {
    super(cline.getOid().toInt(), cline.getCreditType(), cline.
          getDistributor());
    setPercent(cline.getPercent());
    setFixAmount(cline.getFixAmount());
    setFixCurrency(cline.getFixCurrency());
    setRealDelayTime(cline.getRealDelayTime());
    setCreator(cline.getCreator());
    setAllowedAmount(cline.getAllowedAmount());
    setMaxAllowedAmount(cline.getMaxAllowedAmount().doubleValue());
    setCreditProductSetItemList(cline.getCreditProductSetItemList());
    setRemark(cline.getRemark());
    setDebtSum(cline.getDebtSum().doubleValue());
    setMaxCreditLineSum(cline.getMaxCreditLineSum().doubleValue());

    setTotalAmount(totalAmount);

  }

  /**
   * Заглушка функции для приведения к интерфейсу BillingDocument
   * @param str String
   */
  public void setNumber(String str)
  {
  }

  /**
   * Возвращает имя счета
   * @return String
   */
  public String getNumber()
  {
    // The number shown for a debt is its credit type name.
    return getCreditTypeName();
  }

  public void setStartDate(String newStartDate)
  {
    setStartDate(new AuDate(newStartDate));
  }

  public void setStartDate(AuDate newStartDate) {
    // Change firing is off while both the field and the inherited date are updated, so a single
    // event follows.
    setFireOnChange(false);
    startDate = newStartDate;
    setDate(newStartDate);
    setFireOnChange(true);
    fireBOChanged();
  }

  public AuDate getStartDate()
  {
    return startDate;
  }

  public void setFinishDate(String newFinishDate)
  {
    setFinishDate(new AuDate(newFinishDate));
  }

  public void setFinishDate(AuDate newFinishDate)
  {
    finishDate = newFinishDate;
    fireBOChanged();
  }

  public AuDate getFinishDate()
  {
    return finishDate;
  }

  public void setDateAccepted(AuDate newDate)
  {
    setFinishDate(newDate);
  }

  public AuDate getDateAccepted()
  {
    return getFinishDate();
  }

  public void setTotalAmount(double newAmount)
  {
    setTotalAmount(new AuMoney(newAmount));
  }

  public void setTotalAmount(Double newAmount)
  {
    setTotalAmount(new AuMoney(newAmount));
  }

  /**
   * The text is parsed through AuDouble before it becomes AuMoney.
   */
  public void setTotalAmount(String newAmount)
  {
    setTotalAmount(new AuDouble(newAmount));
  }

  public void setTotalAmount(AuDouble newAmount)
  {
    setTotalAmount(new AuMoney(newAmount));
  }

  /**
   * Overwrites the amount to pay with the new total, discarding any earlier value.
   */
  public void setTotalAmount(AuMoney newAmount)
  {
    amount = newAmount;
    setToPayAmount(newAmount);
  }

  public AuMoney getTotalAmount()
  {
    return amount;
  }

  public void setToPayAmount(double newAmount)
  {
    setToPayAmount(new AuMoney(newAmount));
  }

  public void setToPayAmount(Double newAmount)
  {
    setToPayAmount(new AuMoney(newAmount));
  }

  public void setToPayAmount(AuDouble newAmount)
  {
    setToPayAmount(new AuMoney(newAmount));
  }

  public void setToPayAmount(AuMoney newAmount)
  {
    toPayAmount = newAmount;
    fireBOChanged();
  }

  public AuMoney getToPayAmount()
  {
    return toPayAmount;
  }

  /**
   * Recomputes the unpaid sum from the total amount and the payments rather than reading
   * toPayAmount. With a null date every payment is subtracted whatever its status; otherwise only
   * payments with status 0 dated strictly before the date count. Example: a total of 1000, a
   * status 0 payment of 300 before the date and one of 200 on the date itself give 700.
   */
  public AuMoney getToPayAmount(AuDate date)
  {
    AuMoney toPay = new AuMoney(amount);

    for (int i = 0; i < payments.size(); i++)
    {
      Payment Pay = (Payment) payments.getBO(i);
      if ( (null == date) ||
          ( ( !Pay.getDate().later(date) && !Pay.getDate().equals(date)) &&
           (Pay.getStatus().intValue() == 0)))
        //получаем неоплаченную сумму на дату date
      {
        toPay.minus(Pay.getTotalAmount());
      }
    }
    return toPay;
  }

  public void setCurrency(Currency newCurrency){
    this.currency = newCurrency;
    fireBOChanged();
  }

  public Currency getCurrency()
  {
    return currency;
  }

  /**
   * Requires a currency; the field is null until setCurrency is called.
   */
  public String getCurrencySapCode()
  {
    return currency.getSapCode();
  }

  public String getCurrencyName()
  {
    return currency.getName();
  }

  public AuMoney getCurrencyRate(Currency newCurrency)
  {
    return getCurrency().getRate(newCurrency);
  }

  public void addPayment(Payment newPayment)
  {
    payments.addBO(newPayment);
    fireBOChanged();
  }

  public Payment getPayment(OID id)
  {
    return (Payment) payments.getBO(id);
  }

  public void removePayment(OID id)
  {
    // Fires a change only when a payment with that oid was present.
    if (payments.containsOid(id))
    {
      payments.remove(getPayment(id));
      fireBOChanged();
    }
  }

  public PaymentList getPayments()
  {
    return payments;
  }

  /**
   * Ignores payments below 0.005 and logs their amount, so 0.004 leaves the list unchanged.
   * Otherwise it replaces any payment with the same oid by the new one, with change firing
   * switched off around the replacement and one fireBOChanged at the end.
   */
  public void setPayment(Payment payment)
  {
    if (payment.getTotalAmount().doubleValue() < 0.005)
    {
      LoggerContainer.debug(
          "Debt.setPayment(): Сумма платежки " + payment.getTotalAmount() +
          " или " + String.valueOf(payment.getTotalAmount().doubleValue()));
      return;
    }
    OID id = payment.getOid();
    this.setFireOnChange(false);
    if (payments.containsOid(id))
    {
      payments.remove(getPayment(id));
    }
    this.addPayment(payment);
    this.setFireOnChange(true);
    fireBOChanged();
  }

  /**
   * Сокращенное наименование канала распределения по текущему долгу
   * @return String
   */
  public String getDistrChannelShort(){
    // Returns an empty string when the distributor has no distribution channel; the distributor
    // itself must be set.
    DistributionChannel distributionChannel = getDistributor().getDistributionChannel();
    if(distributionChannel!=null){
      return distributionChannel.getShortName();
    }
    return "";
  }

}
