/*
 * Defines a one-column table whose "Value" column reads and writes each AttributeValueModel row's
 * value through an anonymous ObjectAccessor; the descriptor name goes straight to
 * TableModelDescriptor.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.is.data.model.AttributeValueModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class AttributeValueModelDescriptor extends TableModelDescriptor
{
	public AttributeValueModelDescriptor(String descriptorName)
	{
		super(descriptorName);

		// Both accessor methods cast the row to AttributeValueModel, and setValue also casts the
		// new value to String, so a row or value of another type throws ClassCastException.
		AuGridObjectPair valueColumn = new AuGridObjectPair("Value", new ObjectAccessor()
		{

			public Object getValue(Object obj) throws Exception
			{
				AttributeValueModel model = (AttributeValueModel) obj;
				return model.getValue();
			}

			public void setValue(Object obj, Object value) throws Exception
			{
				AttributeValueModel model = (AttributeValueModel) obj;
				model.setValue((String) value);
			}
		});
		valueColumn.putConstraints(0, 0);
		addColumn(valueColumn);
	}

}
