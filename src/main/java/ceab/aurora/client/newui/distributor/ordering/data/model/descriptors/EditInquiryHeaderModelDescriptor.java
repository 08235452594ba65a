/*
 * Defines a read-only inquiry header table of nine columns over InquiryHeaderModel rows, each
 * accessor supplying only getValue from one model getter. Headers come from Glossary keys except
 * the stock point column, whose label is fixed text. A comparator is attached to the cost column
 * by position, so column indices follow the order of the addColumn calls.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class EditInquiryHeaderModelDescriptor extends TableModelDescriptor {

	public EditInquiryHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		this.addColumn(new AuTableColumn("Пункт отгрузки", new ObjectAccessor() {
			public Object getValue(Object item) {
				return ((InquiryHeaderModel) item).getStockPoint();
			}
		}));
		
		this.addColumn(new AuTableColumn(Glossary.get("glossary.create_date"), new ObjectAccessor() {
			public Object getValue(Object item) {
				return ((InquiryHeaderModel) item).getCreationDate();
			}
		}));
		
		this.addColumn(new AuTableColumn(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
			public Object getValue(Object item) {
				return ((InquiryHeaderModel) item).getNumber();
			}
		}));
		
		this.addColumn(new AuTableColumn(Glossary.get("glossary.address.name"), new ObjectAccessor() {
			public Object getValue(Object item) {
				return ((InquiryHeaderModel) item).getAddressName();
			}
		}));
		
		this.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {
			public Object getValue(Object item) {
				return ((InquiryHeaderModel) item).getTotalWeightBrutto();
			}
		}));
		
		this.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {
			public Object getValue(Object item) {
				return ((InquiryHeaderModel) item).getTotalWeightNetto();
			}
		}));
		
		this.addColumn(new AuTableColumn(Glossary.get("glossary.cost"), new ObjectAccessor() {
			public Object getValue(Object item) {
				// Builds one text value from the total cost and the currency name joined by a
				// space, so 1250 and currency name C display as "1250 C"; the cell holds a String,
				// not a number.
				return ((InquiryHeaderModel) item).getTotalCost() + " " + ((InquiryHeaderModel) item).getCurrencyName();
			}
		}));
		// Index 6 is the cost column because it is the seventh addColumn call counting from zero
		// (stock point 0 through net weight 5); adding or removing a column before it shifts that
		// index to a different column.
		this.setComparator(6, new AlphanumComparator());
		
		this.addColumn(new AuTableColumn(Glossary.get("glossary.remark"), new ObjectAccessor() {
			public Object getValue(Object item) {
				return ((InquiryHeaderModel) item).getRemark();
			}
		}));
		
		this.addColumn(new AuTableColumn(Glossary.get("glossary.countryname"), new ObjectAccessor() {
			public Object getValue(Object item) {
				return ((InquiryHeaderModel) item).getCountryName();
			}
		}));
	}

}
