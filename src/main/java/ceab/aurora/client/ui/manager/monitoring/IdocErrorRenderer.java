/*
 * Table cell renderer that colours rows holding an IDOC with its error flag set. It maps the view
 * row to the model row, then looks up the IdocTrack in the UnionTableModel's list. Error rows get
 * the error colours from UIManager, both selected and unselected. Unselected rows without an error
 * get the ordinary unselected colours, and selected rows without an error keep the default
 * selection look. All cells are right-aligned.
 */
package ceab.aurora.client.ui.manager.monitoring;

import ceab.aurora.business.IdocTrack;
import ceab.aurora.client.ui.UnionTableModel;

import core.aurora.service.log.LoggerContainer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Рендерер раскрашивает строки с IDOC где в качестве признака 
 * используется признак наличия ошибки
 * 
 */
public class IdocErrorRenderer extends DefaultTableCellRenderer
{
    @Override
    public Component getTableCellRendererComponent(final JTable table, 
            final Object value, final boolean isSelected, 
            final boolean hasFocus, final int row, final int column) {
        JLabel l = (JLabel) super.getTableCellRendererComponent(table, 
                value, isSelected, hasFocus, row, column);
        // The view row is converted to a model index so that sorting or filtering the table still
        // finds the right item in the model list.
        IdocTrack item = getItem(table, table.convertRowIndexToModel(row));
        if(item == null) {
            // With no resolvable item, the cell keeps the default rendering and alignment that the
            // superclass call already applied.
            return this;
        }
        l.setHorizontalAlignment(RIGHT);
        if(isSelected) {
            if(item.isError()) {
                l.setForeground(UIManager.getColor(
                        "Table.idocErrorCellSelectedForeground"));
                l.setBackground(UIManager.getColor(
                        "Table.idocErrorSelectedCellBackground"));
            }
        } else {
            if(item.isError()) {
                l.setForeground(UIManager.getColor(
                        "Table.idocErrorCellForeground"));
                l.setBackground(UIManager.getColor(
                        "Table.idocErrorCellBackground"));
            } else {
                l.setForeground(UIManager.getColor(
                        "unselectedForeground"));
                l.setBackground(UIManager.getColor(
                        "unselectedBackground"));
            }
        }
        return l;
    }
    
    /**
     * Возвращает IDOC, расположенный в строке таблицы
     * @param table таблица из которой выбирается строка
     * @param row номер строки в модели таблицы
     * @return IDOC или null, если его невозможно получить
     */
    private IdocTrack getItem(final JTable table, final int row) {
        UnionTableModel tableModel = getTableModel(table);
        if(tableModel == null || tableModel.getUnion() == null ||
                tableModel.getUnion().size() == 0) {
            return null;
        }
        // Only an empty list is guarded against, so row must lie within the list's size. A row
        // holding anything other than an IdocTrack logs an error each time it is painted and is
        // rendered in the default style.
        if(!(tableModel.getUnion().get(row) instanceof IdocTrack)) {
            LoggerContainer.error(
                    "Невозможно получить IdocTrack");
            return null;
        }
        return (IdocTrack) tableModel.getUnion().get(row);
    }
    
    /**
     * Возвращает объединенную модель таблицы
     * @param table таблица
     * @return объединенная модель таблицы
     */
    private UnionTableModel getTableModel(final JTable table) {
        // Tables backed by any other model type yield null, and every cell then gets default
        // rendering.
        if (!(table.getModel() instanceof UnionTableModel)) return null;
        return (UnionTableModel) table.getModel();
    }
}
