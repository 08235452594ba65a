/*
 * Turns an Attribute's values into an AttributeValueModelList. It creates one AttributeValueModel
 * per value, in the order the attribute returns them, and tags every model with the same field
 * position supplied by the caller.
 */
package russia.aurora.client.newui.is.data;

import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

import russia.aurora.business.is.Attribute;
import russia.aurora.business.is.AttributeValue;
import russia.aurora.client.newui.data.GenericAuroraBOWrapper;
import russia.aurora.client.newui.is.data.model.AttributeValueModel;
import russia.aurora.client.newui.is.data.model.AttributeValueModelList;

public class AttributeValueBOWrapper extends GenericAuroraBOWrapper {

	public DataModelList convertToDataModelList(Attribute attribute, int fieldPos) throws ClassNotFoundException ,
	NoSuchMethodException ,
	IllegalAccessException ,
	InvocationTargetException ,
	InstantiationException {
		// The list takes the attribute's id, while each model below takes the id of its own value.
		AttributeValueModelList modelList = new AttributeValueModelList(attribute.getOidAsInt());
		// An attribute with no values yields an empty list, not null.
		for (AttributeValue attributeValue : attribute.getValues()) {
			AttributeValueModel model = new AttributeValueModel(attributeValue.getOidAsInt());
			model.setAttrId(attributeValue.getAttrId());
			model.setValue(attributeValue.getValue());
			model.setPositionNumber(attributeValue.getPositionNumber());
			model.setFieldPos(fieldPos);
			modelList.add(model);
		}
		return modelList;
	}
}
