/*
 * A typed list that accepts only MasterDataCalendarModel entries, throws a plain Exception for any
 * other type, and reports that class name as its item type.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class MasterDataCalendarModelList extends DataModelList {

   public MasterDataCalendarModelList(int oidAsInt) {
      super (oidAsInt);
   }

   public void addDataModel (DataModel dataModel) throws Exception {
      if (dataModel instanceof MasterDataCalendarModel) {
         super.addDataModel(dataModel);
      }
      else {
         throw new Exception("Incorrect Type for MasterDataCalendarModel");
      }
   }

   @Override
   public String getItemClassName() {
      return MasterDataCalendarModel.class.getName();
   }

}
