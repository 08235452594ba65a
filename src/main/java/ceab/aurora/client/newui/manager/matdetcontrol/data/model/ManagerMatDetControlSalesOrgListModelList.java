/*
 * Typed list that admits only ManagerMatDetControlSalesOrgListModel rows and rejects any other
 * type before it reaches DataModelList.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlSalesOrgListModelList extends DataModelList{

        public ManagerMatDetControlSalesOrgListModelList(int id) { super(id); }

        @Override
        public void addDataModel(DataModel dataModel) throws Exception {
                 // Any other DataModel, and also null because instanceof is false for null, raises
                 // a plain Exception, and nothing is added.
                 if (dataModel instanceof ManagerMatDetControlSalesOrgListModel) { super.addDataModel(dataModel); }
                else { throw new Exception("Incorrect Type for MatDetModel"); }
        }

        @Override
        public String getItemClassName() {
        return ManagerMatDetControlSalesOrgListModel.class.getName();
        }

}
