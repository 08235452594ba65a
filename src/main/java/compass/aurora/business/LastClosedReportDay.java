/*
 * Business object holding one AuDate. The date can be set directly or from a string parsed by the
 * AuDate constructor. The object can be created new or bound to an existing OID.
 */
package compass.aurora.business;

import core.aurora.business.BasicBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class LastClosedReportDay extends BasicBusinessObject {
  private AuDate date;

  public LastClosedReportDay() {
    super();
  }

  public LastClosedReportDay(OID oid) {
    super(oid);
  }

  public AuDate getDate() {
    return date;
  }

  public void setDate(AuDate date) {
    this.date = date;
  }

  public void setDate(String s) {
    setDate(new AuDate(s));
  }

  
}
