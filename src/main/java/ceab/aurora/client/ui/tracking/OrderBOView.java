/*
 * Builds the panel that shows one order or inquiry: a header grid, a remark grid, an address grid
 * and a bulk item table with group totals, order totals and optional CRPC rows. The constructor
 * makes the three grids. The item table is made only in setBusinessObject, because its rows depend
 * on whether the OrderBO is a CRPC one, so setBusinessObject must run before refresh, updateBO or
 * checkControls, which all use items. Each grid rebuilds its own column list from its current
 * business object inside its refresh, so one instance adapts when an Order, an Inquiry, an
 * editable or a rejected object is shown. The printable flag selects a print layout in every part.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderBO;
import ceab.aurora.business.OrderBOItem;
import ceab.aurora.business.OrderBOItemGroup;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.Product;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.BulkBOView;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.client.ui.table.BulkBODescriptor;
import ceab.aurora.client.ui.table.Span;
import ceab.aurora.client.ui.table.renderers.BulkBORenderer;
import ceab.aurora.client.ui.util.OrderColumnHelper;
import ceab.aurora.client.ui.util.OrderColumnHelper.OrderBOColumnEnum;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.Directory;
import core.aurora.service.ObjectAccessor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class OrderBOView extends AuPanelView {
	
	/**
	 * Top grid. Its row and column counts change with the object type and print mode, as set up in
	 * generateHeaderView.
	 */
	protected final AuGridView header;
	protected final AuGridView address;
	protected final AuGridView remark;
	
	/**
	 * Not final, and null until setBusinessObject, because a new table is built for each business
	 * object.
	 */
	protected BulkBOView items;
	
	/**
	 * The grids get the printable flag here but no object; they receive the object later in
	 * setBusinessObject.
	 */
	public OrderBOView(boolean printable) {
		super("OrderBOView", printable);

		header =  generateHeaderView(printable);
		address = generateAddressView(printable);
		remark =  generateRemarkView(printable);
	}
	
	@Override
	public void setBusinessObject(BusinessObject bo) {
		// Stores the object on the panel itself before passing the same reference to each child
		// view.
		this.businessObject = bo;
		
		header.setBusinessObject(bo);
		address.setBusinessObject(bo);
		remark.setBusinessObject(bo);
		// The cast throws ClassCastException for any object that is not an OrderBO, and by then
		// the three grids already hold the new object.
		OrderBO orderBO = (OrderBO) bo;
		
		// A fresh table replaces the old one on every call, so switching between a CRPC and a
		// non-CRPC order changes which total rows exist.
		items = generateBulkView(isPrintable(), orderBO.isCRPC());
		items.setBusinessObject(bo);
		refresh();
	}

	@Override
	public void refresh() throws GuiException {
		// Clears all children so that repeated calls rebuild the layout instead of adding
		// duplicate components; items may be a new instance since the last call.
		removeAll();
		JPanel head = UiUtils.createPanel(new BorderLayout());
		head.add(header,  BorderLayout.NORTH);
		// Remark sits between header and address inside the north panel, which leaves the center
		// of the main panel, and its spare space, to the item table.
		head.add(remark,  BorderLayout.CENTER);
		head.add(address, BorderLayout.SOUTH);
		add(head,  BorderLayout.NORTH);
		add(items, BorderLayout.CENTER);
		
		revalidate();
	}
	
	@Override
	public void updateBO() throws Exception {
		// Writes edits back in the fixed order header, address, remark, items; an exception from
		// one view stops the later views from writing.
		header.updateBO();
		address.updateBO();
		remark.updateBO();
		items.updateBO();
	}
	
	@Override
	public boolean checkControls() throws Exception {
		// The && chain stops at the first view that reports failure, so later views are not
		// checked at all; the order here, remark before address, differs from updateBO.
		return header.checkControls() && remark.checkControls() && address.checkControls() && items.checkControls();
	}

	/**
	 * Static, so a table can be built without an OrderBOView. isCRPC is fixed when the table is
	 * created and does not follow later changes on the object.
	 */
	public static BulkBOView generateBulkView(boolean printable, final boolean isCRPC) {
		return new BulkBOView(printable) {
			@Override
			protected void buildBulkBODescriptor() {
				TableModelDescriptor groupD = new TableModelDescriptor();
				groupD.addColumn(new AuTableColumn("", Group.Name_OA), new BulkBORenderer(printable));
				
				// Printable gives 13 item columns, index 0 to 12. Off print, three packing columns
				// follow the case weight, giving 16 columns, index 0 to 15. Every total span below
				// depends on these indices, so adding or moving an item column means changing the
				// spans too.
				TableModelDescriptor itemD = new TableModelDescriptor();
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.sapcode"), Product.SapCode_OA,   60), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.name"),    Product.Name_OA,     220), new AuSimpleRenderer(SwingConstants.LEFT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.price.from.pricelist"), PriceBasedItem.Price_OA,   50), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.vat"),         PriceBasedItem.Vat_OA,        40), new AuSimpleRenderer(SwingConstants.RIGHT));

				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.surcharge"),             PriceBasedItem.Surcharge_OA, 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto_of_case"), Product.WeightBrutto_OA, 50), new AuSimpleRenderer(SwingConstants.RIGHT));
				
				// These three slots shift every later column index by 3 in the non-printable
				// layout.
				if (printable == false) {
					itemD.addColumn(new AuTableColumn(Glossary.get("glossary.case_per_pallet"),  Product.CasePerPallet_OA,  40), new AuSimpleRenderer(SwingConstants.RIGHT));
					itemD.addColumn(new AuTableColumn(Glossary.get("glossary.layer_per_pallet"), Product.LayerPerPallet_OA, 40), new AuSimpleRenderer(SwingConstants.RIGHT));
					itemD.addColumn(new AuTableColumn(Glossary.get("glossary.case_per_layer"),   Product.CasePerLayer_OA,   40), new AuSimpleRenderer(SwingConstants.RIGHT));
				}
				
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.pallets"),           OrderBOItem.Pallet_OA,           40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.layers"),            OrderBOItem.Layer_OA,            40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.cases"),             OrderBOItem.Cases_OA,            40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"),       OrderBOItem.TotalCases_OA,       60), new AuSimpleRenderer(SwingConstants.RIGHT));

				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"),     OrderBOItem.TotalWeightBrutto_OA,   60), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"),      OrderBOItem.TotalWeightNetto_OA,    60), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), OrderBOItem.TotalLowCost_OA, 90), new AuSimpleRenderer(SwingConstants.RIGHT));
				

				TableModelDescriptor groupTotalD = new TableModelDescriptor();
				// Each Span places one total cell under an item column. Span(0, 2) gives the label
				// the first two cells, then the four group totals sit under total cases, weight
				// brutto, weight netto and cost. Example: total cases is item index 9 when printed
				// and 9 + 3 = 12 on screen.
				Span[] groupTotalSpan = new Span[5];
				groupTotalSpan[0] = new Span(0, 2);
				if (printable) {
					groupTotalSpan[1] = new Span(9,  1);
					groupTotalSpan[2] = new Span(10,  1);
					groupTotalSpan[3] = new Span(11,  1);
					groupTotalSpan[4] = new Span(12,  1);
				} else {
					groupTotalSpan[1] = new Span(12, 1);
					groupTotalSpan[2] = new Span(13, 1);
					groupTotalSpan[3] = new Span(14, 1);
					groupTotalSpan[4] = new Span(15, 1);
				}
				// The dummy column only carries the label, and span i belongs to the i-th column
				// added: the label first, then the four values in the order below.
				groupTotalD.addDummyColumn(Glossary.get("glossary.total_by_group"), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"),   OrderBOItemGroup.TotalCases_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), OrderBOItemGroup.TotalWeightBrutto_OA,   60), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"),  OrderBOItemGroup.TotalWeightNetto_OA,   60), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), OrderBOItemGroup.TotalLowCost_OA, 90), new AuSimpleRenderer(SwingConstants.RIGHT));
				
				TableModelDescriptor totalD = new TableModelDescriptor();
				
				// Six spans cover the label and five order totals; the extra one puts total
				// pallets under the pallets item column, index 6 printed and 6 + 3 = 9 on screen.
				Span[] totalSpan = new Span[6];
				totalSpan[0] = new Span(0, 2);
				if (printable) {
					totalSpan[1] = new Span(6,  1);
					totalSpan[2] = new Span(9,  1);
					totalSpan[3] = new Span(10, 1);
					totalSpan[4] = new Span(11, 1);
					totalSpan[5] = new Span(12, 1);
				} else {
					totalSpan[1] = new Span(9,  1);
					totalSpan[2] = new Span(12, 1);
					totalSpan[3] = new Span(13, 1);
					totalSpan[4] = new Span(14, 1);
					totalSpan[5] = new Span(15, 1);
				}

				totalD.addDummyColumn(Glossary.get("glossary.total"), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_pallets"),    OrderBO.TotalPallets_OA,           60), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"),       OrderBO.TotalCases_OA,            60), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"),   OrderBO.TotalWeightBrutto_OA,  60), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"),    OrderBO.TotalWeightNetto_OA,   60), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"),    OrderBO.TotalLowCost_OA,  90), new AuSimpleRenderer(SwingConstants.RIGHT));

				// The descriptor belongs to the enclosing BulkBOView; the group, item and total
				// descriptors and both span arrays are attached to it here.
				BulkBODescriptor boDescriptor = getBulkBODescriptor();
				boDescriptor.setGroupDescriptor(groupD);
				boDescriptor.setItemDescriptor(itemD);
				boDescriptor.setTotalGroupDescriptor(groupTotalD);
				boDescriptor.setTotalGroupSpans(groupTotalSpan );
				boDescriptor.setTotalDescriptor(totalD);
				boDescriptor.setTotalSpans(totalSpan);
				// The CRPC percent and amount rows exist only for CRPC orders. Their value sits in
				// the column at index 12 printed and 15 on screen, under the cost column.
				if (isCRPC) {
					TableModelDescriptor totalCRPCPercentD = new TableModelDescriptor();
					Span[] totalCRPCPercentSpan = new Span[2];
					totalCRPCPercentSpan[0] = new Span(0, 2);
					if (printable) {
						totalCRPCPercentSpan[1] = new Span(12, 1);
					} else {
						totalCRPCPercentSpan[1] = new Span(15, 1);
					}
					totalCRPCPercentD.addDummyColumn("В том числе Процент надбавки CRPC %", new AuSimpleRenderer(SwingConstants.RIGHT));
					totalCRPCPercentD.addColumn(new AuTableColumn("Процент", OrderBO.CRPCPercent_OA, 90), new AuSimpleRenderer(SwingConstants.RIGHT));

					TableModelDescriptor totaCRPCAmountD = new TableModelDescriptor();
					Span[] totalCRPCAmountSpan = new Span[2];
					totalCRPCAmountSpan[0] = new Span(0, 2);
					if (printable) {
						totalCRPCAmountSpan[1] = new Span(12, 1);
					} else {
						totalCRPCAmountSpan[1] = new Span(15, 1);
					}
					totaCRPCAmountD.addDummyColumn("В том числе Сумма надбавки CRPC", new AuSimpleRenderer(SwingConstants.RIGHT));
					totaCRPCAmountD.addColumn(new AuTableColumn("Надбавка", OrderBO.CRPCAmount_OA, 90), new AuSimpleRenderer(SwingConstants.RIGHT));

					boDescriptor.setTotalCRPCPercentDescriptor(totalCRPCPercentD);
					boDescriptor.setTotalCRPCPercentSpans(totalCRPCPercentSpan);
					boDescriptor.setTotalCRPCAmountDescriptor(totaCRPCAmountD);
					boDescriptor.setTotalCRPCAmountSpans(totalCRPCAmountSpan);
				}
				boDescriptor.setInnerTotal(printable);
			}
		};
	}

	public static AuGridView generateRemarkView(boolean printable) {
		// Two rows and one column: an Order fills both rows with the inquiry description and the
		// remark, and any other object fills only the remark row.
		return new AuGridView(2, 1, printable) {
			@Override
			public void init() {
				BusinessObject object = getBusinessObject();
				// With no object yet, the descriptor is left as it was and nothing is cleared.
				if (object == null) {
					return;
				}
				TableModelDescriptor modelDescriptor = getDescriptor();
				// Columns are cleared first because init runs on every refresh; otherwise each
				// refresh would append the same columns again.
				modelDescriptor.removeAllColumns();
				
				// Заказ - показываем еще инквайри
				if (object instanceof Order) {
					modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.OrderInquiryDescription));
				}
				
				modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.Remark));
				setLabelSize(140);
			}
			@Override
			public void refresh() {
				// init must come before super.refresh so that the fields drawn match the current
				// object.
				init();
				super.refresh();
			}
		};
	}

	public static AuGridView generateAddressView(boolean printable) {
		return new AuGridView(1, 1, printable) {
			@Override
			public void init() {
				BusinessObject object = getBusinessObject();
				if (object == null) {
					return;
				}
				TableModelDescriptor modelDescriptor = getDescriptor();
				modelDescriptor.removeAllColumns();
				// From here on the address view only accepts OrderBO objects.
				boolean editable = ((OrderBO) object).isEditable();
				// Если редактирование - показываем активный адрес
				if (editable && !isPrintable()) {
					// Editable on screen: the active address column is added with the editable
					// flag, with Address_OA set as its extra accessor.
					AuTableColumn adressColumn = OrderColumnHelper.getColumn(OrderBOColumnEnum.ActiveAddress);
					adressColumn.setExtraObjectAccessor(OrderBO.Address_OA);
					modelDescriptor.addColumn(adressColumn, true);
				} 
				// Если нет - обычный адрес
				else {
					// Printable, or not editable: the plain address column is added without the
					// editable flag.
					modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.Address));
				}
				// In either branch the tail column is the address column just added, since it is
				// the only one.
				modelDescriptor.getTailColumn().setMultiLineDescription(50, true);
				setLabelSize(140);
			}
			@Override
			public void refresh() {
				init();
				super.refresh();
			}
		};
	}
	
	public static AuGridView generateHeaderView(boolean printable) {
		// Starts as 3 by 3. init overwrites rows and columns for Order and Inquiry, and refresh
		// applies them through a new GridLayout.
		return new AuGridView(3, 3, printable) {
			@Override
			public void init() {
				if (getBusinessObject() == null) {
					return;
				}
				TableModelDescriptor modelDescriptor = getDescriptor();
				modelDescriptor.removeAllColumns();
				
				if (getBusinessObject() instanceof Order) {
					// Для печати подставляем расположение столбиком
					if(isPrintable()) {
						// A printable Order gets six one-column rows for five fields; on screen, 2
						// by 3 gives six cells for the same five.
						this.rows = 6;
						this.columns = 1;
					} else {
						this.rows = 2;
						this.columns = 3;
					}
					// A rejected order gets the label plus two empty cells: one extra grid row in the
					// three-column screen layout, three in the one-column printable layout.
					if (((Order) getBusinessObject()).getLastStatus().getOperation().equals(Directory.OPERATION.REJECT)) {
						// добавляем секцию заблокирован в начало. Два dummy - для корректного отображения
						this.rows += isPrintable() ? 3 : 1;
						// Worked case on screen: rows 2 + 1 = 3 with 3 columns gives 9 cells for 3
						// + 5 = 8 entries; printed, 6 + 3 = 9 rows hold the same 8.
						modelDescriptor.addColumn(new AuTableColumn("ЗАБЛОКИРОВАН", ObjectAccessor.EMPTY_STRING));
						modelDescriptor.addColumn(new AuTableColumn("", ObjectAccessor.EMPTY_STRING));
						modelDescriptor.addColumn(new AuTableColumn("", ObjectAccessor.EMPTY_STRING));
					}
					modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.DistributorCode));
					modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.DistributorName));
					modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.Currency));
					modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.OrderSapCode));
					modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.DateCreation));
					setLabelSize(140);
				} else if (getBusinessObject() instanceof Inquiry) {
					if (isPrintable()) {
						generatePrintableInquiry();
					} else {
						generateInquiry();
						// Eleven entries, nine fields and two dummies, go into 3 × 4 = 12 cells.
						// Setting the size after the columns works because refresh builds the
						// layout only after init returns.
						this.rows = 3;
						this.columns = 4;
					}
				}
				setLabelSize(140);
			}
			
			private void generateInquiry() {
				// One editable flag decides input for the inquiry number, customer and delivery
				// date, and whether the customer length limit applies.
				boolean editable = ((Inquiry) getBusinessObject()).isEditable();
				// Kept in a local so the same column object that is added below can get its
				// maximum length afterwards.
				AuTableColumn customerColumn = OrderColumnHelper.getColumn(OrderBOColumnEnum.InquiryCustomer);
				
				TableModelDescriptor modelDescriptor = getDescriptor();
				modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.DistributorCode));
				modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.DistributorName));
				modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.DateCreation));
				modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.Currency));
				
				modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.InquiryNumber), editable);
				modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.OrderSapCode));
				modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.InquiryDateSend));
				
				modelDescriptor.addColumn(customerColumn, editable);
				// The dummies pad the grid; removing one shifts every following field into a
				// different cell.
				modelDescriptor.addDummyColumn("");
				
				modelDescriptor.addColumn(OrderColumnHelper.getColumn(OrderBOColumnEnum.DateDelivery), editable);
				modelDescriptor.addDummyColumn("");
				
				// Устанавливаем максимальную длину текстбоксу для ввода
				if (editable) {
					customerColumn.setMaxLength(100);
				}
			}
			
			private void generatePrintableInquiry() {
				setLabelSize(160);
				// One row per entry of printableInquiryColumns, ten rows in one column, so the
				// fields appear in that list's order.
				rows = printableInquiryColumns.size();
				columns = 1;
				TableModelDescriptor modelDescriptor = getDescriptor();
				for (OrderBOColumnEnum column : printableInquiryColumns) {
					modelDescriptor.addColumn(OrderColumnHelper.getColumn(column));
				}
			}
			
			@Override
			public void refresh() {
				init();
				// A new GridLayout is set on each refresh because init may have changed rows and
				// columns; rowHgap and rowVgap are inherited from AuGridView.
				setLayout(new GridLayout(rows, columns, rowHgap, rowVgap));
				super.refresh();
			}
		};
	}
	
	// Колонки для печатного представления инквайри
	private static final Collection<OrderBOColumnEnum> printableInquiryColumns = 
		Collections.unmodifiableCollection(Arrays.asList(
			OrderBOColumnEnum.DistributorCode,
			OrderBOColumnEnum.DistributorName,
			OrderBOColumnEnum.InquiryCustomer,
			OrderBOColumnEnum.InquiryNumber,
			OrderBOColumnEnum.OrderSapCode,
			OrderBOColumnEnum.DateCreation,
			OrderBOColumnEnum.InquiryDateSend,
			OrderBOColumnEnum.DateDelivery,
			OrderBOColumnEnum.Currency,
			OrderBOColumnEnum.InquiryLoadingMapping));
}
