package ceab.aurora.client.ui.summable;

import ceab.aurora.business.Summable;
import ceab.aurora.client.ui.ListTableModel;
import ceab.aurora.client.ui.TableModelDescriptor;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.datatypes.AuDouble;

import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Специальный тип модели таблицы, позволяющий отображать итоговые значения
 * сумируемых колонок
 */
public class SummableTableModel extends ListTableModel {

    /**
     * -1 means not yet computed; it is filled in lazily on the first getValueAt call.
     */
    private int firstNotSummableColumn = -1;

    private String total = "Итого:";

    public SummableTableModel(List list, TableModelDescriptor descriptor) throws NoSuchAccessorException {
        this(list, descriptor, "Итого:");
    }

    /**
     * Конструктор модели таблицы
     * 
     * @param list
     *            List список значений
     * @param descriptor
     *            TableModelDescriptor описатель таблицы
     * @param str
     *            String заголовок для надписи "Итого:"
     * @throws NoSuchAccessorException
     */
    public SummableTableModel(List list, TableModelDescriptor descriptor, String str)
            throws NoSuchAccessorException {
        super(list, descriptor);
        total = str;
    }

    /**
     * One extra totals row is reported only when some column is summable and the list has at least
     * one row. Example: 5 rows and a summable column give 6.
     */
    public int getRowCount() {

        boolean hasSummableColumns = false;
        // пробежать по кол-м и если есть суммируемая, то поместить сумму
        // значений
        Enumeration columns = descriptor.getColumns();
        while (columns.hasMoreElements()) {
            AuTableColumn column = (AuTableColumn) columns.nextElement();
            if (column.isSummable()) {
                hasSummableColumns = true;
                break;
            }
        }

        // добавить миметическую строку (н-р, для итоговых сумм),
        // но только если таблица не пуста
        return hasSummableColumns && (super.getRowCount() > 0) ? super.getRowCount() + 1 : super.getRowCount();

    }

    public Object getValueAt(int row, int column) {

        // определить 1-ю не суммируемую колонку
        if (firstNotSummableColumn == -1)
            setFirstNotSummableColumn();

        AuTableColumn currColumn = (AuTableColumn) getDescriptor().getColumn(column);

        // миметическая строка
        if ((super.getRowCount() == row) && (row > 0)) {
            // если суммируемая колонка,  то посчитать итоговое значение
            if (currColumn.isSummable())
                return getSummableValue(column);
            else if (column == firstNotSummableColumn)
                return total;
            else
                return "";
        }
        return super.getValueAt(row, column);
    }

    /**
     * Сумма значений колонки по всем строкам
     */
    private AuDouble getSummableValue(int col) {

        int rowCount = super.getRowCount();

        double val = 0;

        // Null cells are skipped. Summable, Number and numeric strings are added; any other value
        // is logged and counted as 0.
        for (int i = 0; i < rowCount; i++) {
            Object obj = super.getValueAt(i, col);

            if (obj == null)
                continue;

            if (obj instanceof Summable)
                val += ((Summable) obj).getSummableValue();
            else if (obj instanceof Number)
                val += ((Number) obj).doubleValue();
            else
                try {
                    val += Double.parseDouble(obj.toString());
                } 
                catch (NumberFormatException ex) {
                    System.err.println("--- Используется несуммируемый класс: [" + obj.getClass().getName() + "]");
                }
        }

        // Uses English locale with no grouping and at most 2 fraction digits, so the string is
        // like "1234.5" and AuDouble can parse it. Example: 1234.567 gives "1234.57".
        NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);

        return new AuDouble(nf.format(val));
    }

    /**
     * Последняя строка (миметическая) не может быть отредактирована
     */
    public boolean isCellEditable(int row, int col) {
        // вернуть значение редактируемости заданной ячейки
        // но при условии, что строка не является миметической
        return row != super.getRowCount() && descriptor.isCellEditable(row, col);
    }

    /**
     * The value stays -1 if every column is summable, so the check runs again on each getValueAt
     * call.
     */
    private void setFirstNotSummableColumn() {
        for (int i = 0; i < getColumnCount(); i++) {
            AuTableColumn column = (AuTableColumn) descriptor.getColumn(i);
            if (!column.isSummable()) {
                firstNotSummableColumn = i;
                break;
            }
        }
    }
}
