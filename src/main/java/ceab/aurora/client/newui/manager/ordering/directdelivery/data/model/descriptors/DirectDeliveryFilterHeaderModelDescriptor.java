/*
 * Builds a two-field date-range form for a DirectDeliveryFilterModel: a start date and a finish
 * date, each read and written as an AuDate. Both fields use the same editor control type and a
 * title width of 100, and each is placed by its own constraints.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryFilterModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class DirectDeliveryFilterHeaderModelDescriptor extends TableModelDescriptor {

	public DirectDeliveryFilterHeaderModelDescriptor(
			String name) {
		super(name);
		AuGridObjectPair column = new AuGridObjectPair(
				"Начальная дата", new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((DirectDeliveryFilterModel) obj).getStartDate();
					}
					

					// The value must be an AuDate or null; any other type fails the cast. Unlike
					// the table descriptor for the same filter, no setter here calls
					// setModelChanged.
					public void setValue(Object obj, Object value) throws Exception {
						((DirectDeliveryFilterModel) obj).setStartDate((AuDate) value);
					}

				});
		column.putConstraints(0, 0);
		// control type 7: date editor
		column.setEditableControlType(7);
		column.setTitleWidth(100);
		addColumn(column, true);
		
		column = new AuGridObjectPair(
				"Конечная дата", new ObjectAccessor() {

					public Object getValue(Object obj) throws Exception {
						return ((DirectDeliveryFilterModel) obj).getFinishDate();
					}
					

					public void setValue(Object obj, Object value) throws Exception {
						((DirectDeliveryFilterModel) obj).setFinishDate((AuDate) value);
					}

				});
		// Constraints (1, 0) differ from the start date's (0, 0) in the first value, so the two
		// fields do not share a position.
		column.putConstraints(1, 0);
		column.setTitleWidth(100);
		column.setEditableControlType(7);
		addColumn(column, true);
	}

}
