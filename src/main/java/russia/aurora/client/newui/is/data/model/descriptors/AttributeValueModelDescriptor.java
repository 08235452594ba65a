/*
 * Describes a one-column table over AttributeValueModel rows. The class-name string goes unchanged
 * to the base descriptor, and a single "Value" column is registered whose accessor reads and
 * writes the row's value.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.is.data.model.AttributeValueModel;

public class AttributeValueModelDescriptor extends TableModelDescriptor {

	public AttributeValueModelDescriptor(String contentScustomViewropsClassName) {
		super(contentScustomViewropsClassName);
		AuGridObjectPair valueColumn = new AuGridObjectPair("Value",
				new ObjectAccessor() {
					@Override
					public Object getValue(Object forObject) throws Exception {
						// Each row must be an AttributeValueModel, and each written value a
						// String, or the casts here and in setValue throw ClassCastException.
						return ((AttributeValueModel) forObject).getValue();
					}

					@Override
					public void setValue(Object forObject, Object value)
							throws Exception {
						((AttributeValueModel) forObject)
								.setValue((String) value);
					}
				});
		valueColumn.putConstraints(0, 0);
		addColumn(valueColumn);
	}
}
