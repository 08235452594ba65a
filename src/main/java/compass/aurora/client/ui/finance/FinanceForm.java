/*
 * Builds the query criteria for a distributor's finance data and holds the views that show it.
 * getCriteria(int) uses a form code to choose which report dates go into the criteria. The String
 * overload always uses the report's full date range. A flag set through FinanceFormFilterable
 * decides whether a Bill To id is added. Both distributor and report must be set, as
 * FinanceReportForm.resume does, before any criteria are built.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

public class FinanceForm extends AuForm implements FinanceFormFilterable {

  /**
   * Form codes for getCriteria(int). Any other value, GET_IDENTIFIED_PAYMENT_LIST_BY_MANAGER
   * included, takes the default branch, which builds the same criteria as GET_AS_REPORT_DATES.
   */
  public static final int GET_AS_REPORT_DATES = 10;
  public static final int GET_BY_ID = 20;
  public static final int GET_FROM_CURRENT_DATE = 30;
  public static final int GET_TO_CURRENT_DATE = 40;
  public static final int GET_IDENTIFIED_PAYMENT_LIST_BY_MANAGER = 50;

  // Если true,  то в запрос к базе будет добавлен Bill To заданного дистрибьютора
  private boolean filterByBillTo = true;

  /**
   * view and details are created in the constructor, while report and distributor stay null until
   * a subclass fills them in.
   */
  protected DistributorFinanceView view;
  protected BalanceSummandView details;
  protected FinanceReport report;
  protected Distributor distributor;

  protected String prevForm;

  public FinanceForm(AuPane pane) {
    super(pane);

    view = new DistributorFinanceView(pane);
    details = new BalanceSummandView();

  }

  /**
   * All values are put in as strings. LanguageData is "1" when getDataLanguage() is true and "0"
   * otherwise. For example, code 30 sets OID, DateFrom and LanguageData, plus BillToId when
   * filtering applies, but no DateTo, so the range stays open at the end.
   */
  public AuCriteria getCriteria(int form) {

    AuCriteria criteria = new AuCriteria();

    switch (form) {

      case GET_AS_REPORT_DATES:
        criteria.setCriterion("OID", distributor.getOid().toString());
        criteria.setCriterion("DateFrom", report.getDateFrom().toString());
        criteria.setCriterion("DateTo", report.getDateTo().toString());
        criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");
        // BillToId is added only when the flag is on and the distributor has a Bill To; otherwise
        // the query is not narrowed by it.
        if (filterByBillTo && distributor != null && distributor.getBillTo() != null)
          criteria.setCriterion("BillToId", distributor.getBillToId().toString());
        LoggerContainer.debug("FinanceForm.getCriteria(): Формируем критерий N " + String.valueOf(form) + (distributor.getDataLanguage() ? " (1)" : " (0)"));
        LoggerContainer.debug(" : интервал дат " + criteria.getCriterion("DateFrom") + " - " + criteria.getCriterion("DateTo"));
        break;

      // GET_BY_ID returns an empty criteria object with no criteria set.
      case GET_BY_ID:
        break;

      case GET_FROM_CURRENT_DATE:
        criteria.setCriterion("OID", distributor.getOid().toString());
        criteria.setCriterion("DateFrom", report.getDateFrom().toString());
        criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");
        if (filterByBillTo && distributor != null && distributor.getBillTo() != null)
          criteria.setCriterion("BillToId", distributor.getBillToId().toString());
        LoggerContainer.debug("FinanceForm.getCriteria(): Формируем критерий N " + String.valueOf(form));
        LoggerContainer.debug(" : начальная дата " + criteria.getCriterion("DateFrom"));
        break;

      // Mirror of the case above: only DateTo bounds the range, so there is no DateFrom.
      case GET_TO_CURRENT_DATE:
        criteria.setCriterion("OID", distributor.getOid().toString());
        criteria.setCriterion("DateTo", report.getDateTo().toString());
        criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");
        if (filterByBillTo && distributor != null && distributor.getBillTo() != null)
          criteria.setCriterion("BillToId", distributor.getBillToId().toString());
        LoggerContainer.debug("FinanceForm.getCriteria(): Формируем критерий N " + String.valueOf(form));
        LoggerContainer.debug(" : конечная дата " + criteria.getCriterion("DateTo"));
        break;

      default:
        criteria.setCriterion("OID", distributor.getOid().toString());
        criteria.setCriterion("DateFrom", report.getDateFrom().toString());
        criteria.setCriterion("DateTo", report.getDateTo().toString());
        criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");
        if (filterByBillTo && distributor != null && distributor.getBillTo() != null)
          criteria.setCriterion("BillToId", distributor.getBillToId().toString());
        LoggerContainer.debug("FinanceForm.getCriteria(): Формируем критерий N " + String.valueOf(form) + (distributor.getDataLanguage() ? " (1)" : " (0)"));
        LoggerContainer.debug(" : интервал дат " + criteria.getCriterion("DateFrom") + " - " + criteria.getCriterion("DateTo"));
        break;
    }
    return criteria;
  }

  public FinanceReport getReport() {
    return report;
  }

  /**
   * The name is ignored, so every call gives the report-date criteria.
   */
  public AuCriteria getCriteria(String name) {
	  return getCriteria(GET_AS_REPORT_DATES);
  }
  
  /**
   * A change affects only the criteria built after it, since the flag is read in each getCriteria
   * call.
   */
  public void setFilterByBillTo(boolean filter){
    filterByBillTo = filter;
  }
  
  public boolean getFilterByBillTo(){
    return filterByBillTo;
  }
  
  public Distributor getDistributor(){
    return distributor;
  }
 
}
