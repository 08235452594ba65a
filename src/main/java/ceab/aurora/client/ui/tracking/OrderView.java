/*
 * Shows one order as a header, remark and address block above a bulk table of groups, items, group
 * totals and order totals. setBusinessObject hands the object to the three header parts, builds a
 * fresh table view for it and then calls refresh, which lays everything out. Because refresh
 * places commonPart, it expects setBusinessObject to have run first. The table puts the inquiry's
 * quantities, read through InquiryAccessor, beside the order's own quantities. For CRPC orders it
 * adds two surcharge rows.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderBO;
import ceab.aurora.business.OrderBOItem;
import ceab.aurora.business.OrderBOItemGroup;
import ceab.aurora.business.OrderItem;
import ceab.aurora.business.PostedOrder;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.Product;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.BulkBOViewScrollPane;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.NotScrolledBulkBOView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.client.ui.table.BulkBODescriptor;
import ceab.aurora.client.ui.table.Span;
import ceab.aurora.client.ui.table.renderers.BulkBORenderer;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class OrderView extends OrderBOView {

	/**
	 * Rebuilt on every setBusinessObject call; refresh places it in the scroll pane.
	 */
	protected NotScrolledBulkBOView commonPart ;

	public OrderView(boolean printable) {
		super(printable);
	}
	
	@Override
	public void refresh() throws GuiException {
		// Clearing first lets refresh run again without stacking a second set of panels.
		removeAll();
		JPanel head = UiUtils.createPanel(new BorderLayout());
		JPanel body = UiUtils.createPanel(new BorderLayout());
		
		head.add(header, BorderLayout.NORTH);
		head.add(remark, BorderLayout.CENTER);
		head.add(address, BorderLayout.SOUTH);
		add(head, BorderLayout.NORTH);
		
		BulkBOViewScrollPane scrollPane = new BulkBOViewScrollPane(isPrintable());
		scrollPane.addView(commonPart);
		body.add(scrollPane, BorderLayout.CENTER);
		
		add(body);
		
		revalidate();
	}
	
	@Override
	public void setBusinessObject(BusinessObject bo) {
		// Set before generateCommonView, which reads getBusinessObject() once and fixes that
		// object into the new table's descriptor and accessors.
		businessObject = bo;
		header.setBusinessObject(bo);
		address.setBusinessObject(bo);
		remark.setBusinessObject(bo);
		// A new view is generated for each object rather than reused, since the descriptor depends
		// on the object's type: posted or not, CRPC or not.
		commonPart = generateCommonView(isPrintable());
		commonPart.setBusinessObject(bo);
		
		refresh();
	}
	
	public NotScrolledBulkBOView generateCommonView(final boolean printable) {
		// Captured once, so later changes to this view's business object do not reach the table
		// built here.
		final BusinessObject parentViewBO = getBusinessObject();
		
		NotScrolledBulkBOView view = new NotScrolledBulkBOView(printable) {
			
			@Override
			protected void buildBulkBODescriptor() {
				final BusinessObject object = parentViewBO;
				
				// Without an object no descriptor is set up at all.
				if(object == null) return;
				
				TableModelDescriptor groupD = new TableModelDescriptor();
				groupD.addColumn(new AuTableColumn("", Group.Name_OA), new BulkBORenderer(printable));
				groupD.addDummyColumn("Заказано", new BulkBORenderer(printable));
				
				if(object instanceof PostedOrder) {
					groupD.addDummyColumn("Отгружено", new BulkBORenderer(printable));
				} else {
					groupD.addDummyColumn("Подтверждено", new BulkBORenderer(printable));
				}
				
				// Each Span pairs a start column with a width over the 20 item columns. 0+9 puts
				// the group name over columns 0–8, 9+4 puts the ordered label over the inquiry
				// quantities 9–12, and 13+7 puts the confirmed or shipped label over the order
				// columns 13–19.
				Span[] groupSpans = {
					new Span(0, 9),
					new Span(9, 4),
					new Span(13, 7)
				};
			
				// Columns 0–8 describe the product and its price and are read from the row object
				// itself.
				TableModelDescriptor itemD = new TableModelDescriptor();
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.sapcode"), Product.SapCode_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.name"), Product.Name_OA, 220), new AuSimpleRenderer(SwingConstants.LEFT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.price.from.pricelist"), PriceBasedItem.Price_OA, 50), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.vat"),PriceBasedItem.Vat_OA, 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.surcharge"), OrderItem.SurchargeAmount_OA, 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto_of_case"), Product.WeightBrutto_OA, 50), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.case_per_pallet"), Product.CasePerPallet_OA, 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.layer_per_pallet"), Product.LayerPerPallet_OA, 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.case_per_layer"), Product.CasePerLayer_OA, 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				
				// Columns 9–12 show the inquiry's quantities: InquiryAccessor swaps the order item
				// for the inquiry item with the same SAP code before reading.
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.pallets"), new InquiryAccessor(OrderView.this, InquiryItem.Pallet_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.layers"), new InquiryAccessor(OrderView.this, InquiryItem.Layer_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.cases"), new InquiryAccessor(OrderView.this, InquiryItem.Cases_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"), new InquiryAccessor(OrderView.this, InquiryItem.TotalCases_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				
				// Columns 13–19 come from the order item itself, so each quantity appears twice,
				// inquiry first and order second.
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.pallets"), OrderBOItem.Pallet_OA, 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.layers"), OrderBOItem.Layer_OA, 40), new AuSimpleRenderer(SwingConstants.RIGHT));		
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.cases"), OrderBOItem.Cases_OA, 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"), OrderBOItem.TotalCases_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));		
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), OrderBOItem.TotalWeightBrutto_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), OrderBOItem.TotalWeightNetto_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), OrderBOItem.TotalLowCost_OA, 90), new AuSimpleRenderer(SwingConstants.RIGHT));
			
				TableModelDescriptor groupTotalD = new TableModelDescriptor();
				// Eight spans for the eight columns, in order: a blank cell over 0–1, the
				// group-total label over 9–11, inquiry total cases at 12, a second label over
				// 13–15, and the order totals at 16–19. These line up with the item columns
				// beneath; columns 2–8 get no cell.
				Span[] groupTotalSpan = {
					new Span(0, 2),
					new Span(9, 3),
					new Span(12, 1),
					new Span(13, 3),
					new Span(16, 1),
					new Span(17, 1),
					new Span(18, 1),
					new Span(19, 1)
				};
				groupTotalD.addDummyColumn("", new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addDummyColumn(Glossary.get("glossary.total_by_group"));
				
				// The order group is mapped to the inquiry group with the same oid before its
				// total is read.
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"), new InquiryAccessor(OrderView.this, OrderBOItemGroup.TotalCases_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addDummyColumn(Glossary.get("glossary.total_by_group"), new AuSimpleRenderer(SwingConstants.RIGHT));
			
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"), OrderBOItemGroup.TotalCases_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), OrderBOItemGroup.TotalWeightBrutto_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), OrderBOItemGroup.TotalWeightNetto_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), OrderBOItemGroup.TotalLowCost_OA, 90), new AuSimpleRenderer(SwingConstants.RIGHT));
			
				TableModelDescriptor totalD = new TableModelDescriptor();
				// Same layout as the group totals. For column 12, InquiryAccessor maps the OrderBO
				// row to the whole inquiry.
				Span[] totalSpan = {
					new Span(0, 2),
					new Span(9, 3),
					new Span(12, 1),
					new Span(13, 3),
					new Span(16, 1),
					new Span(17, 1),
					new Span(18, 1),
					new Span(19, 1)
				};
				totalD.addDummyColumn(Glossary.get("glossary.total"), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addDummyColumn("");
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"), new InquiryAccessor(OrderView.this, OrderBO.TotalCases_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addDummyColumn("", new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"), OrderBO.TotalCases_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), OrderBO.TotalWeightBrutto_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), OrderBO.TotalWeightNetto_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), OrderBO.TotalLowCost_OA, 90), new AuSimpleRenderer(SwingConstants.RIGHT));
				
				BulkBODescriptor boDescriptor = getBulkBODescriptor();
				boDescriptor.setGroupDescriptor(groupD);
				boDescriptor.setGroupSpans(groupSpans);
				boDescriptor.setItemDescriptor(itemD);
				boDescriptor.setTotalGroupDescriptor(groupTotalD);
				boDescriptor.setTotalGroupSpans(groupTotalSpan);
				boDescriptor.setTotalDescriptor(totalD);
				boDescriptor.setTotalSpans(totalSpan); 
				
				// The cast needs the parent to be an Order, as InquiryAccessor also does.
				if(((Order)object).isCRPC()) {
					TableModelDescriptor totalCRPCPercentD = new TableModelDescriptor();
					// Label across columns 0–1, value alone in column 18.
					Span[] totalCRPCPercentSpan = {
						new Span(0, 2),
						new Span(18, 1)
					};
					totalCRPCPercentD.addDummyColumn("В том числе Процент надбавки CRPC %", new AuSimpleRenderer(SwingConstants.RIGHT));
					totalCRPCPercentD.addColumn(new AuTableColumn("Процент", OrderBO.CRPCPercent_OA, 90), new AuSimpleRenderer(SwingConstants.RIGHT));
					
					TableModelDescriptor totaCRPCAmountD = new TableModelDescriptor();
					Span[] totalCRPCAmountSpan = {
						new Span(0, 2),
						new Span(18, 1)
					};
					totaCRPCAmountD.addDummyColumn("В том числе Сумма надбавки CRPC", new AuSimpleRenderer(SwingConstants.RIGHT));
					totaCRPCAmountD.addColumn(new AuTableColumn("Надбавка", OrderBO.CRPCAmount_OA, 90), new AuSimpleRenderer(SwingConstants.RIGHT));
					
					boDescriptor.setTotalCRPCPercentDescriptor(totalCRPCPercentD);
					boDescriptor.setTotalCRPCPercentSpans(totalCRPCPercentSpan);
					boDescriptor.setTotalCRPCAmountDescriptor(totaCRPCAmountD);
					boDescriptor.setTotalCRPCAmountSpans(totalCRPCAmountSpan);
				}
					// Runs for every order, CRPC or not, passing printable as the inner-total
					// flag.
					boDescriptor.setInnerTotal(printable);
			}
		};
		return view;
	}
	
}
