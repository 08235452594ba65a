/*
 * Colors table cells by the kind of personal quota item in their row. It finds the item in the
 * table's list model after converting the view row to the model row, so sorting and filtering
 * still match the right item. Focused or selected cells keep the look the default renderer gave
 * them. Other cells get the table background, then a ship-to, sold-to or region color. Rows past
 * the end of the list get the look-and-feel's unselected background.
 */
package compass.aurora.client.ui.quota;

import compass.aurora.business.quota.PersonalQuotaItem;
import compass.aurora.client.ui.ListTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class QuotaItemRenderer
	extends DefaultTableCellRenderer
{
	protected static final Border DEFAULT_BORDER = new LineBorder(Color.BLUE,1);
	private static final Color SHIP_TO_QUOTA_TABLE_BACKGROUND_COLOR = new Color(0xbf,0x6a,0xc8);
	private static final Color SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR = new Color(0xef,0xd0,0x7d);
	private static final Color REGION_QUOTA_TABLE_BACKGROUND_COLOR = new Color(0x6b,0xce,0x9c);

	private static final Border SHIP_TO_QUOTA_TABLE_BORDER = new LineBorder(SHIP_TO_QUOTA_TABLE_BACKGROUND_COLOR);
	private static final Border SOLD_TO_QUOTA_TABLE_BORDER = new LineBorder(SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR);
	private static final Border REGION_QUOTA_TABLE_BORDER = new LineBorder(REGION_QUOTA_TABLE_BACKGROUND_COLOR);

	/**
	 * Returns null instead of failing when the model row is at or past the end of the list, e.g.
	 * row 5 of a 5-item list. The model must be a ListTableModel holding PersonalQuotaItem
	 * objects, or the casts throw.
	 */
	private PersonalQuotaItem getItem(JTable table, int row)
	{
		ListTableModel model = (ListTableModel)table.getModel();
		if (row >= model.getList().size())
		{
			return null;
		}

		return (PersonalQuotaItem)model.getList().get(row);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
	    Object value,
	    boolean isSelected,
	    boolean hasFocus,
			int row,
			int column)
	{
		// Clearing the background first makes the default renderer use the table's own colors
		// instead of the color left from the previous cell.
		setBackground(null);
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		final PersonalQuotaItem item = getItem(table, table.convertRowIndexToModel(row));

		if(hasFocus)
		{
			return c;
		}

		if(isSelected)
		{
			return c;
		}
		else
		{
			if (item == null)
			{
				c.setBackground(UIManager.getColor("Table.unselectedBackground"));
				return c;
			}
		
			// The type checks are not exclusive, so if an item reports more than one type the
			// later check wins: region over sold-to, and sold-to over ship-to.
			c.setBackground(table.getBackground());
			if (item.isShipToType())
			{
				c.setBackground(QuotaItemRenderer.SHIP_TO_QUOTA_TABLE_BACKGROUND_COLOR);
			}
			
			if (item.isSoldToType())
			{
				c.setBackground(SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR);
			}

			if (item.isRegionType())
			{
				c.setBackground(REGION_QUOTA_TABLE_BACKGROUND_COLOR);
			}

		}
		return c;
	}
}
