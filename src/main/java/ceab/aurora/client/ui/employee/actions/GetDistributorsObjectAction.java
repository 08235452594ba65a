/*
 * Switch action that, before passing control to the base SwitchAction, copies the distributor
 * filter held by the DistributionSelectionFilterProperties singleton into application properties.
 * doSomething first checks that the active form is a DistributorSelectionForm. It then writes the
 * start date, finish date, interval and a comma-separated OID list under
 * DistributorSelectionForm.* keys. Every getter reads the same singleton, so each value reflects
 * the filter last stored there. createCriteria builds a query criterion from the same IDs and
 * dates.
 */
package ceab.aurora.client.ui.employee.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Interval;
import ceab.aurora.business.Period;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class GetDistributorsObjectAction
    extends SwitchAction {

  /**
   * When false, doSomething skips the form check and the property writes and only runs the base
   * switch; being protected, subclasses can clear it.
   */
  protected boolean refreshFormParameters = true;

  public GetDistributorsObjectAction(String name) {
    super(name);
  }

  protected void doSomething(ActionEvent e) throws Exception {
    if (refreshFormParameters) {
      AuForm form = getApplication().getPaneContainer().getActivePane().
          getActiveForm();
      if (! (form instanceof DistributorSelectionForm)) {
        throw new AuErrorException(
            "Use this action only for getting data from form DistributorSelectionForm");
      }
      // String.valueOf stores a null date or interval as the text "null" rather than throwing.
      getApplication().putProperty("DistributorSelectionForm.START_DATE",
                                   String.valueOf(getStartDate()));
      getApplication().putProperty("DistributorSelectionForm.FINISH_DATE",
                                   String.valueOf(getFinishDate()));
      getApplication().putProperty("DistributorSelectionForm.INTERVAL_NAME",
                                   String.valueOf(getInterval()));
      getApplication().putProperty("DistributorSelectionForm.DISTRIBUTOR_IDs",
                                   getDistributorIDs());
    }
    super.doSomething(e);
  }

  public Distributor[] getDistributors() {
    DistributorList dList = DistributionSelectionFilterProperties.getInstance().
        getDistributors();
    if (dList == null) {
      dList = new DistributorList();
    }
    // A missing list becomes an empty array, so callers never get null.
    return
        (Distributor[]) dList.toArray(new Distributor[dList.size()]);
  }

  public String getDistributorIDs(Distributor[] ids) throws Exception {
    return getDistributorIDs();
  }

  public String getDistributorIDs() {
    DistributorList distributors = DistributionSelectionFilterProperties.
        getInstance().getDistributors();
    if (distributors == null) {
      return "";
    }
    // The capacity assumes about four characters per ID, and the builder grows if OIDs are longer.
    // The comma flag puts a separator before every ID but the first, so OIDs 3, 17 and 42 give
    // "3,17,42". A null list gives an empty string.
    StringBuilder result = new StringBuilder(distributors.size() * 4);
    boolean comma = false;
    for (Object obj : distributors) {
      if (comma) {
        result.append(',');
      }
      comma = true;
      result.append(String.valueOf( ( (BusinessObject) obj).getOid()));
    }
    return result.toString();
  }

  public AuDate getStartDate() {
    return DistributionSelectionFilterProperties.getInstance().getStartDate();
  }

  public Interval getInterval() throws Exception {
    Period period = DistributionSelectionFilterProperties.getInstance().
        getPeriod();
    if (period != null) {
      return period;
    }
    // Without a stored period, the interval spans the stored start and finish dates; a stored
    // Period is returned as is, since it is assignable to Interval.
    return new Interval(getStartDate(), getFinishDate());
  }

  public AuDate getFinishDate() {
    return DistributionSelectionFilterProperties.getInstance().getFinishDate();
  }

  protected AuCriteria createCriteria() throws Exception {
    AuCriteria criteria = new AuCriteria();
    criteria.setCriterion("DistributorIds", getDistributorIDs());
    criteria.setCriterion("DateFrom", getStartDate().toString());
    criteria.setCriterion("DateTo", getFinishDate().toString());
    return criteria;
  }
}
