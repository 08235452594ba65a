/*
 * Describes the fields shown for one OrderHeaderModel. Each AuGridObjectPair joins a title with an
 * ObjectAccessor that reads a model property for display and casts a value to write it back.
 * putConstraints gives each field a position, and across all eight fields the first two arguments
 * form distinct pairs, with the first ranging 0 to 2 and the second 0 to 3. Fields are registered
 * with addColumn in the order they are built here, which does not follow their constraint values;
 * for example, the inquiry field is added sixth but gets (0, 1).
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class OrderHeaderModelDescriptor extends TableModelDescriptor {
	public OrderHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);

		// The accessor's setValue casts to String, so a value of any other type throws
		// ClassCastException; the String fields below follow the same pattern.
		AuGridObjectPair number = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"),
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderHeaderModel) obj).getDistributorCode();
				}

				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((OrderHeaderModel) obj).setDistributorCode((String) value);
				}
			});
		number.putConstraints(0, 0);
		addColumn(number);

		// Values written back to this field must be AuDate instances, because setValue casts to
		// that type.
		AuGridObjectPair date = new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((OrderHeaderModel) obj).getCreatingDate();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				((OrderHeaderModel) obj).setCreatingDate((AuDate) value);
			}
		});
		date.putConstraints(1, 0);
		// The title width 85 is repeated on the address field below; editable control type 7 is
		// set only on this field.
		date.setTitleWidth(85);
		date.setEditableControlType(7);
		addColumn(date);

		AuGridObjectPair currency = new AuGridObjectPair(Glossary.get("glossary.currency"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderHeaderModel) obj).getCurrencyName();
				}

				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((OrderHeaderModel) obj).setCurrencyName((String) value);
				}
		});
		currency.putConstraints(2, 0);
		addColumn(currency);

		AuGridObjectPair distributorName = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderHeaderModel) obj).getDistributorName();
				}

				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((OrderHeaderModel) obj).setDistributorName((String) value);
				}
		});
		// The five-argument form with third argument 3 is used only here and for the address
		// field. These are the two fields whose second value, 2 or 3, no other field shares.
		distributorName.putConstraints(0, 2, 3, 0, 0);
		addColumn(distributorName);

		// номер заказа в САП
		AuGridObjectPair sapCode = new AuGridObjectPair("Номер заказа", 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderHeaderModel) obj).getSapCode();
				}

				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((OrderHeaderModel) obj).setSapCode((String) value);
				}
		});
		sapCode.putConstraints(1, 1);
		addColumn(sapCode);

		AuGridObjectPair inquirySapCode = new AuGridObjectPair("Заявка", 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					// The number is concatenated as is, so a null number shows as the word null.
					// The creation date must not be null, because format is called on it directly
					// and would throw NullPointerException.
					OrderHeaderModel model = (OrderHeaderModel) obj;
					return "Номер " + model.getInquiryNumber() + " от " +
						model.getInquiryCreationDate().format("dd.MM.yyyy");
				}

				// Writing back stores the value only as the inquiry number; the date part of the
				// displayed text is not parsed, so what is read and what is written differ in
				// form.
				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((OrderHeaderModel) obj).setInquiryNumber((String) value);
				}
		});
		inquirySapCode.putConstraints(0, 1);
		inquirySapCode.setTitleWidth(80);
		addColumn(inquirySapCode);

		AuGridObjectPair remark = new AuGridObjectPair(Glossary.get("glossary.remark"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderHeaderModel) obj).getRemark();
				}

				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((OrderHeaderModel) obj).setRemark((String) value);
				}
		});
		remark.putConstraints(2, 1);
		addColumn(remark);

		AuGridObjectPair addressName = new AuGridObjectPair(Glossary.get("glossary.address.name"), 
			new ObjectAccessor() {
				@Override
				public Object getValue(Object obj) throws Exception {
					return ((OrderHeaderModel) obj).getAddressName();
				}

				@Override
				public void setValue(Object obj, Object value) throws Exception {
					((OrderHeaderModel) obj).setAddressName((String) value);
				}
		});
		// This uses the same five-argument form as distributorName, here for the only field with
		// second value 3.
		addressName.putConstraints(0, 3, 3, 0, 0);
		addressName.setTitleWidth(85);
		addColumn(addressName);

	}
}
