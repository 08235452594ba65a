/*
 * Colors the rows of a personal-quota table by quota type, on top of the group renderer's
 * component. Each cell gets the grid's left text margin inside its existing border. Selected rows
 * are reset to the table's normal colors. Unselected rows are looked up by model index in the
 * table model's data list and tinted for client or regional quotas.
 */
package russia.aurora.client.newui.widget.renderers;

import core.aurora.client.newui.AuroraSpecificTM;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModel;

public class QuotaItemRenderer extends GroupTableCellRenderer {

	private static final Color SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR = Color
			.decode("0xfefae8");

	private static final Color REGION_QUOTA_TABLE_BACKGROUND_COLOR = Color
			.decode("0xe1fce2");

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		// The table model must be an AuroraSpecificTM, and its data list is indexed by model row.
		List objList = ((AuroraSpecificTM) table.getModel()).getData();

		((JComponent) c).setBorder(new CompoundBorder(((JComponent) c)
				.getBorder(), new EmptyBorder(0, UIManager
				.getInt("Grid.cellTextMarginLeft"), 0, 0)));
		if (isSelected) {
			c.setBackground(table.getBackground());
			c.setForeground(table.getForeground());
		} else {
			// Converts the view row to a model row, so sorted or filtered tables color the right
			// item.
			Object object = objList.get(table.convertRowIndexToModel(row));
			if (object instanceof PersonalQuotaModel) {
				PersonalQuotaModel item = (PersonalQuotaModel) object;

				// Only the client and regional quota-type strings change the background; any other
				// type keeps the group renderer's color.
				if (item.getQuotaType().equals("По клиенту")) {
					c.setBackground(SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR);
				} else if (item.getQuotaType().equals("Региональная")) {
					c.setBackground(REGION_QUOTA_TABLE_BACKGROUND_COLOR);
				}

			} else if (object instanceof russia.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel) {
				// The manager-side quota model is colored the same way as the distributor-side
				// one.
				russia.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel item = (russia.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel) object;

				if (item.getQuotaType().equals("По клиенту")) {
					c.setBackground(SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR);
				} else if (item.getQuotaType().equals("Региональная")) {
					c.setBackground(REGION_QUOTA_TABLE_BACKGROUND_COLOR);
				}

			}

		}

		return c;
	}

}
