/*
 * Describes a horizontal grid over MaskHistoryModel rows with two fields: a base history, shown
 * through a getter only, and an editable boolean mask. Each model's date becomes its header. The
 * HorizontalTableModelDescriptor hooks supply the same renderer and check-box editor types for
 * every column.
 */
package compass.aurora.client.newui.compass.forecasting.data.model.descriptors;

import compass.aurora.client.newui.compass.forecasting.data.model.MaskHistoryModel;
import compass.aurora.client.newui.data.model.descriptors.HorizontalTableModelDescriptor;
import compass.aurora.client.newui.widget.GenericTableCheckBox;
import compass.aurora.client.newui.widget.MaskHistoryCellRenderer;
import compass.aurora.client.newui.widget.renderers.MaskHistoryCellEditor;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import static compass.aurora.client.service.Glossary.*;

public class MaskHistoryModelDescriptor extends HorizontalTableModelDescriptor
{
    public MaskHistoryModelDescriptor(String descriptorName)
    {
        super(descriptorName);

        AuTableColumn column = new AuTableColumn(Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_MASKHISTORYMODEL_BASEHISTORY), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                MaskHistoryModel model = (MaskHistoryModel) obj;
                return model.getBaseHistory();
            }
        });
        addColumn(column, false);

        column = new AuTableColumn(Glossary.get(DESCR_FORECASTINGFORECASTINGFORM_MASKHISTORYMODEL_MASK), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                MaskHistoryModel model = (MaskHistoryModel) obj;
                return model.getMask();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                MaskHistoryModel model = (MaskHistoryModel) obj;
                // Boolean.valueOf on the string form gives true only for text equal to true,
                // ignoring case. Boolean.TRUE or "TRUE" sets true, while null (printed as null) or
                // any other text sets false.
                model.setMask(Boolean.valueOf(String.valueOf(value)));
            }
        });
        column.setEditableControlType(4);
        addColumn(column, true);
    }

    @Override
    protected String getHeaderValue(DataModel model)
    {
        // Headers come from each model's formatted date, as in the history-and-forecast grid.
        return ((MaskHistoryModel) model).getDate().format();
    }

    @Override
    protected int getColumnsWidth()
    {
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
        return new MaskHistoryCellRenderer();
    }

    @Override
    protected TableCellEditor getEditor(AuTableColumn column)
    {
        // The column argument is not used, so every column gets a fresh MaskHistoryCellEditor
        // around a new GenericTableCheckBox, with the same 0 argument.
        return new MaskHistoryCellEditor(new GenericTableCheckBox(), 0);
    }
}
