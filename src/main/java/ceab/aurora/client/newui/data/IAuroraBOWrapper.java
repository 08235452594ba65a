/*
 * Contract for turning business objects and lists into data models whose classes are named by
 * string, and for writing a model back to its object.
 */
package ceab.aurora.client.newui.data;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

public interface IAuroraBOWrapper {
    DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception;

    /**
     * List conversion declares each reflection exception separately, while single conversion may
     * throw any Exception.
     */
    DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException;

    void updateAuroraObject(DataModel dataModel);
}
