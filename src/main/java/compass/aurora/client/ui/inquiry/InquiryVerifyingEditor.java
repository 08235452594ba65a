/*
 * Table cell editor that checks the typed text with a CellVerifier and commits it as an Integer.
 * getTableCellEditorComponent records the row item, the table and the constructor for the column
 * class, and clears the previous result. It also makes the text field read-only for blocked
 * quantity columns. stopCellEditing verifies and parses the text. If parsing throws, it restores
 * the table's current cell value and tries once more with it; a second failure cancels the edit.
 * getCellEditorValue returns the parsed or restored value, not the raw text.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.InquiryItem;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.BulkGroupTable;
import compass.aurora.client.ui.CellVerifier;
import compass.aurora.client.ui.ListTableModel;

import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Constructor;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class InquiryVerifyingEditor extends DefaultCellEditor
{
	/**
	 * Must be set before editing stops, since stopCellEditing passes the row item to it first.
	 */
	protected CellVerifier verifier = null;
	/**
	 * The row object from a ListTableModel, or null for any other model.
	 */
	protected Object item = null;
	protected Application application;
	protected JTable table = null;
	/**
	 * Signature of a single-String constructor, looked up on the column class.
	 */
	Class[] argTypes = { String.class};
	protected Constructor constructor;
	/**
	 * The committed result: cleared when editing starts, set by parsing or by rollbackValue.
	 */
	protected Object value;

	public InquiryVerifyingEditor(Application application)
	{
		super(new JTextField());
		this.application = application;
	}
	public void setCellVerifier(CellVerifier verifier)
	{
		this.verifier = verifier;
	}

	/**
	 * True only during the single retry that follows a rollback.
	 */
	protected boolean recursive = false;

	public boolean stopCellEditing()
	{
		
		String s = (String) super.getCellEditorValue();
		// On the retry, the restored value's string replaces the typed text.
		if (recursive && value != null)
			s = value.toString();
		// The flag is captured and then cleared, so a nested failure cannot trigger a second
		// retry.
		boolean retry = recursive;
		recursive = false;
		try
		{
			verifier.setItem(item);
			// A failed verification shows an error, cancels the edit and returns without a retry.
			if (verifier != null && !verifier.verify((JComponent) getComponent()))
			{
				JOptionPane.showMessageDialog(
					application.getComponent(),
					"Неправильное значение.\n" + verifier.getMessage(),
					"Ввод данных",
					JOptionPane.ERROR_MESSAGE);
					cancelCellEditing();
				return false;
			}
			
            // Text such as "12" yields 12; text such as "12a" throws NumberFormatException and
            // goes to the catch block.
            value = new Integer(s);
		
			// Warnings are shown but do not stop the commit.
			if (verifier.hasWarning())
			{
				LoggerContainer.debug("warning...show dialog");
				JOptionPane.showMessageDialog(
					application.getComponent(),
					verifier.getMessage(),
					"Ввод данных",
					JOptionPane.WARNING_MESSAGE);
			}
			
			if (table != null)
				table.requestFocus();
	
		}
		catch (Exception e)
		{

			LoggerContainer.debug("catch exception...");
			if (value != null)
				LoggerContainer.debug(value.toString());

			// A failed retry cancels editing, so the cell keeps its old value.
			if (retry)
			{
				cancelCellEditing();
				return false;
			}
			// restore the table's value and retry with it
			rollbackValue();
			recursive = true;
			// One retry with the restored value; if that value fails too, editing is cancelled.
			return stopCellEditing();
		}
		// The superclass notifies the table, which then reads getCellEditorValue. Afterwards the
		// don't-move flag set by rollbackValue is cleared, and the table is assumed to be a
		// BulkGroupTable.
		boolean b = super.stopCellEditing();
		LoggerContainer.debug("return " + b);
		((BulkGroupTable)table).setDontMove(false);
		return b;
	}

    public Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column)
	{

		// Converting to the model index keeps the item matched to its row when the table is sorted
		// or filtered.
		row = table.convertRowIndexToModel(row);

		this.value = null;
		if (table.getModel() instanceof ListTableModel)
			item = ((ListTableModel)table.getModel()).getList().get(row);
		else
			item = null;

		this.table = table;
		
        getComponent().setForeground(UIManager.getColor("Table.editingCellForeground"));
        JTextField tf = (JTextField) getComponent();
        tf.setFont(UIManager.getFont("Table.cellFont"));
        tf.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
        tf.setHorizontalAlignment(JTextField.LEFT);

		try
		{
			// Object columns are edited as String. If the class has no String constructor, null is
			// returned and no editor appears.
			Class type = table.getColumnClass(column);
			if (type == Object.class)
				type = String.class;
			
			constructor = type.getConstructor(argTypes);
		}
		catch (Exception e)
		{
			return null;
		}
		
		// Blocked cells still open, but the field is made read-only and keeps its normal
		// background.
		boolean isEditable = true;
		 
		// columns 9, 10, 11: pallets, layers, cases
		if (item != null) {
			if (column == 9 && ((InquiryItem)item).isBlockedOrderPallets())
				isEditable = false;
			else
				if (column == 10 && ((InquiryItem)item).isBlockedOrderLayers())
					isEditable = false;
				else
					if (column == 11 && ((InquiryItem)item).isBlockedOrderCases())
						isEditable = false;
		}
				
		Component component =
			super.getTableCellEditorComponent(
				table,
				value,
				true,
				row,
				column);				

		if (isEditable)	
			getComponent().setBackground(UIManager.getColor("Table.editingCellBackground"));
        
		((JTextField) getComponent()).selectAll();
		((JTextField) getComponent()).setEditable(isEditable);
		return component;
	}

	public Object getCellEditorValue()
	{
		return value;
	}

	/**
	 * Copies the table's current value for the editing cell into both the field and value, stops
	 * the BulkGroupTable from moving to another cell, and returns false when there is no table.
	 */
	protected boolean rollbackValue() {
		
		if (getComponent() instanceof JTextField && table != null)
		{
			int row = table.getEditingRow();
			int column = table.getEditingColumn();
			value = table.getValueAt(row, column);
			((JTextField)(getComponent())).setText(StringUtil.toString(value));
			if (table instanceof BulkGroupTable) {
				((BulkGroupTable)table).setDontMove(true);
				LoggerContainer.debug("don't move");
			}
			table.requestFocus();
			return true;
		}
		return false;
	}

}
