/*
 * Text-field cell editor that, when editing stops, runs an optional CellVerifier against the
 * edited row's object, shows error or warning dialogs, and converts the text to AuDouble or
 * Integer according to valueType. getTableCellEditorComponent must run first, because it records
 * the table and row object that stopCellEditing and rollbackValue use. Any failure during
 * verification or conversion restores the table's current cell value, and editing still stops.
 */
package compass.aurora.client.ui;

import core.aurora.service.AuErrorException;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class VerifyingEditor extends DefaultCellEditor {
  public static final int TYPE_DOUBLE = 1;

  public static final int TYPE_INTEGER = 2;

  public static final int TYPE_STRING = 3;

  private CellVerifier verifier = null;

  private int valueType;

  private Object item = null;

  private final Application application;

  private JTable table = null;

  private Object value;

  public VerifyingEditor(Application app) {
    super(new JTextField());
    this.application = app;
    // Integer conversion is the default even without a verifier, and TYPE_STRING leaves the text
    // as a String.
    valueType = TYPE_INTEGER;
  }
  public VerifyingEditor(Application app, CellVerifier verifier) {
    this(app, verifier, TYPE_INTEGER);
  }
  public VerifyingEditor(Application app, CellVerifier verifier, int valueType) {
    this(app);
    this.valueType = valueType;
    setCellVerifier(verifier);
  }
  public void setCellVerifier(CellVerifier verifier) {
    this.verifier = verifier;
  }
  public CellVerifier getCellVerifier() {
    return this.verifier;
  }

  @Override
  public boolean stopCellEditing() {

    try {
      // The row object recorded by getTableCellEditorComponent is handed to the verifier before
      // verify runs.
      if (verifier != null) verifier.setItem(item);
      // A rejected value shows the error dialog and throws, which lands in the catch below and
      // triggers the rollback.
      if ((verifier != null) && (!verifier.verify((JComponent) getComponent())))
          processError();
      if (verifier != null && verifier.hasWarning()) processWarning();
      if (table != null) table.requestFocus();

      value = super.getCellEditorValue();
      // For example, under TYPE_INTEGER the text "12" becomes Integer 12, while "abc" throws
      // NumberFormatException and is rolled back.
      switch (valueType) {
        case TYPE_DOUBLE:
          value = new AuDouble((String) value);
          break;
        case TYPE_INTEGER:
          value = new Integer((String) value);
          break;
        default:
          break;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      LoggerContainer.debug("catch exception...");
      LoggerContainer.debug("roll back value...");
      if(value!=null) LoggerContainer.debug(value.toString());
      rollbackValue();
    }

    // Editing stops whether or not the value was accepted; after a rollback the table receives its
    // previous cell value.
    return super.stopCellEditing();
  }

  private void processWarning() {
    LoggerContainer.debug("warning...show dialog");
    JOptionPane.showMessageDialog(application.getComponent(),
        verifier.getMessage(),
        "Ввод данных",
        JOptionPane.WARNING_MESSAGE);
  }

  private void processError() throws AuErrorException {
    JOptionPane.showMessageDialog(application.getComponent(),
        "Неправильное значение.\n" + verifier.getMessage(),
        "Ввод данных",
        JOptionPane.ERROR_MESSAGE);
    LoggerContainer.debug("error...throw exception");
    throw new AuErrorException("неверное значение");
  }

  @Override
  public Component getTableCellEditorComponent(JTable table,
                                               Object value,
                                               boolean isSelected,
                                               int row,
                                               int column) {

    // The view row is converted to a model row so that the row object comes from the right list
    // element when the table is sorted or filtered.
    row = table.convertRowIndexToModel(row);
    // This clears the previous edit's result so that a stale value is not returned.
    this.value = null;
    item = getItem(table, row);
    this.table = table;

    configureComponent(table, value, row, column);

    return getComponent();
  }
  private void configureComponent(JTable table, Object value, int row,
      int column) {

    super.getTableCellEditorComponent(table, value, true, row, column);

    getComponent().setBackground(
        UIManager.getColor("Table.editingCellBackground"));
    getComponent().setForeground(
        UIManager.getColor("Table.editingCellForeground"));

    JTextField tf = (JTextField) getComponent();
    tf.setFont(UIManager.getFont("Table.cellFont"));
    tf.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
    tf.setHorizontalAlignment(SwingConstants.LEFT);
    tf.selectAll();

  }
  private Object getItem(JTable table, int row) {
    // Only a ListTableModel supplies a row object; with any other model the verifier receives
    // null.
    return (table.getModel() instanceof ListTableModel ?
        (((ListTableModel) table.getModel()).getList().get(row)) :
        null);
  }
  @Override
  public Object getCellEditorValue() {
    return value;
  }
  protected boolean rollbackValue() {
    // Before any editing session there is no table to read from, so nothing is restored and false
    // is returned.
    if (this.table == null) return false;
    if (getComponent() instanceof JTextField) {
      // The restored value is read from the table's cell, which still holds what the model had
      // before this edit.
      value = table.getValueAt(table.getEditingRow(), table.getEditingColumn());
      ((JTextField) getComponent()).setText(StringUtil.toString(value));
      }
    if (table instanceof BulkGroupTable) {
      ((BulkGroupTable) table).setDontMove(true);
      LoggerContainer.debug("don't move");
    }
    table.requestFocus();
    return true;
  }

}
