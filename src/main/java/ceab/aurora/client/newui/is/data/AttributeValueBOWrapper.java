/*
 * Converts a reference-book Attribute into a list model for the UI. Each of the attribute's values
 * becomes one row model that copies the value's id, owning attribute id, value text and position
 * number. All rows get the field position the caller supplies, and the list itself carries the
 * attribute's own integer oid.
 */
package ceab.aurora.client.newui.is.data;

import ceab.aurora.business.is.Attribute;
import ceab.aurora.business.is.AttributeValue;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.is.data.model.AttributeValueModel;
import ceab.aurora.client.newui.is.data.model.AttributeValueModelList;

import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

/**
 * Обертка списка AttributeValue в AttributeValueModelList для Справочника.
 */

public class AttributeValueBOWrapper extends GenericAuroraBOWrapper {
    /**
     * @param attribute объект класса Attribute(Справочник)
     * @param fieldPos  позиция поля, передается в каждую модель строки
     * @return модель списка строк Справочника, attributeValueModelList
     */
    public DataModelList convertToDataModelList(Attribute attribute, int fieldPos) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        DataModelList result = null;
        // The list is keyed by the attribute's oid, while each row below is keyed by its own
        // value's oid.
        AttributeValueModelList attributeValueModelList = new AttributeValueModelList(attribute.getOidAsInt());

        Iterator<AttributeValue> iterator = attribute.getValues().iterator();
        while (iterator.hasNext()) {
            AttributeValue attributeValue = iterator.next();
            AttributeValueModel attributeValueModel = new AttributeValueModel(attributeValue.getOidAsInt());
            attributeValueModel.setAttrId(attributeValue.getAttrId());
            attributeValueModel.setValue(attributeValue.getValue());
            attributeValueModel.setPositionNumber(attributeValue.getPositionNumber());
            // fieldPos is not taken from the value; every row gets the caller's number, so all
            // rows from one call share it.
            attributeValueModel.setFieldPos(fieldPos);
            attributeValueModelList.add(attributeValueModel);

        }

        result = attributeValueModelList;
        return result;
    }
}
