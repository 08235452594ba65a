/*
 * Builds a white panel holding a single-series bar chart of an order's pallet counts, with a
 * two-row legend underneath. The descriptor's columns from getFirstChartBarColumn through
 * getLastChartBarColumn, inclusive, are read against the model twice: once in makeChart as integer
 * bar heights and once in the constructor as legend text. The column whose header is
 * "TRUCK_TYPE_COLUMN" supplies a capacity that sets the top of the value axis and is drawn as a
 * gray horizontal line over the bars by CustomBarRenderer's extra rendering pass. makeChart must
 * store truckTypeValue before findMaxRangeValue reads it.
 */
package compass.aurora.client.newui.compass.fulfillment;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderFulfillmentStatusModelDescriptor;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jiconfont.icons.FontAwesome;

import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.ui.RectangleInsets;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class OrderStatusChart extends JPanel {

    /**
     * Shared by every instance: used for label text, axis lines, tick labels and gridlines.
     */
    private static Color gridLinesColor = Color.decode("0x97a3b8");
    private static Font font = UiUtils.createFont("Font.SegoeUIRegular", 14f);
    private final ChartPanel chartPanel;
    /**
     * Set by makeChart from the truck-type cell and read only by findMaxRangeValue, so the axis
     * top covers the capacity line even when every bar is lower.
     */
    private int truckTypeValue = 0;

    /**
     * Builds the chart first and then the legend, whose top row repeats the bar values under a
     * pallets caption. Unlike makeChart, this constructor requires the "TRUCK_TYPE_COLUMN" column:
     * if it is absent, requireNonNull throws NullPointerException.
     */
    public OrderStatusChart(OrderFulfillmentStatusModelDescriptor descriptor, OrderStatusModel model) throws Exception {
        super(new BorderLayout());
        setPreferredSize(new Dimension(230, 250));
        setBackground(Color.WHITE);
        JFreeChart chart = makeChart(descriptor, model);
        chartPanel = new ChartPanel(chart);
        chartPanel.setDomainZoomable(false);
        chartPanel.setRangeZoomable(false);
        // Zoom and the popup menu are disabled, so clicks reach only listeners added through
        // addChartMouseListener.
        chartPanel.setPopupMenu(null);
        chartPanel.setBackground(Color.WHITE);
        chartPanel.setBorder(new EmptyBorder(5, 15, 5, 15));
        add(chartPanel, BorderLayout.CENTER);

        JPanel legendPanel = new JPanel(new BorderLayout());
        legendPanel.setBackground(Color.WHITE);
        legendPanel.setBorder(new EmptyBorder(0, 0, 0, 0));

        JPanel palletsPanel = new JPanel(new BorderLayout());
        palletsPanel.setBackground(Color.WHITE);
        JLabel palletsPanelLabel = new JLabel(Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTCHECKORDERFORM_ORDER_STATUS_LEGEND_PALLETS_AXIS));
        palletsPanelLabel.setBorder(new EmptyBorder(0, 20, 0, 10));
        setupLabel(palletsPanelLabel);
        palletsPanel.add(palletsPanelLabel, BorderLayout.WEST);
        // A GridLayout with a nonzero row count puts every label in one row, so each bar's value
        // gets an equal-width cell.
        JPanel palletsValuesPanel = new JPanel(new GridLayout(1, 4, 0, 0));
        palletsValuesPanel.setBackground(Color.WHITE);

        for (int i = descriptor.getFirstChartBarColumn(); i < descriptor.getLastChartBarColumn() + 1; i++) {
            AuTableColumn column = (AuTableColumn) descriptor.getColumn(i);
            Object objValue = column.getObjectValue(model);
            // A null cell shows "-" here, while makeChart draws it as a bar of height 0.
            JLabel palletsLabel = new JLabel(objValue == null ? "-" : String.valueOf(objValue));
            setupLabel(palletsLabel);
            palletsValuesPanel.add(palletsLabel);
        }
        palletsPanel.add(palletsValuesPanel, BorderLayout.CENTER);
        legendPanel.add(palletsPanel, BorderLayout.NORTH);

        JPanel legendSouthPanel = new JPanel(new BorderLayout());
        legendSouthPanel.setBackground(Color.WHITE);
        legendSouthPanel.setBorder(new EmptyBorder(5, 35, 10, 35));
        JLabel truckTypeLineLegendLabel = new JLabel(Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTCHECKORDERFORM_ORDER_STATUS_LEGEND_TRUCK_TYPE_LINE));
        setupLabel(truckTypeLineLegendLabel);
        truckTypeLineLegendLabel.setIcon(UiUtils.createDefaultIcon(FontAwesome.MINUS, 14f, Color.GRAY));
        legendSouthPanel.add(truckTypeLineLegendLabel, BorderLayout.WEST);
        AuTableColumn truckTypePalletsColumn = getColumnByName(descriptor, "TRUCK_TYPE_COLUMN");
        // The capacity text comes straight from the cell, so a null value shows as "null" after
        // the caption.
        String truckTypePallets = Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTCHECKORDERFORM_ORDER_STATUS_LEGEND_PALLETS) + " " + Objects.requireNonNull(truckTypePalletsColumn).getObjectValue(model);
        JLabel truckTypePalletsLabel = new JLabel(truckTypePallets);
        setupLabel(truckTypePalletsLabel);
        legendSouthPanel.add(truckTypePalletsLabel, BorderLayout.EAST);

        legendPanel.add(legendSouthPanel, BorderLayout.SOUTH);
        add(legendPanel, BorderLayout.SOUTH);
    }

    private void setupLabel(JLabel label) {
        label.setForeground(gridLinesColor);
        label.setBackground(Color.WHITE);
        label.setFont(font);
    }

    /**
     * Matches a column by its exact header value and returns the first match, or null when no
     * header equals the name.
     */
    private AuTableColumn getColumnByName(TableModelDescriptor descriptor, String name) {
        for (int i = 0; i < descriptor.getColumnCount(); i++) {
            if (descriptor.getColumn(i).getHeaderValue().equals(name)) {
                return (AuTableColumn) descriptor.getColumn(i);
            }
        }
        return null;
    }

    /**
     * Parses bar values, records truckTypeValue, then styles the axes and renderer. Each category
     * key is the column header's string form, so two bar columns with equal headers would collapse
     * into one bar.
     */
    private JFreeChart makeChart(OrderFulfillmentStatusModelDescriptor descriptor, OrderStatusModel model) throws Exception {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        List<Integer> values = new ArrayList<>();
        for (int i = descriptor.getFirstChartBarColumn(); i < descriptor.getLastChartBarColumn() + 1; i++) {
            AuTableColumn column = (AuTableColumn) descriptor.getColumn(i);
            Object objValue = column.getObjectValue(model);
            // A non-null cell must print as a plain integer; text such as "3.5" makes
            // Integer.parseInt throw NumberFormatException.
            int value = objValue == null ? 0 : Integer.parseInt(String.valueOf(objValue));
            values.add(value);
            // Every bar uses the one series key "", so the renderer always sees row 0 and tells
            // bars apart by column index.
            dataset.addValue(value, "", String.valueOf(column.getHeaderValue()));
        }
        AuTableColumn truckTypePalletsColumn = getColumnByName(descriptor, "TRUCK_TYPE_COLUMN");
        if (truckTypePalletsColumn != null) {
            // The cast requires this cell to hold an Integer; a null cell leaves the value at 0.
            Object truckTypeObj = truckTypePalletsColumn.getObjectValue(model);
            truckTypeValue = truckTypeObj == null ? 0 : (Integer) truckTypeObj;
        }

        CategoryAxis categoryAxis = new CategoryAxis("");
        categoryAxis.setLabelPaint(gridLinesColor);
        categoryAxis.setAxisLinePaint(gridLinesColor);
        categoryAxis.setTickLabelPaint(gridLinesColor);
        categoryAxis.setTickMarkPaint(gridLinesColor);
        categoryAxis.setLabelFont(font);
        categoryAxis.setAxisLineVisible(true);
        categoryAxis.setLowerMargin(0.05);
        categoryAxis.setUpperMargin(0.05);
        categoryAxis.setCategoryMargin(0.3);
        categoryAxis.setMaximumCategoryLabelWidthRatio(3.0f);
        NumberAxis numberAxis = new NumberAxis("");
        numberAxis.setLabelPaint(gridLinesColor);
        numberAxis.setAxisLinePaint(gridLinesColor);
        numberAxis.setTickLabelPaint(gridLinesColor);
        numberAxis.setTickMarkPaint(gridLinesColor);
        numberAxis.setLabelFont(font);
        // The upper bound is the largest bar or capacity value but never below 10; for example,
        // bars 3, 7, 5 with capacity 12 give 0..12, and bars 2, 4 with no capacity give 0..10.
        numberAxis.setRange(0, findMaxRangeValue(values));
        numberAxis.setAxisLineVisible(false);

        // The color list is indexed by bar position, so it needs at least as many entries as there
        // are bar columns.
        CustomBarRenderer renderer = new CustomBarRenderer(descriptor.getBarColors());
        renderer.setDefaultFillPaint(Color.WHITE);
        // The pattern shows the category and the value, formatted with the default locale's number
        // format.
        renderer.setDefaultToolTipGenerator(new StandardCategoryToolTipGenerator("({1}, {2})", NumberFormat.getInstance()));
        renderer.setSeriesVisibleInLegend(0, false);
        renderer.setShadowVisible(false);
        renderer.setDrawBarOutline(false);
        renderer.setBarPainter(new StandardBarPainter());

        if (truckTypePalletsColumn != null) {
            // A null cell gives a null string, so no info line is drawn.
            String truckTypePalletsAsStr = Objects.toString(truckTypePalletsColumn.getObjectValue(model), null);
            if (truckTypePalletsAsStr != null) {
                // The cell's string form must parse as an integer, or Integer.valueOf throws
                // NumberFormatException.
                renderer.setInfoLineValueOnValueAxis(Integer.valueOf(truckTypePalletsAsStr));
            } else {
                renderer.setInfoLineValueOnValueAxis(null);
            }
            renderer.setInfoLinePaint(Color.GRAY);
        }

        CategoryPlot plot = new CategoryPlot(dataset, categoryAxis, numberAxis, renderer);
        plot.setAxisOffset(RectangleInsets.ZERO_INSETS);
        plot.setBackgroundPaint(Color.WHITE);
        plot.setDomainGridlinesVisible(false);
        plot.setRangeGridlinesVisible(true);
        plot.setOutlineVisible(false);

        plot.setDomainGridlinePaint(gridLinesColor);
        plot.setRangeGridlinePaint(gridLinesColor);
        plot.setOutlinePaint(gridLinesColor);

        // The legend flag is true, but series 0 is hidden from it above, so the built-in legend
        // stays empty and the Swing panels in the constructor act as the legend.
        JFreeChart chart = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, plot, true);
        chart.setBackgroundPaint(Color.WHITE);
        return chart;
    }

    /**
     * Starts at 10 so charts with small or zero values still get a usable axis height, then widens
     * the range to the largest bar and to truckTypeValue.
     */
    private int findMaxRangeValue(List<Integer> ints) {
        int max = 10;
        for (int i : ints) {
            max = Math.max(max, i);
        }
        max = Math.max(max, truckTypeValue);
        return max;
    }

    /**
     * Paints each bar with its own color and adds one drawing pass after the standard ones for the
     * capacity line.
     */
    private static class CustomBarRenderer extends BarRenderer {

        private final List<Color> colors;
        private Integer infoLineValueOnValueAxis;
        private Paint infoLinePaint = Color.GRAY;

        private CustomBarRenderer(List<Color> colors) {
            this.colors = colors;
        }

        @Override
        public Paint getItemPaint(int row, int column) {
            // The row argument is ignored because the dataset has one series; an index past the
            // end of the list throws IndexOutOfBoundsException.
            return colors.get(column);
        }
        /**
         * Value on the value axis where a horizontal info line (e.g. the truck capacity in
         * pallets) is drawn over the bars; null draws no line.
         */
        public void setInfoLineValueOnValueAxis(Integer infoLineValueOnValueAxis) {
            this.infoLineValueOnValueAxis = infoLineValueOnValueAxis;
            fireChangeEvent();
        }

        /**
         * A null paint is not checked here and reaches drawRangeLine unchanged.
         */
        public void setInfoLinePaint(Paint infoLinePaint) {
            this.infoLinePaint = infoLinePaint;
            fireChangeEvent();
        }

        // one more pass after the bars for the info line
        @Override
        public int getPassCount() {
            return super.getPassCount() + 1;
        }

        @Override
        public void drawItem(Graphics2D g2, CategoryItemRendererState state, Rectangle2D dataArea,
                CategoryPlot plot, CategoryAxis domainAxis, ValueAxis rangeAxis, CategoryDataset dataset,
                int row, int column, int pass) {
            // Passes below the superclass count draw the bars as usual, so the info line, drawn in
            // the last pass, lies on top of them.
            if (pass < super.getPassCount()) {
                super.drawItem(g2, state, dataArea, plot, domainAxis, rangeAxis, dataset, row, column, pass);
            } else if (row == 0 && column == 0 && infoLineValueOnValueAxis != null) {
                drawRangeLine(g2, plot, rangeAxis, dataArea, infoLineValueOnValueAxis, infoLinePaint,
                        new BasicStroke(2.0f));
            }
        }
    }

    /**
     * Forwards to the inner ChartPanel so callers can react to clicks on bars without reaching
     * into this panel.
     */
    public void addChartMouseListener(ChartMouseListener listener) {
        chartPanel.addChartMouseListener(listener);
    }
}
