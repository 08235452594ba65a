package compass.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

/**
 * Интерфейс для возвращения доступа к полям кредита вне зависимости от реализации
 *
 */
public interface GeneralizedCredit
{
    /**
     * The returned name is used only for log output in GeneralizedCreditList.
     */
    public String getCreditTypeName();

    /** Начальная дата кредита */
    public AuDate getStartDate();

    /** Конечная дата кредита */
    public AuDate getFinishDate();

    /** Исходная сумма кредита */
    public AuMoney getTotalAmount();

    /** сумма, на которую перетекает в карду "Итого к оплате" */
    public AuMoney getToPayAmount();

    /** сумма, с учетом оплат и на которую уменьшается "Итого к оплате" */
    public AuMoney getToPayAmount(AuDate date);

    /** Вернет список платежей на кредит */
    public PaymentList getPayments();

    /** Вернет платеж по ид, использзоваться только для внутренних оплат, так как зависит от реализации  */
    public Payment getPayment(OID oid);

    /** Сохранит платеж в кредите, использзоваться только для внутренних оплат, так как зависит от реализации */
    public void setPayment(Payment payment);

    /** Удаляет платеж из кредита, использзоваться только для внутренних оплат, так как зависит от реализации */
    public void removePayment(OID oid);
}
