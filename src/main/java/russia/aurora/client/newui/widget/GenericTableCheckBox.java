/*
 * Check box for table cells, centered on white, that shows 16-pixel FontAwesome icons: an empty
 * square drawn disabled when unchecked and a checked square when selected.
 */
package russia.aurora.client.newui.widget;

import russia.aurora.client.newui.UiUtils;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class GenericTableCheckBox extends JCheckBox {
	public GenericTableCheckBox() {
		setHorizontalAlignment(JCheckBox.CENTER);
		setIcon(UiUtils.createDisabledIcon(FontAwesome.SQUARE_O, 16));
		setBackground(Color.WHITE);
		setFont(UIManager.getFont("TreeFilter.font"));
		setSelectedIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16));
	}
}
