/*
 * Defines the column layout of a printable inquiry table and of its three summary rows: a totals
 * row, a CRPC percent row and a CRPC amount row. The piece flag switches the item layout from
 * pallet, layer and case quantities to pieces per case and pieces. Each summary builder mirrors
 * that switch with filler columns, so its values sit under the matching item columns. Summary rows
 * also append one trailing filler when isEditable is set.
 */
package compass.aurora.client.ui.inquiry.print;

import compass.aurora.business.OrderBO;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.inquiry.InquiryView;

import core.aurora.client.ui.AuTableColumn;

import javax.swing.table.TableColumn;

public class InquiryPrintableView extends InquiryView {

    public InquiryPrintableView(final AuForm form, final boolean isEditable, final boolean piece) {
        this(form, isEditable, piece, false);
    }
    
	/**
	 * The printable flag is handed to InquiryView unchanged; the three-argument constructor passes
	 * false.
	 */
	public InquiryPrintableView(final AuForm form, final boolean isEditable, final boolean piece, final boolean printable) {
		super(form, isEditable, piece, printable);
	}

	
	@Override
	protected void rebuildDescriptor() {
		// Removing index 0 until none remain empties the descriptor without index shifting, so
		// repeated rebuilds do not stack duplicate columns.
		while (descriptor.getColumnCount() > 0) {
			TableColumn column = descriptor.getColumn(0);
			descriptor.removeColumn(column);
		}
		// The cast requires the application's component to be a MainApplet; any other type throws
		// ClassCastException here.
		MainApplet applet = (MainApplet)form.getPane().getApplication().getComponent();
		int nameWidth = 220;
		if (applet.getWidth() <= 800) {
			nameWidth = 220;
		} else if (applet.getWidth() <= 1200) {
			nameWidth = 220;
		}
		descriptor.addColumn("Код", "SapCode", false, 60);
		descriptor.addColumn("Наименование продукта", "Name", false, nameWidth);
		descriptor.addColumn(Glossary.get("glossary.price.from.pricelist"), "Price", false, 47);
		descriptor.addColumn("НДС, %", "Vat", false, 40);
		descriptor.addColumn("Надбавка за неполную паллету", "Surcharge", false, 40);
		descriptor.addColumn("Вес короба брутто, кг", "WeightBrutto", false, 50);
		// Non-piece layouts get three quantity columns and piece layouts get two; the summary
		// builders pad by the same counts.
		if (!piece) {
			descriptor.addColumn("Паллет", "Pallet", false, 40);
			descriptor.addColumn("Слоев", "Layer", false, 40);
			descriptor.addColumn("Коробов", "Cases", false, 40);
		} else {
			descriptor.addColumn("Шт./Кор.", "PiecePerCase", false, 40);
			descriptor.addColumn("Штук", "Piece", false, 40);
		}
		descriptor.addColumn("Всего кор  заказано", "TotalCases", false, 60);
		descriptor.addColumn("Вес брутто, кг", "TotalWeightBrutto", false, 60);
		descriptor.addColumn("Вес нетто, кг", "TotalWeightNetto", false, 60);
		descriptor.addColumn(Glossary.get("glossary.cost.without.discounts"), "TotalCostAsItem", false, 90);
	}

	@Override
	protected void buildTotalsDescriptor(TableModelDescriptor d) {
		// The fillers line TotalCases up with its item column. For non-piece rows, 5 leading
		// fillers, 3 branch fillers and 1 more make 9 columns, matching SapCode through
		// WeightBrutto plus Pallet, Layer and Cases. For piece rows, 5 + 2 + 1 = 8 matches 6 + 2.
		d.addDummyColumn("", "", 60);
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
		d.addColumn("Всего заказано, кор.", "TotalCases", false, 60);
		d.addColumn("Вес брутто, кг.", "TotalWeightBrutto", false, 60);
		d.addColumn("Вес нетто, кг.", "TotalWeightNetto", false, 60);
		d.addColumn("Стоимость", "TotalCost", false, 90);
		if (isEditable) {
			d.addDummyColumn("");
		}
	}
	
	
	/**
	 * Same filler layout as the totals row, but the total cases and the two weight columns are blank too, so the CRPC
	 * percent lands in the 90-wide cost column.
	 */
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
		d.addDummyColumn("", "", 60);
		d.addDummyColumn("", "", 60);
		d.addDummyColumn("", "", 60);
		// Binds the cost-width column to the OrderBO CRPC percent attribute through an
		// AuTableColumn, with an empty header.
		d.addColumn(new AuTableColumn("", OrderBO.CRPCPercent_OA, 90));
		if (isEditable) {
			d.addDummyColumn("");
		}
	}

	@Override
	protected void buildTotalsCRPCAmountDescriptor(TableModelDescriptor d) {
		// Same filler layout as the percent row; only the label and the bound attribute,
		// CRPCAmount_OA, differ.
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
		d.addDummyColumn("", "", 60);
		d.addDummyColumn("", "", 60);
		d.addDummyColumn("", "", 60);
		d.addColumn(new AuTableColumn("", OrderBO.CRPCAmount_OA, 90));
		if (isEditable) {
			d.addDummyColumn("");
		}
	}
	


}
