/*
 * Holds one history setting row as plain fields: its own values such as dates, algorithm and
 * position, and oid and code pairs taken from four looked-up objects (repcode, ship-to, source
 * repcode, source ship-to). Every getter and setter returns or stores its field unchanged, with no
 * checks or conversion. Two further behaviours come from interfaces: a selection flag kept apart
 * from the data, and isEnabled, which depends only on the two source code strings.
 */
package compass.aurora.client.newui.compass.settings.data.model;

import compass.aurora.client.newui.data.model.EnabledElement;
import compass.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

/**
 * Selection and enablement are independent: setSelection never consults isEnabled, so a row that
 * is not enabled can still be marked selected.
 */
public class SettingsHistorySettingModel extends DataModel implements SelectionElement, EnabledElement {
    //fields
    private boolean selection;

    // base object fields
    private String algoritm;
    private String className;
    /**
     * Kept separate from utilDate; nothing here converts one into the other, so setting one leaves
     * the other as it was.
     */
    private AuDate date;
    /**
     * False until setDeleted(true) is called; nothing in this class reads it.
     */
    private boolean deleted;
    private boolean fireOnChange;
    private AuDate historyStartDate;
    /**
     * A boxed Integer, so unlike the int fields it is null until set, and unboxing it unchecked
     * would throw NullPointerException.
     */
    private Integer movingHistory;
    /**
     * The int ids here and below default to 0 until a setter runs, so a stored 0 cannot be told
     * apart from an unset value.
     */
    private int oidAsInt;
    /**
     * Null until setPositionNumber is called.
     */
    private AuInteger positionNumber;
    private int salesorganizationId;
    private AuDate sourceFinishDate;
    private AuDate sourceStartDate;
    private Date utilDate;
    /**
     * Stored as given; this class neither increments nor compares it.
     */
    private int version;

    // fields from lookup object
    private int compassRepcodeBOOidAsInt;
    /**
     * Each looked-up object contributes an int oid and a code string. The two are set separately,
     * so nothing keeps an oid and its code in step.
     */
    private String compassRepcodeBORepcode;
    private int compassShiptoBOOidAsInt;
    private String compassShiptoBOShipto;
    private int compassSourceRepcodeBOOidAsInt;
    private String compassSourceRepcodeBORepcode;
    private int compassSourceShiptoBOOidAsInt;
    /**
     * This source ship-to code and the source repcode above are the only fields isEnabled reads.
     */
    private String compassSourceShiptoBOShipto;

    public SettingsHistorySettingModel(int id) {
        super(id);
    }

    public String getAlgoritm() {
        return this.algoritm;
    }

    public void setAlgoritm(String algoritm) {
        this.algoritm = algoritm;
    }

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public AuDate getDate() {
        return this.date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public boolean getDeleted () {
        return this.deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean getFireOnChange() {
        return this.fireOnChange;
    }

    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    public AuDate getHistoryStartDate() {
        return this.historyStartDate;
    }

    public void setHistoryStartDate(AuDate historyStartDate) {
        this.historyStartDate = historyStartDate;
    }

    public Integer getMovingHistory() {
        return this.movingHistory;
    }

    public void setMovingHistory(Integer movingHistory) {
        this.movingHistory = movingHistory;
    }

    public int getOidAsInt() {
        return this.oidAsInt;
    }

    public void setOidAsInt(int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }

    public AuInteger getPositionNumber() {
        return this.positionNumber;
    }

    public void setPositionNumber(AuInteger positionNumber) {
        this.positionNumber = positionNumber;
    }

    public int getSalesorganizationId() {
        return this.salesorganizationId;
    }

    public void setSalesorganizationId(int salesorganizationId) {
        this.salesorganizationId = salesorganizationId;
    }

    public AuDate getSourceFinishDate() {
        return this.sourceFinishDate;
    }

    public void setSourceFinishDate(AuDate sourceFinishDate) {
        this.sourceFinishDate = sourceFinishDate;
    }

    public AuDate getSourceStartDate() {
        return this.sourceStartDate;
    }

    public void setSourceStartDate(AuDate sourceStartDate) {
        this.sourceStartDate = sourceStartDate;
    }

    public Date getUtilDate() {
        return this.utilDate;
    }

    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCompassRepcodeBOOidAsInt() {
        return this.compassRepcodeBOOidAsInt;
    }

    public void setCompassRepcodeBOOidAsInt(int compassRepcodeBOOidAsInt) {
        this.compassRepcodeBOOidAsInt = compassRepcodeBOOidAsInt;
    }

    public String getCompassRepcodeBORepcode() {
        return this.compassRepcodeBORepcode;
    }

    public void setCompassRepcodeBORepcode(String compassRepcodeBORepcode) {
        this.compassRepcodeBORepcode = compassRepcodeBORepcode;
    }

    public int getCompassShiptoBOOidAsInt() {
        return this.compassShiptoBOOidAsInt;
    }

    public void setCompassShiptoBOOidAsInt(int compassShiptoBOOidAsInt) {
        this.compassShiptoBOOidAsInt = compassShiptoBOOidAsInt;
    }

    public String getCompassShiptoBOShipto() {
        return this.compassShiptoBOShipto;
    }

    public void setCompassShiptoBOShipto(String compassShiptoBOShipto) {
        this.compassShiptoBOShipto = compassShiptoBOShipto;
    }

    public int getCompassSourceRepcodeBOOidAsInt() {
        return this.compassSourceRepcodeBOOidAsInt;
    }

    public void setCompassSourceRepcodeBOOidAsInt(int compassSourceRepcodeBOOidAsInt) {
        this.compassSourceRepcodeBOOidAsInt = compassSourceRepcodeBOOidAsInt;
    }

    public String getCompassSourceRepcodeBORepcode() {
        return this.compassSourceRepcodeBORepcode;
    }

    public void setCompassSourceRepcodeBORepcode(String compassSourceRepcodeBORepcode) {
        this.compassSourceRepcodeBORepcode = compassSourceRepcodeBORepcode;
    }

    public int getCompassSourceShiptoBOOidAsInt() {
        return this.compassSourceShiptoBOOidAsInt;
    }

    public void setCompassSourceShiptoBOOidAsInt(int compassSourceShiptoBOOidAsInt) {
        this.compassSourceShiptoBOOidAsInt = compassSourceShiptoBOOidAsInt;
    }

    public String getCompassSourceShiptoBOShipto() {
        return this.compassSourceShiptoBOShipto;
    }

    public void setCompassSourceShiptoBOShipto(String compassSourceShiptoBOShipto) {
        this.compassSourceShiptoBOShipto = compassSourceShiptoBOShipto;
    }

    @Override
    public boolean isSelection() {
        return selection;
    }

    @Override
    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    /**
     * True only when both source codes are non-null and non-empty. For example, source ship-to
     * "1000" with source repcode "" gives false, and both filled gives true. A blank " " counts as
     * non-empty, and the non-source ship-to and repcode play no part.
     */
    @Override
    public boolean isEnabled() {
        return compassSourceShiptoBOShipto != null && !compassSourceShiptoBOShipto.isEmpty()
                && compassSourceRepcodeBORepcode != null && !compassSourceRepcodeBORepcode.isEmpty();
    }

}
