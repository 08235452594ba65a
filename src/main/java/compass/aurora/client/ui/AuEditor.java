/*
 * Table cell editor that converts the typed text into an object of the column's declared type, and
 * hands that object, not the text, back to the table. At the start of an edit,
 * getTableCellEditorComponent picks a one-String constructor for the column, resets the colours
 * and copies the table's key listeners onto the editor. It also attaches the optional verifier.
 * stopCellEditing then runs the verifier and builds the value with that constructor, keeping the
 * editor open on any failure.
 */
package compass.aurora.client.ui;

import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyListener;
import java.lang.reflect.Constructor;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

class AuEditor extends DefaultCellEditor
{
	/**
	 * Parameter list used to look up a public constructor taking one String in the column type.
	 */
	Class[] argTypes = new Class[] { String.class };

	/**
	 * Set anew for each edit; null when the model is not an AuroraSpecificTM, in which case the
	 * raw text is stored.
	 */
	Constructor constructor;

	/**
	 * Reset to null at each edit start, so an empty entry in a non-String column yields null.
	 */
	Object value;

	AuInputVerifier inputVerifier = null;

	public AuEditor()
	{
		super(new JTextField());
	}

	/**
	 * Визуалка может повесить проверяльщика для каждой конкретной ячейки
	 * 
	 * @param inputVerifier
	 */
	public void setVerifier(AuInputVerifier inputVerifier)
	{
		this.inputVerifier = inputVerifier;
	}

	public AuInputVerifier getVerifier()
	{
		return this.inputVerifier;
	}

	public boolean stopCellEditing()
	{

		String s = super.getCellEditorValue().toString();
		try
		{
			if (null != inputVerifier)
			{
				// A failed check, or an exception from the verifier, lands in the catch below, and
				// returning false keeps the editor open.
				if (!inputVerifier.verify((JComponent) AuEditor.this.getComponent()))
				{
					s = super.getCellEditorValue().toString();
					throw new Exception("Произошла ошибка при проверке введенных данных.");
				}
			}

			s = super.getCellEditorValue().toString();
		}
		catch (Exception ex)
		{
			LoggerContainer.debug("Неизвестная ошибка при проверке введенных данных.");
			return false;
		}

		if (constructor != null)
		{
			// Пустая строка принимается без разбора; для строкового типа сохраняется как есть
			if (StringUtil.isEmpty(s))
			{
				if (constructor.getDeclaringClass() == String.class)
				{
					value = s;
				}
				return super.stopCellEditing();
			}

			try
			{
				// For example, with an Integer column "12" becomes Integer 12, while "abc" makes
				// the constructor throw.
				value = constructor.newInstance(new Object[] { s });
			} catch (Exception e)
			{
				// Red background with white text marks the bad entry; getTableCellEditorComponent
				// restores the colours at the next edit.
				Component component = getComponent();
				component.setBackground(Color.decode("#ff3333"));
				component.setForeground(Color.white);
				return false;
			}
		} else
		{
			value = s;
		}
		return super.stopCellEditing();
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// Clears the previous edit's result before a new constructor is chosen.
		this.value = null;
		Component comp = getComponent();
		comp.setBackground(UIManager.getColor("Table.editingCellBackground"));
		comp.setForeground(UIManager.getColor("Table.editingCellForeground"));
		TableModel model = table.getModel();

		if (model instanceof AuroraSpecificTM)
		{
			try
			{
				Class type = ((AuroraSpecificTM) model).getColumnType(column);
				// A column type without a public String constructor makes this throw, and the
				// method then returns null instead of an editor.
				this.constructor = type.getConstructor(argTypes);
			} catch (Exception x)
			{
				return null;
			}
		} else
			this.constructor = null;

		// The same text field is reused for every cell, so each table key listener is added only
		// if the field does not hold it yet.
		KeyListener[] listeners = table.getListeners(KeyListener.class);
		Component fromSuper = super.getTableCellEditorComponent(table, value, true, row, column);
		for (KeyListener listener : listeners)
		{
			KeyListener[] lListeners = fromSuper.getListeners(KeyListener.class);
			if (checkKeyListener(listener, lListeners))
			{
				fromSuper.addKeyListener(listener);
			}
		}

		((JTextField) comp).selectAll();
		
		if (null != inputVerifier)
		{
			LoggerContainer.debug(" -- Проверяльщик подцеплен");
			// The verifier is told which cell it is checking before being installed on the field.
			inputVerifier.setCellAddress(row, column);
			((JTextField) comp).setInputVerifier(inputVerifier);
		}

		return fromSuper;
	}

	/**
	 * Matches by identity; returns true only when the listener is not already attached.
	 */
	private static boolean checkKeyListener(Object listener, KeyListener[] keyListeners)
	{
		for (KeyListener l : keyListeners)
			if (l == listener) return false;
		return true;
	}

	public Object getCellEditorValue()
	{
		return value;
	}
}
