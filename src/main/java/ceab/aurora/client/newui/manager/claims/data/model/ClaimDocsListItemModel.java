/*
 * Holds one document's name, state and date as text, plus a state number, on top of DataModel.
 * Each accessor stores or returns its value unchanged.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * One document of a claim in the claim documents list.
 */
public class ClaimDocsListItemModel extends DataModel {

    private String name;
    private String state;
    /**
     * The date is a preformatted string, not a date type.
     */
    private String date;
    /**
     * stateNumber is a boxed Integer, so it can be null alongside the text state, and unboxing a
     * null throws.
     */
    private Integer stateNumber;

    public ClaimDocsListItemModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getStateNumber() {
        return stateNumber;
    }

    public void setStateNumber(Integer stateNumber) {
        this.stateNumber = stateNumber;
    }
}
