/*
 * Builds an editable two-entry description of OrderStatusModel rows: a status date and a remark.
 * Each ObjectAccessor reads through a getter and writes edits back through the matching setter.
 * Both pairs are registered with addColumn(c, true), unlike the single-argument calls in the other
 * descriptors here.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class DeliveryConfirmStatusModelDescriptor extends TableModelDescriptor {

	public DeliveryConfirmStatusModelDescriptor(String descriptorName) {
		super(descriptorName);
		AuGridObjectPair c =new AuGridObjectPair(Glossary.get("glossary.date"), 
					new ObjectAccessor() {
				
				@Override
				public Object getValue(Object dataObject) throws Exception {
					return ((OrderStatusModel)dataObject).getStatusDate();
				}
				
				// An edit must be an AuDate; another type fails the cast with ClassCastException,
				// while null passes the cast and reaches setStatusDate.
				@Override
				public void setValue(Object dataObject, Object newValue) throws Exception {
					((OrderStatusModel)dataObject).setStatusDate((AuDate)newValue);
				}
	
			});
		c.putConstraints(0, 0);
		// Only the date pair is given an editable control type; the remark pair leaves it unset.
		c.setEditableControlType(7);
		addColumn(c, true);
		
		AuGridObjectPair c2 = new AuGridObjectPair(Glossary.get("glossary.remark"),
			new ObjectAccessor() {
				
				@Override
				public Object getValue(Object dataObject) throws Exception {
					return ((OrderStatusModel)dataObject).getRemark();
				}
				
				// Remark edits are cast to String, so any other type throws before setRemark runs.
				@Override
				public void setValue(Object dataObject, Object newValue) throws Exception {
					((OrderStatusModel)dataObject).setRemark((String) newValue);
				}
							
				});
		// Differs from the date pair's (0, 0) only in the second number, which keeps the two pairs
		// distinct.
		c2.putConstraints(0, 1);
		addColumn(c2, true);		
	}
}
