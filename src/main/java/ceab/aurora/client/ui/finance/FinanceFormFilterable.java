package ceab.aurora.client.ui.finance;

/**
 * Lets callers switch payer filtering without depending on the concrete form.
 */
public interface FinanceFormFilterable {
    /**
     * Установить настройку фильтрации платежей. Т.е. будут ли
     * отображаться платежи, проведенные по плательщику, либо по текущему
     * получателю услуг.
     *
     * @param f boolean
     */
    void setFilterByBillTo(final boolean f);
}
