/*
 * Converts business objects, and lists of them, into data models whose classes are given by name,
 * and declares updateAuroraObject for the reverse direction.
 */
package compass.aurora.client.newui.data;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

public interface IAuroraBOWrapper {
    DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception;
    DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException;
    void updateAuroraObject(DataModel dataModel);
}
