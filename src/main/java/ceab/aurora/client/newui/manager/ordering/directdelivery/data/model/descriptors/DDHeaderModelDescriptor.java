/*
 * Describes a two-field edit form for a DDHeaderModel, one field for the name and one for the
 * comment. Each AuGridObjectPair pairs a label with an accessor that reads or writes one String,
 * and each gets its own constraints and maximum length before it is added.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DDHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class DDHeaderModelDescriptor extends TableModelDescriptor {

	public DDHeaderModelDescriptor(String name) {
		super(name);
		AuGridObjectPair column = new AuGridObjectPair(
				"Название", new ObjectAccessor() {

					public Object getValue(Object obj) {
						return ((DDHeaderModel) obj).getName();
					}

					// The cast fails with ClassCastException for a non-String value, before the
					// name is set. A successful write marks the descriptor's model as changed, so
					// any edit made through this form flags it.
					public void setValue(Object obj, Object value) {
						((DDHeaderModel) obj).setName((String) value);
						setModelChanged(true);
					}

				});
		// The two fields get constraints (0, 0) and (0, 1), differing only in the second value.
		// The comment's maximum length of 200 is twice the name's 100.
		column.putConstraints(0, 0);
		column.setMaxLength(100);
		addColumn(column, true);
		
		column = new AuGridObjectPair(
				"Комментарий", new ObjectAccessor() {

					public Object getValue(Object obj) {
						return ((DDHeaderModel) obj).getComment();
					}

					public void setValue(Object obj, Object value) {
						((DDHeaderModel) obj).setComment((String) value);
						setModelChanged(true);
					}

				});
		column.putConstraints(0, 1);
		column.setMaxLength(200);
		addColumn(column, true);
	}

}
