/*
 * Holds one selectable row for a filter list: the record's own class name, date, change flag,
 * integer id and optional position, plus a parallel set of the same attributes for a linked
 * directory item. Each value sits in a plain field with its own getter and setter, and nothing is
 * derived from another field. The only shared state is the selected flag, which the
 * getSelected/setSelected pair and the SelectionElement methods isSelection/setSelection both read
 * and write, so either pair can be used. The id given to the constructor goes straight to
 * DataModel.
 */
package russia.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.Date;

import russia.aurora.client.newui.data.model.SelectionElement;

public class FilterOperationModel extends DataModel implements SelectionElement {

    private String className;
    private Date date;
    private boolean fireOnChange;
    private int oidAsInt;
    /**
     * positionNumber is a boxed Integer, so it stays null until a position is set, while the int
     * fields here start at 0.
     */
    private Integer positionNumber;
    private boolean selected;

    /**
     * The directoryItem fields mirror the row's own fields and add a code and a name; nothing
     * copies between the two sets, so a caller must fill each set separately.
     */
    private String directoryItemClassName;
    private int directoryItemCode;
    private Date directoryItemDate;
    private boolean directoryItemFireOnChange;
    private String directoryItemName;
    private int directoryItemOidAsInt;
    private Integer directoryItemPositionNumber;

    public FilterOperationModel(int id) {
        super(id);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Stores the Date reference as given, so a later change the caller makes to that same Date
     * object shows through getDate.
     */
    public void setDate(Date date) {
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

    public Integer getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(Integer positionNumber) {
        this.positionNumber = positionNumber;
    }

    public String getDirectoryItemClassName() {
        return directoryItemClassName;
    }

    public void setDirectoryItemClassName(String directoryItemClassName) {
        this.directoryItemClassName = directoryItemClassName;
    }

    public int getDirectoryItemCode() {
        return directoryItemCode;
    }

    public void setDirectoryItemCode(int directoryItemCode) {
        this.directoryItemCode = directoryItemCode;
    }

    public Date getDirectoryItemDate() {
        return directoryItemDate;
    }

    public void setDirectoryItemDate(Date directoryItemDate) {
        this.directoryItemDate = directoryItemDate;
    }

    public boolean getDirectoryItemFireOnChange() {
        return directoryItemFireOnChange;
    }

    public void setDirectoryItemFireOnChange(boolean directoryItemFireOnChange) {
        this.directoryItemFireOnChange = directoryItemFireOnChange;
    }

    public String getDirectoryItemName() {
        return directoryItemName;
    }

    public void setDirectoryItemName(String directoryItemName) {
        this.directoryItemName = directoryItemName;
    }

    public int getDirectoryItemOidAsInt() {
        return directoryItemOidAsInt;
    }

    public void setDirectoryItemOidAsInt(int directoryItemOidAsInt) {
        this.directoryItemOidAsInt = directoryItemOidAsInt;
    }

    public Integer getDirectoryItemPositionNumber() {
        return directoryItemPositionNumber;
    }

    public void setDirectoryItemPositionNumber(Integer directoryItemPositionNumber) {
        this.directoryItemPositionNumber = directoryItemPositionNumber;
    }

  public boolean getSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public boolean isSelection() {
    // Reads the same field as getSelected, so the selection seen through SelectionElement always
    // matches the bean getter.
    return selected;
  }

  @Override
  public void setSelection(boolean selection) {
    // Goes through setSelected rather than assigning the field, so both write paths keep the same
    // behaviour if setSelected changes.
    setSelected(selection);
  }

}
