package russia.aurora.client.newui.data;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

/**
 * Это интерфейс для оберток B.O.
 * Каждая обертка преобразует соответствующий BO к виду, который понимается клиентом, который нужно просто заполнить данными.
 * У ообертки есть дескриптор, в котором описывается структура внутренних объектов, на которые ссылается корневой BO
 */
public interface IAuroraBOWrapper {

    /**
     * Преобразование BO в DataModel
     * @param dataModelClassName Класс модели даных
     */
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception;

    /**
     * Every item is converted on its own; the list is created with the OID of the BO list.
     */
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException;

    public void updateAuroraObject(DataModel dataModel);
}
