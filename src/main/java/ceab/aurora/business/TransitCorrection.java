package ceab.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyRate;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

/**
 * @classname TransitCorrection
 * @description Сущность Транзитная корректировка
 */
public class TransitCorrection extends SingleBusinessObject {

    private Distributor distributor;
    protected Currency currency;
    protected CurrencyRate rate;
    protected AuMoney totalAmount = new AuMoney(0.0);
    protected Invoice invoice;

    /**
     * Shortcut that wraps the int id in an OID.
     */
    public TransitCorrection(int id) {
        this(new OID(id));
    }

    public TransitCorrection(OID id) {
        super(id);
    }

    /**
     * @param date Устанавливает дату из строки
     */
    public void setDate(String date) {
        setDate(new AuDate(date));
    }

    /**
     * @return Дистрибьютор
     */
    public Distributor getDistributor() {
        return distributor;
    }

    /**
     * @param distributor - Установить дистрибьюотра
     */
    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
        fireBOChanged();
    }

    /**
     * @return Возвращает инвойс
     */
    public Invoice getInvoice() {
        return invoice;
    }

    /**
     * @param invoice Устанавливает инвойс
     */
    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
        fireBOChanged();
    }

    /**
     * @return Возвращает валюту
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * @param currency Устанавливает валюту
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
        fireBOChanged();
    }

    /**
     * @return Возвращает курс валют
     */
    public CurrencyRate getCurrencyRate() {
        return rate;
    }

    /**
     * @param rate Устанавливает курс валют
     */
    public void setCurrencyRate(CurrencyRate rate) {
        this.rate = rate;
        fireBOChanged();
    }

    /**
     * @param sum Не используется: сумма по курсу вычисляется из общей суммы
     */
    public void setTotalAmountByRate(String sum) {
    }

    /**
     * @return Возвращает общую сумму по курсу валют
     */
    public AmountSum getTotalAmountByRate() {
        // Without a rate, the sum is returned in the correction's own currency, unconverted.
        AmountSum sum = new AmountSum(totalAmount, currency);
        if (null == rate) {
            return sum;
        }
        return sum.convertSum(rate);
    }

    /**
     * @param sum Устанавливает общую сумму
     */
    public void setTotalAmount(String sum) {
        setTotalAmount(new AuMoney(sum));
    }

    /**
     * @param sum Устанавливает общую сумму
     */
    public void setTotalAmount(double sum) {
        setTotalAmount(new AuMoney(sum));
    }

    /**
     * @param sum Устанавливает общую сумму
     */
    public void setTotalAmount(Double sum) {
        setTotalAmount(new AuMoney(sum));
    }

    /**
     * @param sum Устанавливает общую сумму
     */
    public void setTotalAmount(AuMoney sum) {
        // The instance is stored as given, not copied; later changes to it affect this object.
        totalAmount = sum;
        fireBOChanged();
    }

    /**
     * @return Возвращает общую сумму
     */
    public AuMoney getTotalAmount() {
        // Every read refreshes the label with the text of the rate-converted sum, so the label
        // follows the current currency and rate.
        totalAmount.setLabel(getTotalAmountByRate().toString());
        return totalAmount;
    }

}
