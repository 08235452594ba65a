/*
 * Data holder for one selectable row: a DataModel keyed by an int id that also implements
 * SelectionElement, so a selection flag can be set and read per row. All other fields are plain
 * stored values.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import ceab.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;

import java.util.Date;

public class MatDetModel extends DataModel implements SelectionElement {
    private String conditionRecordNumber;
    /**
     * Starts false, so a newly built row is unselected until setSelection(true) is called.
     */
    private boolean isSelection = false;
    private Integer groupId;
    private Date handleDate;
    private Integer matDetId;
    private String name;
    private Integer productId;
    private String productName;
    private String repItemCode;
    /**
     * The three allow flags are declared further down; as primitive booleans they read false until
     * their setters are called.
     */
    public boolean getAllowCases() {
        return allowCases;
    }

    public boolean getAllowLayers() {
        return allowLayers;
    }

    public boolean getAllowPallets() {
        return allowPallets;
    }

    public void setAllowCases(boolean allowCases){
        this.allowCases = allowCases;
    }

    public void setAllowLayers(boolean allowLayers) {
        this.allowLayers = allowLayers;
    }

    public void setAllowPallets(boolean allowPallets) {
        this.allowPallets = allowPallets;
    }

    private boolean allowCases;
    private boolean allowLayers;
    private boolean allowPallets;

    /**
     * Passes the id to DataModel's constructor and sets nothing else, so Integer fields such as
     * matDetId and productId stay null.
     */
    public MatDetModel(int id) {
        super(id);
    }

    public String getConditionRecordNumber() {
        return conditionRecordNumber;
    }

    public void setConditionRecordNumber(String conditionRecordNumber) {
        this.conditionRecordNumber = conditionRecordNumber;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Date getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(Date handleDate) {
        this.handleDate = handleDate;
    }

    public Integer getMatDetId() {
        return matDetId;
    }

    public void setMatDetId(Integer matDetId) {
        this.matDetId = matDetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRepItemCode() {
        return repItemCode;
    }

    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }


    public String getSapCode () {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    /**
     * This field is declared after its accessors, which has no effect on behaviour; it reads null
     * until setSapCode is called.
     */
    private String sapCode;


    /**
     * The SelectionElement accessors read and write the isSelection field directly, with no
     * notification or side effect.
     */
    @Override
    public boolean isSelection() {
        return isSelection;
    }

    @Override
    public void setSelection(boolean selection) {
        isSelection = selection;
    }




}
