/*
 * A panel of mutually exclusive radio buttons laid out along a BoxLayout axis, with Font Awesome
 * circle icons for the unselected and selected states; the selection is read back as an index into
 * the labels array.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.UiUtils;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jiconfont.icons.FontAwesome;

public class AuCompassRadioButtonPanel extends JPanel {

	public static final Icon RADIO_BUTTON_ICON_ACTIVE = UiUtils.createDefaultIcon(FontAwesome.DOT_CIRCLE_O, 18.0F);
	public static final Icon RADIO_BUTTON_ICON_INACTIVE = UiUtils.createDefaultIcon(FontAwesome.CIRCLE_O, 18.0F);

	private final ButtonGroup group = new ButtonGroup();
	private final JRadioButton[] buttons;

	public AuCompassRadioButtonPanel(String title, String[] labels, int axis) {
		// Selects the first button by default.
		this(title, labels, axis, 0);
	}

	public AuCompassRadioButtonPanel(String title, String[] labels, int axis, int selectedIndex) {
		if (title != null) {
			setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), title));
		}
		buttons = new JRadioButton[labels.length];
		setLayout(new BoxLayout(this, axis));
		for (int i = 0; i < labels.length; i++) {
			JRadioButton rb = new JRadioButton(labels[i]);
			rb.setIcon(RADIO_BUTTON_ICON_INACTIVE);
			rb.setSelectedIcon(RADIO_BUTTON_ICON_ACTIVE);
			group.add(rb);
			buttons[i] = rb;
			add(rb);
		}
		// labels must be non-empty and selectedIndex must lie within 0..length-1, otherwise this
		// throws ArrayIndexOutOfBoundsException.
		buttons[selectedIndex].setSelected(true);
	}

	public int getSelection() {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isSelected()) {
				return i;
			}
		}
		// The scan returns the first selected button; -1 means none is selected.
		return -1;
	}


	public JRadioButton getButton(int index) {
		return buttons[index];
	}

	public void setComponentsColor(Color backgroundColor, Color foregroundColor, Font foregroundFont) {
		// Each button gets both colors and the font, then the panel gets the colors; the panel's
		// own font is left unchanged.
		Arrays.stream(buttons).forEach(b -> {
			b.setBackground(backgroundColor);
			b.setForeground(foregroundColor);
			b.setFont(foregroundFont);
			b.repaint();
		});
		setBackground(backgroundColor);
		setForeground(foregroundColor);
		this.repaint();
	}
}
