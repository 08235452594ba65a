package compass.aurora.client.ui.table;

import compass.aurora.client.ui.BusinessModel;
import compass.aurora.client.ui.ColumnDescription;

import core.aurora.service.StringUtil;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Base table model with fixed columns from descriptions; subclasses supply rows, values and a
 * selection.
 */
public abstract class WizardTableModel extends AbstractTableModel
{
	private final ColumnDescription[]	columnsDesc;
	private final BusinessModel			businessModel;
	private boolean						tableConstructed;

	public WizardTableModel(ColumnDescription[] aColumnsDesc, BusinessModel _businessModel)
	{
		if (aColumnsDesc==null) throw new NullPointerException();
		// At least one column is required; the table's layout always sizes column 0.
		if (aColumnsDesc.length==0) throw new IllegalArgumentException();
		this.columnsDesc=aColumnsDesc;
		this.businessModel=_businessModel;
	}

	/**
	 * Intercepts the real rowCount with consistency and tableConstructed as condition.
	 * @see #rowCount()
	 * @return 0 during table initialization or if the business model is not consistent.
	 */
	@Override
	public final int getRowCount()
	{
		// Zero rows are also reported whenever a business model exists and is inconsistent, hiding
		// stale data.
		return isTableConstructed()&&(businessModel==null||businessModel.isConsistent())?rowCount():0;
	}

	/**
	 * Return number of rows in table.
	 * @return number of rows in table
	 */
	public abstract int rowCount();

	@Override
	public final int getColumnCount()
	{
		return columnsDesc.length;
	}

	@Override
	public String getColumnName(int col)
	{
		return columnsDesc[col].getName();
	}


	public Class getCellClass(int row, int col)
	{
		Object value=getValueAt(row,col);
		// A null value maps to Object.class, so it gets the left-aligned label renderer, not the
		// empty component.
		return value==null?Object.class:value.getClass();
	}

	/**
	 * @param row	The row
	 * @param col	The col
	 * @return		The tool tip text of given cell, built from its value
	 */
	public String getToolTipText(int row, int col)
	{
		return StringUtil.toNullString(getValueAt(row,col));
	}

	/**
	 * Do nothing per default
	 */
	public void valueChanged(ListSelectionModel selectionModel) {}

	/**
	 * Default selects no row, so the table clears any user selection unless a subclass overrides
	 * this.
	 */
	public boolean isSelectedIndex(int index)
	{
		return false;
	}

	/**
	 * @return true if table is constructed at all.
	 */
	boolean isTableConstructed()
	{
		return tableConstructed;
	}

	/**
	 * Called in WizardTable only.
	 * @param constructed
	 */
	void setTableConstructed(boolean constructed)
	{
		tableConstructed=constructed;
	}
}
