/*
 * Holds one calendar date together with general display fields, plus a dateInPast flag that
 * calcDateInPast derives by comparing calendarDate with the current date in dd.MM.yyyy form.
 * toString, calcDateInPast and the comparator from getComparator all read calendarDate directly,
 * so it must be set before any of them is called, or they throw NullPointerException. clone
 * carries over only the id, calendarDate and dateInPast.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.DateUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Comparator;
import java.util.Date;

public class CompassCalendarDateModel extends DataModel {


   /*
     * attributes
     */
   private AuDate calendarDate;
   /*
    * pattern for calendarDate
     *  dd.MM.yyyy, *
    */

   private String className;
   private AuDate date;
   private boolean fireOnChange;
   /**
    * Kept apart from the id handed to the constructor; it stays 0 until setOidAsInt is called.
    */
   private int oidAsInt;
   private AuInteger positionNumber;
   private java.util.Date utilDate;

   /**
    * Stays false until calcDateInPast or setDateInPast runs; nothing else updates it when
    * calendarDate changes.
    */
   private boolean dateInPast = false;


   public CompassCalendarDateModel(int oidAsInt) {
      super (oidAsInt);
   }

   public AuDate getCalendarDate () {
      return calendarDate;
   }

   public void setCalendarDate (AuDate calendarDate) {
      this.calendarDate = calendarDate;
   }

   public String getClassName () {
      return className;
   }

   public void setClassName (String className) {
      this.className = className;
   }

   public AuDate getDate () {
      return date;
   }

   public void setDate (AuDate date) {
      this.date = date;
   }

   public boolean getFireOnChange () {
      return fireOnChange;
   }

   public void setFireOnChange (boolean fireOnChange) {
      this.fireOnChange = fireOnChange;
   }

   public int getOidAsInt () {
      return oidAsInt;
   }

   public void setOidAsInt (int oidAsInt) {
      this.oidAsInt = oidAsInt;
   }

   public AuInteger getPositionNumber () {
      return positionNumber;
   }

   public void setPositionNumber (AuInteger positionNumber) {
      this.positionNumber = positionNumber;
   }

   public java.util.Date getUtilDate () {
      return utilDate;
   }

   public void setUtilDate (java.util.Date utilDate) {
      this.utilDate = utilDate;
   }

   public boolean getDateInPast () {
      return dateInPast;
   }

   public void setDateInPast (boolean dateInPast) {
      this.dateInPast = dateInPast;
   }

   @Override
   public String toString() {
      return calendarDate.toString();
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      // Builds a fresh instance with the same id instead of calling super.clone, and passes the
      // same AuDate reference along. className, date, fireOnChange, oidAsInt, positionNumber and
      // utilDate keep their defaults in the copy.
      CompassCalendarDateModel newModel = new CompassCalendarDateModel(this.getId());
      newModel.setCalendarDate(this.getCalendarDate());
      newModel.setDateInPast(this.getDateInPast());
      return newModel;
   }

   public void calcDateInPast() {
      // The comparison date is built from the current moment with the dd.MM.yyyy pattern.
      // dateInPast becomes true only when compareDates returns a negative value for calendarDate
      // against it.
      AuDate yesterdayDate = new AuDate(new Date(), "dd.MM.yyyy");
      // Schauen ob der Zeitraum in der Vergangenheit liegt
      dateInPast = DateUtil.compareDates(calendarDate.getDate(), yesterdayDate.getDate(), "dd.MM.yyyy") < 0;
   }

   static public Comparator<DataModel> getComparator() {
      return new Comparator<DataModel>() {
         @Override
         public int compare(DataModel o1, DataModel o2) {
            CompassCalendarDateModel model1 = (CompassCalendarDateModel) o1;
            CompassCalendarDateModel model2 = (CompassCalendarDateModel) o2;
            // Both arguments must be CompassCalendarDateModel instances with a calendarDate set,
            // otherwise a ClassCastException or NullPointerException is thrown.
            return model1.getCalendarDate().compareTo(model2.getCalendarDate());
         }
      };
   }


}
