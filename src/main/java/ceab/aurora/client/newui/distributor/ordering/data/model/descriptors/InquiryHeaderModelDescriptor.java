/*
 * Defines a nine-column, read-only inquiry header table over InquiryHeaderModel rows, each column
 * taking one getter. Compared with EditInquiryHeaderModelDescriptor it adds a send date column,
 * shows the total cost without a currency name, has no country column and sets no comparator.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

@Deprecated
public class InquiryHeaderModelDescriptor extends TableModelDescriptor {

	public InquiryHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// The stock point header is fixed text, while every other header is looked up through
		// Glossary.
		addColumn(new AuTableColumn("Пункт отгрузки", new ObjectAccessor() {
			public Object getValue(Object item) throws Exception {
				return ((InquiryHeaderModel) item).getStockPoint();
			}
		}));
		
		addColumn(new AuTableColumn(Glossary.get("glossary.create_date"), new ObjectAccessor() {
			public Object getValue(Object item) throws Exception {
				return ((InquiryHeaderModel) item).getCreationDate();
			}
		}));
		
		addColumn(new AuTableColumn(Glossary.get("glossary.send_date"), new ObjectAccessor() {
			public Object getValue(Object item) throws Exception {
				return ((InquiryHeaderModel) item).getSendDate();
			}
		}));
		
		addColumn(new AuTableColumn(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
			public Object getValue(Object item) throws Exception {
				return ((InquiryHeaderModel) item).getNumber();
			}
		}));
		
		addColumn(new AuTableColumn(Glossary.get("glossary.address.name"), new ObjectAccessor() {
			public Object getValue(Object item) throws Exception {
				return ((InquiryHeaderModel) item).getAddressName();
			}
		}));
		
		addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {
			public Object getValue(Object item) throws Exception {
				return ((InquiryHeaderModel) item).getTotalWeightBrutto();
			}
		}));
		
		addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), new ObjectAccessor() {
			public Object getValue(Object item) throws Exception {
				return ((InquiryHeaderModel) item).getTotalWeightNetto();
			}
		}));
		
		addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {
			public Object getValue(Object item) throws Exception {
				// Returns the total cost unchanged, so the cell holds whatever type getTotalCost
				// returns rather than a composed string.
				return ((InquiryHeaderModel) item).getTotalCost();
			}
		}));
		
		addColumn(new AuTableColumn(Glossary.get("glossary.remark"), new ObjectAccessor() {
			public Object getValue(Object item) throws Exception {
				return ((InquiryHeaderModel) item).getRemark();
			}
		}));

	}

}
