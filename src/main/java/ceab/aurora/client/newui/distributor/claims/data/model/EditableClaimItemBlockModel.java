/*
 * Data model for an editable claim item block that keeps the cases, pieces and misfit values as
 * raw strings.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class EditableClaimItemBlockModel extends DataModel {

    /**
     * The values are kept as text, not numbers, so any parsing or validation of entered quantities
     * happens outside this class. Each field is null until set.
     */
    private String cases;
    private String pieces;
    private String misfit;

    public EditableClaimItemBlockModel(int id) {
        super(id);
    }

    public String getCases() {
        return cases;
    }

    public void setCases(String cases) {
        this.cases = cases;
    }

    public String getPieces() {
        return pieces;
    }

    public void setPieces(String pieces) {
        this.pieces = pieces;
    }

    public String getMisfit() {
        return misfit;
    }

    public void setMisfit(String misfit) {
        this.misfit = misfit;
    }
}
