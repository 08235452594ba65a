/*
 * Builds the print preview for the detailed stock estimation report: header grids with the
 * distributor code, name and storage address, the product table, and a three-line legend. resume
 * loads the report from storage into all three views. When printing, a table that fits in the
 * space left on the page is drawn as is. Otherwise it is cut into per-page slices: each slice gets
 * its own model and temporary table, item rows are kept in whole triples with their first three
 * columns merged, and group-marker rows are never left as the last row of a page.
 */
package compass.aurora.client.ui.reporting.print;

import compass.aurora.business.reporting.DetailedStockEstimationReport;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.reporting.DSEReportProductListView;
import compass.aurora.client.ui.spanview.AttributiveCellTableModel;
import compass.aurora.client.ui.spanview.BulkGroupTableModelSingle;
import compass.aurora.client.ui.spanview.BulkGroupTableSingle;
import compass.aurora.client.ui.spanview.CellSpan;
import compass.aurora.service.print.AuPrintableForm;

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
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class DSEReportListPrintableForm extends AuPrintableForm {

  protected DSEReportProductListView view;
  protected JPanel pView;
  protected AuGridView title;
  protected AuGridView addressView;

  public DSEReportListPrintableForm(AuPane pane) {
    super(pane, "ОТЧЕТ \"ПЛАН ПРОДАЖ ТОВАРА\" ОТ " + AuDate.getCurrentDate().format("dd.MM.yyyy"));
  }

  @Override
  protected void placeComponents() throws Exception {
    view = new DSEReportProductListView(this,false, true);
    pView = new JPanel(new BorderLayout());
    title = new AuGridView(3, 1, true) {
      @Override
      public void init() {
        setLabelSize(80);
        getDescriptor().addColumn(new AuTableColumn("Код клиента", DetailedStockEstimationReport.DistributorCode_OA));
        getDescriptor().addColumn(new AuTableColumn("Клиент", DetailedStockEstimationReport.DistributorName_OA));
      }
    };
    addressView = new AuGridView(1, 1, true) {
      @Override
      public void init() {
        setLabelSize(80);
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.storage"), DetailedStockEstimationReport.AddressName_OA));
        getDescriptor().getTailColumn().setMultiLineDescription(50, true);
      }
    };
    JPanel legendPanel = new JPanel(new GridLayout(3, 1));
    legendPanel.setBackground(AuColor.COLOR_PRINT_BACK);
    legendPanel.setForeground(AuColor.COLOR_PRINT_FORE);
    legendPanel.add(createLegend("План Поставок - предполагаемое количество отгрузки продукции компанией ООО \"Альфа\" в теч. недели, короб."));
    legendPanel.add(createLegend("Прогноз Продаж - расчетное количество продаж дистрибьютора в теч. недели, короб."));
    legendPanel.add(createLegend("ЗС - запас на конец недели с учетом плана продаж товара, день"));

    JPanel titlePanel = new JPanel(new BorderLayout());
    titlePanel.add(title, BorderLayout.NORTH);
    titlePanel.add(addressView, BorderLayout.CENTER);
    getPreviewPane().add(titlePanel, BorderLayout.NORTH);
    getPreviewPane().add(pView, BorderLayout.CENTER);
    getPreviewPane().add(legendPanel, BorderLayout.SOUTH);
  }

  @Override
  public void resume() throws Exception {
    DetailedStockEstimationReport businessObject = (DetailedStockEstimationReport) getObjectStorage().get(DetailedStockEstimationReport.class.getName());
    title.setBusinessObject(businessObject);
    addressView.setBusinessObject(businessObject);
    view.setBusinessObject(businessObject);
    // Clearing first stops repeated resume calls from stacking duplicate headers and tables.
    pView.removeAll();
    // The header is added by hand because the table is not inside a scroll pane, which would
    // otherwise show it automatically.
    pView.add(view.getTableHeader(), BorderLayout.NORTH);
    pView.add(view, BorderLayout.CENTER);
  }

  private JLabel createLegend(String text) {
    JLabel textLabel = new JLabel(text);
    textLabel.setHorizontalAlignment(SwingConstants.LEFT);
    textLabel.setBackground(AuColor.COLOR_PRINT_BACK);
    textLabel.setForeground(AuColor.COLOR_PRINT_FORE);
    textLabel.setFont(UIManager.getFont("Table.printableFont"));
    return textLabel;
  }

  @Override
  protected double printJTable(final JTable table, Graphics2D g2D, double sizeY, PageFormat pf) {
    double height = getCurrentHeight(pf);
    // The remaining height is the current page height minus the space already used, sizeY.
    if (sizeY + table.getHeight() <= height) {
      sizeY = printJTableSinglePage(table, g2D, sizeY);
    } else {
      sizeY = printJTableMultiplePages(table, g2D, sizeY, pf);
    }
    return sizeY;
  }

  private double printJTableMultiplePages(final JTable table, Graphics2D g2D, double sizeY, PageFormat pf) {
    BulkGroupTableSingle tmpTable;
    int rowHeight = table.getRowHeight();
    int rowCount = table.getModel().getRowCount();
    int alreadyPrintedRows = 0;
    final AttributiveCellTableModel fullModel = ((AttributiveCellTableModel) table.getModel());
    // Indexes are absolute positions in the full model's list; the page slices look them up with
    // the absolute offset alreadyPrintedRows.
    final Set<Integer> groupIdx = getGroupMarkerIndexes(fullModel);

    do {
      int rowsOnPage = calcRowsToPrint(sizeY, getCurrentHeight(pf), rowHeight, rowCount, alreadyPrintedRows, groupIdx);
      sizeY += rowsOnPage * rowHeight;

      AttributiveCellTableModel model = createTableModel(alreadyPrintedRows, fullModel, alreadyPrintedRows + rowsOnPage, groupIdx);
      // rowCount holds the rows still left, so a slice that takes all of them counts as the last
      // page.
      tmpTable = createTempTable(table, sizeY, getCurrentHeight(pf), rowsOnPage, (rowsOnPage >= rowCount), model);

      drawUpperLine(g2D, table.getWidth());

      // Matches the one-pixel downward shift done by drawUpperLine.
      sizeY += 1d;

      printJComponent(tmpTable, g2D);

      rowCount = rowCount - rowsOnPage;

      if (rowCount > 0) {
        // Each continuation page starts at the top, then gets the bottom and top decorations and,
        // if configured, a repeated table header.
        sizeY = 0;
        alreadyPrintedRows += rowsOnPage;

        printBottom(g2D);
        printTop(g2D);
        try {
          if (needTableHeader()) {
            sizeY += printTableHeader(table, g2D);
          }
        } catch (Exception e) {
          // Any failure while checking or printing the header is logged at debug level, and the
          // page continues without a header.
          LoggerContainer.debug("documentConfig.NEED_TABLE_HEADER - не установлен");
        }

      }
    } while (rowCount > 0);

    return sizeY;
  }

  private int calcRowsToPrint(double sizeY, double height, int rowHeight, int rowCount, int alreadyPrintedRows, Set<Integer> groupIdx) {
    // The 1 subtracted covers the upper line. Example: a height of 700, sizeY of 100 and a row
    // height of 16 give 599/16, that is 37 rows.
    int rowsToPrint = (int) ((height - sizeY - 1d) / rowHeight);

    // Считаем, сколько строк-маркеров групп попадает на страницу
    int groupsOnPage = countGroupsOnPage(alreadyPrintedRows, groupIdx, rowsToPrint);
    // Считаем, сколько записей не допечатываем чтобы тройки посчитались
    int rowsToMove = (rowsToPrint - groupsOnPage) % 3;
    // Корректируем кол-во строк для печати
    if (rowsToMove > 0) {
      // Group markers are left out of the triple count. With 37 rows and no markers, 37 % 3 = 1,
      // so 36 rows (12 items) print. With one marker, 36 % 3 = 0 and all 37 stay.
      rowsToPrint -= rowsToMove;
    }

    if (rowsToPrint > rowCount) {
      rowsToPrint = rowCount; // если прийдется печатать последнюю страницу
    } else {
      if (groupIdx.contains(alreadyPrintedRows + rowsToPrint - 1)) { // маркер группы не оставляем последней строкой страницы
        // Dropping the marker keeps the item rows a multiple of three, since markers were not
        // counted.
        rowsToPrint--;
      }
    }
    return rowsToPrint;
  }

  private boolean needTableHeader() {
    // Without a document config, no header is repeated.
    return (documentConfig != null) && documentConfig.get("NEED_TABLE_HEADER");
  }

  private void drawUpperLine(Graphics2D g2D, int width) {
    Color oldColor = g2D.getColor();
    g2D.setColor(AuColor.COLOR_PRINT_FORE);
    g2D.drawLine(0, 0, width, 0);
    AffineTransform translating = AffineTransform.getTranslateInstance(0d, 1d);
    // The translation stays on g2D after this call, so later drawing sits one pixel lower; only
    // the color is restored.
    g2D.transform(translating);
    g2D.setColor(oldColor);
  }

  private BulkGroupTableSingle createTempTable(JTable table, double sizeY, double height, int rowsToPrint, boolean lastPage, AttributiveCellTableModel model) {
    // Sharing the source column model keeps the column widths identical on every page.
    BulkGroupTableSingle tmpTable = new BulkGroupTableSingle(model, table.getColumnModel());
    tmpTable.setFont((UIManager.getFont("Table.printableFont")));
    tmpTable.setGridColor(AuColor.COLOR_PRINT_FORE);
    tmpTable.setBackground(AuColor.COLOR_PRINT_BACK);
    int componentHeight;
    if (lastPage) {
      componentHeight = rowsToPrint * table.getRowHeight();
    } else {
      // sizeY already includes this page's rows, so height - sizeY is the space left below them.
      // Example: 36 rows of 16 with height 700 and sizeY 676 give 576 + 24 = 600.
      componentHeight = (int) (rowsToPrint * table.getRowHeight() + height - sizeY);
    }
    tmpTable.setRowHeight(table.getRowHeight());
    tmpTable.setSize(new Dimension(table.getWidth(), componentHeight));
    tmpTable.setVisible(true);
    return tmpTable;
  }

  private void spanItemRows(int fromIndex, Set<Integer> groupIdx, int toIndex, AttributiveCellTableModel model) {
    CellSpan cellAtt = (CellSpan) model.getCellAttribute();
    // i is a row index local to the slice, while marker checks use the absolute index fromIndex +
    // i. Each item is assumed to span three consecutive rows.
    for (int i = 0; i < toIndex - fromIndex; i += 3) {
      while (groupIdx.contains(fromIndex + i)) {
        i++;
      }

      int[] rows = {i, i + 1, i + 2};
      // Columns 0 to 2 of the triple are merged into one cell each.
      cellAtt.combine(rows, new int[]{0});
      cellAtt.combine(rows, new int[]{1});
      cellAtt.combine(rows, new int[]{2});
    }
  }

  private AttributiveCellTableModel createTableModel(int fromIndex, AttributiveCellTableModel fullModel, int toIndex, Set<Integer> groupIdx) {
    AttributiveCellTableModel model = null;
    try {
      // The slice takes rows fromIndex up to toIndex of the view's business object and reuses the
      // full model's column descriptor.
      model = new BulkGroupTableModelSingle((BulkBusinessObject) view.getBusinessObject(),
          fromIndex, toIndex, fullModel.getDescriptor());
    } catch (Exception ex) {
      ex.printStackTrace();
      LoggerContainer.debug("Не получается сформировать модель таблицы для вывода на печать");
    }
    spanItemRows(fromIndex, groupIdx, toIndex, model);
    return model;
  }

  private int countGroupsOnPage(int fromIndex, Set<Integer> groupIdx, int rowsToPrint) {
    int groupsOnPage = 0;
    // Checks the absolute indexes from fromIndex up to, but not including, fromIndex +
    // rowsToPrint.
    for (int i = fromIndex; i < fromIndex + rowsToPrint; i++) {
      if (groupIdx.contains(i)) {
        groupsOnPage++;
      }
    }
    return groupsOnPage;
  }

  private Set<Integer> getGroupMarkerIndexes(AttributiveCellTableModel fullModel) {
    Set<Integer> groupIdx = new TreeSet<Integer>();
    for (int i = 0; i < fullModel.getList().size(); i++) {
      if (fullModel.getList().get(i) instanceof BulkGroupTableModelSingle.IGroupMarker) {
        groupIdx.add(i);
      }
    }
    return groupIdx;
  }

  private double printJTableSinglePage(JTable table, Graphics2D g2D, double sizeY) {
    printJComponent(table, g2D);
    sizeY += (double) table.getHeight();
    return sizeY;
  }

  @Override
  protected int getPrintableHeight(PageFormat pf) {
    // The off-screen image is page-sized and used only as a render target; the image itself is not
    // kept.
    BufferedImage thumbImage = new BufferedImage((int) Math.ceil(pf.getWidth()), (int) Math.ceil(pf.getHeight()), BufferedImage.TYPE_INT_RGB);
    Graphics2D g2d = thumbImage.createGraphics();
    printJComponent(getPreviewPane(), g2d, pf, 0);
    // Returns realHeight, rounded up, as it stands after rendering the preview pane.
    return (int) Math.ceil(realHeight);
  }
}
