/*
 * Describes a two-column filter table over SingleFilterModel rows, built on
 * FiltersGroupDescriptor. The first column shows the filter's name, and the second shows its
 * Boolean value, which can also be written back.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.FiltersGroupDescriptor;
import ceab.aurora.client.newui.data.model.SingleFilterModel;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class SingleFilterModelDescriptor extends FiltersGroupDescriptor{

	public SingleFilterModelDescriptor(String filterName) {
		super(filterName);
		
		addColumn(new AuTableColumn("Фильтр", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((SingleFilterModel)obj).getName();
			}
		}));
		
		addColumn(new AuTableColumn("Значение", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((SingleFilterModel)obj).getValue();
			}

			// Strings are parsed with Boolean.valueOf, so "TRUE" gives true and "yes" gives false.
			// A Boolean or null passes through the cast, and any other type throws
			// ClassCastException.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((SingleFilterModel)obj).setValue(
						value instanceof String ? Boolean.valueOf((String)value) : (Boolean) value);
			}
		}), true);
	}
}
