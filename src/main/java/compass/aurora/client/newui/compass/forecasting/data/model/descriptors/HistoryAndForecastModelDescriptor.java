/*
 * Describes a horizontal history-and-forecast grid over HistoryAndForecastModel rows with four
 * fields: total, lock, base and override. Each model's date supplies its header, and fixed widths,
 * the renderer and the editor come through the HorizontalTableModelDescriptor hooks. isEditable
 * allows or refuses editing per model. The descriptor also holds a first future date that callers
 * set and that the renderer, which is handed this descriptor, can read.
 */
package compass.aurora.client.newui.compass.forecasting.data.model.descriptors;

import compass.aurora.client.newui.compass.forecasting.HistoryAndForecastWidgetCellRenderer;
import compass.aurora.client.newui.compass.forecasting.data.model.HistoryAndForecastModel;
import compass.aurora.client.newui.data.model.descriptors.HorizontalTableModelDescriptor;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import static compass.aurora.client.service.Glossary.*;

public class HistoryAndForecastModelDescriptor extends HorizontalTableModelDescriptor implements DynamicallyEditableDescriptor
{
    /**
     * Nothing in this class reads the field beyond its setter and getter; it is kept for code that
     * holds this descriptor.
     */
    private AuDate firstFutureDate;

    public HistoryAndForecastModelDescriptor(String descriptorName)
    {
        super(descriptorName);

        AuTableColumn column = new AuTableColumn(Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_HISTORYANDFORECASTMODEL_TOTAL), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                HistoryAndForecastModel model = (HistoryAndForecastModel) obj;
                return model.getTotal();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                HistoryAndForecastModel model = (HistoryAndForecastModel) obj;
                // Total and base rebuild an AuInteger from the value's string form with no empty
                // check, so an empty edit reaches the AuInteger constructor as is.
                model.setTotal(new AuInteger(String.valueOf(value)));
            }
        });
        addColumn(column, false);

        column = new AuTableColumn(Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_HISTORYANDFORECASTMODEL_LOCK), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                HistoryAndForecastModel model = (HistoryAndForecastModel) obj;
                return model.getLock();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                HistoryAndForecastModel model = (HistoryAndForecastModel) obj;
                // Null or an empty string clears the lock by storing null; any other value, for
                // example 250, becomes new AuInteger("250").
                AuInteger data = null;
                if (value != null)
                {
                    String valueStr = String.valueOf(value);
                    if (!valueStr.isEmpty())
                    {
                        data = new AuInteger(String.valueOf(value));
                    }
                }
                model.setLock(data);
            }
        });
        addColumn(column, true);

        column = new AuTableColumn(Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_HISTORYANDFORECASTMODEL_BASE), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                HistoryAndForecastModel model = (HistoryAndForecastModel) obj;
                return model.getBase();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                HistoryAndForecastModel model = (HistoryAndForecastModel) obj;
                model.setBase(new AuInteger(String.valueOf(value)));
            }
        });
        addColumn(column, false);

        column = new AuTableColumn(Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_HISTORYANDFORECASTMODEL_OVERRIDE), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                HistoryAndForecastModel model = (HistoryAndForecastModel) obj;
                return model.getOverride();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                HistoryAndForecastModel model = (HistoryAndForecastModel) obj;
                // Uses the same clearing rule as lock: a blank override cell stores null instead
                // of being parsed.
                AuInteger data = null;
                if (value != null)
                {
                    String valueStr = String.valueOf(value);
                    if (!valueStr.isEmpty())
                    {
                        data = new AuInteger(String.valueOf(value));
                    }
                }
                model.setOverride(data);
            }
        });
        addColumn(column, true);
    }

    @Override
    protected String getHeaderValue(DataModel model)
    {
        // Each model's date, formatted by AuDate, becomes its header text, so models with equal
        // dates show equal headers.
        return ((HistoryAndForecastModel) model).getDate().format();
    }

    @Override
    protected int getColumnsWidth()
    {
        // Each data column gets a fixed width of 90, narrower than the 150 given to the vertical
        // header below.
        return 90;
    }

    @Override
    public int getVerticalHeaderWidth()
    {
        return 150;
    }

    @Override
    protected TableCellRenderer getRender()
    {
        // Builds a new renderer on each call and hands it this descriptor, so it can reach
        // firstFutureDate through getFirstFutureDate.
        return new HistoryAndForecastWidgetCellRenderer(this);
    }

    @Override
    protected TableCellEditor getEditor(AuTableColumn column)
    {
        // Each column gets its own UnselectableTableCellEditor, built for that column.
        return new UnselectableTableCellEditor(column);
    }

    @Override
    public boolean isEditable(DataModel value, int row, int col)
    {
        HistoryAndForecastModel model = (HistoryAndForecastModel) value;
        // The row and column indexes are ignored: a whole model is editable exactly when it is
        // forecasting, so a model that is not forecasting is read-only in every field.
        return model.isForecasting();
    }

    public void setFirstFutureDate(AuDate firstFutureDate)
    {
        this.firstFutureDate = firstFutureDate;
    }

    public AuDate getFirstFutureDate()
    {
        return firstFutureDate;
    }
}
