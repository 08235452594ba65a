package compass.aurora.client.newui.compass.masterdata.data.model;

import compass.aurora.business.CompassCalendarIntervalBO;
import compass.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;
import java.util.HashSet;

/**
 * Client data model for one calendar, holding weekday flags, calendar type fields copied under the
 * compassCalendarTypeBO prefix, and the lists of closed dates and intervals.
 */
public class MasterDataCalendarModel extends DataModel implements SelectionElement {


   private String calendarName;
   private String className;
   private AuDate date;
   private boolean deleted;
   private boolean fireOnChange;
   private boolean fridayStatus;
   private boolean mondayStatus;
   private int oidAsInt;
   private AuInteger positionNumber;
   private int salesorganizationId;
   private boolean saturdayStatus;
   private boolean sundayStatus;
   private boolean thursdayStatus;
   private boolean tuesdayStatus;
   private java.util.Date utilDate;
   private int version;
   private boolean wednesdayStatus;
   private String closedDateListString;
   private String closedDateIntervalListString;
   private String compassCalendarTypeBOCalendarTypeCode;
   private String compassCalendarTypeBOCalendarTypeName;
   private String compassCalendarTypeBOClassName;
   private AuDate compassCalendarTypeBODate;
   private boolean compassCalendarTypeBOFireOnChange;
   private int compassCalendarTypeBOOidAsInt;
   private AuInteger compassCalendarTypeBOPositionNumber;
   private int compassCalendarTypeBOSalesorganizationId;
   private java.util.Date compassCalendarTypeBOUtilDate;
   private int compassCalendarTypeBOVersion;
   private boolean selected;
   private MasterDataCalendarIntervalModelList calendarIntervalModelList;
   private CompassCalendarDateModelList compassCalendarDateModelList;

   public MasterDataCalendarModel(int oidAsInt) {
      super (oidAsInt);
      this.oidAsInt = oidAsInt;
   }

   public String getCalendarName() {
      return calendarName;
   }

   public void setCalendarName(String calendarName) {
      this.calendarName = calendarName;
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

   public boolean getDeleted() {
      return deleted;
   }

   public void setDeleted(boolean deleted) {
      this.deleted = deleted;
   }

   public boolean getFireOnChange() {
      return fireOnChange;
   }

   public void setFireOnChange(boolean fireOnChange) {
      this.fireOnChange = fireOnChange;
   }

   public boolean getFridayStatus() {
      return fridayStatus;
   }

   public void setFridayStatus(boolean fridayStatus) {
      this.fridayStatus = fridayStatus;
   }

   public boolean getMondayStatus() {
      return mondayStatus;
   }

   public void setMondayStatus(boolean mondayStatus) {
      this.mondayStatus = mondayStatus;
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

   public int getSalesorganizationId() {
      return salesorganizationId;
   }

   public void setSalesorganizationId(int salesorganizationId) {
      this.salesorganizationId = salesorganizationId;
   }

   public boolean getSaturdayStatus() {
      return saturdayStatus;
   }

   public void setSaturdayStatus(boolean saturdayStatus) {
      this.saturdayStatus = saturdayStatus;
   }

   public boolean getSundayStatus() {
      return sundayStatus;
   }

   public void setSundayStatus(boolean sundayStatus) {
      this.sundayStatus = sundayStatus;
   }

   public boolean getThursdayStatus() {
      return thursdayStatus;
   }

   public void setThursdayStatus(boolean thursdayStatus) {
      this.thursdayStatus = thursdayStatus;
   }

   public boolean getTuesdayStatus() {
      return tuesdayStatus;
   }

   public void setTuesdayStatus(boolean tuesdayStatus) {
      this.tuesdayStatus = tuesdayStatus;
   }

   public java.util.Date getUtilDate() {
      return utilDate;
   }

   public void setUtilDate(java.util.Date utilDate) {
      this.utilDate = utilDate;
   }

   public int getVersion() {
      return version;
   }

   public void setVersion(int version) {
      this.version = version;
   }

   public boolean getWednesdayStatus() {
      return wednesdayStatus;
   }

   public void setWednesdayStatus(boolean wednesdayStatus) {
      this.wednesdayStatus = wednesdayStatus;
   }

   public String getCompassCalendarTypeBOCalendarTypeCode() {
      return compassCalendarTypeBOCalendarTypeCode;
   }

   public void setCompassCalendarTypeBOCalendarTypeCode(String compassCalendarTypeBOCalendarTypeCode) {
      this.compassCalendarTypeBOCalendarTypeCode = compassCalendarTypeBOCalendarTypeCode;
   }

   public String getCompassCalendarTypeBOCalendarTypeName() {
      return compassCalendarTypeBOCalendarTypeName;
   }

   public void setCompassCalendarTypeBOCalendarTypeName(String compassCalendarTypeBOCalendarTypeName) {
      this.compassCalendarTypeBOCalendarTypeName = compassCalendarTypeBOCalendarTypeName;
   }

   public String getCompassCalendarTypeBOClassName() {
      return compassCalendarTypeBOClassName;
   }

   public void setCompassCalendarTypeBOClassName(String compassCalendarTypeBOClassName) {
      this.compassCalendarTypeBOClassName = compassCalendarTypeBOClassName;
   }

   public AuDate getCompassCalendarTypeBODate() {
      return compassCalendarTypeBODate;
   }

   public void setCompassCalendarTypeBODate(AuDate compassCalendarTypeBODate) {
      this.compassCalendarTypeBODate = compassCalendarTypeBODate;
   }

   public boolean getCompassCalendarTypeBOFireOnChange() {
      return compassCalendarTypeBOFireOnChange;
   }

   public void setCompassCalendarTypeBOFireOnChange(boolean compassCalendarTypeBOFireOnChange) {
      this.compassCalendarTypeBOFireOnChange = compassCalendarTypeBOFireOnChange;
   }

   public int getCompassCalendarTypeBOOidAsInt() {
      return compassCalendarTypeBOOidAsInt;
   }

   public void setCompassCalendarTypeBOOidAsInt(int compassCalendarTypeBOOidAsInt) {
      this.compassCalendarTypeBOOidAsInt = compassCalendarTypeBOOidAsInt;
   }

   /**
    * Stores the type id, the same field as setCompassCalendarTypeBOOidAsInt.
    */
   public void setCompassCalendarTypeBOId(int oidAsInt) {
      this.compassCalendarTypeBOOidAsInt = oidAsInt;
   }


   public AuInteger getCompassCalendarTypeBOPositionNumber() {
      return compassCalendarTypeBOPositionNumber;
   }

   public void setCompassCalendarTypeBOPositionNumber(AuInteger compassCalendarTypeBOPositionNumber) {
      this.compassCalendarTypeBOPositionNumber = compassCalendarTypeBOPositionNumber;
   }

   public int getCompassCalendarTypeBOSalesorganizationId() {
      return compassCalendarTypeBOSalesorganizationId;
   }

   public void setCompassCalendarTypeBOSalesorganizationId(int compassCalendarTypeBOSalesorganizationId) {
      this.compassCalendarTypeBOSalesorganizationId = compassCalendarTypeBOSalesorganizationId;
   }

   public java.util.Date getCompassCalendarTypeBOUtilDate() {
      return compassCalendarTypeBOUtilDate;
   }

   public void setCompassCalendarTypeBOUtilDate(java.util.Date compassCalendarTypeBOUtilDate) {
      this.compassCalendarTypeBOUtilDate = compassCalendarTypeBOUtilDate;
   }

   public int getCompassCalendarTypeBOVersion() {
      return compassCalendarTypeBOVersion;
   }

   public void setCompassCalendarTypeBOVersion(int compassCalendarTypeBOVersion) {
      this.compassCalendarTypeBOVersion = compassCalendarTypeBOVersion;
   }

   public String getClosedDateListString() {
      return closedDateListString;
   }

   /**
    * Rebuilds the string from scratch as "date;" entries. HashSet iteration order is unspecified,
    * so the order of entries may vary. Throws on a null set.
    */
   public void setClosedDateListString(HashSet<AuDate> closedDateList) {
      this.closedDateListString = "";
      for (AuDate date : closedDateList) {
         this.closedDateListString += (date.toString() + ";");
      }
   }

   public String getClosedDateIntervalListString() {
      return closedDateIntervalListString;
   }

   /**
    * Each interval is written as "start-finish;" in unspecified HashSet order, and replaces any
    * previous value.
    */
   public void setClosedDateIntervalListString(HashSet<CompassCalendarIntervalBO> closedDateIntervalList) {
      this.closedDateIntervalListString = "";
      for (CompassCalendarIntervalBO bo : closedDateIntervalList) {
         this.closedDateIntervalListString += (bo.getStartDate() + "-" + bo.getFinishDate() + ";");
      }
   }

   @Override
   public boolean isSelection() {
      return selected;
   }

   @Override
   public void setSelection(boolean selection) {
      selected = selection;
   }

   public MasterDataCalendarIntervalModelList getCalendarIntervalModelList() {
      return calendarIntervalModelList;
   }

   public void setCalendarIntervalModelList(
      MasterDataCalendarIntervalModelList calendarIntervalModelList) {
      this.calendarIntervalModelList = calendarIntervalModelList;
   }

   public CompassCalendarDateModelList getCompassCalendarDateModelList() {
      return compassCalendarDateModelList;
   }

   public void setCompassCalendarDateModelList(CompassCalendarDateModelList compassCalendarDateModelList) {
      this.compassCalendarDateModelList = compassCalendarDateModelList;
   }

   /**
    * calendarIntervalModelList must be set, otherwise this throws. After every second entry a
    * newline is added, e.g. three intervals give "a;b;\nc;".
    */
   public String getCompassCalendarDateIntervalModelListString() {
      StringBuilder dateListStr = new StringBuilder();
      int i = 1;
      for (DataModel model : calendarIntervalModelList) {
         dateListStr.append(model.toString()).append(";");
         if (i%2 == 0) {
            dateListStr.append("\n");
         }
         i++;
      }
      return dateListStr.toString();
   }

   /**
    * Requires compassCalendarDateModelList to be set and every item to have a calendar date.
    * Entries are paired onto lines the same way as the interval string.
    */
   public String getCompassCalendarDateModelListString() {
      StringBuilder dateListStr = new StringBuilder();
      int i = 1;
      for (DataModel model : compassCalendarDateModelList) {
         dateListStr.append(((CompassCalendarDateModel)model).getCalendarDate().toString()).append(";");
         if (i%2 == 0) {
            dateListStr.append("\n");
         }
         i++;
      }
      return dateListStr.toString();
   }
}
