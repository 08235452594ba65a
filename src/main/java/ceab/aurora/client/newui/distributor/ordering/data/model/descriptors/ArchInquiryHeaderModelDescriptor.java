/*
 * Defines the eleven columns of an archived inquiry header table, each reading one field of an
 * InquiryHeaderModel, with most titles taken from Glossary keys. Two separate AlphanumComparator
 * instances are registered by numeric column index, next to the order SAP code column and the cost
 * column, whose values are text.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class ArchInquiryHeaderModelDescriptor extends TableModelDescriptor {

	public ArchInquiryHeaderModelDescriptor(String dsd) {
		super(dsd);

		AuTableColumn col;

		AlphanumComparator sapCodeAC = new AlphanumComparator();
		AlphanumComparator cwlAC = new AlphanumComparator();

		col = new AuTableColumn("Пункт отгрузки", new ObjectAccessor() {
			public Object getValue(Object o) {
				return ((InquiryHeaderModel) o).getStockPoint();
			}
		});
		addColumn(col);

		col = new AuTableColumn(Glossary.get("glossary.create_date"), new ObjectAccessor() {
			public Object getValue(Object o) {
				AuDate date = ((InquiryHeaderModel) o).getCreationDate();
				// The format is set on the AuDate that the getter returns, on every read and
				// before it is returned, so the cell shows day, month, year and time; a null date
				// throws NullPointerException here.
				date.setDateFormat("dd.MM.yyyy HH:mm");
				return date;
			}
		});
		addColumn(col);

		col = new AuTableColumn(Glossary.get("glossary.send_date"), new ObjectAccessor() {
			public Object getValue(Object o) {
				AuDate date = ((InquiryHeaderModel) o).getSendDate();
				date.setDateFormat("dd.MM.yyyy HH:mm");
				return date;
			}
		});
		addColumn(col);

		col = new AuTableColumn(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
			public Object getValue(Object o) {
				return ((InquiryHeaderModel) o).getNumber();
			}
		});
		addColumn(col);

		col = new AuTableColumn(Glossary.get("glossary.order.sapcode"), new ObjectAccessor() {
			public Object getValue(Object o) {
				String str = ((InquiryHeaderModel) o).getOrderSapcode();
				// A missing order SAP code becomes an empty string, so the cell and its comparator
				// never receive null.
				return str == null ? "" : str;
			}
		});
		// setComparator takes a numeric column index, so inserting or removing a column ahead of
		// this point shifts which column each comparator applies to.
		setComparator(5, sapCodeAC);
		addColumn(col);

		col = new AuTableColumn(Glossary.get("glossary.address.name"), new ObjectAccessor() {
			public Object getValue(Object o) {
				return ((InquiryHeaderModel) o).getAddressName();
			}
		});
		addColumn(col);

		col = new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {
			public Object getValue(Object o) {
				return ((InquiryHeaderModel) o).getTotalWeightBrutto();
			}
		});
		addColumn(col);

		col = new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {
			public Object getValue(Object o) {
				return ((InquiryHeaderModel) o).getTotalWeightNetto();
			}
		});
		addColumn(col);

		col = new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {
			public Object getValue(Object o) {
				// The value is a String such as "1500 USD", so a plain text order would put "900
				// USD" after "1500 USD"; a natural-order comparator is registered just below.
				return ((InquiryHeaderModel) o).getTotalLowCost() + " " + ((InquiryHeaderModel) o).getCurrencyName();
			}
		});
		setComparator(8, cwlAC);
		addColumn(col);

		col = new AuTableColumn(Glossary.get("glossary.remark"), new ObjectAccessor() {
			public Object getValue(Object o) {
				return ((InquiryHeaderModel) o).getRemark();
			}
		});
		addColumn(col);

		col = new AuTableColumn(Glossary.get("glossary.countryname"), new ObjectAccessor() {
			public Object getValue(Object o) {
				return ((InquiryHeaderModel) o).getCountryName();
			}
		});
		addColumn(col);

	}

}
