/*
 * A Swing column model that builds AuTableColumn columns from header text, identifiers, renderers
 * and editors, keeps per-column sort comparators, and answers per-column queries used for editing
 * and cell navigation. Each added column gets a model index equal to the column count at that
 * moment. removeColumn shifts later model indexes down so they stay consecutive. Comparators
 * stored by setComparator reach a table only when setupSorters is called, so that call must come
 * after the table has its row sorter.
 */
package core.aurora.client.newui;

import core.aurora.client.newui.table.TableElementInputLengthVerifier;
import core.aurora.client.newui.widget.impl.GenericTableCellRenderer;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.PropertyNameObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.util.Comparator;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultRowSorter;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TableModelDescriptor extends DefaultTableColumnModel {
	
    
	/**
	 * Set only by the named constructor; stays null when the no-argument constructor is used.
	 */
	private String descriptorName;
	
	/**
     * Признак изменения содержимого модели.
     */
    private boolean isModelChanged = false;
	
    /**
     * Keyed by the column index given to setComparator; setupSorters hands the keys to the row
     * sorter unchanged.
     */
    private Map<Integer, Comparator> comparatorsMap;


    public boolean isModelChanged() {
        return isModelChanged;
    }

    public void setModelChanged(boolean isModelChanged) {
        this.isModelChanged = isModelChanged;
    }

	
	
	public TableModelDescriptor(String descriptorName) {
		// Runs the no-argument constructor first so the comparator map and the selection mode are
		// set before the name is stored.
		this();		
		this.descriptorName = descriptorName;
	}
	
	public TableModelDescriptor() {		
		comparatorsMap = new HashMap<Integer, Comparator>();
		// This is the column selection model inherited from DefaultTableColumnModel, limited here
		// to one selected column.
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	public void addColumn(String name, String attributeName) {
        // Defaults: not editable, -1 passed as the minimum width, and null renderer and editor,
        // which leave the column's own defaults in place.
        addColumn(name, attributeName, false, -1, null, null);
	}
    
	public void addColumn(String name, String attributeName, TableCellRenderer renderer) {
        addColumn(name, attributeName, false, -1, renderer, null);
	}
	
	public void addColumn(String name, String attributeName, boolean isEditable, int minWidth) {
        addColumn(name, attributeName, isEditable, minWidth, null, null);
    }

    public void addColumn(String name, String attributeName, boolean isEditable, int minWidth, 
			TableCellRenderer renderer, TableCellEditor editor) {
		AuTableColumn newColumn;
		// The new column is appended, so its model index is the current count: with 3 columns
		// present it gets model index 3.
		int modelIndex = getColumnCount();
        newColumn = createTableColumn(modelIndex, name, attributeName, isEditable, minWidth, renderer, editor);
		super.addColumn(newColumn);
	}

	/**
	 * Static so columns can be built without adding them to a model. The identifier also becomes
	 * the object accessor key, and isEditable sets both the editable and the checkable flag.
	 */
	public static AuTableColumn createTableColumn(int modelIndex, String name, String identifier, boolean isEditable, int minWidth, TableCellRenderer renderer, TableCellEditor editor) {
		AuTableColumn newColumn;
        newColumn = new AuTableColumn(modelIndex, minWidth);
		newColumn.setHeaderValue(name);
		newColumn.setIdentifier(identifier);
		newColumn.setEditable(isEditable);
		newColumn.setCheckable(isEditable);
		newColumn.setObjectAccessor(identifier);
		
		if (null != renderer) {
			newColumn.setCellRenderer(renderer);
		}
		if (null != editor) {
			newColumn.setCellEditor(editor);
		}
		return newColumn;
    }

    public void addColumn(AuTableColumn column) {
        addColumn(column, false);
    }

    public void addColumn(AuTableColumn column, boolean isEditable) {
        // A fresh GenericTableCellRenderer is made for each column added through this overload or
        // the single-argument one.
        GenericTableCellRenderer genericTableCellRenderer = new GenericTableCellRenderer();
        addColumn(column, isEditable, genericTableCellRenderer, null);
    }

    public void addColumn(AuTableColumn column, TableCellRenderer renderer) {
        addColumn(column, false, renderer, null);
    }
	
	public void addColumn(AuTableColumn column, boolean checkable,
        TableCellRenderer renderer, TableCellEditor editor) {
        // Overwrites any model index the caller already set, so the column always lands at the end
        // of the model.
        column.setModelIndex(getColumnCount());
        column.setEditable(checkable);
        column.setCheckable(checkable);
        
        if (null != renderer) {
            column.setCellRenderer(renderer);
        }
        
		if (null != editor) {
			column.setCellEditor(editor);

			//Установим проверку длины вводимого текста, если указано
			if (column.getMaxLength() > 0 && editor instanceof GenericValueEditor) {
				((GenericValueEditor) editor).setVerifier(new TableElementInputLengthVerifier(column));
			}
		}
        
		super.addColumn(column);
	}

    public void addDummyColumn(String text) {
        // The header is empty and the text serves as the identifier.
        addDummyColumn("", text, -1, null);
	}

    public void addDummyColumn(String text, TableCellRenderer renderer) {
        addDummyColumn("", text, -1, renderer);
    }

	public void addDummyColumn(String name, String text) {
        addDummyColumn(name, text, -1);
    }
	
    public void addDummyColumn(String name, String text, int minWidth) {
        addDummyColumn(name, text, minWidth, null);
    }
    
    public void addDummyColumn(String name, String text, int minWidth, TableCellRenderer renderer) {
        AuTableColumn newColumn;
        int modelIndex = getColumnCount();
        //Не нужны нам никакие дополнительнные редакторы и прочее
        newColumn = new AuTableColumn(modelIndex, minWidth, true);
        newColumn.setHeaderValue(name);
        newColumn.setIdentifier(text);
        newColumn.setObjectAccessor(PropertyNameObjectAccessor.getDummyInstance(text));
        if (renderer != null) {
            newColumn.setCellRenderer(renderer);
        }
        super.addColumn(newColumn);
	}
	
	/**
	 * Установить Comparator, для определения порядка сортировки в дефолтном (или нет) 
	 * сортировщике строк
	 * @param column - колонка
	 * @param comparator
	 */
	@SuppressWarnings("unchecked")
	protected final void setComparator(int column, Comparator comparator) {
		comparatorsMap.put(column, comparator);
	}

	/**
	 * Установить компараторы для таблицы
	 * @param table таблица, для которой устанавливаются компараторы
	 */
	@SuppressWarnings("unchecked")
	public final void setupSorters(JTable table) {
		// With no comparators registered the table's sorter is never touched.
		if (comparatorsMap.size() == 0) {
			return;
		}
		RowSorter sorter = table.getRowSorter();
		// DefaultRowSorter is tested first, so CustomRowSorter is used only for sorters that are
		// not DefaultRowSorter; any other sorter, including a null one, gets only a debug log
		// entry.
		if (sorter instanceof DefaultRowSorter) {
			for (Map.Entry<Integer, Comparator> e : comparatorsMap.entrySet()) {
				((DefaultRowSorter)sorter).setComparator(e.getKey(), e.getValue());
			}
		} else if (sorter instanceof CustomRowSorter) {
			for (Map.Entry<Integer, Comparator> e : comparatorsMap.entrySet()) {
				((CustomRowSorter)sorter).setComparator(e.getKey(), e.getValue());
			}
		} else {
			LoggerContainer.debug("Не могу установить сортировщики");
		}
	}
	
	public String getHeader(int index) {
		// Assumes every column is an AuTableColumn; any other column type gives a
		// ClassCastException.
		AuTableColumn column = (AuTableColumn)getColumn(index);
		return (String)column.getHeaderValue();
	}
	
	public boolean getEditable(int index) {
		// Unlike isEditable, any exception (bad index or a column that is not an AuTableColumn) is
		// swallowed and reported as not editable.
		try {
			AuTableColumn column = (AuTableColumn)getColumn(index);
			return column.getEditable();
		} catch(Exception ex) {
			return false;
		}
	}
	
	public boolean isEditable(int index) {
		AuTableColumn column = (AuTableColumn)getColumn(index);
		return column.getEditable();
	}
    
    /**
     * Можно ли изменять ячейку: определяется редактируемостью её колонки.
     */
    public boolean isCellEditable(int row, int column) {
        // The row is ignored; editability depends only on the column at that position.
        return isEditable(column);
    }
	
	public boolean getCheckable(int index) {
		AuTableColumn column = (AuTableColumn)getColumn(index);
		return column.getCheckable();
	}
	
	public boolean isCheckable(int index) {
		AuTableColumn column = (AuTableColumn)getColumn(index);
		return column.getCheckable();
	}
	
	public boolean getDummy(int index) {
		AuTableColumn column = (AuTableColumn)getColumn(index);
		return column.getDummy();
	}
	
	public boolean isDummy(int index) {
		AuTableColumn column = (AuTableColumn)getColumn(index);
		return column.getDummy();
	}

	public boolean getEnabled(int index) {
		AuTableColumn column = (AuTableColumn)getColumn(index);
		return column.getEnabled();
	}
	
	public boolean isEnabled(int index) {
		AuTableColumn column = (AuTableColumn)getColumn(index);
		return column.getEnabled();
	}
	
	/**
     * @return  Первая редактируемая колонка, считая от начала.
	 * @throws Exception - если нет редактируемых полей
	 */
	public int getFirstEditableColumn() throws Exception {
		int i;
		// Searches by position in the column model. An empty model or one with no editable column
		// reaches the throw.
		for (i = 0; i < getColumnCount(); i++) {
			if (((AuTableColumn)getColumn(i)).getEditable()) {
				return i;
			}
		}
		throw new Exception("There is no editable column in a table");
	}

	/**
     * @return  Последняя редактируемая колонка, считая от конца.
	 * @throws Exception - если нет редактируемых полей
	 */
	public int getLastEditableColumn() throws Exception {
		int i;
		for (i = getColumnCount() - 1; i >= 0; i--) {
			if (((AuTableColumn)getColumn(i)).getEditable()) {
				return i;
			}
		}
		throw new Exception("There is no editable column in a table");
	}
	
	public int getNextEditableColumn(int current) {
		int i;
		// Returns current itself when no editable column follows: with editable columns 1 and 3
		// and current 3, the result is 3.
		for (i = current + 1; i < getColumnCount(); i++) {
			if (((AuTableColumn)getColumn(i)).getEditable()) {
				return i;
			}
		}
		return current;
	}
	
	public int getPrevEditableColumn(int current) {
		int i;
		// The start is clamped to the last column: with 4 columns and current 10 the scan starts
		// at 3. If nothing editable precedes, current is returned unchanged.
		for (i = Math.min(current, getColumnCount()) - 1; i >= 0; i--) {
			if (((AuTableColumn)getColumn(i)).getEditable()) {
				return i;
			}
		}
		return current;
	}
	
    /**
     * @return  Последняя колонка.
     */
    public AuTableColumn getTailColumn() {
        // Same result as getLastColumn; on an empty model getColumn(-1) throws.
        return (AuTableColumn) getColumn(getColumnCount() - 1);
    }

    @Override
    public void removeColumn(TableColumn column) {
        // save id from the column
        Object id = column.getIdentifier();
        // determine index of column in the list of columns by id
        int index = getColumnIndex(id);

        super.removeColumn(column);
        
        //Переброс нумерации у модельных индексов, чтобы таблица при
        //добавлении колонки понимала куда запихнуть новую колонку.
        for (int i = index; i < getColumnCount(); i++) {
            int oldIndex = getColumn(i).getModelIndex();
            getColumn(i).setModelIndex(oldIndex - 1);
        }
    }

    public void removeAllColumns() {
        while(getColumnCount() > 0) {
            // Removing from the end leaves no columns after the removed one, so each renumbering
            // loop is empty.
            removeColumn(getColumn(getColumnCount() - 1));
        }
    }
	
	/**
	 * Overrides the base-class count: it counts editable columns, not columns marked in the
	 * selection model, matching getSelectedColumns.
	 */
	public int getSelectedColumnCount() {
        int n = 0;
		for (int i = 0; i < getColumnCount(); i++) {
            if (((AuTableColumn)getColumn(i)).getEditable()) {
                n++;
            }
        }
        return n;
	}

	public int[] getSelectedColumns() {
		// Sized for the worst case and then trimmed: with 4 columns where 0 and 2 are editable,
		// the result is [0, 2].
		int rvTmp[] = new int[getColumnCount()];
		int i, n = 0;
		for (i = 0; i < getColumnCount(); i++) {
			if (((AuTableColumn)getColumn(i)).getEditable()) {
				rvTmp[n++] = i;
			}
		}
		int rv[] = new int[n];
		System.arraycopy(rvTmp, 0, rv, 0, n);
		return rv;
	}

	public boolean isMultiLine() {
		for (int i = 0; i < getColumnCount(); i++) {
			// True if any column is multi-line; false for an empty model.
			if(isMultiLine(i)) {
				return true;
			}
		}
		return false;
	}

	public boolean isMultiLine(int column) {
		return ((AuTableColumn)getColumn(column)).isMultiLine();
	}

	/**
     * @return копию этой модели колонок.
	 */
	public TableModelDescriptor makeCopy() {
		AuTableColumn cln;
		TableModelDescriptor columnModelCopy = new TableModelDescriptor();
		for (int i = 0; i < getColumnCount(); i++) { 
			cln = (AuTableColumn)getColumn(i);
			AuTableColumn clnCopy = cln.makeCopy();
			// Renumbered to the position in the copy, so the copy's model indexes run from 0
			// upward whatever the originals were.
			clnCopy.setModelIndex(columnModelCopy.getColumnCount());
			// The cast picks the inherited addColumn(TableColumn), so none of this class's
			// renderer, editor or flag setup is applied to the copy.
			columnModelCopy.addColumn((TableColumn) clnCopy);
		}
        
		// The selection model is shared, not copied, so selecting in either model affects both.
		columnModelCopy.setSelectionModel(getSelectionModel());
		columnModelCopy.setColumnSelectionAllowed(getColumnSelectionAllowed());
		columnModelCopy.setColumnMargin(getColumnMargin());
		// copy listeners
		EventListener[] listenersArray = getListeners(TableColumnModelListener.class);
		for (EventListener listener : listenersArray) {
			// The same listener objects are now registered on both models and receive events from
			// each.
			columnModelCopy.addColumnModelListener((TableColumnModelListener) listener);
		}
		return columnModelCopy;
	}
	
	public AuTableColumn getLastColumn() {
		return (AuTableColumn)getColumn(getColumnCount()-1);
	}

	public String getDescriptorName() {
		return descriptorName;
	}

	public String getSearchKeyForColumn(int columnNumber) {
		TableColumn column = getColumn(columnNumber);
		// Columns that are not AuTableColumn yield null instead of failing on a cast.
		if(!(column instanceof AuTableColumn)) {
			return null;
		}
		return ((AuTableColumn)column).getSearchKey();
	}
}
