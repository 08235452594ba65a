package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row model of an address offered by an inquiry prefilter; it holds only the address id.
 */
public class PrefilterAddressModel extends DataModel {


    /**
     * The id is passed to DataModel unchanged; this class has no fields of its own.
     */
    public PrefilterAddressModel(int id) {
        super(id);
    }
}
