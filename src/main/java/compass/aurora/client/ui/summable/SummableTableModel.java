/*
 * Adds one extra bottom row to a list table model. The row holds column totals, plus a label in
 * the first column that is not summable. getRowCount adds that row only when at least one column
 * is summable and there are data rows. getValueAt answers for the extra row itself; every other
 * cell goes to the parent model. The extra row's index equals the parent's row count. For example,
 * with 3 data rows, rows 0–2 are data and row 3 is the total.
 */
package compass.aurora.client.ui.summable;

import compass.aurora.business.Summable;
import compass.aurora.client.ui.ListTableModel;
import compass.aurora.client.ui.TableModelDescriptor;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.datatypes.AuDouble;

import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * <p>Description: Реализация модели таблицы для отображения суммируемых данных</p>
 */
public class SummableTableModel extends ListTableModel
{
    private int firstNotSummableColumn = -1; //первая не суммируемая колонка
    private String total = "Итого:"; //отображение надписи по умолчанию

    public SummableTableModel(List list, TableModelDescriptor descriptor) throws
            NoSuchAccessorException
    {
        this(list, descriptor, "Итого:");
    }

    public SummableTableModel(List list, TableModelDescriptor descriptor,
            String total) throws
            NoSuchAccessorException
    {
        super(list, descriptor);
        this.total = total;
    }

    /**
     * @return int Возвращает количество строк таблицы, включая строку с итогом
     */
    public int getRowCount()
    {
        //если количество суммируемых ячеек равно 0, то не отображаем строку в нижней части таблицы для подсчета итого
        //т.е. ее не нужно отображать, если ни одна колонка не суммируема
        boolean hasSummableColumns = false;
        Enumeration columns = descriptor.getColumns();
        while (columns.hasMoreElements())
        {
            AuTableColumn column = (AuTableColumn) columns.nextElement();
            if (column.isSummable())
            {
                hasSummableColumns = true;
                break;
            }
        }
        // With no data rows no totals row is added, even when some columns are summable.
        return (hasSummableColumns && super.getRowCount() > 0) ?
                super.getRowCount() + 1 :
                super.getRowCount();
    }

    public Object getValueAt(int row, int column)
    {
        // The label column is looked up lazily on first access. If every column is summable it
        // stays -1, the search runs again on each call, and no label is shown.
        if (firstNotSummableColumn == -1)
            setFirstNotSummableColumn();
        AuTableColumn currColumn = (AuTableColumn) getDescriptor().
                getColumn(column);
        // The row > 0 test keeps row 0 from being read as the totals row when the parent model has
        // no rows.
        if (super.getRowCount() == row && row > 0)
        {
            if (currColumn.isSummable())
                return getSummableValue(column);
            else
            {
                if (column == firstNotSummableColumn)
                    return total;
                else
                    return "";
            }
        } else
            return super.getValueAt(row, column);
    }

    private AuDouble getSummableValue(int col)
    {
        int rowCount = super.getRowCount();
        double val = 0.0;
        // Summable values, Numbers and parseable strings are added up. Null cells are skipped. Any
        // other value is logged to stderr and left out of the sum.
        for (int i = 0; i < rowCount; i++)
        {
            Object obj = super.getValueAt(i, col);
            if (obj instanceof Summable)
            {
                val += ((Summable) obj).getSummableValue();
            } else if (obj instanceof Number)
            {
                val += ((Number) obj).doubleValue();
            } else if (obj != null)
            {
                try
                {
                    val += Double.parseDouble(obj.toString());
                } catch (NumberFormatException ex)
                {
                    System.err.println(
                            "--- Используется несуммируемый класс: [" +
                            obj.getClass().getName() + "]");
                }
            }
        }
        // The sum is formatted with English digits, no grouping and at most two decimals. For
        // example, 1200.5 + 34.456 becomes "1234.96", and that text is turned into an AuDouble.
        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);

        return new AuDouble(nf.format(val));
    }

    public boolean isCellEditable(int row, int col)
    {
        // The totals row is never editable; every other cell follows the descriptor.
        return row != super.getRowCount() ? descriptor.isCellEditable(row, col) :
                false;
    }

    //определение первой не суммируемой колонки таблицы
    private void setFirstNotSummableColumn()
    {
        // The search stops at the first column whose isSummable is false.
        for (int i = 0; i < getColumnCount(); i++)
        {
            AuTableColumn column = (AuTableColumn) descriptor.getColumn(i);
            if (!column.isSummable())
            {
                firstNotSummableColumn = i;
                break;
            }
        }
    }

}
