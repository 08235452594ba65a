package compass.aurora.client.ui;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.PropertyNameObjectAccessor;

import java.util.EventListener;

import javax.swing.ListSelectionModel;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Описание таблицы с возможностью указания признаков редактирования и отображения контролов выбора для отдельных колонок <br>
 * <br> Cтандартные функции {@link javax.swing.table.TableColumnModel} так же реализованы
 */
public class TableModelDescriptor extends DefaultTableColumnModel {
    /**
     * Columns of this model are single-selection; makeCopy shares this same selection model with
     * the copy.
     */
    public TableModelDescriptor() {
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Добавить колонку в таблицу
     *
     * @param name       название
     * @param identifier идентификатор
     */
    public void addColumn(String name, String identifier) {
        addColumn(name, identifier, false, -1, null, null);
    }

    public void addColumn(String name, String identifier, TableCellRenderer renderer) {
        addColumn(name, identifier, false, -1, renderer, null);
    }

    /**
     * Добавить колонку в таблицу
     *
     * @param name       название
     * @param identifier идентификатор
     * @param isEditable признак возможности редактирования
     * @param width      ширина
     */
    public void addColumn(String name, String identifier, boolean isEditable, int width) {
        addColumn(name, identifier, isEditable, width, null, null);
    }

    /**
     * Добавить колонку в таблицу
     *
     * @param name       название
     * @param identifier идентификатор
     * @param isEditable признак возможности редактирования
     * @param width      ширина
     */
    public void addColumn(String name, String identifier, boolean isEditable, int width,
                          TableCellRenderer renderer, TableCellEditor editor) {
        // The model index is the current column count, so columns added this way map to model
        // columns 0, 1, 2... in the order they are added.
        AuTableColumn column = createTableColumn(getColumnCount(), name, identifier, isEditable, width, renderer, editor);
        super.addColumn(column);
    }

    /**
     * Static so the same column setup can be used without a descriptor instance; the caller
     * chooses the model index.
     */
    public static AuTableColumn createTableColumn(int modelIndex, String name, String identifier, boolean isEditable, int width,
                                                  TableCellRenderer renderer, TableCellEditor editor) {
        AuTableColumn column = new AuTableColumn(modelIndex, width);
        column.setHeaderValue(name);
        column.setIdentifier(identifier);
        column.setEditable(isEditable);
        // The checkable flag always follows the editable flag, so a column shows selection
        // controls exactly when it can be edited.
        column.setCheckable(isEditable);
        // The identifier doubles as the accessor key used to read the cell value from the row
        // object.
        column.setObjectAccessor(identifier);
        // A null renderer or editor leaves the column's existing one in place rather than clearing
        // it.
        if (null != renderer) {
            column.setCellRenderer(renderer);
        }
        if (null != editor) {
            column.setCellEditor(editor);
        }
        return column;
    }

    /**
     * Добавить колонку в таблицу
     *
     * @param column     колонка
     */
    public void addColumn(AuTableColumn column) {
        addColumn(column, false);
    }

    /**
     * Добавить колонку в таблицу
     *
     * @param column     колонка
     * @param isEditable признак возможности редактирования
     */
    public void addColumn(AuTableColumn column, boolean isEditable) {
        addColumn(column, isEditable, null, null);
    }

    /**
     * Добавить колонку в таблицу
     *
     * @param column     колонка
     * @param renderer     рендерер
     */
    public void addColumn(AuTableColumn column, TableCellRenderer renderer) {
        addColumn(column, false, renderer, null);
    }

    /**
     * Добавить колонку в таблицу
     *
     * @param column     колонка
     * @param isEditable признак возможности редактирования
     */
    public void addColumn(AuTableColumn column, boolean isEditable,
                          TableCellRenderer renderer, TableCellEditor editor) {
        // Whatever model index the passed column had is overwritten with the next position, so a
        // reused column is renumbered to the end.
        column.setModelIndex(getColumnCount());
        column.setEditable(isEditable);
        column.setCheckable(isEditable);
        if (null != renderer) {
            column.setCellRenderer(renderer);
        }
        if (null != editor) {
            column.setCellEditor(editor);
        }
        super.addColumn(column);
    }

    /**
     * Добавить фиктивную колонку
     *
     * @param identifier идентификатор
     */
    public void addDummyColumn(String identifier) {
        addDummyColumn("", identifier, -1, null);
    }

    public void addDummyColumn(String identifier, TableCellRenderer renderer) {
        addDummyColumn("", identifier, -1, renderer);
    }

    /**
     * Добавить колонку в таблицу
     *
     * @param name       название
     * @param identifier идентификатор
     */
    public void addDummyColumn(String name, String identifier) {
        addDummyColumn(name, identifier, -1);
    }

    /**
     * Добавить колонку в таблицу
     *
     * @param name       название
     * @param identifier идентификатор
     */
    public void addDummyColumn(String name, String identifier, int width) {
        addDummyColumn(name, identifier, width, null);
    }

    /**
     * Добавить колонку в таблицу
     *
     * @param name       название
     * @param identifier идентификатор
     */
    public void addDummyColumn(String name, String identifier, int width, TableCellRenderer renderer) {
        // The third constructor argument marks the column as dummy; dummy columns are neither made
        // editable nor checkable here.
        AuTableColumn column = new AuTableColumn(getColumnCount(), width, true);
        column.setHeaderValue(name);
        column.setIdentifier(identifier);
        // Dummy columns get the dummy accessor for the identifier instead of a plain property
        // accessor.
        column.setObjectAccessor(PropertyNameObjectAccessor.getDummyInstance(identifier));
        if (renderer != null) {
            column.setCellRenderer(renderer);
        }
        super.addColumn(column);
    }

    /**
     * Заголовок колонки
     *
     * @param column номер колонки
     */
    public String getHeader(int column) {
        // Throws ClassCastException if the header value is not a String or the column is not an
        // AuTableColumn.
        AuTableColumn col = (AuTableColumn) getColumn(column);
        return (String) col.getHeaderValue();
    }

    /**
     * Признак возможности редактирования
     *
     * @param column номер колонки
     */
    public boolean getEditable(int column) {
        // Unlike isEditable, any failure here, such as an index out of range or a column of
        // another type, yields false instead of an exception.
        try {
            AuTableColumn col = (AuTableColumn) getColumn(column);
            return col.getEditable();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Признак возможности редактирования
     *
     * @param column
     */
    public boolean isEditable(int column) {
        // Throws if the index is out of range or the column is not an AuTableColumn.
        AuTableColumn col = (AuTableColumn) getColumn(column);
        return col.getEditable();
    }

    /**
     * Признак возможности редактирования ячейки
     *
     * @param column
     */
    public boolean isCellEditable(int row, int column) {
        // Editability is per column only; the row argument is ignored.
        return isEditable(column);
    }

    /**
     * Признак отображения контролов выбора
     *
     * @param column номер колонки
     */
    public boolean getCheckable(int column) {
        AuTableColumn col = (AuTableColumn) getColumn(column);
        return col.getCheckable();
    }

    /**
     * Признак отображения контролов выбора
     *
     * @param column номер колонки
     */
    public boolean isCheckable(int column) {
        AuTableColumn col = (AuTableColumn) getColumn(column);
        return col.getCheckable();
    }

    /**
     * Признак фиктивности колонки
     *
     * @param column номер колонки
     */
    public boolean getDummy(int column) {
        AuTableColumn col = (AuTableColumn) getColumn(column);
        return col.getDummy();
    }

    /**
     * Признак фиктивности колонки
     *
     * @param column номер колонки
     */
    public boolean isDummy(int column) {
        AuTableColumn col = (AuTableColumn) getColumn(column);
        return col.getDummy();
    }

    /**
     * Признак VISIBILITY колонки
     *
     * @param column номер колонки
     */
    public boolean getEnabled(int column) {
        AuTableColumn col = (AuTableColumn) getColumn(column);
        return col.getEnabled();
    }

    /**
     * Признак VISIBILITY колонки
     *
     * @param column номер колонки
     */
    public boolean isEnabled(int column) {
        AuTableColumn col = (AuTableColumn) getColumn(column);
        return col.getEnabled();
    }

    /**
     * Номер первой возможной для редактирования колонки
     */
    public int getFirstEditableColumn() throws Exception {
        for (int i = 0; i < getColumnCount(); i++) {
            if (((AuTableColumn) getColumn(i)).getEditable()) {
                return i;
            }
        }
        // A table with no editable column is reported by exception, not by a sentinel index.
        throw new Exception("There is no editable column in a table");
    }

    /**
     * Номер последнейй возможной для редактирования колонки
     */
    public int getLastEditableColumn() throws Exception {
        for (int i = getColumnCount() - 1; i >= 0; i--) {
            if (((AuTableColumn) getColumn(i)).getEditable()) {
                return i;
            }
        }
        throw new Exception("There is no editable column in a table");
    }

    /**
     * Номер следующей возможной для редактирования колонки
     *
     * @param startColumn номер стартовой колонки
     */
    public int getNextEditableColumn(int startColumn) {
        // Scans to the right of startColumn. If nothing editable is found, startColumn itself is
        // returned, so callers detect "none" by comparing with the input.
        for (int i = startColumn + 1; i < getColumnCount(); i++) {
            if (((AuTableColumn) getColumn(i)).getEditable()) {
                return i;
            }
        }
        return startColumn;
    }

    /**
     * Номер предыдущей возможной для редактирования колонки
     *
     * @param startColumn номер стартовой колонки
     */
    public int getPrevEditableColumn(int startColumn) {
        // The start is clamped to the column count, so a startColumn beyond the end begins at the
        // last column. If nothing editable is found, startColumn is returned unchanged.
        for (int i = Math.min(startColumn, getColumnCount()) - 1; i >= 0; i--) {
            if (((AuTableColumn) getColumn(i)).getEditable()) {
                return i;
            }
        }
        return startColumn;
    }

    /**
     * Последняя колонка
     */
    public AuTableColumn getTailColumn() {
        // Throws when the model is empty, because index -1 is requested.
        return (AuTableColumn) getColumn(getColumnCount() - 1);
    }

    @Override
    public void removeColumn(TableColumn column) {
        // The model index of the removed column is taken before removal.
        int index = column.getModelIndex();
        super.removeColumn(column);
        // Columns with a greater model index have it lowered by one, keeping model indexes
        // contiguous. Example: removing model index 1 of indexes 0,1,2 turns index 2 into 1.
        for (int i = 0; i < getColumnCount(); i++) {
            int oldIndex = getColumn(i).getModelIndex();
            if (oldIndex > index) {
                getColumn(i).setModelIndex(oldIndex - 1);
            }
        }
    }

    public void removeAllColumns() {
        // Removes from the end so each removal leaves no later columns whose model index would
        // need to shift.
        while (getColumnCount() > 0) {
            removeColumn(getColumn(getColumnCount() - 1));
        }
    }

    @Override
    public int getSelectedColumnCount() {
        int n = 0;
        for (int i = 0; i < getColumnCount(); i++) {
            if (((AuTableColumn) getColumn(i)).getEditable()) {
                n++;
            }
        }
        return n;
    }

    @Override
    public int[] getSelectedColumns() {
        // Sized for the worst case of every column being editable, then trimmed to the n found.
        // Example: with 5 columns of which 0 and 3 are editable, the result is {0, 3}.
        int[] rvTmp = new int[getColumnCount()];
        int n = 0;
        for (int i = 0; i < getColumnCount(); i++) {
            if (((AuTableColumn) getColumn(i)).getEditable()) {
                rvTmp[n++] = i;
            }
        }
        int[] rv = new int[n];
        System.arraycopy(rvTmp, 0, rv, 0, n);
        return rv;
    }

    public boolean isMultiLine() {
        for (int i = 0; i < getColumnCount(); i++) {
            if (isMultiLine(i)) {
                return true;
            }
        }
        return false;
    }

    public boolean isMultiLine(int column) {
        return ((AuTableColumn) getColumn(column)).isMultiLine();
    }

    public TableModelDescriptor makeCopy() {
        // The new descriptor starts with its own selection model; it is replaced below.
        TableModelDescriptor columnModelCopy = new TableModelDescriptor();

        for (int i = 0; i < getColumnCount(); i++) {
            AuTableColumn cln = (AuTableColumn) getColumn(i);
            // Each column is copied and re-added, so model indexes are reassigned 0..n-1 in
            // display order; the editable and checkable flags are kept.
            AuTableColumn clnCopy = cln.makeCopy();
            columnModelCopy.addColumn(clnCopy, cln.getEditable());
            clnCopy.setCheckable(cln.getCheckable());
        }
        // The selection model and the column model listeners are shared with the original, not
        // copied, so selection changes and listener calls affect both descriptors.
        columnModelCopy.setSelectionModel(getSelectionModel());
        columnModelCopy.setColumnSelectionAllowed(getColumnSelectionAllowed());
        columnModelCopy.setColumnMargin(getColumnMargin());
        EventListener[] listenersArray = getListeners(TableColumnModelListener.class);
        for (EventListener aListenersArray : listenersArray) {
            columnModelCopy.addColumnModelListener((TableColumnModelListener) aListenersArray);
        }

        return columnModelCopy;
    }

    public AuTableColumn getLastColumn() {
        // Same as getTailColumn; throws when there are no columns.
        return (AuTableColumn) getColumn(getColumnCount() - 1);
    }
}
