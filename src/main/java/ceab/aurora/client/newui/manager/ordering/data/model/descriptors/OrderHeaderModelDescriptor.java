/*
 * Builds a smaller order-header grid in the same way as the details descriptor: each
 * AuGridObjectPair couples a title with an accessor on OrderHeaderModel, is placed with
 * putConstraints, and is registered through addColumn, all inside the constructor. The creation
 * date stands out: its setter casts to AuDate, and it alone sets an editable control type.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * Carries no state of its own beyond the columns that its constructor adds.
 */
public class OrderHeaderModelDescriptor extends TableModelDescriptor {

	public OrderHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);
		AuGridObjectPair distributorCodePair = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderHeaderModel) instance).getDistributorCode();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderHeaderModel) instance).setDistributorCode((String) value);
					}

				});
		// The two-argument calls here use first values 0 to 2 and second values 0 and 1, six pairs
		// in all. The two five-argument pairs follow at second values 2 and 3.
		distributorCodePair.putConstraints(0, 0);
		addColumn(distributorCodePair);
		AuGridObjectPair creatingDate = new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) throws Exception {
				return ((OrderHeaderModel) instance).getCreatingDate();
			}

			// This is the only setter in this file that does not cast to String; a String value
			// here throws ClassCastException.
			@Override
			public void setValue(Object instance, Object value) throws Exception {
				((OrderHeaderModel) instance).setCreatingDate((AuDate) value);
			}

		});
		creatingDate.putConstraints(1, 0);
		creatingDate.setTitleWidth(85);
		// No other pair in this file calls setEditableControlType.
		creatingDate.setEditableControlType(7);
		addColumn(creatingDate);
		AuGridObjectPair currencyNamePair = new AuGridObjectPair(Glossary.get("glossary.currency"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderHeaderModel) instance).getCurrencyName();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderHeaderModel) instance).setCurrencyName((String) value);
					}

				});
		currencyNamePair.putConstraints(2, 0);
		addColumn(currencyNamePair);
		AuGridObjectPair distributorNamePair = new AuGridObjectPair(Glossary.get("glossary.distributor.name"),
				new ObjectAccessor() {

					@Override
					public Object getValue(Object instance) throws Exception {
						return ((OrderHeaderModel) instance).getDistributorName();
					}

					@Override
					public void setValue(Object instance, Object value) throws Exception {
						((OrderHeaderModel) instance).setDistributorName((String) value);
					}

				});
		// As in the details descriptor, the third value 3 matches the three distinct first values
		// used by the two-argument calls.
		distributorNamePair.putConstraints(0, 2, 3, 0, 0);
		addColumn(distributorNamePair);
		// This title is a literal string, not a Glossary key.
		AuGridObjectPair sapCodePair = new AuGridObjectPair("Номер заказа", new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) throws Exception {
				return ((OrderHeaderModel) instance).getSapCode();
			}

			@Override
			public void setValue(Object instance, Object value) throws Exception {
				((OrderHeaderModel) instance).setSapCode((String) value);
			}

		});
		sapCodePair.putConstraints(1, 1);
		addColumn(sapCodePair);
		// Although named sapCodeInquiryPair, its accessor reads and writes getInquiryNumber and
		// setInquiryNumber.
		AuGridObjectPair sapCodeInquiryPair = new AuGridObjectPair("Номер заявки", new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) throws Exception {
				return ((OrderHeaderModel) instance).getInquiryNumber();
			}

			@Override
			public void setValue(Object instance, Object value) throws Exception {
				((OrderHeaderModel) instance).setInquiryNumber((String) value);
			}

		});
		sapCodeInquiryPair.putConstraints(0, 1);
		// Its title width, 80, differs from the 100 used for the matching pair in the details
		// descriptor.
		sapCodeInquiryPair.setTitleWidth(80);
		addColumn(sapCodeInquiryPair);
		AuGridObjectPair remarkPair = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) throws Exception {
				return ((OrderHeaderModel) instance).getRemark();
			}

			@Override
			public void setValue(Object instance, Object value) throws Exception {
				((OrderHeaderModel) instance).setRemark((String) value);
			}

		});
		remarkPair.putConstraints(2, 1);
		addColumn(remarkPair);
		AuGridObjectPair addressPair = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {

			@Override
			public Object getValue(Object instance) throws Exception {
				return ((OrderHeaderModel) instance).getAddressName();
			}

			@Override
			public void setValue(Object instance, Object value) throws Exception {
				((OrderHeaderModel) instance).setAddressName((String) value);
			}

		});
		// This is the last pair added, placed one step past the distributor name at (0, 2).
		addressPair.putConstraints(0, 3, 3, 0, 0);
		addressPair.setTitleWidth(85);
		addColumn(addressPair);
	}
}
