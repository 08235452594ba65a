/*
 * List wrapper that admits only ProductListModel rows into DataModelList.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuErrorException;

public class ProductListModelList extends DataModelList {
    public ProductListModelList(int id) { super(id); }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Unlike the sibling lists, a wrong type or null raises AuErrorException rather than a
        // plain Exception, so a caller that catches that type sees the rejection here.
        if (dataModel instanceof ProductListModel) { super.addDataModel(dataModel); }
        else { throw new AuErrorException("Incorrect Type for ProductListModel"); }
    }

    @Override
    public String getItemClassName() {
        return ProductListModel.class.getName();
    }
}
