/*
 * Describes a single untitled column listing each rights template by its name; every row entry is
 * cast to UserRightsTemplateModel, so any other entry type fails with a ClassCastException.
 */
package ceab.aurora.client.newui.admin.users.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class TemplatesSelectionListModelDescriptor extends TableModelDescriptor {
	public TemplatesSelectionListModelDescriptor(String descriptorName) {
		super(descriptorName);
		addColumn(new AuGridObjectPair("", new ObjectAccessor() {
			@Override
			public Object getValue(Object entry) {
				return ((UserRightsTemplateModel)entry).getName();
			}
		}));
	}
}
