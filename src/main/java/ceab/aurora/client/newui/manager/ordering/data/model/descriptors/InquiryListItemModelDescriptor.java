/*
 * Builds the eleven columns of the inquiry list table. Each column is an AuTableColumn with a
 * Glossary title and an accessor whose getValue reads a field of InquiryListItemModel and whose
 * setValue casts the incoming value and writes it back. Every column gets its own
 * EditableInquiryListItemRenderer. Three columns get an AlphanumComparator through setComparator,
 * which takes a column position, so those calls depend on the order in which columns are added.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListItemModel;
import ceab.aurora.client.newui.widget.renderers.EditableInquiryListItemRenderer;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class InquiryListItemModelDescriptor extends TableModelDescriptor {

	public InquiryListItemModelDescriptor(String descriptorName) { 		
		super(descriptorName);

		AuTableColumn stockPoint = new AuTableColumn(Glossary.get("glossary.inquiry.isdd"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) {
				return ((InquiryListItemModel) obj).getStockPoint();
			}

			// setValue casts without checking, so the table must pass a String here or the cast
			// throws ClassCastException; the other setters follow the same rule with their own
			// types.
			public void setValue(Object obj, Object o) {
				((InquiryListItemModel) obj).setStockPoint((String) o);
			}

		});
		addColumn(stockPoint, new EditableInquiryListItemRenderer());

		AuTableColumn creatingDate = new AuTableColumn(Glossary.get("glossary.create_date"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) {
				// The date from the getter gets the day.month.year hours:minutes format on every
				// read before it is returned, so the getter must not return null here.
				AuDate creatingDate = ((InquiryListItemModel) obj).getCreatingDate();
				creatingDate.setDateFormat("dd.MM.yyyy HH:mm");
				return creatingDate;
			}

			public void setValue(Object obj, Object o) {
				((InquiryListItemModel) obj).setCreatingDate((AuDate) o);
			}

		});
		addColumn(creatingDate, new EditableInquiryListItemRenderer());
		
		AuTableColumn sendDate = new AuTableColumn(Glossary.get("glossary.send_date"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) {
				// Uses the same formatting as the creation date, applied to the send date on each
				// read.
				AuDate sendDate =  ((InquiryListItemModel) obj).getSendDate();
				sendDate.setDateFormat("dd.MM.yyyy HH:mm");
				return sendDate;
			}

			public void setValue(Object obj, Object o) {
				((InquiryListItemModel) obj).setSendDate((AuDate) o);;
			}

		});
		addColumn(sendDate, new EditableInquiryListItemRenderer());
		
		AuTableColumn number = new AuTableColumn(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) {
				return ((InquiryListItemModel) obj).getNumber();
			}

			public void setValue(Object obj, Object o) {
				((InquiryListItemModel) obj).setNumber((String) o);
			}

		});		
		// Position 3 counts from zero in the order addColumn is called (stockPoint, creatingDate,
		// sendDate, number). This comparator therefore belongs to the number column, even though
		// it is set before that column is added.
		setComparator(3, new AlphanumComparator());
		addColumn(number, new EditableInquiryListItemRenderer());

		AuTableColumn orderNumber = new AuTableColumn(Glossary.get("glossary.order.sapcode"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) {
				return ((InquiryListItemModel) obj).getOrderNumber();
			}

			public void setValue(Object obj, Object o) {
				((InquiryListItemModel) obj).setOrderNumber((String) o);
			}

		});
		// Position 4 is the order number column, the fifth one added.
		setComparator(4, new AlphanumComparator());
		addColumn(orderNumber, new EditableInquiryListItemRenderer());

		AuTableColumn shipAddresName = new AuTableColumn(Glossary.get("glossary.address.name"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) {
				return ((InquiryListItemModel) obj).getAddressName();
			}

			public void setValue(Object obj, Object o) {
				((InquiryListItemModel) obj).setAddressName((String) o);
			}

		});
		addColumn(shipAddresName, new EditableInquiryListItemRenderer());

		// Weights pass through as AuWeight objects, and setValue for both weight columns expects
		// an AuWeight.
		AuTableColumn brutto = new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {

			public Object getValue(Object obj) {
				return ((InquiryListItemModel) obj).getTotalWeightBrutto();
			}

			public void setValue(Object obj, Object o) {
				((InquiryListItemModel) obj).setTotalWeightBrutto((AuWeight) o);
			}
		});
		addColumn(brutto, new EditableInquiryListItemRenderer());

		AuTableColumn netto = new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {

			public Object getValue(Object obj) {
				return ((InquiryListItemModel) obj).getTotalWeightNetto();
			}

			public void setValue(Object obj, Object o) {
				((InquiryListItemModel) obj).setTotalWeightNetto((AuWeight) o);
			}
		});
		addColumn(netto, new EditableInquiryListItemRenderer());

		AuTableColumn totalCost = new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {

			public Object getValue(Object obj) {
				// The displayed value is a String built from the low total cost, a space and the
				// currency name, so this column shows text rather than an AuMoney.
				return ((InquiryListItemModel) obj).getTotalLowCost() + " " + ((InquiryListItemModel) obj).getCurrencyName();
			}

			public void setValue(Object obj, Object o) {
				((InquiryListItemModel) obj).setTotalCost((AuMoney) o);
			}
		});
		addColumn(totalCost, new EditableInquiryListItemRenderer());

		// Position 8 is the total cost column (after stockPoint, creatingDate, sendDate, number,
		// orderNumber, address, brutto and netto), whose values are the text built above, so they
		// are compared with AlphanumComparator.
		setComparator(8, new AlphanumComparator());

		AuTableColumn remark = new AuTableColumn(Glossary.get("glossary.remark"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) {
				return ((InquiryListItemModel) obj).getRemark();
			}

			public void setValue(Object obj, Object o) {
				((InquiryListItemModel) obj).setRemark((String) o);
			}

		});
		addColumn(remark, new EditableInquiryListItemRenderer());

		AuTableColumn country = new AuTableColumn(Glossary.get("glossary.countryname"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) {
				return ((InquiryListItemModel) obj).getCountryName();
			}

			public void setValue(Object obj, Object o) {
				((InquiryListItemModel) obj).setCountryName((String) o);
			}

		});
		addColumn(country, new EditableInquiryListItemRenderer());
		
	}
}
