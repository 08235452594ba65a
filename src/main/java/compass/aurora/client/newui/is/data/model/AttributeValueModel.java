/*
 * Holds one attribute value for the client UI as a plain mutable bean on top of DataModel, with
 * the id going to the superclass constructor and every other field set afterwards through its
 * setter. No setter validates or converts, and each getter returns exactly what was last stored.
 * AttributeValueModelDescriptor reads and writes only the value string of these rows.
 */
package compass.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class AttributeValueModel extends DataModel {
    private int attrId;
    private String className;

    private AuDate date;

    /**
     * Only stored and returned here; nothing in this class reacts to it, and it starts false.
     */
    private boolean fireOnChange;

    /**
     * Primitive ints such as this one, attrId and fieldPos default to 0, so an unset value cannot
     * be told apart from a real 0; the object fields start as null.
     */
    private int oidAsInt;

    private AuInteger positionNumber;

    private Date utilDate;

    private String value;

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
