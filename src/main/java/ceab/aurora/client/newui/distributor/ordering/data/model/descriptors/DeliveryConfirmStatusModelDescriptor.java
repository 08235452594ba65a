/*
 * Defines two editable grid fields over an OrderStatusModel, a status date and a remark. Each has
 * a getter and setter pair, so edits go straight back into the model. Both are added with the
 * editable flag, and the date field uses editable control type 7.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class DeliveryConfirmStatusModelDescriptor extends TableModelDescriptor {
	
	public DeliveryConfirmStatusModelDescriptor(String dsd) {
		super(dsd);
		
		AuGridObjectPair status = new AuGridObjectPair(Glossary.get("glossary.date"), new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				return ((OrderStatusModel) o).getStatusDate();
			}
			
			@Override
			public void setValue(Object o, Object newValue) throws Exception {
				((OrderStatusModel) o).setStatusDate((AuDate)newValue);
			}
		});
		
		status.putConstraints(0, 0);
		status.setEditableControlType(7);
		addColumn(status, true);
		
		AuGridObjectPair remarks = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {
			public Object getValue(Object o) throws Exception {
				return ((OrderStatusModel) o).getRemark();
			}
			
			@Override
			public void setValue(Object o, Object newValue) throws Exception {
				((OrderStatusModel) o).setRemark((String)newValue);
			}
		});
		remarks.putConstraints(0, 1);
		addColumn(remarks, true);
		
	}
}
