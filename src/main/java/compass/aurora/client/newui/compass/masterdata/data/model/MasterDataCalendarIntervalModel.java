/*
 * Models a period given by a start date and a finish date. Equality and hash code depend only on
 * the two dates, and the comparator orders by startDate alone. calcDateInPast sets dateInPast only
 * when both dates lie before the current date. clone, toString, the comparator and calcDateInPast
 * all read the dates, and the last three need both dates set.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.DateUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Comparator;
import java.util.Date;

public class MasterDataCalendarIntervalModel extends DataModel {


   private String className;
   private AuDate date;
   private AuDate finishDate;
   private boolean fireOnChange;
   private int oidAsInt;
   private AuInteger positionNumber;
   private AuDate startDate;
   private java.util.Date utilDate;
   private boolean dateInPast = false;


   public MasterDataCalendarIntervalModel(int id) {
      super(id);
   }

   public String getClassName() {
      return className;
   }

   public void setClassName(String className) {
      this.className = className;
   }

   public AuDate getDate() {
      return date;
   }

   public void setDate(AuDate date) {
      this.date = date;
   }

   public AuDate getFinishDate() {
      return finishDate;
   }

   public void setFinishDate(AuDate finishDate) {
      this.finishDate = finishDate;
   }

   public boolean getFireOnChange() {
      return fireOnChange;
   }

   public void setFireOnChange(boolean fireOnChange) {
      this.fireOnChange = fireOnChange;
   }

   public int getOidAsInt() {
      return oidAsInt;
   }

   public void setOidAsInt(int oidAsInt) {
      this.oidAsInt = oidAsInt;
   }

   public AuInteger getPositionNumber() {
      return positionNumber;
   }

   public void setPositionNumber(AuInteger positionNumber) {
      this.positionNumber = positionNumber;
   }

   public AuDate getStartDate() {
      return startDate;
   }

   public void setStartDate(AuDate startDate) {
      this.startDate = startDate;
   }

   public java.util.Date getUtilDate() {
      return utilDate;
   }

   public void setUtilDate(java.util.Date utilDate) {
      this.utilDate = utilDate;
   }

   @Override
   public boolean equals (Object o) {
      // The id and all other fields are ignored, so two models with different ids but the same
      // start and finish dates are equal. The getClass check keeps subclass instances unequal.
      if (this == o)
         return true;
      if (o == null || getClass () != o.getClass ())
         return false;

      MasterDataCalendarIntervalModel that = (MasterDataCalendarIntervalModel) o;

      if (finishDate != null? !finishDate.equals (that.finishDate) : that.finishDate != null)
         return false;
      if (startDate != null? !startDate.equals (that.startDate) : that.startDate != null)
         return false;

      return true;
   }

   @Override
   public int hashCode () {
      // Matches equals by using the same two fields, with a null date counting as 0. For example,
      // both dates null gives 31 * 0 + 0 = 0.
      int result = startDate != null? startDate.hashCode () : 0;
      result = 31 * result + (finishDate != null? finishDate.hashCode () : 0);
      return result;
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      // Copies the id, both date references and dateInPast. The display fields keep their
      // defaults.
      MasterDataCalendarIntervalModel newModel = new MasterDataCalendarIntervalModel(this.getId());
      newModel.setStartDate(this.startDate);
      newModel.setFinishDate(this.finishDate);
      newModel.setDateInPast(this.dateInPast);
      return newModel;
   }

   public boolean getDateInPast () {
      return dateInPast;
   }

   public void setDateInPast (boolean dateInPast) {
      this.dateInPast = dateInPast;
   }

   /**
    * A null startDate or finishDate throws NullPointerException. If either date is not before the
    * current date, the flag is false, so a period that is still running counts as not past.
    */
   public void calcDateInPast() throws NullPointerException {
      AuDate yesterdayDate = new AuDate(new Date(), "dd.MM.yyyy");
      // Schauen ob der Zeitraum in der Vergangenheit liegt
      dateInPast = DateUtil.compareDates(getStartDate().getDate(), yesterdayDate.getDate(), "dd.MM.yyyy") < 0 &&
                   DateUtil.compareDates(getFinishDate().getDate(), yesterdayDate.getDate(), "dd.MM.yyyy") < 0;
   }

   static public Comparator<DataModel> getComparator() {
      return new Comparator<DataModel>() {
         @Override
         public int compare(DataModel o1, DataModel o2) {
            MasterDataCalendarIntervalModel model1 = (MasterDataCalendarIntervalModel) o1;
            MasterDataCalendarIntervalModel model2 = (MasterDataCalendarIntervalModel) o2;
            // Models with equal start dates compare as 0 even when their finish dates differ,
            // although equals would call them different.
            return model1.getStartDate().compareTo(model2.getStartDate());
         }
      };
   }

   @Override
   public String toString() {
      // Produces "start-finish" from the AuDate texts and needs both dates to be non-null.
      return  startDate.toString() + "-" +finishDate.toString();
   }

}
