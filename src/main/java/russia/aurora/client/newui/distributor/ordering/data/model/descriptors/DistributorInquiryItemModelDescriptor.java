/*
 * Defines the 18 columns of an inquiry line-item table. Each AuTableColumn pairs a literal Russian
 * title with an ObjectAccessor that casts the row to InquiryItemModel and returns one getter's
 * value. Each column is added with a new GroupTableCellRenderer. The columns run, in call order,
 * from product code and name through price, VAT, surcharge, packaging counts, ordered quantities,
 * totals, comment and correction reason. Only the pallets, layers and cases columns are marked
 * summable. Only the correction reason turns null into an empty string.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;

public class DistributorInquiryItemModelDescriptor extends TableModelDescriptor {
	public DistributorInquiryItemModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// A new GroupTableCellRenderer is created for every column rather than shared. The
		// accessor returns getSapcode unchanged, so a null code reaches the renderer as null.
		addColumn(new AuTableColumn("Код", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getSapcode();
			}}), new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("Наименование продукта", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getProductName();
			}}), new GroupTableCellRenderer());

		// Price comes straight from getPrice. No formatting or rounding is applied in this
		// descriptor.
		addColumn(new AuTableColumn("Цена", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getPrice();
			}}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("НДС %", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getVat();
			}}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Надбавка за неполную паллету", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getSurcharge();
			}}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Вес короба брутто, кг", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getWeight();
			}}), new GroupTableCellRenderer());

		// The three packaging columns (cases per pallet, layers per pallet, cases per layer) are
		// not marked summable.
		addColumn(new AuTableColumn("Кор./Палл.", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getCasePerPallet();
			}}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Сл./Палл.", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getLayerPerPallet();
			}}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Кор./Сл.", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getCasePerLayer();
			}}), new GroupTableCellRenderer());

		// The quantity columns are built in a local variable so that setSummable can be called
		// before addColumn. The same variable is then reassigned for layers and cases.
		AuTableColumn column = new AuTableColumn("Паллет", new ObjectAccessor() {
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel) anItem).getPallets();
			}
		});
		column.setSummable();
		addColumn(column, new GroupTableCellRenderer());

		column = new AuTableColumn("Слоев", new ObjectAccessor() {
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel) anItem).getLayers();
			}
		});
		// Layers, like pallets and cases, is summable. These three are the only summable columns
		// in this table.
		column.setSummable();
		addColumn(column, new GroupTableCellRenderer());

		column = new AuTableColumn("Коробов", new ObjectAccessor() {
			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel) anItem).getCases();
			}
		});
		column.setSummable();
		addColumn(column, new GroupTableCellRenderer());

		// The title keeps two spaces between its words. The totals descriptor uses this exact
		// string for its matching column, so editing one without the other makes the two headers
		// differ.
		addColumn(new AuTableColumn("Всего кор  заказано", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getTotalCases();
			}}), new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getTotalWeightBrutto();
			}}), new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getTotalWeightNetto();
			}}), new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("Стоимость", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getTotalCost();
			}}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Комментарий", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				return ((InquiryItemModel)anItem).getComment();
			}}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Причина корректировки", new ObjectAccessor(){			
			@Override
			public Object getValue(Object anItem) throws Exception {
				// The correction reason is the one column that guards against null: a null reason
				// becomes an empty string, so the cell gets text instead of null.
				String rejectReason = (((InquiryItemModel)anItem).getRejectReason());
				return rejectReason == null ? "" : rejectReason;
			}}), new GroupTableCellRenderer());
				
	}
	
}
