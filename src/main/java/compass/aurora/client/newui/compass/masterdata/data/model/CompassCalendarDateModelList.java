/*
 * A typed list that accepts only CompassCalendarDateModel entries and rejects anything else with a
 * plain Exception, which makes the casts in toString hold.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class CompassCalendarDateModelList extends DataModelList {

   public CompassCalendarDateModelList(int oidAsInt) {
      super (oidAsInt);
   }

   public void addDataModel (DataModel dataModel) throws Exception {
      if (dataModel instanceof CompassCalendarDateModel) {
         super.addDataModel(dataModel);
      }
      else {
         throw new Exception("Incorrect Type for CompassCalendarDateModel");
      }
   }

   @Override
   public String toString() {
      // Appends ";" after each date, so two dates give "d1;d2;" and an empty list gives "".
      String out = "";
      for (Object o : this) {
         CompassCalendarDateModel mdl = (CompassCalendarDateModel) o;
         out += (mdl.toString() + ";");
      }
      return out;
   }

   @Override
   public String getItemClassName() {
      return CompassCalendarDateModel.class.getName();
   }

}
