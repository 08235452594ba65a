/*
 * Renders the day cells of the stock tables. A cell whose value is a ComplexReportItem.ReportDay
 * shows its report amount, coloured by whether the report is a Socrat or stock report and whether
 * it is editable, with a tooltip describing the amount. Any other value, including null and dummy
 * Socrat reports, is drawn blank on emptyBackground. Selection and then focus colours from the
 * table and UIManager are applied over those choices. Colours come from the field defaults or from
 * the seven-argument constructor, which StockDaysView uses to pass in its own settable colours.
 */
package ceab.aurora.client.ui.employee.stock;

import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.renderers.AuDoubleRenderer;

import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

public class StockDaysRenderer extends AuDoubleRenderer
{
    /**
     * Defaults for the four coloured report states and for empty cells; the seven-argument
     * constructor replaces every one of them.
     */
    private Color stockReportBackground=Color.cyan;
    private Color editableStockReportBackground=Color.red;
    private Color editableStockReportForeground=Color.white;

    private Color socratReportBackground= Color.decode("#A4F097");
    private Color editableSocratReportBackground=Color.yellow;
    private Color editableSocratReportForeground=Color.black;

    private Color emptyBackground=Color.lightGray;
    public StockDaysRenderer()
    {
        super();
    }
    public StockDaysRenderer(Color stockReportBackground,
                             Color editableStockReportBackground,
                             Color editableStockReportForeground,
                             Color socratReportBackground,
                             Color editableSocratReportBackground,
                             Color editableSocratReportForeground,
                             Color emptyBackground)
    {
        // The no-argument constructor runs first so the superclass is set up before the colours
        // replace the defaults; null arguments are stored as given.
        this();
        this.stockReportBackground=stockReportBackground;
        this.editableStockReportBackground=editableStockReportBackground;
        this.editableStockReportForeground = editableStockReportForeground;
        this.socratReportBackground = socratReportBackground;
        this.editableSocratReportBackground=editableSocratReportBackground;
        this.editableSocratReportForeground=editableSocratReportForeground;
        this.emptyBackground=emptyBackground;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column)
    {
        // Empty and dummy cells never set a tooltip of their own, so they keep whatever tooltip
        // the component already carries.
        String toolTipText=getToolTipText();
        Color  selFg=table.getSelectionForeground();
        Color  selBg=table.getSelectionBackground();
        Color  unselFg=table.getForeground();
        Color  unselBg;
        // Text is cleared and the background reset to the empty colour first; only a non-dummy
        // ReportDay overwrites these, so null values and other types render blank.
        setValue("");
        unselBg= emptyBackground;
        if (value != null && value instanceof ComplexReportItem.ReportDay)
        {
            ComplexReportItem.ReportDay reportday=(ComplexReportItem.ReportDay)value;
            // dummy Socrat reports are shown as empty cells
            if (!(reportday.getReport() instanceof SocratReport && ((SocratReport)reportday.getReport()).isDummy()))
            {
                // Editable reports take both background and foreground from the editable pair,
                // while non-editable ones change only the background and keep the table's
                // foreground read above.
                if (reportday.isReportEditable())
                {
                    unselBg = (reportday.getReport() instanceof SocratReport ?editableSocratReportBackground:editableStockReportBackground);
                    unselFg = (reportday.getReport() instanceof SocratReport ?editableSocratReportForeground:editableStockReportForeground);
                }
                else
                    unselBg = (reportday.getReport() instanceof SocratReport ?socratReportBackground: stockReportBackground);
                // Socrat reports get a sales tooltip and stock reports a tooltip naming their
                // currency's SAP code; any other report type keeps the inherited tooltip.
                if (reportday.getReport() instanceof SocratReport)
                    toolTipText = "Общее количество реальных продаж (коробка)";
                else
                    if (reportday.getReport() instanceof StockReport)
                        toolTipText = "Сумма остатков в валюте отчета (" + ((StockReport)reportday.getReport()).getCurrency().getSapCode() + ")";
                // AuMoney amounts are formatted with 2 as the first format argument and every
                // other AuDouble with 1.
                AuDouble d = ((ComplexReportItem.ReportDay)value).getReportAmount();
                if (d instanceof AuMoney)
                    setValue(d.format(2, true));
                else
                    setValue(d.format(1, true));
            }
        }
        setToolTipText(toolTipText);
        // Selection colours replace the report colours entirely, so a selected report cell looks
        // like any other selected cell.
        if (isSelected)
        {
            super.setForeground(selFg);
            super.setBackground(selBg);
        }
        else
        {
            super.setForeground(unselFg);
            super.setBackground(unselBg);
        }
        setFont(table.getFont());
        // A focused cell gets the look-and-feel focus border, and if the table reports that cell
        // as editable, the focus colours override both selection and report colours.
        if (hasFocus)
        {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            if (table.isCellEditable(row, column))
            {
                super.setForeground(UIManager.getColor("Table.focusCellForeground"));
                super.setBackground(UIManager.getColor("Table.focusCellBackground"));
            }
        }
        else
            setBorder(noFocusBorder);
        // ---- begin optimization to avoid painting background ----
        Color back = getBackground();
        // Must run after every colour change above because it compares the final background; a
        // null background leaves the cell opaque.
        boolean colorMatch = (back != null && (back.equals(table.getBackground()) && table.isOpaque()));
        setOpaque(!colorMatch);
        // ---- end optimization to avoid painting background ----
        return this;
    }
}
