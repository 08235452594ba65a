/*
 * Wraps one mass-change entry in a DataModel: a class name, a column name, a value, and several
 * date, number and flag fields, each with a plain getter and setter. No setter checks or converts
 * its input, so every field keeps exactly what the caller stores. Any field never set keeps its
 * Java default of null, false or 0.
 */
package compass.aurora.client.newui.compass.massoperations.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class MassChangeModel extends DataModel {



    private String className;
    private String columnName;
    private AuDate date;
    private boolean fireOnChange;
    private int oidAsInt;
    private AuInteger positionNumber;
    private Date utilDate;
   /**
    * Typed only as Object, so readers must cast it themselves; nothing here ties its runtime type
    * to treatAsBoolean or columnName.
    */
   private Object value;
   private boolean treatAsBoolean;

    /**
     * The id is passed straight to the DataModel constructor, and every other field starts unset.
     */
    public MassChangeModel(int id) {
        super(id);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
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

    public Date getUtilDate() {
        return utilDate;
    }

    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isTreatAsBoolean() {
        return treatAsBoolean;
    }

    public void setTreatAsBoolean(boolean treatAsBoolean) {
        this.treatAsBoolean = treatAsBoolean;
    }
}
