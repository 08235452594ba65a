/*
 * Plain data holder on the DataModel base: each field is only set and read through its own setter
 * and getter pair, with no checks, conversions or links between fields. The id given to the
 * constructor goes straight to DataModel, while the other fields keep Java defaults (0, false or
 * null) until set.
 */
package ceab.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class AttributeValueModel extends DataModel {

    private String value;
    private int attrId;
    private String className;
    private int oidAsInt;
    /**
     * Read through getFireOnChange rather than an is-prefixed getter; the value is only stored
     * here, and nothing in this class acts on it.
     */
    private boolean fireOnChange;
    /**
     * Two date fields, AuDate and java.util.Date, are kept side by side; setting one leaves the
     * other untouched.
     */
    private AuDate date;
    private Date utilDate;
    private AuInteger positionNumber;
    private int fieldPos;

    public AttributeValueModel(int id) {
        super(id);
    }

    public int getFieldPos() {
        return fieldPos;
    }

    public void setFieldPos(int fieldPos) {
        this.fieldPos = fieldPos;
    }

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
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

    public Date getUtilDate() {
        return utilDate;
    }

    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }    
}
