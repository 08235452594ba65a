/*
 * A DataModelList that admits only ProductGroupModel entries, checking each entry's type before
 * handing it to the parent add.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ProductGroupModelList extends DataModelList {
    public ProductGroupModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel model) throws Exception {
        // A null argument fails instanceof and so reaches the exception, as does any other
        // DataModel subtype; subclasses of ProductGroupModel pass.
        if (model instanceof ProductGroupModel) {
            super.addDataModel(model);
        }
        else {
            throw new Exception("Incorrect Type for ProductGroupModel");
        }
    }

    @Override
    public String getItemClassName() {
        return ProductGroupModel.class.getName();
    }
}
