package ceab.aurora.client.newui.manager.ordering.data.model;

import ceab.aurora.client.newui.data.model.SingleFilterModel;

/**
 * Order status entry of the order list prefilter; code is the operation code sent when the entry is checked.
 */
public class TreeFilterOperationModel extends SingleFilterModel {

    /**
     * A primitive, so an entry whose code was never set has code 0.
     */
    private int code;

    public TreeFilterOperationModel(int id) {
        super(id);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
