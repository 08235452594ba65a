/*
 * Defines the table layout used to print an inquiry: the main item columns plus three summary rows
 * for group totals, CRPC percentage and CRPC amount. rebuildDescriptor clears the inherited
 * descriptor and fills it again. Each summary builder fills the descriptor it is given with blank
 * filler columns, so its few value columns line up under the quantity, weight and cost columns.
 * The piece flag switches every layout between pallet, layer and case columns and per-piece
 * columns. An editable view also gets one extra trailing blank in each summary row.
 */
package ceab.aurora.client.ui.inquiry.print;

import ceab.aurora.business.OrderBO;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.MainApplet;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.inquiry.InquiryView;

import core.aurora.client.ui.AuTableColumn;

import javax.swing.table.TableColumn;

public class InquiryPrintableView extends InquiryView {
	public InquiryPrintableView(AuForm form, boolean isEditable, boolean piece) {
		// The three-argument form always passes printable as false.
		this(form, isEditable, piece, false);
	}
	
	public InquiryPrintableView(AuForm form, boolean isEditable, boolean piece, boolean printable) {
		super(form, isEditable, piece, printable);
	}

	@Override
	protected void rebuildDescriptor() {
		// Column 0 is removed until none are left, so each rebuild starts from an empty descriptor
		// and a second call does not duplicate columns.
		while (descriptor.getColumnCount() > 0) {
			TableColumn col = descriptor.getColumn(0);
			descriptor.removeColumn(col);
		}
		
		// The applet is read here only for its width when choosing the product-name column width,
		// and the cast requires the application component to be a MainApplet.
		MainApplet applet = (MainApplet) form.getPane().getApplication().getComponent();
		int nameWidth = 220;
		if (applet.getWidth() <= 800) {
			nameWidth = 220;
		} else if (applet.getWidth() <= 1200) {
			nameWidth = 220;
		}
		
		descriptor.addColumn("Код", "SapCode", false, 60);
		descriptor.addColumn("Наименование продукта", "Name", false, nameWidth);
		// price from the price list
		descriptor.addColumn(Glossary.get("glossary.price.from.pricelist"), "Price", false, 47);
		descriptor.addColumn("НДС, %", "Vat", false, 40);
		descriptor.addColumn("Надбавка за неполную паллету", "Surcharge", false, 40);
		descriptor.addColumn("Вес короба брутто, кг", "WeightBrutto", false, 50);
		
		// With piece set, two per-piece columns replace the three pallet, layer and case columns,
		// so the piece layout has one column fewer before TotalCases.
		if (!piece) {
			descriptor.addColumn("Паллет", "Pallet", false, 40);
			descriptor.addColumn("Слоев", "Layer", false, 40);
			descriptor.addColumn("Коробов", "Cases", false, 40);
		}
		else {
			descriptor.addColumn("Шт./Кор.", "PiecePerCase", false, 40);
			descriptor.addColumn("Штук", "Piece", false, 40);
		}
		
		// TotalCases, TotalWeightBrutto and TotalWeightNetto use the same property names that the
		// totals row binds below.
		descriptor.addColumn("Всего кор  заказано", "TotalCases", false, 60);
		descriptor.addColumn("Вес брутто, кг", "TotalWeightBrutto", false, 60);
		descriptor.addColumn("Вес нетто, кг", "TotalWeightNetto", false, 60);
		// add Cost without Discounts
		descriptor.addColumn(Glossary.get("glossary.cost.without.discounts"), "TotalCostAsItem", false, 90);
	}

	@Override
	protected void buildTotalsDescriptor(TableModelDescriptor d) {
		// There is one blank column for each main column before TotalCases: nine without piece
		// (Code through Cases) and eight with piece. This places the totals under the matching
		// quantity and weight columns.
		d.addDummyColumn("", "", 60);
		// The group-total label sits in the 220-wide slot under the product name.
		d.addDummyColumn("", Glossary.get("glossary.total_by_group"), 220);
		d.addDummyColumn("", "", 40);
		d.addDummyColumn("", "", 40);
		d.addDummyColumn("", "", 40);

		if (!piece) {
			d.addDummyColumn("", "", 50);
			d.addDummyColumn("", "", 40);
			d.addDummyColumn("", "", 40);
		} else {
			d.addDummyColumn("", "", 50);
			d.addDummyColumn("", "", 40);
		}
		d.addDummyColumn("", "", 40);

		d.addColumn("Всего заказано, кор.",
				"TotalCases", false, 60);
		
		d.addColumn("Вес брутто, кг.", "TotalWeightBrutto",
				false, 60);
		d.addColumn("Вес нетто, кг.", "TotalWeightNetto",
				false, 60);
		// The cost total binds TotalCost, while the last main column binds TotalCostAsItem.
		d.addColumn("Стоимость", "TotalCost",
				false, 90);
		// An editable view gets one more trailing blank column, and the same is done in all three
		// summary rows.
		if (isEditable)
			d.addDummyColumn("");
	}

	@Override
	protected void buildTotalsCRPCPercentDescriptor(TableModelDescriptor d) {
		d.addDummyColumn("", "", 60);
		d.addDummyColumn("", "В том числе Процент надбавки CRPC % ", 220);
		d.addDummyColumn("", "", 40);
		d.addDummyColumn("", "", 40);
		d.addDummyColumn("", "", 40);

		if (!piece) {
			d.addDummyColumn("", "", 50);
			d.addDummyColumn("", "", 40);
			d.addDummyColumn("", "", 40);
		} else {
			d.addDummyColumn("", "", 50);
			d.addDummyColumn("", "", 40);
		}
		d.addDummyColumn("", "", 40);
		// These three 60-wide dummies take the place of the total cases and weight totals, so the
		// value below lands under the cost column.
		d.addDummyColumn("", "", 60);
		d.addDummyColumn("", "", 60);
		d.addDummyColumn("", "", 60);
		// The CRPC percentage is bound to OrderBO.CRPCPercent_OA in a 90-wide column with no
		// header, which places it under the cost column.
		AuTableColumn c = new AuTableColumn("", OrderBO.CRPCPercent_OA, 90);
		d.addColumn(c);
		if (isEditable)
			d.addDummyColumn("");
	}

	@Override
	protected void buildTotalsCRPCAmountDescriptor(TableModelDescriptor d) {
		d.addDummyColumn("", "", 60);
		d.addDummyColumn("", "В том числе Сумма надбавки CRPC", 220);
		d.addDummyColumn("", "", 40);
		d.addDummyColumn("", "", 40);
		d.addDummyColumn("", "", 40);

		if (!piece) {
			d.addDummyColumn("", "", 50);
			d.addDummyColumn("", "", 40);
			d.addDummyColumn("", "", 40);
		} else {
			d.addDummyColumn("", "", 50);
			d.addDummyColumn("", "", 40);
		}
		d.addDummyColumn("", "", 40);
		// This uses the same filler as the percentage row: three 60-wide blanks skip the total
		// cases and weights, so the CRPC amount lines up with the cost column.
		d.addDummyColumn("", "", 60);
		d.addDummyColumn("", "", 60);
		d.addDummyColumn("", "", 60);
		AuTableColumn c = new AuTableColumn("", OrderBO.CRPCAmount_OA, 90);
		d.addColumn(c);
		if (isEditable)
			d.addDummyColumn("");
	}
}
