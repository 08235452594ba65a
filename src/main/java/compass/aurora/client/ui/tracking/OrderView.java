/*
 * Shows an order as a head panel of header, remark and address above one grouped table of product
 * rows, group totals and grand totals. setBusinessObject hands the order to the three head parts,
 * builds a new table view bound to it, and calls refresh, which lays everything out again. refresh
 * uses commonPart, so it needs an earlier setBusinessObject. Table columns come from
 * buildBulkBODescriptor: item rows show product data, then the inquiry's quantities through
 * InquiryAccessor, then the order's own quantities, weights and cost.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.business.InquiryItem;
import compass.aurora.business.Order;
import compass.aurora.business.OrderBO;
import compass.aurora.business.OrderBOItem;
import compass.aurora.business.OrderBOItemGroup;
import compass.aurora.business.OrderItem;
import compass.aurora.business.PostedOrder;
import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.Product;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.BulkBOViewScrollPane;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.NotScrolledBulkBOView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.client.ui.table.BulkBODescriptor;
import compass.aurora.client.ui.table.Span;
import compass.aurora.client.ui.table.renderers.BulkBORenderer;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class OrderView extends OrderBOView {
	/**
	 * Table view for the current order, replaced on every setBusinessObject and null until the
	 * first call.
	 */
	protected NotScrolledBulkBOView commonPart;

	public OrderView(boolean printable) {
		super(printable);
	}

	@Override
	public void refresh() throws GuiException {
		// Clears the previous layout first so that repeated refreshes do not stack panels.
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
		// Revalidate makes Swing lay out the replaced children again.
		this.revalidate();
	}

	@Override
	public void setBusinessObject(BusinessObject bo) {
		businessObject = bo;
		header.setBusinessObject(bo);
		address.setBusinessObject(bo);
		remark.setBusinessObject(bo);

		// A new view is built each time because its columns depend on the order, for example on
		// whether it is a PostedOrder or CRPC. businessObject is assigned just above because
		// generateCommonView reads it once, when the view is created.
		commonPart = generateCommonView(isPrintable());
		commonPart.setBusinessObject(bo);

		// refresh is declared to throw GuiException, yet no handler is needed here, so
		// GuiException is unchecked.
		refresh();
	}

	public NotScrolledBulkBOView generateCommonView(final boolean printable) {
		// Captured once, when the view is created, and used by every later descriptor build and by
		// each InquiryAccessor made inside it.
		final BusinessObject parentViewBO = getBusinessObject();

		return new NotScrolledBulkBOView(printable) {
			@Override
			protected void buildBulkBODescriptor() {

				BusinessObject object = parentViewBO;
				// With no object the descriptor is left unset.
				if (object == null)
					return;

				// Group header row: the group name, then one heading over the inquiry columns and
				// one over the order columns.
				TableModelDescriptor groupD = new TableModelDescriptor();
				groupD.addColumn(new AuTableColumn("", Group.Name_OA), new BulkBORenderer(printable));
				groupD.addDummyColumn("Заказано", new BulkBORenderer(printable));
				// The heading over the order's quantities reads shipped for a PostedOrder and
				// confirmed for any other order.
				if (object instanceof PostedOrder) {
					groupD.addDummyColumn("Отгружено", new BulkBORenderer(printable));
				} else {
					groupD.addDummyColumn("Подтверждено", new BulkBORenderer(printable));
				}

				// Read as start and width, the spans fit the 20 item columns below: 0–8 under the
				// name, 9–12 (the four inquiry columns) under the ordered heading, and 13–19 (the
				// seven order columns) under the second heading.
				Span[] groupSpans = { new Span(0, 9), new Span(9, 4), new Span(13, 7) };

				// Item row of 20 columns: nine of product and price data, four inquiry quantities,
				// then the order's four quantities, two weights and cost.
				TableModelDescriptor itemD = new TableModelDescriptor();
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.sapcode"), Product.SapCode_OA, 60),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.name"), Product.Name_OA, 220), new AuSimpleRenderer(
						SwingConstants.LEFT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.price.from.pricelist"), PriceBasedItem.Price_OA, 50),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.vat"), PriceBasedItem.Vat_OA, 40), new AuSimpleRenderer(
						SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.surcharge"), OrderItem.SurchargeAmount_OA, 40),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto_of_case"), Product.WeightBrutto_OA, 50),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.case_per_pallet"), Product.CasePerPallet_OA, 40),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.layer_per_pallet"), Product.LayerPerPallet_OA, 40),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.case_per_layer"), Product.CasePerLayer_OA, 40),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				// These four columns read the inquiry item with the same SAP code as the row's
				// order item, not the order item itself.
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.pallets"), new InquiryAccessor(OrderView.this,
						InquiryItem.Pallet_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.layers"), new InquiryAccessor(OrderView.this,
						InquiryItem.Layer_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.cases"), new InquiryAccessor(OrderView.this,
						InquiryItem.Cases_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"), new InquiryAccessor(OrderView.this,
						InquiryItem.TotalCases_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				// From here the same quantities come straight from the order item.
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.pallets"), OrderBOItem.Pallet_OA, 40),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.layers"), OrderBOItem.Layer_OA, 40), new AuSimpleRenderer(
						SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.cases"), OrderBOItem.Cases_OA, 40), new AuSimpleRenderer(
						SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"), OrderBOItem.TotalCases_OA, 60),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), OrderBOItem.TotalWeightBrutto_OA, 60),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), OrderBOItem.TotalWeightNetto_OA, 60),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				itemD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), OrderBOItem.TotalLowCost_OA,
						90), new AuSimpleRenderer(SwingConstants.RIGHT));

				// Group total row: eight columns, paired in order with the eight spans below.
				TableModelDescriptor groupTotalD = new TableModelDescriptor();
				// Worked through: column 0 covers item columns 0–1, the total-by-group label
				// covers 9–11, the inquiry group total sits at 12 under the inquiry total cases,
				// the second label covers 13–15, and the order group's total cases, gross weight,
				// net weight and cost sit at 16, 17, 18 and 19, under the matching item columns.
				// Item columns 2–8 are left uncovered.
				Span[] groupTotalSpan = { new Span(0, 2), new Span(9, 3), new Span(12, 1), new Span(13, 3), new Span(16, 1),
						new Span(17, 1), new Span(18, 1), new Span(19, 1) };
				groupTotalD.addDummyColumn("", new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addDummyColumn(Glossary.get("glossary.total_by_group"));
				// The row's group is mapped by oid to the inquiry group, so this shows the inquiry
				// group's total cases.
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"), new InquiryAccessor(OrderView.this,
						OrderBOItemGroup.TotalCases_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addDummyColumn(Glossary.get("glossary.total_by_group"), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addColumn(
						new AuTableColumn(Glossary.get("glossary.total_cases"), OrderBOItemGroup.TotalCases_OA, 60),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"),
						OrderBOItemGroup.TotalWeightBrutto_OA, 60), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), OrderBOItemGroup.TotalWeightNetto_OA,
						60), new AuSimpleRenderer(SwingConstants.RIGHT));
				groupTotalD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"),
						OrderBOItemGroup.TotalLowCost_OA, 90), new AuSimpleRenderer(SwingConstants.RIGHT));

				// Grand total row; its spans equal the group total's, so the same positions line
				// up.
				TableModelDescriptor totalD = new TableModelDescriptor();
				Span[] totalSpan = { new Span(0, 2), new Span(9, 3), new Span(12, 1), new Span(13, 3), new Span(16, 1),
						new Span(17, 1), new Span(18, 1), new Span(19, 1) };
				totalD.addDummyColumn(Glossary.get("glossary.total"), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addDummyColumn("");
				// For an OrderBO row object InquiryAccessor substitutes the inquiry, so this shows
				// the inquiry's total cases at column 12 beside the order's at column 16.
				totalD.addColumn(
						new AuTableColumn(Glossary.get("glossary.total_cases"), new InquiryAccessor(OrderView.this,
								OrderBO.TotalCases_OA, parentViewBO), 40), new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addDummyColumn("", new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.total_cases"), OrderBO.TotalCases_OA, 60),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_brutto"), OrderBO.TotalWeightBrutto_OA, 60),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.weight_netto"), OrderBO.TotalWeightNetto_OA, 60),
						new AuSimpleRenderer(SwingConstants.RIGHT));
				totalD.addColumn(new AuTableColumn(Glossary.get("glossary.cost.without.discounts.vat"), OrderBO.TotalLowCost_OA, 90),
						new AuSimpleRenderer(SwingConstants.RIGHT));

				BulkBODescriptor boDescriptor = getBulkBODescriptor();
				boDescriptor.setGroupDescriptor(groupD);
				boDescriptor.setGroupSpans(groupSpans);
				boDescriptor.setItemDescriptor(itemD);
				boDescriptor.setTotalGroupDescriptor(groupTotalD);
				boDescriptor.setTotalGroupSpans(groupTotalSpan);
				boDescriptor.setTotalDescriptor(totalD);
				boDescriptor.setTotalSpans(totalSpan);

				// The parent is cast to Order here. For CRPC orders two extra rows show the CRPC
				// percent and amount, each with a label across item columns 0–1 and the value
				// under item column 18.
				if (((Order) object).isCRPC()) {
					TableModelDescriptor totalCRPCPercentD = new TableModelDescriptor();
					Span[] totalCRPCPercentSpan = { new Span(0, 2), new Span(18, 1) };
					totalCRPCPercentD.addDummyColumn("В том числе Процент надбавки CRPC %", new AuSimpleRenderer(
							SwingConstants.RIGHT));
					totalCRPCPercentD.addColumn(new AuTableColumn("Процент", OrderBO.CRPCPercent_OA, 90), new AuSimpleRenderer(
							SwingConstants.RIGHT));

					TableModelDescriptor totaCRPCAmountD = new TableModelDescriptor();
					Span[] totalCRPCAmountSpan = { new Span(0, 2), new Span(18, 1) };
					totaCRPCAmountD.addDummyColumn("В том числе Сумма надбавки CRPC", new AuSimpleRenderer(SwingConstants.RIGHT));
					totaCRPCAmountD.addColumn(new AuTableColumn("Надбавка", OrderBO.CRPCAmount_OA, 90), new AuSimpleRenderer(
							SwingConstants.RIGHT));

					boDescriptor.setTotalCRPCPercentDescriptor(totalCRPCPercentD);
					boDescriptor.setTotalCRPCPercentSpans(totalCRPCPercentSpan);
					boDescriptor.setTotalCRPCAmountDescriptor(totaCRPCAmountD);
					boDescriptor.setTotalCRPCAmountSpans(totalCRPCAmountSpan);
				}
				boDescriptor.setInnerTotal(printable);
			}
		};
	}
}
