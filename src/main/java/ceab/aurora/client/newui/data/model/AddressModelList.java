/*
 * Typed data model list that names AddressModel as its item class and accepts only AddressModel
 * values on add, passing each accepted one to the base list.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class AddressModelList extends DataModelList {

    @Override
    public String getItemClassName() {
        return AddressModel.class.getName();
    }

    public AddressModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel value) throws Exception {
        // A null value fails instanceof and so throws too; subclasses of AddressModel pass the
        // check.
        if(value instanceof AddressModel) {
            super.addDataModel(value);
        } else throw new Exception("Incorrect Type for AddressModel");
    }
}
