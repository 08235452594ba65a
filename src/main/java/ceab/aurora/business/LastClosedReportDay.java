/*
 * A business object holding a single AuDate for the last closed report day. It can be created with
 * or without an OID.
 */
package ceab.aurora.business;

import core.aurora.business.BasicBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

/**
 * Title:        LastClosedReportDay
 * Description:  Бизнес-объект, содержащий значение последней закрытой даты для отчетов
 */

public class LastClosedReportDay extends BasicBusinessObject  {

    private AuDate date;

    public LastClosedReportDay()  {}

    public LastClosedReportDay(OID oid) {
      super(oid);
    }

    public AuDate getDate() {
      return this.date;
    }

    public void setDate(AuDate date) {
      this.date = date;
    }

    /**
     * Parses the string through the AuDate constructor and stores the result through the AuDate
     * setter.
     */
    public void setDate(String date) {
      this.setDate(new AuDate(date));
    }


}
