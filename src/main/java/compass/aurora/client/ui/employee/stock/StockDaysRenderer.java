/*
 * Renders the day cells of a stock report table. When the cell value is a
 * ComplexReportItem.ReportDay, the cell shows its report amount, and the colours depend on two
 * things: whether the report is a SocratReport or another kind, and whether it is editable. Any
 * other value, including null, is drawn blank on the empty background. The colours are fixed when
 * the renderer is built. After that, table selection colours and UIManager focus colours override
 * them for each call.
 */
package compass.aurora.client.ui.employee.stock;

import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.ui.renderers.AuDoubleRenderer;

import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

public class StockDaysRenderer
	extends AuDoubleRenderer {
    /**
     * Default palette, used by the no-argument constructor. The seven-argument constructor
     * replaces every one of these colours.
     */
    private Color stockReportBackground = Color.cyan;
    private Color editableStockReportBackground = Color.red;
    private Color editableStockReportForeground = Color.white;
    private Color socratReportBackground = Color.decode("#A4F097");
    private Color editableSocratReportBackground = Color.yellow;
    private Color editableSocratReportForeground = Color.black;
    private Color emptyBackground = Color.lightGray;

    public StockDaysRenderer() {
        super();
    }

    public StockDaysRenderer(Color stockReportBackground,
                             Color editableStockReportBackground,
                             Color editableStockReportForeground,
                             Color socratReportBackground,
                             Color editableSocratReportBackground,
                             Color editableSocratReportForeground,
                             Color emptyBackground) {
        // this() runs the AuDoubleRenderer set-up first, so the palette is assigned only after the
        // base renderer is initialised.
        this();
        this.stockReportBackground = stockReportBackground;
        this.editableStockReportBackground = editableStockReportBackground;
        this.editableStockReportForeground = editableStockReportForeground;
        this.socratReportBackground = socratReportBackground;
        this.editableSocratReportBackground = editableSocratReportBackground;
        this.editableSocratReportForeground = editableSocratReportForeground;
        this.emptyBackground = emptyBackground;
    }

    // This method is called each time a cell in a column using this renderer needs to be rendered.
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
	        boolean hasFocus, int row, int column) {

		// Every cell goes through this same renderer instance, so the tooltip is changed only when
		// the cell holds a report day and that report's type is recognised below.
		String toolTipText = getToolTipText();
	    Color selectionForeground = table.getSelectionForeground();
	    Color selectionBackground = table.getSelectionBackground();
	    Color unselectedForeground = table.getForeground();

	    // The text is cleared before each cell, so null values, non-ReportDay values and dummy
	    // Socrat reports show nothing rather than the previous cell's amount.
	    setValue("");
        Color unselectedBackground = emptyBackground;
	    if (value != null && value instanceof ComplexReportItem.ReportDay) {
			ComplexReportItem.ReportDay reportday = (ComplexReportItem.ReportDay) value;
      // A dummy SocratReport keeps the blank text and the empty background, and it gets no tooltip
      // of its own.
      if (reportday.getReport() instanceof SocratReport
          && ( (SocratReport) reportday.getReport()).isDummy()) {

      }
      else {
        // Editable reports change both background and foreground. Non-editable reports change only
        // the background and keep the table's foreground.
        if (reportday.isReportEditable()) {
          unselectedBackground = (reportday.getReport() instanceof SocratReport ?
                                  editableSocratReportBackground :
                                  editableStockReportBackground);
          unselectedForeground = (reportday.getReport() instanceof SocratReport ?
                                  editableSocratReportForeground :
                                  editableStockReportForeground);

        }
        else {
          unselectedBackground = ((reportday.getReport() instanceof SocratReport) ?
                                  socratReportBackground :
                                  stockReportBackground);
        }

        // A SocratReport gets a fixed tooltip. A StockReport gets a tooltip with its currency's
        // SAP code in parentheses. Any other report type keeps the tooltip it already had.
        if (reportday.getReport() instanceof SocratReport) {
          toolTipText =
              "Общее количество реальных продаж (короба)";
        }
        else if (reportday.getReport() instanceof StockReport) {
          toolTipText = "Сумма остатков в валюте отчета (" +
              ( (StockReport) reportday.getReport()).getCurrency().getSapCode() +
              ")";
        }

        // Amounts that are AuMoney are formatted to 2 decimals and all other AuDouble amounts to 1
        // decimal, so a quantity and a sum of money in one row read differently.
        AuDouble d = ((ComplexReportItem.ReportDay) value).getReportAmount();
        boolean isMoney = d instanceof AuMoney;
        if (isMoney) {
          setValue(d.format(2, true));
        }
        else {
          setValue(d.format(1, true));
        }
      }
	    }

		setToolTipText(toolTipText); // Set tool tip if desired

		// Selection colours replace the report colours completely, so a selected row does not show
		// whether a report is Socrat, stock or editable.
		if (isSelected) { // Set the color
			super.setForeground(selectionForeground);
			super.setBackground(selectionBackground);
		}
		else {
			super.setForeground(unselectedForeground);
			super.setBackground(unselectedBackground);
		}

		// Set the font
		setFont(table.getFont());

		// Set the border
		if (hasFocus) {
			// When the focused cell is editable, the UIManager focus colours are applied after the
			// selection colours and so take precedence over them.
			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			if (table.isCellEditable(row,column)) {
				super.setForeground(UIManager.getColor("Table.focusCellForeground"));
				super.setBackground(UIManager.getColor("Table.focusCellBackground"));
			}
		}
		else {
			setBorder(noFocusBorder);
		}

		// The cell stays transparent only when its background equals the table's background and
		// the table is opaque. In that case the table paints the background itself; in every other
		// case the cell paints its own.
		Color back = getBackground();
		boolean colorMatch = (back != null) && back.equals(table.getBackground()) && table.isOpaque();
		setOpaque(!colorMatch);
		return this;
	}

}
