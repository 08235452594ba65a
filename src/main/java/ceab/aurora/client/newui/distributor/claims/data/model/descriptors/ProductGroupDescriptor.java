/*
 * Describes a single field for a ProductGroupModel that reads and writes its name through an
 * ObjectAccessor. The field has an empty title and no putConstraints call, unlike every other grid
 * pair in these descriptors.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.claims.data.model.ProductGroupModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ProductGroupDescriptor extends TableModelDescriptor {
	public ProductGroupDescriptor(String descriptorName) {
		super(descriptorName);

		AuGridObjectPair pair = new AuGridObjectPair("", 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ProductGroupModel) obj).getName();
				}

				// setValue casts to String, so a value of any other type throws
				// ClassCastException.
				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((ProductGroupModel) obj).setName((String) value);
				}
		});

		addColumn(pair);
	}
}
