package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

/**
 * Form base for a distributor's finance report. It turns the current distributor and report into
 * request criteria. Both fields are null until a subclass fills them, for example in resume(), so
 * getCriteria(int) must not be called before then.
 */
public class FinanceForm extends AuForm implements FinanceFormFilterable {
    /**
     * Тип критерия - запрос отчета по клиенту.
     */
    public static final int GET_AS_REPORT_DATES = 10;

    /**
     * Тип критерия - запрос отчета по клиенту.
     */
    public static final int GET_BY_ID = 20;

    /**
     * Тип критерия - запрос отчета по клиенту, начиная с определенной даты.
     */
    public static final int GET_FROM_CURRENT_DATE = 30;

    /**
     * Тип критерия - запрос отчета по клиенту, оканчивая определенной датой.
     */
    public static final int GET_TO_CURRENT_DATE = 40;

    /**
     * Тип критерия - запрос списка платежей, детализированного по менеджерам.
     */
    public static final int GET_IDENTIFIED_PAYMENT_LIST_BY_MANAGER = 50;

    /**
     * On by default, so criteria carry BillToId whenever the distributor has a payer.
     */
    private boolean filterByBillTo = true;

    protected DistributorFinanceView view;

    protected BalanceSummandView details;

    /**
     * Отчет по клиенту.
     */
    protected FinanceReport report;

    /**
     * Контрагент, по которому делается отчет.
     */
    protected Distributor distributor;

    /**
     * Предыдущая форма, которая активизируется при нажатии "Назад" в отчете.
     */
    protected String prevForm;

    /**
     * Конструктор.
     *
     * @param pane - панель, которой принадлежит форма
     */
    public FinanceForm(final AuPane pane) {
        super(pane);
        view = new DistributorFinanceView(pane);
        details = new BalanceSummandView();
    }

    /**
     * Получить критерий по его коду.
     *
     * @param index - код критерия
     *
     * @return AuCriteria
     */
    public AuCriteria getCriteria(final int index) {
        // Every value is stored as a string. LanguageData is "1" or "0", taken from the
        // distributor's data-language flag.
        AuCriteria c = new AuCriteria();

        // Codes 10 and 50, and any unknown code, fall to the same full-interval branch: OID,
        // DateFrom, DateTo, LanguageData and optional BillToId. Only codes 20, 30 and 40 differ.
        switch (index) {
        case GET_AS_REPORT_DATES:
            c.setCriterion("OID", distributor.getOid().toString());
            c.setCriterion("DateFrom", report.getDateFrom().toString());
            c.setCriterion("DateTo", report.getDateTo().toString());
            c.setCriterion("LanguageData",
                (distributor.getDataLanguage() ? "1" : "0"));

            // BillToId is added only when filtering is enabled and the distributor has a payer.
            // Otherwise the request covers the distributor alone.
            if (filterByBillTo && (distributor != null) &&
                    (distributor.getBillTo() != null)) {
                c.setCriterion("BillToId", distributor.getBillToId().toString());
            }

            LoggerContainer.debug("FinanceForm.getCriteria(): Формируем критерий N " +
                String.valueOf(index) +
                (distributor.getDataLanguage() ? " (1)" : " (0)"));
            LoggerContainer.debug(" : интервал дат " + c.getCriterion("DateFrom") +
                " - " + c.getCriterion("DateTo"));

            break;

        // Code 20 returns criteria with no values at all.
        case GET_BY_ID:
            break;

        // Open-ended from the report's start date. DateTo is left unset.
        case GET_FROM_CURRENT_DATE:
            c.setCriterion("OID", distributor.getOid().toString());
            c.setCriterion("DateFrom", report.getDateFrom().toString());
            c.setCriterion("LanguageData",
                (distributor.getDataLanguage() ? "1" : "0"));

            if (filterByBillTo && (distributor != null) &&
                    (distributor.getBillTo() != null)) {
                c.setCriterion("BillToId", distributor.getBillToId().toString());
            }

            LoggerContainer.debug("FinanceForm.getCriteria(): Формируем критерий N " +
                String.valueOf(index));
            LoggerContainer.debug(" : начальная дата " +
                c.getCriterion("DateFrom"));

            break;

        // Open-ended up to the report's end date. DateFrom is left unset.
        case GET_TO_CURRENT_DATE:
            c.setCriterion("OID", distributor.getOid().toString());
            c.setCriterion("DateTo", report.getDateTo().toString());
            c.setCriterion("LanguageData",
                (distributor.getDataLanguage() ? "1" : "0"));

            if (filterByBillTo && (distributor != null) &&
                    (distributor.getBillTo() != null)) {
                c.setCriterion("BillToId", distributor.getBillToId().toString());
            }

            LoggerContainer.debug("FinanceForm.getCriteria(): Формируем критерий N " +
                String.valueOf(index));
            LoggerContainer.debug(" : конечная дата " + c.getCriterion("DateTo"));

            break;

        // Covers code 50 and any unrecognised code with the full date interval.
        default:
            c.setCriterion("OID", distributor.getOid().toString());
            c.setCriterion("DateFrom", report.getDateFrom().toString());
            c.setCriterion("DateTo", report.getDateTo().toString());
            c.setCriterion("LanguageData",
                (distributor.getDataLanguage() ? "1" : "0"));

            if (filterByBillTo && (distributor != null) &&
                    (distributor.getBillTo() != null)) {
                c.setCriterion("BillToId", distributor.getBillToId().toString());
            }

            LoggerContainer.debug("FinanceForm.getCriteria(): Формируем критерий N " +
                String.valueOf(index) +
                (distributor.getDataLanguage() ? " (1)" : " (0)"));
            LoggerContainer.debug(" : интервал дат " + c.getCriterion("DateFrom") +
                " - " + c.getCriterion("DateTo"));

            break;
        }

        return c;
    }

    /**
     * Получить критерий отчета по датам.
     *
     * @param key ключ формы (для хранения на транспортном слое)
     *
     * @return AuCriteria
     */
    public AuCriteria getCriteria(final String key) {
        // The key is ignored. This always builds the full report-interval criteria, the same as
        // code 10.
        return getCriteria(GET_AS_REPORT_DATES);
    }

    /**
     * Получение отчета по клиенту.
     *
     * @return FinanceReport
     */
    public FinanceReport getReport() {
        return report;
    }

    /**
     * Установить настройку фильтрации платежей. Т.е. будут ли
     * отображаться платежи, проведенные по плательщику, либо по текущему
     * получателю услуг.
     *
     * @param f boolean
     */
    public void setFilterByBillTo(final boolean f) {
        filterByBillTo = f;
    }

    public boolean getFilterByBillTo() {
        return filterByBillTo;
    }

    public Distributor getDistributor() {
		return distributor;
	}

}
