/*
 * JTable subclass with shared default styling, an optional double-click action and a custom move
 * of the selection after each edit. setTableDefaults is static, so any JTable can take the same
 * font, colours, selection mode, per-class renderers and editor. When an editor is removed,
 * editorJumpTo picks the next cell: down the same column, or at the last row back to row 0 in the
 * next editable column. Selection and focus then move there. Model changes trigger a full
 * revalidate and repaint, and the header is a GroupableTableHeader.
 */
package compass.aurora.client.ui;

import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.renderers.AuDoubleRenderer;
import compass.aurora.client.ui.renderers.AuIntegerRenderer;
import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.client.ui.table.GroupableTableHeader;

import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.log.LoggerContainer;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AuTable
    extends JTable
    implements TableModelListener {

  private AuAction dblClickAction = null;
  private MouseListener ml = null;

  private String name;

  class AuMouseAction extends MouseAdapter {
    public void mousePressed(MouseEvent me) {
      // Only the second press of a double click fires; the event's source is this table and its
      // command is the action's class name.
      if (me.getClickCount() == 2 && null != dblClickAction) {
        dblClickAction.actionPerformed(new ActionEvent(AuTable.this, ActionEvent.ACTION_PERFORMED,
            dblClickAction.getClass().getName()));
      }
    }
  }

  public AuTable(TableModel dm, TableColumnModel cm) {
    super(dm, cm);
    setDefaults();
  }

  public AuTable(TableModel dm) {
    super(dm);
    setDefaults();
  }

  /**
   * Each non-null call replaces the action; a single listener is registered and reused across calls.
   */
  public void setDoubleClickAction(AuAction action) {
    if (null == action) {
      clearDoubleClickAction();
    }
    else {
      dblClickAction = action;
      if (null == ml) {
        ml = new AuMouseAction();
        addMouseListener(ml);
      }
    }
  }

  /**
   * Removing the listener as well leaves no mouse handling once no action is set.
   */
  public void clearDoubleClickAction() {
    dblClickAction = null;
    if (null != ml) {
      removeMouseListener(ml);
      ml = null;
    }
  }

  public AuAction getDoubleClickAction() {
    return dblClickAction;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String toString() {
    return getName();
  }

  protected void setDefaults() {
    setTableDefaults(this);
  }

  public static void setTableDefaults(JTable table) {

    table.setFont(new Font("Arial", Font.PLAIN, 10));

    table.setRowHeight(20);

    // Цвета представления данных в таблице (дефолтные!)
    table.setGridColor(AuColor.COLOR_FORE);
    table.setSelectionBackground(AuColor.COLOR_SELECT_BACK);
    table.setSelectionForeground(AuColor.COLOR_SELECT_FORE);

    // Режим выделения ячеек
    table.setSelectionMode(table.getColumnModel().getSelectionModel().getSelectionMode());
    table.setCellSelectionEnabled(true);

    table.setAutoscrolls(true);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table.getTableHeader().setReorderingAllowed(false);

    // Общий рендерер по умолчанию
    table.setDefaultRenderer(Object.class, new AuRenderer());

    // Редактор
    table.setDefaultRenderer(AuValue.class,
        new AuRenderer(AuColor.COLOR_EDIT_BACK));
    // AuValue cells get the edit background and AuValueEditor; other classes fall back to the
    // Object renderer unless one of the numeric renderers below matches.
    table.setDefaultEditor(AuValue.class, new AuValueEditor());

    // Рендереры для чисел
    table.setDefaultRenderer(AuDouble.class, new AuDoubleRenderer());

    table.setDefaultRenderer(AuInteger.class, new AuIntegerRenderer());

  }

  public void removeEditor() {

    // The target is worked out before super.removeEditor, which resets the editing row and column
    // to -1.
    int[] pos = editorJumpTo(editingRow, editingColumn);

    // Without its verifier the editor is not checked again as focus leaves it.
    if (null != getEditorComponent()) {
      ((JComponent) getEditorComponent()).setInputVerifier(null);
    }

    super.removeEditor();

    // A -1 from editorJumpTo, returned when the descriptor is missing, leaves the selection where
    // it is.
    if (pos[0] > -1 && pos[1] > -1) {
      changeSelection(pos[0], pos[1], false, false);
      requestFocus();
    }
  }

  /**
   * Example with 5 rows: editing row 2, column 3 gives row 3, column 3. Editing row 4 gives row 0
   * and the next editable column after 3. If that is 3 again, the first editable column is used,
   * and if that lookup throws, column 3 stays.
   */
  protected int[] editorJumpTo(int editingRow, int editingColumn) {
    // Необходимо произвести "хитрый" переход с ячейки на ячейку
    int row;
    int col;

    // По умолчанию переходим на следующую строку в таблице
    if (1 + editingRow < dataModel.getRowCount()) {
      row = editingRow + 1;
      col = editingColumn;
    }
    else {
      row = 0;
      col = editingColumn;
    }

    if (1 + editingRow >= dataModel.getRowCount()) {
      // Переходим на следующую редактируемую колонку
      AuroraSpecificTM tModel = (AuroraSpecificTM) dataModel;
      TableModelDescriptor descriptor = tModel.getDescriptor();
      if (descriptor == null) {
        LoggerContainer.registerEvent(30, this,
                     "descriptor is null return");
        row = -1;
        col = -1;
        return new int[] {
            row, col};
      }

      int c = descriptor.getNextEditableColumn(editingColumn);
      if (c == col) {
        // На больше редактируемых не осталось - переходим в начало
        try {
          col = descriptor.getFirstEditableColumn();
        }
        catch (Exception ex) {
          LoggerContainer.debug(
              "AuTable.removeEditor(): А ведь нет редактируемых колонок-то!");
        }
      }
      else {
        col = c;
      }
    }
    return new int[] {row, col};
  }

  /**
   * Lets JTable handle the model change, then revalidates and repaints the whole table.
   */
  public void tableChanged(TableModelEvent e) {
    // Стандартная обработка JTable, затем общая
    // перерисовка таблицы целиком
    super.tableChanged(e);
    revalidate();
    repaint();
  }

  protected JTableHeader createDefaultTableHeader() {
    // JTable's constructor calls this, so the grouped header is in place from the start.
    return new GroupableTableHeader(columnModel);
  }

  /**
   * Empties the class-to-renderer map, removing the renderers set by setTableDefaults as well as
   * JTable's own defaults.
   */
  public void clearDefaultRenderers() {
    defaultRenderersByColumnClass.clear();
  }
}
