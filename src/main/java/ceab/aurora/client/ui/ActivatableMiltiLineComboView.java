package ceab.aurora.client.ui;

import core.aurora.service.AuActivatable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class ActivatableMiltiLineComboView extends AuMultiLineComboBoxView {
	public ActivatableMiltiLineComboView(int width, int columnCount,
			int margin) {
		super(width, columnCount, margin);

		// The base view already added its own combo; it is removed before being replaced so the
		// panel does not hold two combos.
		remove(combo);
		// The painted combo takes the inactive font and grey background when the selected item is
		// inactive. Every item must implement AuActivatable, or the cast fails.
		combo = new JComboBox() {
			public void paint(Graphics g) {
				if (getSelectedItem() != null
						&& !((AuActivatable) getSelectedItem()).isActive()) {
					combo.setFont(nonActiveFont);
					combo.setBackground(Color.GRAY);
				} else {
					// An active item or no item sets the look back.
					combo.setFont(UIManager.getFont("ComboBox.font"));
					combo.setBackground(UIManager.getColor("ComboBox.background"));
				}
				super.paint(g);
			}
		};

		// The height is fixed at 20 pixels; only the width comes from the constructor.
		combo.setPreferredSize(new Dimension(width, 20));
		combo.setRenderer(new ActivatableMultiLineListCellRenderer());
		add(combo);
	}

	private static final Font activeFont = (Font) new FontUIResource("Tahoma",
			Font.PLAIN, 11);

	private static final Font nonActiveFont = (Font) new FontUIResource(
			"Tahoma", Font.ITALIC, 11);

	/**
	 * Renders inactive items in italics on a grey background, whether or not they are selected.
	 * A null value is rendered as active; any other value must be an AuActivatable.
	 */
	private class ActivatableMultiLineListCellRenderer extends
			MultiLineListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value, // Value
				// to display
				int index, // Cell index
				boolean isSelected, // Is the cell selected
				boolean cellHasFocus) // the list and the cell have the focus
		{
			super.getListCellRendererComponent(list, value, index, isSelected,
					cellHasFocus);
			// The base renderer runs first, so the font and colours set here override whatever it
			// chose.
			if (value == null || ((AuActivatable) value).isActive()) {
				setFont(activeFont);
				if (isSelected) {
					setBackground(list.getSelectionBackground());
					setForeground(list.getSelectionForeground());
				} else {
					setBackground(list.getBackground());
					setForeground(list.getForeground());
				}
			} else {
				setFont(nonActiveFont);
				if (isSelected) {
					setBackground(Color.GRAY);
					setForeground(Color.WHITE);
				} else {
					setBackground(Color.GRAY);
					setForeground(list.getForeground());
				}
			}
			return this;
		}
	}
}
