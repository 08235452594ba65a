/*
 * Column model for Swing tables whose casts assume every column is an AuTableColumn carrying
 * editable, checkable, dummy, enabled and multi-line flags plus an object accessor. The addColumn
 * and addDummyColumn overloads all end in the parent addColumn and take the new column's model
 * index from the current column count, so model indices follow insertion order. The removeColumn
 * override keeps those indices dense after a removal. The editable-column queries and navigation
 * helpers walk columns by view position. makeCopy duplicates the columns and reuses this model's
 * selection model and listeners.
 */
package ceab.aurora.client.ui;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.PropertyNameObjectAccessor;

import java.util.EventListener;

import javax.swing.ListSelectionModel;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TableModelDescriptor extends DefaultTableColumnModel
{
	public TableModelDescriptor()
	{
		// Only one column at a time can be selected; makeCopy later replaces this selection model
		// in the copy with the original's.
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	public void addColumn(String name, String attributeName)
	{
		addColumn(name, attributeName, false, -1, null, null);
	}

	public void addColumn(String name, String attributeName, TableCellRenderer renderer)
	{
		addColumn(name, attributeName, false, -1, renderer, null);
	}

	public void addColumn(String name, String attributeName, boolean isEditable, int width)
	{
		addColumn(name, attributeName, isEditable, width, null, null);
	}

	public void addColumn(String name, String identifier, boolean isEditable, int width, TableCellRenderer renderer,
	                      TableCellEditor editor)
	{
		// The model index is the column count before adding, so the first column gets 0 and a
		// third column gets 2; the identifier string also becomes the object accessor.
		AuTableColumn column = createTableColumn(getColumnCount(), name, identifier, isEditable, width, renderer, editor);
		// call parent
		super.addColumn(column);
	}

	public static AuTableColumn createTableColumn(int modelIndex, String name, String identifier, boolean isEditable, int width,
	                                              TableCellRenderer renderer, TableCellEditor editor)
	{
		AuTableColumn column = new AuTableColumn(modelIndex, width);
		// set the header
		column.setHeaderValue(name);
		column.setIdentifier(identifier);
		column.setEditable(isEditable);
		// Checkable always mirrors the editable flag here; only makeCopy sets it separately.
		column.setCheckable(isEditable);
		// set accessor
		column.setObjectAccessor(identifier);
		// A null renderer or editor leaves the column's own default in place rather than clearing
		// it.
		if (null != renderer)
		{
			column.setCellRenderer(renderer);
		}
		if (null != editor)
		{
			column.setCellEditor(editor);
		}
		return column;
	}

	public void addColumn(AuTableColumn column)
	{
		// Through the chain below, a prebuilt column added this way becomes non-editable and
		// non-checkable whatever flags it had before.
		addColumn(column, false);
	}

	public void addColumn(AuTableColumn column, boolean isEditable)
	{
		addColumn(column, isEditable, null, null);
	}

	public void addColumn(AuTableColumn column, TableCellRenderer renderer)
	{
		addColumn(column, false, renderer, null);
	}

	public void addColumn(AuTableColumn column, boolean isEditable, TableCellRenderer renderer,
	                      TableCellEditor editor)
	{
		// Any model index the column already had is overwritten with its new position.
		column.setModelIndex(getColumnCount());
		column.setEditable(isEditable);
		column.setCheckable(isEditable);
		if (null != renderer)
		{
			column.setCellRenderer(renderer);
		}
		if (null != editor)
		{
			column.setCellEditor(editor);
		}
		// call parent
		super.addColumn(column);
	}

	public void addDummyColumn(String text)
	{
		// The one-argument forms give the dummy column an empty header and use the text as both
		// identifier and dummy accessor key.
		addDummyColumn("", text, -1, null);
	}

	public void addDummyColumn(String text, TableCellRenderer renderer)
	{
		addDummyColumn("", text, -1, renderer);
	}

	public void addDummyColumn(String name, String text)
	{
		addDummyColumn(name, text, -1);
	}

	public void addDummyColumn(String name, String text, int width)
	{
		addDummyColumn(name, text, width, null);
	}

	public void addDummyColumn(String name, String text, int width, TableCellRenderer renderer)
	{
		// Dummy columns are not marked editable or checkable here, and their accessor comes from
		// PropertyNameObjectAccessor rather than from the identifier string.
		AuTableColumn column = new AuTableColumn(getColumnCount(), width, true);
		column.setHeaderValue(name);
		column.setIdentifier(text);
		column.setObjectAccessor(PropertyNameObjectAccessor.getDummyInstance(text));
		if (renderer != null)
		{
			column.setCellRenderer(renderer);
		}
		// call parent
		super.addColumn(column);
	}

	public String getHeader(int index)
	{
		AuTableColumn column = (AuTableColumn) getColumn(index);
		// Assumes the header was set as a String, as every add method here does; any other header
		// value fails the cast.
		return (String) column.getHeaderValue();
	}

	public boolean getEditable(int index)
	{
		// Unlike isEditable, any failure, such as an out-of-range index or a column that is not an
		// AuTableColumn, yields false instead of propagating.
		try
		{
			AuTableColumn column = (AuTableColumn) getColumn(index);
			return column.getEditable();
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	public boolean isEditable(int index)
	{
		AuTableColumn column = (AuTableColumn) getColumn(index);
		return column.getEditable();
	}

	public boolean isCellEditable(int row, int column)
	{
		// The row is ignored; editability is decided per column position.
		return isEditable(column);
	}

	public boolean getCheckable(int index)
	{
		AuTableColumn column = (AuTableColumn) getColumn(index);
		return column.getCheckable();
	}

	public boolean isCheckable(int index)
	{
		AuTableColumn column = (AuTableColumn) getColumn(index);
		return column.getCheckable();
	}

	public boolean getDummy(int index)
	{
		AuTableColumn column = (AuTableColumn) getColumn(index);
		return column.getDummy();
	}

	public boolean isDummy(int index)
	{
		AuTableColumn column = (AuTableColumn) getColumn(index);
		return column.getDummy();
	}

	public boolean getEnabled(int index)
	{
		AuTableColumn column = (AuTableColumn) getColumn(index);
		return column.getEnabled();
	}

	public boolean isEnabled(int index)
	{
		AuTableColumn column = (AuTableColumn) getColumn(index);
		return column.getEnabled();
	}

	public int getFirstEditableColumn() throws Exception
	{
		for (int i = 0; i < getColumnCount(); i++)
		{
			if (((AuTableColumn) getColumn(i)).getEditable())
			{
				return i;
			}
		}
		// Also reached on an empty model, so callers must handle the checked exception.
		throw new Exception("There is no editable column in a table");
	}

	public int getLastEditableColumn() throws Exception
	{
		for (int i = getColumnCount() - 1; i >= 0; i--)
		{
			if (((AuTableColumn) getColumn(i)).getEditable())
			{
				return i;
			}
		}
		throw new Exception("There is no editable column in a table");
	}

	public int getNextEditableColumn(int current)
	{
		for (int i = current + 1; i < getColumnCount(); i++)
		{
			if (((AuTableColumn) getColumn(i)).getEditable())
			{
				return i;
			}
		}
		// With no editable column to the right the position stays put, e.g. editable columns 1 and
		// 3 with current 3 returns 3.
		return current;
	}

	public int getPrevEditableColumn(int current)
	{
		// Math.min clamps a position past the end, e.g. current 10 with 4 columns starts the
		// search at 3; if nothing is found, the unclamped current is returned.
		for (int i = Math.min(current, getColumnCount()) - 1; i >= 0; i--)
		{
			if (((AuTableColumn) getColumn(i)).getEditable())
			{
				return i;
			}
		}
		return current;
	}

	public AuTableColumn getTailColumn()
	{
		// Same result as getLastColumn; on an empty model getColumn(-1) throws.
		return (AuTableColumn) getColumn(getColumnCount() - 1);
	}

	/**
	 * The model index of the removed column is taken before removal; every remaining column with a
	 * greater model index is decremented.
	 */
	public void removeColumn(TableColumn column)
	{
		// take the model index of the column being removed
		int index = column.getModelIndex();
		// now remove this column and decrement
		// model indices of all others (having greater index)
		// call parent
		super.removeColumn(column);
		// Model indices above the removed one shift down by one, e.g. removing model index 1 of 4
		// turns model indices 2,3 into 1,2.
		for (int i = 0; i < getColumnCount(); i++)
		{
			// Positions and model indices differ once columns are moved, so the loop compares
			// model indices, not i.
			int oldIndex = getColumn(i).getModelIndex();
			if (oldIndex > index)
			{
				getColumn(i).setModelIndex(oldIndex - 1);
			}
		}
	}

	public void removeAllColumns()
	{
		while (getColumnCount() > 0)
		{
			// Removing from the end routes each column through the override above, so the
			// remaining model indices stay dense throughout the loop.
			removeColumn(getColumn(getColumnCount() - 1));
		}
	}

	/**
	 * Counts editable columns, not selected ones; the selection model is never consulted.
	 */
	public int getSelectedColumnCount()
	{
		int n = 0;
		for (int i = 0; i < getColumnCount(); i++)
		{
			if (((AuTableColumn) getColumn(i)).getEditable())
			{
				n++;
			}
		}
		return n;
	}

	public int[] getSelectedColumns()
	{
		// The scratch array is sized for the worst case and then trimmed, e.g. editable positions
		// 0 and 2 out of 4 give {0, 2}.
		int[] rvTmp = new int[getColumnCount()];
		int n = 0;
		for (int i = 0; i < getColumnCount(); i++)
		{
			if (((AuTableColumn) getColumn(i)).getEditable())
			{
				rvTmp[n++] = i;
			}
		}
		int[] rv = new int[n];
		System.arraycopy(rvTmp, 0, rv, 0, n);
		return rv;
	}

	public boolean isMultiLine()
	{
		// True as soon as one column is multi-line; an empty model gives false.
		for (int i = 0; i < getColumnCount(); i++)
		{
			if (isMultiLine(i))
			{
				return true;
			}
		}
		return false;
	}

	public boolean isMultiLine(int column)
	{
		return ((AuTableColumn) getColumn(column)).isMultiLine();
	}

	public TableModelDescriptor makeCopy()
	{
		TableModelDescriptor columnModelCopy = new TableModelDescriptor();
		for (int i = 0; i < getColumnCount(); i++)
		{
			AuTableColumn cln = (AuTableColumn) getColumn(i);
			// The copied column gets a fresh model index from its position and keeps the
			// original's editable and checkable flags.
			AuTableColumn clnCopy = cln.makeCopy();
			columnModelCopy.addColumn(clnCopy, cln.getEditable());
			clnCopy.setCheckable(cln.getCheckable());
		}
		// The copy shares this model's selection model instance, so a selection made in one shows
		// in the other.
		columnModelCopy.setSelectionModel(getSelectionModel());
		columnModelCopy.setColumnSelectionAllowed(getColumnSelectionAllowed());
		columnModelCopy.setColumnMargin(getColumnMargin());
		// Each column-model listener is registered on the copy too, so those listeners receive
		// events from both models.
		EventListener[] listenersArray = getListeners(TableColumnModelListener.class);
		for (EventListener aListenersArray : listenersArray)
		{
			columnModelCopy.addColumnModelListener((TableColumnModelListener) aListenersArray);
		}
		return columnModelCopy;
	}

	public AuTableColumn getLastColumn()
	{
		return (AuTableColumn) getColumn(getColumnCount() - 1);
	}
}
