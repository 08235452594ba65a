/*
 * Holds one calendar type: its code, its name, the owning sales organization id and a version
 * number, plus the same display fields as the other models. It has no logic of its own, and equals
 * is not overridden, so two instances are equal only when they are the same object.
 * MasterDataCalendarTypeModelList uses the code as the key of its search map.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class MasterDataCalendarTypeModel extends DataModel {


   /**
    * Read as the search map key when the model is added to MasterDataCalendarTypeModelList.
    * Changing it afterwards does not move the existing map entry.
    */
   private String calendarTypeCode;
   private String calendarTypeName;
   private String className;
   private AuDate date;
   private boolean fireOnChange;
   /**
    * Separate from the id given to the constructor, and 0 until setOidAsInt is called.
    */
   private int oidAsInt;
   private AuInteger positionNumber;
   private int salesorganizationId;
   private java.util.Date utilDate;
   /**
    * Defaults to 0, and nothing in this class reads or changes it except the accessors.
    */
   private int version;


   public MasterDataCalendarTypeModel(int id) {
      super(id);
   }

   public String getCalendarTypeCode() {
      return calendarTypeCode;
   }

   public void setCalendarTypeCode(String calendarTypeCode) {
      this.calendarTypeCode = calendarTypeCode;
   }

   public String getCalendarTypeName() {
      return calendarTypeName;
   }

   public void setCalendarTypeName(String calendarTypeName) {
      this.calendarTypeName = calendarTypeName;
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

   public int getSalesorganizationId() {
      return salesorganizationId;
   }

   public void setSalesorganizationId(int salesorganizationId) {
      this.salesorganizationId = salesorganizationId;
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


}
