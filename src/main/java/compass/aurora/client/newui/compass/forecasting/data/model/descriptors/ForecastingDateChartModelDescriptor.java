/*
 * Tells a date chart widget how to read and convert forecasting chart rows. Two columns, named
 * after the chart widget's X and Y axis constants, read each row's date and value. The converter
 * methods turn those values into a day period and a number, and predicates choose which rows get
 * shapes and info lines. A gray delimiter marks the first future date, which is set from outside
 * and read each time the delimiter is tested.
 */
package compass.aurora.client.newui.compass.forecasting.data.model.descriptors;

import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingDateChartModel;
import compass.aurora.client.newui.data.model.DateChartWidgetDescriptor;
import compass.aurora.client.newui.widget.impl.DateChartWidget;

import core.aurora.client.newui.ChartItemsDelimiter;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.awt.Color;
import java.util.Collection;
import java.util.Collections;
import java.util.function.Predicate;

import org.jfree.data.time.Day;
import org.jfree.data.time.RegularTimePeriod;

public class ForecastingDateChartModelDescriptor extends TableModelDescriptor implements DateChartWidgetDescriptor
{
    /**
     * Null until setFirstFutureDate is called; while it is null, no row matches the delimiter.
     */
    private AuDate firstFutureDate;

    public ForecastingDateChartModelDescriptor(String descriptorName)
    {
        super(descriptorName);

        addColumn(new AuTableColumn(
                DateChartWidget.ChartAxisDescriptorColumn.X_AXIS_COLUMN.name(),
                new ObjectAccessor()
                {
                    @Override
                    public Object getValue(Object obj) throws Exception
                    {
                        return ((ForecastingDateChartModel)obj).getXValue();
                    }
                }));

        addColumn(new AuTableColumn(
                DateChartWidget.ChartAxisDescriptorColumn.Y_AXIS_COLUMN.name(),
                new ObjectAccessor()
                {
                    @Override
                    public Object getValue(Object obj) throws Exception
                    {
                        return ((ForecastingDateChartModel)obj).getYValue();
                    }
                }));
    }

    @Override
    public RegularTimePeriod convertXAxisObjectToRegularTimePeriod(Object object)
    {
        // The value goes through its string form, so the X value must print as text AuDate can
        // parse; the resulting Day keeps only the calendar day.
        AuDate date = new AuDate(String.valueOf(object));
        return new Day(date.getDate());
    }

    @Override
    public Number convertYAxisObjectToNumber(Object object)
    {
        // Parses the string form as an int: a value printing as 12 gives 12, while one printing as
        // 12.5 or as empty text throws NumberFormatException.
        return Integer.parseInt(String.valueOf(object));
    }

    @Override
    public Predicate<DataModel> getShapesPredicate()
    {
        return dataModel -> ((ForecastingDateChartModel)dataModel).getHasMask();
    }

    @Override
    public Predicate<DataModel> getInfoLinePredicate()
    {
        return dataModel ->
        {
            ForecastingDateChartModel chartModel = (ForecastingDateChartModel) dataModel;
            // Only rows that are both forecasting and changed pass this predicate.
            return chartModel.isForecasting() && chartModel.getChanged();
        };
    }

    @Override
    public Collection<ChartItemsDelimiter> getItemsDelimiters()
    {
        // The anonymous delimiter reads firstFutureDate from this descriptor each time it is
        // tested, so a later setFirstFutureDate call also affects delimiters returned earlier.
        return Collections.singletonList(new ChartItemsDelimiter(ChartItemsDelimiter.Position.AFTER_ITEM, Color.GRAY)
        {
            @Override
            public boolean test(DataModel dataModel)
            {
                if (firstFutureDate == null)
                {
                    return false;
                }
                ForecastingDateChartModel chartModel = (ForecastingDateChartModel) dataModel;
                AuDate date = chartModel.getXValue();
                // Dates are compared by calendar day only, and the row's own flag can still
                // suppress the delimiter on the matching day.
                return date.equalsByDay(firstFutureDate) && chartModel.isDrawHistoryForecastDelimeter();
            }
        });
    }

    public void setFirstFutureDate(AuDate firstFutureDate)
    {
        this.firstFutureDate = firstFutureDate;
    }
}
