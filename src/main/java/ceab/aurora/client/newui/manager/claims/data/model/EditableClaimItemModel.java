/*
 * Holds the editable cases, pieces and misfit values of a claim item as raw Strings, unlike the
 * AuDouble fields used elsewhere. This class does no parsing or validation, so callers must
 * convert the text themselves. Each value is null until it is set.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class EditableClaimItemModel extends DataModel {
    private String cases;
    private String pieces;
    private String misfit;

    public EditableClaimItemModel(int id) {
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
