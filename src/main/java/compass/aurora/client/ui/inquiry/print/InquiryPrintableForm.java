/*
 * Lays out a print preview of one inquiry: a title block, the item tables with their header, and a
 * totals panel beneath. placeComponents() must run first, because it creates the title and view
 * that resume() binds. resume() then loads the inquiry named by the OID form parameter and builds
 * a fresh totals table, and for CRPC inquiries two more rows for the surcharge percent and amount.
 * Every totals table gets print colours and font, is aligned to the view's reference table when
 * one exists, and is registered with the view through addTable().
 */
package compass.aurora.client.ui.inquiry.print;

import compass.aurora.business.Inquiry;
import compass.aurora.business.OrderBO;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.BusinessObjectTableModel;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.inquiry.InquiryTitleTest;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.print.AuPrintableForm;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class InquiryPrintableForm extends AuPrintableForm
{

	/**
	 * Created in placeComponents() and null until then, as is the view below.
	 */
	protected InquiryTitleTest title;
	protected InquiryPrintableView view = null;
	
	/** Панель с итогами */
	protected AuPanelView totals = new AuPanelView(true);

	/**
	 * Holds the view's title header above the view; it is emptied and refilled on each resume().
	 */
	private AuPanelView bulkView = new AuPanelView(true);

	/**
	 * Rebuilt from the inquiry on each resume(); the two CRPC descriptors are built only for CRPC
	 * inquiries.
	 */
	private TableModelDescriptor totalsDescriptor;
	private TableModelDescriptor totalsCRPCPercentDescriptor;
	private TableModelDescriptor totalsCRPCAmountDescriptor;
	
	/**
	 * Gives the totals panel a BorderLayout so resume() can stack up to three tables in its north,
	 * center and south.
	 */
	public InquiryPrintableForm(AuPane pane)
	{
		super(pane);
		totals.setLayout(new BorderLayout());

	}

	/**
	 * Throws NumberFormatException if the OID parameter is not an integer.
	 */
	public void resume() throws Exception
	{
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		int inquiryId = Integer.parseInt(getFormParameter("OID"));
		Inquiry inquiry = (Inquiry) storage.get(Inquiry.class.getName(), new OID(Integer.valueOf(inquiryId)));
		title.setBusinessObject(inquiry);
		view.setBusinessObject(inquiry);
		/** Строим итоговую таблицу */
		rebuildTotalsDescriptor(inquiry);
		BusinessObjectTableModel model = new BusinessObjectTableModel(inquiry, totalsDescriptor);
		JTable totalsTable = new JTable(model);
		totalsTable.setGridColor(AuColor.COLOR_PRINT_FORE);
		totalsTable.setBackground(AuColor.COLOR_PRINT_BACK);
		totalsTable.setForeground(AuColor.COLOR_PRINT_FORE);
		totalsTable.setFont(UIManager.getFont("Table.printableFont"));
		// Skipped when the view has no reference table, so the totals keep their descriptor
		// widths.
		if (view.getEtalonTable() != null)
			UiUtils.alignTables(view.getEtalonTable(), totalsTable);

		// Children are removed before re-adding, so repeated resume() calls don't stack
		// components.
		bulkView.removeAll();
		if (view.getTitleTableHeader() != null)
		{
			bulkView.add(view.getTitleTableHeader(), BorderLayout.NORTH);
		}
		bulkView.add(view, BorderLayout.CENTER);

		totals.removeAll();
		totals.add(totalsTable, BorderLayout.NORTH);

		// Percent goes to the panel's center and amount to its south, under the main totals in the
		// north.
		if(inquiry.isCRPC()){
			rebuildTotalsCRPCPercentDescriptor(inquiry);
			rebuildTotalsCRPCAmountDescriptor(inquiry);

			BusinessObjectTableModel modelCRPCPercent = new BusinessObjectTableModel(inquiry, totalsCRPCPercentDescriptor);
			JTable totalsCRPCPercentTable = new JTable(modelCRPCPercent);
			totalsCRPCPercentTable.setGridColor(AuColor.COLOR_PRINT_FORE);
			totalsCRPCPercentTable.setBackground(AuColor.COLOR_PRINT_BACK);
			totalsCRPCPercentTable.setForeground(AuColor.COLOR_PRINT_FORE);
			totalsCRPCPercentTable.setFont(UIManager.getFont("Table.printableFont"));
			if (view.getEtalonTable() != null)
				UiUtils.alignTables(view.getEtalonTable(), totalsCRPCPercentTable);
			view.addTable(totalsCRPCPercentTable);

			BusinessObjectTableModel modelCRPCAmount = new BusinessObjectTableModel(inquiry, totalsCRPCAmountDescriptor);
			JTable totalsCRPCAmountTable = new JTable(modelCRPCAmount);
			totalsCRPCAmountTable.setGridColor(AuColor.COLOR_PRINT_FORE);
			totalsCRPCAmountTable.setBackground(AuColor.COLOR_PRINT_BACK);
			totalsCRPCAmountTable.setForeground(AuColor.COLOR_PRINT_FORE);
			totalsCRPCAmountTable.setFont(UIManager.getFont("Table.printableFont"));
			if (view.getEtalonTable() != null)
				UiUtils.alignTables(view.getEtalonTable(), totalsCRPCAmountTable);
			view.addTable(totalsCRPCAmountTable);
			
			totals.add(totalsCRPCPercentTable, BorderLayout.CENTER);
			totals.add(totalsCRPCAmountTable, BorderLayout.SOUTH);
		}
		
		view.addTable(totalsTable);

		// Both the preview pane and the form are revalidated and repainted so Swing lays out the
		// swapped children.
		getPreviewPane().revalidate();
		getPreviewPane().repaint();
		revalidate();
		repaint();

	}

	/**
	 * Widths come from the view's descriptor: the cooked panel gets the total column width plus
	 * 10. Title, bulk view and totals are held within 10 of that width, for example 790 to 810 for
	 * a total of 800, with height free from 1 upward.
	 */
	protected void placeComponents() throws Exception
	{
		title = new InquiryTitleTest(false, true, InquiryTitleTest.INQUIRY);
		view = new InquiryPrintableView(this, false, false, true);
		view.setUseCook(true);
		view.setCookedPanelWidth(view.getDescriptor().getTotalColumnWidth()+10);
		bulkView.setLayout(new BorderLayout());

		int width = view.getDescriptor().getTotalColumnWidth();
		Dimension mini = new Dimension(width - 10, 1);
		Dimension maxi = new Dimension(width + 10, Integer.MAX_VALUE);

		title.setMinimumSize(mini);
		title.setMaximumSize(maxi);
		title.revalidate();

		bulkView.setMinimumSize(mini);
		bulkView.setMaximumSize(maxi);
		bulkView.revalidate();

		totals.setMinimumSize(mini);
		totals.setMaximumSize(maxi);
		totals.revalidate();

		getPreviewPane().add(title, BorderLayout.NORTH);
		getPreviewPane().add(bulkView, BorderLayout.CENTER);
		getPreviewPane().add(totals, BorderLayout.SOUTH);

	}

	/**
	 * The six leading placeholders, 60, 220, 47, 40, 40 and 50 wide, add up to 457. The pallet
	 * layout adds three 40-wide columns, the first showing right-aligned total pallets, and the
	 * piece layout adds two. TotalCost therefore sits at index 12 or 11, in a table 847 or 807
	 * wide.
	 */
	private void rebuildTotalsDescriptor(Inquiry inquiry)
	{
		totalsDescriptor = new TableModelDescriptor();
		boolean piece = inquiry.getDistributor().isPieced();
		totalsDescriptor.addDummyColumn("", "", 60); // Код SAP
		totalsDescriptor.addDummyColumn("", "Итого по заявке", 220); // Наименование продукта
		totalsDescriptor.addDummyColumn("", "", 47); // цена
		totalsDescriptor.addDummyColumn("", "", 40); // "НДС, %",
		totalsDescriptor.addDummyColumn("", "", 40); // Надбавка за неполн паллету
		totalsDescriptor.addDummyColumn("", "", 50); // Вес короба брутто 
		if (!piece)
		{
			totalsDescriptor.addColumn(new AuTableColumn(Glossary.get("glossary.total_pallets"), OrderBO.TotalPallets_OA, 40), new AuSimpleRenderer(SwingConstants.RIGHT)); // "Т/Палл",
			totalsDescriptor.addDummyColumn("", "", 40);
			totalsDescriptor.addDummyColumn("", "", 40);
		}
		else
		{
			totalsDescriptor.addDummyColumn("", "", 40); // "Шт./Кор"
			totalsDescriptor.addDummyColumn("", "", 40);
		}
		totalsDescriptor.addColumn("Всего заказано", "TotalCases", false, 60);
		totalsDescriptor.addColumn("Вес брутто, кг", "TotalWeightBrutto", false, 60);
		totalsDescriptor.addColumn("Вес нетто, кг", "TotalWeightNetto", false, 60);
		totalsDescriptor.addColumn("Стоимость", "TotalCost", false, 90);
	}

	/**
	 * Skips the total, gross and net weight columns, so the 90-wide percent value falls under the
	 * Стоимость column.
	 */
	private void rebuildTotalsCRPCPercentDescriptor(Inquiry inquiry)
	{
		totalsCRPCPercentDescriptor = new TableModelDescriptor();
		boolean piece = inquiry.getDistributor().isPieced();
		totalsCRPCPercentDescriptor.addDummyColumn("", "", 60); // Код SAP
		totalsCRPCPercentDescriptor.addDummyColumn("", "В том числе Процент надбавки CRPC %", 220); // Наименование продукта
		totalsCRPCPercentDescriptor.addDummyColumn("", "", 47); // цена
		totalsCRPCPercentDescriptor.addDummyColumn("", "", 40); // "НДС, %",
		totalsCRPCPercentDescriptor.addDummyColumn("", "", 40); // Надбавка за неполн паллету
		totalsCRPCPercentDescriptor.addDummyColumn("", "", 50); // Вес короба брутто
		
		if (!piece)
		{
			totalsCRPCPercentDescriptor.addDummyColumn("", "", 40);
			totalsCRPCPercentDescriptor.addDummyColumn("", "", 40);
			totalsCRPCPercentDescriptor.addDummyColumn("", "", 40);
		}
		else
		{
			totalsCRPCPercentDescriptor.addDummyColumn("", "", 40); // "Шт./Кор"
			totalsCRPCPercentDescriptor.addDummyColumn("", "", 40);
		}
		totalsCRPCPercentDescriptor.addDummyColumn("", "", 60); // "Всего заказано"
		totalsCRPCPercentDescriptor.addDummyColumn("", "", 60); // "Вес брутто, кг",
		totalsCRPCPercentDescriptor.addDummyColumn("", "", 60); // "Вес нетто, кг",
		totalsCRPCPercentDescriptor.addColumn(new AuTableColumn("", OrderBO.CRPCPercent_OA, 90));
	}

	/**
	 * Same layout as the percent descriptor, 13 columns for pallets and 12 for pieces, so the
	 * amount at index 12 or 11 lines up with TotalCost in the main totals table.
	 */
	private void rebuildTotalsCRPCAmountDescriptor(Inquiry inquiry)
	{
		totalsCRPCAmountDescriptor = new TableModelDescriptor();
		boolean piece = inquiry.getDistributor().isPieced();
		totalsCRPCAmountDescriptor.addDummyColumn("", "", 60); // Код SAP
		totalsCRPCAmountDescriptor.addDummyColumn("", "В том числе Сумма надбавки CRPC", 220); // Наименование продукта
		totalsCRPCAmountDescriptor.addDummyColumn("", "", 47); // цена
		totalsCRPCAmountDescriptor.addDummyColumn("", "", 40); // "НДС, %",
		totalsCRPCAmountDescriptor.addDummyColumn("", "", 40); // Надбавка за неполн паллету
		totalsCRPCAmountDescriptor.addDummyColumn("", "", 50); // Вес короба брутто
		
		if (!piece)
		{
			totalsCRPCAmountDescriptor.addDummyColumn("", "", 40);
			totalsCRPCAmountDescriptor.addDummyColumn("", "", 40);
			totalsCRPCAmountDescriptor.addDummyColumn("", "", 40);
		}
		else
		{
			totalsCRPCAmountDescriptor.addDummyColumn("", "", 40); // "Шт./Кор"
			totalsCRPCAmountDescriptor.addDummyColumn("", "", 40);
		}
		totalsCRPCAmountDescriptor.addDummyColumn("", "", 60); // "Всего заказано"
		totalsCRPCAmountDescriptor.addDummyColumn("", "", 60); // "Вес брутто, кг",
		totalsCRPCAmountDescriptor.addDummyColumn("", "", 60); // "Вес нетто, кг",
		totalsCRPCAmountDescriptor.addColumn(new AuTableColumn("", OrderBO.CRPCAmount_OA, 90));
	}

}
