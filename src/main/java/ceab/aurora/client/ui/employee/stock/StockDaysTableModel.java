/*
 * Builds the cell array behind StockDaysView's tables, with one row per business object in the
 * list and one entry per descriptor column. Columns with an object accessor take their value from
 * the item. Accessor-less columns are day columns whose header text is parsed as a dd.MM.yyyy date
 * and looked up on the ComplexReportItem, giving the ReportDay that StockDaysRenderer draws.
 */
package ceab.aurora.client.ui.employee.stock;

import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.spanview.AttributiveCellTableModel;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.datatypes.AuDate;

import java.util.List;

/**
 * Аттрибутивная модель таблицы.
 * Используется классом {@link StockDaysView} для отображения данных.
 */
public class StockDaysTableModel extends AttributiveCellTableModel
{
    public StockDaysTableModel(List group_, TableModelDescriptor descriptor_) throws NoSuchAccessorException{super(group_,descriptor_);}
    protected void fillRowData()
    {
        // The whole array is reallocated, so every cell is rebuilt from the current list and
        // descriptor.
        data = new Object[getRowCount()][getColumnCount()];
        for (int i=0; i<getRowCount(); i++)
           fillRowData(i);
    }
    protected void fillRowData(int row)
    {
        BusinessObject item = (BusinessObject)getList().get(row);
        AuTableColumn tableColumn;
        for (int column = 0; column<getColumnCount(); column++)
        {
            tableColumn = (AuTableColumn)descriptor.getColumn(column);
            // A failure in one cell is printed and leaves that cell with its previous value, null
            // after a full rebuild, so the rest of the row is still filled and the renderer shows
            // the cell empty.
            try
            {
                if (tableColumn.getObjectAccessor() != null)
                   data[row][column] = tableColumn.getBOValue(item);
                else
                {
                    // columns without accessor are day columns titled with the date
                    AuDate day = new AuDate((String)tableColumn.getHeaderValue(),"dd.MM.yyyy");
                    // The cast assumes day columns appear only in tables whose rows are
                    // ComplexReportItem objects.
                    data[row][column] = ((ComplexReportItem)item).getReportDay(day);
                }
            }
            catch (Exception ex){ex.printStackTrace();}
        }
    }
}
