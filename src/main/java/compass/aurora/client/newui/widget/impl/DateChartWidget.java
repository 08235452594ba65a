/*
 * Shows the widget's rows as one JFreeChart time-series line. refresh rebuilds everything: it
 * clears the old rows, markers and series, then reads each DataModel row's X and Y values through
 * the descriptor's two axis columns. It then reorders the rows to follow the series' time order
 * and adds the info-line and delimiter markers. itemModels links a series item index back to its
 * row. The renderer reads that list on each paint to choose which points get a shape, so the list
 * has to stay in series order.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.model.DateChartWidgetDescriptor;

import core.aurora.client.newui.ChartItemsDelimiter;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.ui.AuTableColumn;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.UIManager;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Line chart of row objects over dates. The descriptor names its two columns after
 * {@link ChartAxisDescriptorColumn} and, as a {@link DateChartWidgetDescriptor}, turns their values
 * into time periods and numbers; it also picks the points drawn with a shape, the points that get
 * a vertical info line and the delimiter lines drawn between neighbouring points.
 */
public class DateChartWidget extends GenericWidget {

    /**
     * Names of the descriptor columns that give the X (date) and Y (number) value of a row.
     */
    public enum ChartAxisDescriptorColumn {
        /**
         * getColumn looks up a descriptor column whose header value equals one of these constant
         * names.
         */
        X_AXIS_COLUMN,
        Y_AXIS_COLUMN
    }

    /**
     * Dashed, 4 px on and 4 px off, for the vertical info lines.
     */
    private static final Stroke INFO_LINE_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER, 1.0f, new float[] {4.0f, 4.0f}, 0.0f);
    /**
     * Solid, 1.5 px wide, for the delimiter lines.
     */
    private static final Stroke DELIMITER_STROKE = new BasicStroke(1.5f);

    private final ChartPanel chartPanel;
    private final XYPlot plot;
    private final TimeSeriesCollection dataset = new TimeSeriesCollection();
    /** rows shown, in the order of the series items */
    private final List<DataModel> itemModels = new ArrayList<>();

    public DateChartWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow,
            GenericWidget.Side... sides) {
        super(title, parent, descriptor, enableShadow, sides);

        DateAxis dateAxis = new DateAxis("");
        NumberAxis numberAxis = new NumberAxis("");
        // The Y axis always reaches zero; e.g. values 90 to 110 get an axis starting at 0.
        numberAxis.setAutoRangeIncludesZero(true);

        XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer(true, true) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean getItemShapeVisible(int series, int item) {
                // The predicate is fetched on every call, so a null predicate or an item index
                // past the row list simply draws no shape.
                Predicate<DataModel> shapes = getChartDescriptor().getShapesPredicate();
                return shapes != null && item < itemModels.size() && Boolean.TRUE.equals(shapes.test(itemModels.get(item)));
            }
        };
        // Uses the look-and-feel colour when it is defined, otherwise plain blue.
        renderer.setSeriesPaint(0, UIManager.getColor("Button.blue") != null ? UIManager.getColor("Button.blue") : Color.BLUE);

        plot = new XYPlot(dataset, dateAxis, numberAxis, renderer);
        plot.setBackgroundPaint(Color.WHITE);
        plot.setDomainGridlinePaint(Color.LIGHT_GRAY);
        plot.setRangeGridlinePaint(Color.LIGHT_GRAY);

        // No title text and no legend.
        JFreeChart chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
        chart.setBackgroundPaint(Color.WHITE);
        chartPanel = new ChartPanel(chart);

        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(chartPanel, BorderLayout.CENTER);
    }

    private DateChartWidgetDescriptor getChartDescriptor() {
        // The descriptor must be a DateChartWidgetDescriptor; any other type fails here with a
        // ClassCastException.
        return (DateChartWidgetDescriptor) descriptor;
    }

    @Override
    public void refresh(Object param) throws Exception {
        super.refresh(param);

        // State is cleared before the data check, so a refresh with no list leaves an empty chart
        // rather than the previous one.
        itemModels.clear();
        plot.clearDomainMarkers();
        dataset.removeAllSeries();

        // Null or non-list data also ends here with the chart left empty.
        if (!(data instanceof List)) {
            return;
        }

        DateChartWidgetDescriptor chartDescriptor = getChartDescriptor();
        AuTableColumn xColumn = getColumn(ChartAxisDescriptorColumn.X_AXIS_COLUMN);
        AuTableColumn yColumn = getColumn(ChartAxisDescriptorColumn.Y_AXIS_COLUMN);

        TimeSeries series = new TimeSeries(title == null ? "" : title);
        List<RegularTimePeriod> periods = new ArrayList<>();
        for (Object row : (List<?>) data) {
            DataModel model = (DataModel) row;
            RegularTimePeriod period = chartDescriptor.convertXAxisObjectToRegularTimePeriod(xColumn.getObjectValue(model));
            Number value = chartDescriptor.convertYAxisObjectToNumber(yColumn.getObjectValue(model));
            // addOrUpdate replaces the value when two rows fall in the same period, so the series
            // can hold fewer items than there are rows.
            series.addOrUpdate(period, value);
            itemModels.add(model);
            periods.add(period);
        }
        // the series keeps its items in time order: keep the row list in the same order
        List<DataModel> ordered = new ArrayList<>();
        // Each series item is mapped back to the last row with that period, which is the row whose
        // value survived; e.g. rows A(Jan), B(Feb), C(Jan) give items Jan and Feb, and
        // lastIndexOf(Jan) = 2 picks C, so itemModels becomes C, B.
        for (int i = 0; i < series.getItemCount(); i++) {
            RegularTimePeriod period = series.getTimePeriod(i);
            ordered.add(itemModels.get(periods.lastIndexOf(period)));
        }
        itemModels.clear();
        itemModels.addAll(ordered);
        dataset.addSeries(series);

        Predicate<DataModel> infoLine = chartDescriptor.getInfoLinePredicate();
        // After reordering, item i of the series and itemModels.get(i) are the same row.
        for (int i = 0; i < itemModels.size(); i++) {
            DataModel model = itemModels.get(i);
            RegularTimePeriod period = series.getTimePeriod(i);
            if (infoLine != null && infoLine.test(model)) {
                // The info line sits at the middle of the point's period.
                plot.addDomainMarker(new ValueMarker(period.getMiddleMillisecond(), Color.GRAY, INFO_LINE_STROKE));
            }
            if (chartDescriptor.getItemsDelimiters() != null) {
                for (ChartItemsDelimiter delimiter : chartDescriptor.getItemsDelimiters()) {
                    if (delimiter.test(model)) {
                        // AFTER_ITEM puts the line at the last millisecond of the period and any
                        // other position at its first, so the line marks the boundary with the
                        // next or the previous period.
                        long position = delimiter.getPosition() == ChartItemsDelimiter.Position.AFTER_ITEM
                                ? period.getLastMillisecond() : period.getFirstMillisecond();
                        plot.addDomainMarker(new ValueMarker(position, delimiter.getColor(), DELIMITER_STROKE));
                    }
                }
            }
        }
    }

    private AuTableColumn getColumn(ChartAxisDescriptorColumn axisColumn) {
        for (int i = 0; i < descriptor.getColumnCount(); i++) {
            AuTableColumn column = (AuTableColumn) descriptor.getColumn(i);
            // The first column whose header equals the constant name wins.
            if (axisColumn.name().equals(column.getHeaderValue())) {
                return column;
            }
        }
        // A missing axis column makes refresh fail with this exception.
        throw new IllegalStateException("Descriptor " + descriptor.getDescriptorName() + " has no column " + axisColumn.name());
    }

    public ChartPanel getChartPanel() {
        return chartPanel;
    }
}
