/*
 * Print form for a product sales-plan report: a header with client code and name, a storage
 * address block, the report's product table and a three-line legend. placeComponents builds the
 * layout and resume loads the report and fills the table panel, so resume must follow
 * placeComponents. A table too tall for the rest of the page is printed in slices, one temporary
 * table per page. Each slice keeps a product's three rows together, merged in the first three
 * columns, and never ends a page on a group heading.
 */
package ceab.aurora.client.ui.reporting.print;

import ceab.aurora.business.reporting.DetailedStockEstimationReport;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.reporting.DSEReportProductListView;
import ceab.aurora.client.ui.spanview.AttributiveCellTableModel;
import ceab.aurora.client.ui.spanview.BulkGroupTableModelSingle;
import ceab.aurora.client.ui.spanview.BulkGroupTableSingle;
import ceab.aurora.client.ui.spanview.CellSpan;
import ceab.aurora.service.print.AuPrintableForm;

import core.aurora.business.BulkBusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Печатная форма отчета "План продаж товара"
 */
public class DSEReportListPrintableForm
	extends  AuPrintableForm 
{
	protected DSEReportProductListView	view;
	protected JPanel 					pView;
	protected AuGridView				title;
	protected AuGridView				addressView;

	public DSEReportListPrintableForm(AuPane owner)
	{
		super(owner, 
				"ОТЧЕТ \"ПЛАН ПРОДАЖ ТОВАРА\" ОТ "
				+ AuDate.getCurrentDate().format("dd.MM.yyyy"));
	}

	protected void placeComponents() throws Exception
	{
		// The table panel stays empty here; resume fills it once the report is loaded.
		view = new DSEReportProductListView(this, false, true);
		pView = new JPanel(new BorderLayout());
		
		// Заголовок формы
		title = new AuGridView(3, 1, true)
		{
			public void init()
			{
				setLabelSize(80);

				getDescriptor().addColumn(new AuTableColumn(
					"Код клиента", DetailedStockEstimationReport.DistributorCode_OA));
				
				getDescriptor().addColumn(new AuTableColumn(
					"Клиент", DetailedStockEstimationReport.DistributorName_OA));
			};
		};

		addressView = new AuGridView(1, 1, true)
		{
			public void init()
			{
				setLabelSize(80);

				getDescriptor().addColumn(new AuTableColumn(
					Glossary.get("glossary.storage"),
					DetailedStockEstimationReport.AddressName_OA));

				getDescriptor().getTailColumn().setMultiLineDescription(50, true);
			};
		};
		
		// Панель пояснений к расчетным показателям
		JPanel legendPanel = new JPanel(new GridLayout(3, 1));
		legendPanel.setBackground(AuColor.COLOR_PRINT_BACK);
		legendPanel.setForeground(AuColor.COLOR_PRINT_FORE);

		legendPanel.add(createLegend("План Поставок - предполагаемое количество отгрузки продукции компанией ООО \"Орион\" в теч. недели, короб."));
		legendPanel.add(createLegend("Прогноз Продаж - расчетное количество продаж дистрибьютора в теч. недели, короб."));
		legendPanel.add(createLegend("ЗС - запас на конец недели с учетом плана продаж товара, день"));
		
		// Заголовок
		JPanel titlePanel = new JPanel(new BorderLayout());
		titlePanel.add(title, BorderLayout.NORTH);
		titlePanel.add(addressView, BorderLayout.CENTER);
		
		// Заполнение FormPane
		getPreviewPane().add(titlePanel, BorderLayout.NORTH);
		getPreviewPane().add(pView, BorderLayout.CENTER);
		getPreviewPane().add(legendPanel, BorderLayout.SOUTH);
	}

	public void resume() throws Exception
	{
		DetailedStockEstimationReport report = (DetailedStockEstimationReport) 
				getObjectStorage().get(
						DetailedStockEstimationReport.class.getName());
		
		title.setBusinessObject(report);
		addressView.setBusinessObject(report);
		view.setBusinessObject(report);

		// Clearing first lets resume run again without stacking a second header and table into the
		// panel.
		pView.removeAll();
		// The header is added as its own component because the panel holds the view directly, not
		// inside a scroll pane.
		pView.add(view.getTableHeader(), BorderLayout.NORTH);
		pView.add(view, BorderLayout.CENTER);
	}

	private JLabel createLegend(String text) {
		JLabel textLabel = new JLabel(text);
		textLabel.setHorizontalAlignment(JLabel.LEFT);
		textLabel.setBackground(AuColor.COLOR_PRINT_BACK);
		textLabel.setForeground(AuColor.COLOR_PRINT_FORE);
		textLabel.setFont(UIManager.getFont("Table.printableFont"));
		return textLabel;
	}

	/***
	 * Печать таблицы с переносом на следующую страницу при переполнении
	 */
	@Override
	protected double printJTable(JTable table, Graphics2D g2D, double sizeY, PageFormat pf) {
		// sizeY is the height already used on the current page; the table is printed whole only if
		// its full height fits in what is left.
		double height = getCurrentHeight(pf); 

		if ((sizeY + table.getHeight()) <= height) {
			// таблица целиком помещается на странице
			sizeY = printJTableSinglePage(table, g2D, sizeY);
		} else {
			// таблица не помещается на странице
			sizeY = printJTableMultiplePages(table, g2D, sizeY, pf);
		}

		return sizeY;
	}

	private double printJTableMultiplePages(JTable table,
											Graphics2D g2D,
											double sizeY,
											PageFormat pf) 
	{
		int rowHeight = table.getRowHeight();
		int rowCount = table.getModel().getRowCount();
		int alreadyPrintedRows = 0;
		
		// Модель со всеми данными на всех страницах
		AttributiveCellTableModel fullModel =
				(AttributiveCellTableModel)table.getModel();
		
		int rowsToPrint;
		AttributiveCellTableModel model;
		BulkGroupTableSingle tmpTable;
		// Group heading rows are found once over the full model; their absolute row numbers drive
		// the page breaks and the row merging.
		Set<Integer> groupIdx = getGroupMarkerIndexes(fullModel);
		
		do {
			rowsToPrint = calcRowsToPrint(
					sizeY, getCurrentHeight(pf),
					rowHeight, rowCount, alreadyPrintedRows, groupIdx);
			// sizeY is advanced before the temporary table is built, so createTempTable sees only
			// the space left after these rows.
			sizeY += (rowsToPrint * rowHeight);
			
			// Получение модели таблицы для текущей страницы
			model = createTableModel(alreadyPrintedRows, fullModel, alreadyPrintedRows + rowsToPrint, groupIdx);

			// Временная таблица на основе текущей модели для вывода на печать
			tmpTable = createTempTable(table, sizeY, getCurrentHeight(pf), rowsToPrint, (rowsToPrint >= rowCount), model); 

			// Верхняя линия
			drawUpperLine(g2D, table.getWidth());
			// Accounts for the one-unit shift drawUpperLine leaves on g2D.
			sizeY++;

			// Отрисовка таблицы
			printJComponent(tmpTable, g2D);
			rowCount -= rowsToPrint;

			// Rows remain: the page is closed with its footer and the next one starts with the
			// form top and, if configured, the table header, whose height becomes the new sizeY.
			if (rowCount > 0) {
				// достигнут конец страницы
				sizeY = 0;

				alreadyPrintedRows += rowsToPrint;

				// Низ текущей страницы
				printBottom(g2D);
				// Верх формы
				printTop(g2D);

				// Заголовок таблицы
				try {
					if (needTableHeader()) {
						sizeY += printTableHeader(table, g2D);
					}
				} catch (Exception e) {
					// needTableHeader throws when NEED_TABLE_HEADER is absent, since a null cannot
					// unbox to boolean; the page then continues without a header.
					LoggerContainer.debug("documentConfig.NEED_TABLE_HEADER - не установлен");
				}
			}
		} while (rowCount > 0);
		
		return sizeY;
	}

	/**
	 * The 1 subtracted from the free height is the upper line. Example: height 800, sizeY 100, row
	 * height 20 gives (800-100-1)/20 = 34 rows. With one group heading among them, 33 rows form
	 * whole products and nothing moves. With none, 34 % 3 = 1 row is pushed to the next page,
	 * leaving 33.
	 */
	private int calcRowsToPrint(
			double sizeY, double height,
			int rowHeight, int rowCount,
			int alreadyPrintedRows,
			Set<Integer> groupIdx)
	{
		// Количество строк, помещающихся на текущей странице
		int rowsToPrint = (int) ((height - sizeY - 1) / rowHeight);
		
		// Каждая позиция занимает три строки; строки-заголовки групп
		// в этот расчет не входят.
		int groupsOnPage = countGroupsOnPage(alreadyPrintedRows, groupIdx, rowsToPrint);

		// Неполная позиция переносится на следующую страницу без разрыва
		int rowsToMove = (rowsToPrint - groupsOnPage) % 3;
		if (rowsToMove > 0) {
			rowsToPrint -= rowsToMove;
		}
		
		// At the table's end only the remaining rows are printed; otherwise a trailing group
		// heading moves to the next page to stay with its products.
		if (rowsToPrint > rowCount) {
			// Достигнут конец таблицы
			rowsToPrint = rowCount;
		} else {
			// Конец таблицы не достигнут, поэтому заголовок группы
			// не должен оставаться последней строкой на странице
			int lastRowNum = alreadyPrintedRows + rowsToPrint - 1;
			if (groupIdx.contains(lastRowNum)) {
				rowsToPrint -= 1;
			}
		}

		return rowsToPrint;
	}
	
	private boolean needTableHeader() {
		return 	documentConfig != null &&
				(boolean)documentConfig.get("NEED_TABLE_HEADER");
	}

	/**
	 * The colour is restored on return, but the one-unit downward translation stays in effect, so
	 * the table is drawn below the line.
	 */
	private void drawUpperLine(Graphics2D g2D, int width) {
		// Граница таблицы, определяющая ее дальнейший сдвиг
		Color oldColor = g2D.getColor ();
		g2D.setColor(AuColor.COLOR_PRINT_FORE);
		g2D.drawLine(0, 0, width, 0);
		AffineTransform translating = AffineTransform.getTranslateInstance (0, 1);
		g2D.transform (translating);
		g2D.setColor(oldColor);
	}

	private BulkGroupTableSingle createTempTable(JTable table,
													double sizeY, double height,
													int rowsToPrint, boolean isLastPage,
													AttributiveCellTableModel model)
	{
		// Текущая модель таблицы для отрисовки
		BulkGroupTableSingle tmpTable =
				new BulkGroupTableSingle(model, table.getColumnModel());
		
		tmpTable.setFont(UIManager.getFont("Table.printableFont"));
		tmpTable.setGridColor(AuColor.COLOR_PRINT_FORE);
		tmpTable.setBackground(AuColor.COLOR_PRINT_BACK);

		int componentHeight;
		// On the last page the component is exactly its rows. Otherwise it is stretched to the
		// page bottom: sizeY already includes the rows, so height - sizeY is the space left.
		// Example: 33 rows of 20 from sizeY 100 on an 800 page gives 660 + 40 = 700.
		if (isLastPage) {
			// Конечная таблица
			componentHeight = rowsToPrint * table.getRowHeight();
		} else {
			componentHeight = (int)((rowsToPrint * table.getRowHeight()) + 
									height - sizeY);
		}
		tmpTable.setRowHeight(table.getRowHeight());
		tmpTable.setSize(new Dimension(table.getWidth(), componentHeight));
		tmpTable.setVisible(true);
		
		return tmpTable;
	}

	private void spanItemRows(int fromIndex, 
								Set<Integer> groupIdx,
								int toIndex,
								AttributiveCellTableModel model)
	{
		CellSpan cellAtt = (CellSpan)model.getCellAttribute();
		
		// i counts rows within the page model while group markers are absolute, hence fromIndex +
		// i in the check. Example: fromIndex 10 with a heading at row 10 makes the first merge
		// cover page rows 1 to 3.
		for (int i = 0; i < (toIndex - fromIndex); i += 3) {
			while (groupIdx.contains(fromIndex + i)) {
				i++;
			}
			int[] rows = new int[] { i, i+1, i+2 };
			cellAtt.combine(rows, new int[] {0});
			cellAtt.combine(rows, new int[] {1});
			cellAtt.combine(rows, new int[] {2});
		}
	}
	
	/**
	 * The page model covers rows fromIndex up to toIndex of the view's business object and reuses
	 * the full model's descriptor so the columns match; a failure is printed and logged rather
	 * than thrown.
	 */
	private AttributiveCellTableModel createTableModel(
			int fromIndex,
			AttributiveCellTableModel fullModel,
			int toIndex,
			Set<Integer> groupIdx) 
	{
		AttributiveCellTableModel model = null;
		
		try {
			model = new BulkGroupTableModelSingle(
									(BulkBusinessObject)view.getBusinessObject(),
									fromIndex, toIndex,
									fullModel.getDescriptor());
		} catch (Exception ex) {
			ex.printStackTrace();
			LoggerContainer.debug("Не получается сформировать модель таблицы для вывода на печать");
		}
		
		// Группировка строк по продуктам
		spanItemRows(fromIndex, groupIdx, toIndex, model);

		return model;
	}
	
	/**
	 * Counts headings among absolute rows fromIndex to fromIndex + rowsToPrint - 1; each is one
	 * row outside the three-row product pattern.
	 */
	private int countGroupsOnPage(
			int fromIndex,
			Set<Integer> groupIdx,
			int rowsToPrint)
	{
		int groupsOnPage = 0;
		for (int i = fromIndex; i < fromIndex + rowsToPrint; i++) {
			if (groupIdx.contains(i)) {
				groupsOnPage++;
			}
		}

		return groupsOnPage;
	}
	
	/**
	 * Находит номера строк, которые являются заголовками групп
	 */
	private Set<Integer> getGroupMarkerIndexes(AttributiveCellTableModel fullModel) {
		Set<Integer> groupIdx = new TreeSet<>();

		// Positions in the full model's list serve as absolute row numbers.
		for (int i = 0; i < fullModel.getList().size(); i++) {
			if (fullModel.getList().get(i) instanceof BulkGroupTableModelSingle.IGroupMarker) {
				groupIdx.add(i);
			}
		}
		
		return groupIdx;
	}

	private double printJTableSinglePage(JTable table, Graphics2D g2D, double sizeY) {
		printJComponent(table, g2D);
		sizeY += table.getHeight();

		return sizeY;
	}
	
	/**
	 * Высота печатной области, определяемая пробной отрисовкой формы
	 */
	@Override
	protected int getPrintableHeight(PageFormat pf)
	{
		// The trial render goes to a page-sized off-screen image, so nothing reaches the printer;
		// the inherited realHeight is then returned rounded up.
		BufferedImage thumbImage = new BufferedImage((int) Math.ceil(pf.getWidth()),
				(int) Math.ceil(pf.getHeight()), BufferedImage.TYPE_INT_RGB);
		Graphics2D	g2d = thumbImage.createGraphics();
		printJComponent(getPreviewPane(), g2d, pf, 0.0);
		return (int) Math.ceil(realHeight);
	}
}
