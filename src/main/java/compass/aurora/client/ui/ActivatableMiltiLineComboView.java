package compass.aurora.client.ui;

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

/**
 * Combo box view that marks inactive items in gray italics, both in the drop-down list and in the
 * closed box. Every item must implement AuActivatable or the casts fail.
 */
public class ActivatableMiltiLineComboView extends AuMultiLineComboBoxView
{
	private static final Font activeFont = new FontUIResource("Tahoma", Font.PLAIN, 11);
	private static final Font nonActiveFont = new FontUIResource("Tahoma", Font.ITALIC, 11);
	
	public ActivatableMiltiLineComboView(int width, int rowCount, int cellHeight) 
	{
		super(width, rowCount, cellHeight);

		// The base class already added its own combo; it is removed first so the replacement below
		// is the only one in the panel.
		remove(combo);
		combo = new JComboBox()
		{
			public void paint(Graphics g)
			{
				// Font and background are set before super.paint so the closed box draws in the
				// inactive style. They are set back when an active item or no item is selected.
				if ((getSelectedItem() != null) && (!((AuActivatable) getSelectedItem()).isActive())) {
					combo.setFont(nonActiveFont);
					combo.setBackground(Color.GRAY);
				} else {
					combo.setFont(UIManager.getFont("ComboBox.font"));
					combo.setBackground(UIManager.getColor("ComboBox.background"));
				}
				super.paint(g);
			}
		};
		combo.setPreferredSize(new Dimension(width, 20));
		combo.setRenderer(new ActivatableMultiLineListCellRenderer());
		add(combo);
	}

	private class ActivatableMultiLineListCellRenderer extends AuMultiLineComboBoxView.MultiLineListCellRenderer
	{
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
	        super.getListCellRendererComponent(list, value, index,isSelected, cellHasFocus);
            // A null value, such as the empty slot Swing renders with no selection, is rendered as
            // active.
            if (value == null || ((AuActivatable)value).isActive())
			{
                setFont(activeFont);
				if (isSelected)
				{
					setBackground(list.getSelectionBackground());
					setForeground(list.getSelectionForeground());
				}
				else
				{
					setBackground(list.getBackground());
					setForeground(list.getForeground());
				}
			}
			else
			{
	            setFont(nonActiveFont);
				if (isSelected)
				{
					setBackground(Color.GRAY);
					setForeground(Color.WHITE);
				}
				else
				{
					setBackground(Color.GRAY);
					setForeground(list.getForeground());
				}
			}
			return this;
		}
	}
}
