/*
 * Text-field cell editor that, when editing stops, runs an optional CellVerifier, shows an error
 * or warning dialog, and converts the typed text to AuDouble or Integer according to valueType.
 * getTableCellEditorComponent must run first, because it records the table and the row's list item
 * that stopCellEditing hands to the verifier. On any failure, whether a rejected verification or
 * unparsable text, the cell's current value is put back into the editor. Editing still ends, so
 * the table receives its old value again.
 */
package ceab.aurora.client.ui;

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
import javax.swing.UIManager;

public class VerifyingEditor extends DefaultCellEditor {
	
	public static final int TYPE_DOUBLE = 1;
	public static final int TYPE_INTEGER = 2;
	public static final int TYPE_STRING = 3;
	
	/**
	 * Defaults to TYPE_INTEGER; any value other than TYPE_DOUBLE or TYPE_INTEGER leaves the text
	 * as a String.
	 */
	private int valueType;
	
	private CellVerifier verifier = null;
	private Object item = null;
	private Application application;
	private JTable table = null;
	/**
	 * Converted result handed to the table by getCellEditorValue; it is reset to null each time
	 * editing starts.
	 */
	private Object value;
	
	public VerifyingEditor(Application application) {
		super(new JTextField());
		
		this.application = application;
		this.valueType = TYPE_INTEGER;
	}
	
	public VerifyingEditor(Application application, CellVerifier verifier) {
		this(application, verifier, TYPE_INTEGER);
	}
	
	public VerifyingEditor(Application application, CellVerifier verifier, int valueType) {
		this(application);
		this.valueType = valueType;
		
		setCellVerifier(verifier);
	}

	public void setCellVerifier(CellVerifier verifier) {
		this.verifier = verifier;
	}

	public CellVerifier getCellVerifier() {
		return verifier;
	}

	/**
	 * Called when the editor should stop editing
	 * and accept the current value(s).<br>If the current value
	 * does not verify, the previous value is rolled back.
	 */
	
	@Override
	public boolean stopCellEditing() {
		try {
			if(verifier != null) {
				// The row's object is passed before verify so the check can depend on it; it is
				// null when the model is not a ListTableModel.
				verifier.setItem(item);
			}
			//Если верификатор не пропускает корректирование
			if( (verifier != null) && (!verifier.verify( (JComponent) getComponent() )) ) {
				processError();
			}
			
			if(verifier != null && verifier.hasWarning()) {
				processWarning();
			}
			
			if(table != null) {
				table.requestFocus();
			}
			
			// Conversion runs after the dialogs and the focus request, so a value that fails
			// verification is never converted.
			value = super.getCellEditorValue();
						
			switch(valueType) {
				case TYPE_DOUBLE: {
					// E.g. with TYPE_INTEGER, the text "12a" or an empty field makes new Integer
					// throw NumberFormatException, which leads to rollback.
					value = new AuDouble( (String) value );
					break;
				}
				case TYPE_INTEGER: {
					value = new Integer( (String) value );
					break;
				}
				default: {
					
				} 
			}
		} catch(Exception e) {
			e.printStackTrace();
			LoggerContainer.debug("catch exception...");
			LoggerContainer.debug("roll back value...");
			// At this point value may still be the raw String, or null if the failure came before
			// it was read.
			if( value != null ) {
				LoggerContainer.debug(   value.toString()  );
			}
			rollbackValue();					 
			
		}
		// Reached on success and after rollback alike; DefaultCellEditor then ends editing and the
		// table reads value through getCellEditorValue.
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
									 "Неправильное значение.\n"+verifier.getMessage(),
									 "Ввод данных",
									 JOptionPane.ERROR_MESSAGE);
		
		LoggerContainer.debug("error...throw exception");
		throw new AuErrorException("неверное значение");
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// The view row is mapped to the model row because getItem indexes the model's list; the
		// column index is passed on unchanged.
		row = table.convertRowIndexToModel(row);
		
		this.value = null;
		
		item = getItem(table, row);
		this.table = table;
		
		configureComponent(table, value, row, column);
		return getComponent();
	}

	private void configureComponent(JTable table, Object value, int row,
			int column) {
		// isSelected is forced to true for the text field regardless of the row's actual
		// selection.
		super.getTableCellEditorComponent(table, value, true, row, column);
		getComponent().setBackground(UIManager.getColor("Table.editingCellBackground"));
		getComponent().setForeground(UIManager.getColor("Table.editingCellForeground"));
		JTextField tf = (JTextField) getComponent();
		tf.setFont(UIManager.getFont("Table.cellFont"));
		tf.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
		tf.setHorizontalAlignment(JTextField.LEFT);
		// Selecting all text means the first keystroke replaces the old value.
		tf.selectAll();
	}

	private Object getItem(JTable table, int row) {
		// Only ListTableModel gives access to the row object; other models yield null.
		return table.getModel() instanceof ListTableModel ? 
							((ListTableModel)table.getModel()).getList().get(row) : 
							null;
	}

	/**
	 * Invoked by Swing to return the value of the cell editor.
	 */
	@Override
	public Object getCellEditorValue() {
		return value;
	}

	/**
	 * Restores the value of the edited table cell into the editor.
	 * Returns false if no table is being edited.
	 */
	protected boolean rollbackValue() {
		// Without a table, i.e. before editing has started, nothing is restored.
		if(table == null) {
			return false;
		}
		
		if (getComponent() instanceof JTextField) {
			// The table's current value for the edited cell becomes both the editor text and the
			// value returned by getCellEditorValue, so the cell keeps what it had.
			value = table.getValueAt(table.getEditingRow(), table
					.getEditingColumn());
			((JTextField) getComponent()).setText(StringUtil.toString(value));
		}
		
		if( table instanceof BulkGroupTable ) {
			((BulkGroupTable)table).setDontMove(true);
			LoggerContainer.debug("don't move");
		}
		table.requestFocus();
		return true;
	}

}
