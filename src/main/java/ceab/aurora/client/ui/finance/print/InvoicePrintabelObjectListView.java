/*
 * Shows a BusinessObjectList as a table whose columns a subclass declares in init(). Setting the
 * list calls refresh(), which discards the old components and builds a new AuTable over a
 * UnionTableModel of the list and descriptor. The selection methods map table rows to list
 * elements by position, so row i is element i. The printable flag only chooses which header
 * renderer is used.
 */
package ceab.aurora.client.ui.finance.print;

import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.UnionTableModel;
import ceab.aurora.client.ui.renderers.AuDoubleRenderer;
import ceab.aurora.client.ui.renderers.AuIntegerRenderer;
import ceab.aurora.client.ui.renderers.HeaderRenderer;
import ceab.aurora.client.ui.renderers.PrintHeaderRenderer;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;

import java.awt.BorderLayout;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

abstract class InvoicePrintabelObjectListView extends AuPanelView implements ListView {

    protected BusinessObjectList boList;
    /**
     * Filled by the subclass's init() before any table is built; refresh reads it every time it
     * rebuilds the table.
     */
    protected TableModelDescriptor descriptor = new TableModelDescriptor(); // описатель данных таблицы

    protected AuTable jTable = null; // таблица

    public InvoicePrintabelObjectListView() {
        this("NoName");
    }

    public InvoicePrintabelObjectListView(String name) {
        this(name, false);
    }

    public InvoicePrintabelObjectListView(String name, boolean printable) {
        super(printable);
        // init() runs here, before any subclass field initializers, so overrides can safely touch
        // only inherited state such as descriptor, which is already initialized at this point.
        init();
        setLayout(new BorderLayout());
        // name is assigned after init(), so init() cannot use it; refresh() later applies it as
        // the table's name.
        this.name = name;
    }

    public abstract void init();

    public TableModelDescriptor getDescriptor() {
        return descriptor;
    }

    public void refresh() {
        // Clearing first keeps repeated refreshes from stacking several tables in the panel.
        removeAll(); // удаляем все компоненты

        // подготавливаем модель и визуальное представление данных для ТаблицыСтрок
        try {
            UnionTableModel tm = new UnionTableModel(boList, descriptor);
            jTable = new AuTable(tm, descriptor);
            jTable.setName(name);
            jTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION); // выбор одного непрерывного диапазона строк
            jTable.setRowSelectionAllowed(true); // разрешаем выбор только строк
            jTable.setColumnSelectionAllowed(false); // запрещаем выбор столбцов
            jTable.setAutoscrolls(true); // разрешаем прокрутку таблицы
            jTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS); // расставляем столбцы
            jTable.getTableHeader().setResizingAllowed(true); // разрешаем активную установку ширины отдельных столбцов
            jTable.getTableHeader().setReorderingAllowed(false); // запрещаем перемещения столбцов
            if (isPrintable()) jTable.getTableHeader().setDefaultRenderer(new PrintHeaderRenderer());
            else jTable.getTableHeader().setDefaultRenderer(new HeaderRenderer()); // устанавливаем отрисовщик заголовков
            // устанавливаем отрисовщики значений
            jTable.setDefaultRenderer(AuDouble.class, new AuDoubleRenderer());
            jTable.setDefaultRenderer(AuInteger.class, new AuIntegerRenderer());
        } catch (Exception ex) {
            // The components were already removed, so a failed build leaves the panel empty until
            // the next successful refresh.
            ex.printStackTrace();
            return;
        }

        // The table is not wrapped in a scroll pane, so its header has to be added explicitly or
        // it would not appear.
        add(jTable.getTableHeader(), BorderLayout.NORTH); // размещаем заголовок таблицы
        add(jTable, BorderLayout.CENTER); // размещаем содержимое таблицы

        // Revalidation makes the layout pick up the swapped components.
        revalidate();
    }

    public AuTable getTable() {
        return jTable;
    }

    public void setSelectedObject(OID id) {
        setSelectedObject(id.toInt());
    }

    /**
     * Needs a table built by refresh(). The row index equals the list index because the model is
     * built straight from boList.
     */
    public void setSelectedObject(int id) { // задается id и выделяется строка в этом объекте
        // если уже какие-то строки выделены - снять их выделение
        if (1 == jTable.getSelectedRowCount()) { // проверка на то, что ЕИД был уже выбран
            // If the single selected row already holds this id, the method returns early, so the
            // selection is not cleared and re-set.
            if  (id == ((BusinessObject) boList.get(jTable.getSelectedRow())).getOid().toInt()) return;
            } // если все же нет
        jTable.clearSelection();
        // найти запрашиваемый ЕИД, найти соответствующую строку для него, выделить ее
        for (int i = 0; i < boList.size(); i++) {
            BusinessObject bo = boList.getBO(i);
            if (id == bo.getOid().toInt()) {
                // With toggle and extend both false, only row i stays selected.
                jTable.changeSelection(i, 0, false, false);
                return;
            }
        }
    }

    public BusinessObject getSelectedObject() {
        if (null == jTable) return null;
        // Returns null both when no row is selected and when several are, so callers cannot tell
        // those two cases apart.
        if (1 != jTable.getSelectedRowCount()) return null;
        return (BusinessObject) boList.get(jTable.getSelectedRow());
    }

    public BusinessObject[] getSelectedObjects() {
        // Selected row indexes are used directly as list indexes; rows 3 to 5 give the three
        // objects at positions 3, 4 and 5.
        int[] array = jTable.getSelectedRows();
        BusinessObject[] list = new BusinessObject[jTable.getSelectedRowCount()];
        for (int j = 0; j < array.length; j++) list[j] = boList.getBO(array[j]);
        return list;
    }

    public void setBusinessObject(BusinessObject bo) {
        // The object must be a BusinessObjectList; anything else fails the cast before the table
        // is touched.
        setBusinessObjectList((BusinessObjectList) bo);
    }

    public BusinessObject getBusinessObject() {
        return boList;
    }

    public void setBusinessObjectList(BusinessObjectList bolist) {
        boList = bolist;
        refresh();
    }

    private String name;
}
