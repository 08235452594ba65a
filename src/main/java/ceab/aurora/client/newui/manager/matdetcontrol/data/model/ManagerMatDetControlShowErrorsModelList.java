/*
 * List wrapper that admits only ManagerMatDetControlShowErrorsModel rows into DataModelList.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlShowErrorsModelList extends DataModelList{

        public ManagerMatDetControlShowErrorsModelList(int id) { super(id); }

        @Override
        public void addDataModel(DataModel dataModel) throws Exception {
                 // Other DataModel types, and null, fail the instanceof check and raise a plain
                 // Exception before DataModelList sees them.
                 if (dataModel instanceof ManagerMatDetControlShowErrorsModel) { super.addDataModel(dataModel); }
                 else { throw new Exception("Incorrect Type for ManagerMatDetControlShowErrorsModel"); }

        }

        @Override
        public String getItemClassName() {
           // Reports the fully qualified item class name, which matches the one type that
           // addDataModel admits.
           return ManagerMatDetControlShowErrorsModel.class.getName();
        }

}
