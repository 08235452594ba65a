/*
 * Shows Active and Inactive labels, each followed by a check box, in a row on the panel's leading
 * edge, and maps the pair of selections to a STATE value. getState reads the boxes and setState
 * writes them. The panel listens to both boxes and re-selects a box whenever clearing it would
 * leave neither selected. So clicks can never reach NONE, and even setState(NONE) ends with one
 * box still selected: from ALL it leaves Inactive checked, and from ACTIVE it leaves Active
 * checked.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.UiUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AuListSelectionCheckBoxPanel extends JPanel implements ItemListener
{
	private JCheckBox activeCheckBox;
	private JCheckBox inactiveCheckBox;

	public enum STATE{
		ACTIVE,
		INACTIVE,
		ALL,
		NONE;
	}

	/**
	 * Both colours are looked up from the UIManager defaults once, when the panel is built, and
	 * are used only while building it.
	 */
	private final Color TEXT_COLOR = UIManager.getColor("GridObject.foreground");
	private Color backgroundColor = UIManager.getColor("GridObject.background");
	public AuListSelectionCheckBoxPanel(int width, int height) {
		super(new BorderLayout());
		activeCheckBox = new JCheckBox();
		activeCheckBox.setBackground(backgroundColor);
		activeCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		activeCheckBox.setIcon(UiUtils.createDefaultIcon(FontAwesome.SQUARE_O, 16.0F));
		activeCheckBox.setSelectedIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16.0F));


		inactiveCheckBox = new JCheckBox();
		inactiveCheckBox.setBackground(backgroundColor);
		inactiveCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		inactiveCheckBox.setIcon(UiUtils.createDefaultIcon(FontAwesome.SQUARE_O, 16.0F));
		inactiveCheckBox.setSelectedIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 16.0F));
		activeCheckBox.addItemListener(this);
		inactiveCheckBox.addItemListener(this);
		final JPanel panel = new JPanel();

		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setBackground(backgroundColor);
		panel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 10));
		JLabel activeLabel = new JLabel("Active");
		activeLabel.setForeground(TEXT_COLOR);
		panel.add(activeLabel);
		panel.add(activeCheckBox);
		// Fixed 10-pixel gap separating the Active pair from the Inactive pair.
		panel.add(Box.createRigidArea(new Dimension(10,0)));
		JLabel inactiveLabel = new JLabel("Inactive");
		inactiveLabel.setForeground(TEXT_COLOR);
		panel.add(inactiveLabel);
		panel.add(inactiveCheckBox);
		add(panel, BorderLayout.BEFORE_LINE_BEGINS);
		add(panel, BorderLayout.BEFORE_LINE_BEGINS);
		setPreferredSize(new Dimension(width, height));
		
		panel.setBackground(backgroundColor);
		setBackground(backgroundColor);
		
		// The listener is already attached here, but selecting both boxes fires only SELECTED
		// events, which itemStateChanged ignores.
		setState(STATE.ALL);

	}

	public STATE getState() {
		STATE state = STATE.ALL;
		// Both selected gives ALL and neither gives NONE; otherwise the one selected box names the
		// state. The four branches cover every combination, so the initial ALL is always
		// overwritten.
		if (activeCheckBox.isSelected() && inactiveCheckBox.isSelected()) {
			state = STATE.ALL;
		} else if (!activeCheckBox.isSelected() && !inactiveCheckBox.isSelected()) {
			state = STATE.NONE;
		} else if (activeCheckBox.isSelected()) {
			state = STATE.ACTIVE;
		} else if (inactiveCheckBox.isSelected()) {
			state = STATE.INACTIVE;
		}
		return state;
	}

	public void setState(STATE state) {
		if (state == STATE.ALL) {
			activeCheckBox.setSelected(true);
			inactiveCheckBox.setSelected(true);
		} else if (state == STATE.INACTIVE) {
			inactiveCheckBox.setSelected(true);
			activeCheckBox.setSelected(false);
		} else if (state == STATE.ACTIVE) {
			activeCheckBox.setSelected(true);
			inactiveCheckBox.setSelected(false);
		} else if (state == STATE.NONE) {
			activeCheckBox.setSelected(false);
			inactiveCheckBox.setSelected(false);
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// For a check box the event item is the box itself, so this is whichever box changed.
		final JCheckBox checkBox = (JCheckBox) e.getItem();
		// keep at least one of the check boxes selected
		if (!checkBox.isSelected()) {
			if (!activeCheckBox.isSelected() && !inactiveCheckBox.isSelected()) {
				checkBox.setSelected(true);
			}
		}
	}
}
