/*
 * A vertically stacked panel with an etched border that shows a filter. The top row holds a title
 * checkbox next to the filter and clear buttons, and the row below holds the filter content.
 * Clicking the checkbox toggles both the content and the button panel, then revalidates the
 * top-level window. The Enter-key listener wraps the filter button and is exposed for callers to
 * attach to input fields.
 */
package ceab.aurora.client.ui.filter;

import ceab.aurora.client.ui.AuComponentConfigurator;
import ceab.aurora.client.ui.EnterKeyListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * FitlerPanel - панель для фильтра, которая автоматически является рамкой 
 */
public class FilterPanel extends JPanel implements ActionListener {
	/**
	 * The checkbox that shows or hides the content. Its selected state is kept in step with
	 * visibility only by the constructor and `checkContentVisible`.
	 */
	private final JCheckBox hide;
	/**
	 * The content component passed in as `summary`. Its visibility decides which way the checkbox
	 * toggles.
	 */
	private JComponent pane = null;
	private JButton button;
	private JButton clearButton;
	/**
	 * Holds both buttons, so they are hidden together with the content.
	 */
	private JPanel buttonPanel;

	/**
	 * @param summary - содержание панели
	 * @param title - заголовок фильтра
	 * @param isVisible начальная видимось фильтра
	 */
	public FilterPanel(JComponent summary, String title, boolean isVisible, Action action, Action clearAction) {
		this.pane = summary;
		hide = createHideCheckBox(title);
		button = new JButton(action);
		// The buttons are fixed at 20x20.
		button.setPreferredSize(new Dimension(20, 20));
		clearButton = new JButton(clearAction);
		clearButton.setPreferredSize(new Dimension(20, 20));
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.add(button);
		buttonPanel.add(clearButton);
		
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(createHideRow(hide, buttonPanel));
		this.add(createPaneRow(summary));
		// The listener is created around the filter button, so it is tied to that button's action,
		// not to the clear action.
		this.enterKeyListener = new EnterKeyListener(button);

		hide.setBorder(BorderFactory.createEmptyBorder());
		hide.setAlignmentX(LEFT_ALIGNMENT);
		hide.setAlignmentY(TOP_ALIGNMENT);
		summary.setAlignmentX(LEFT_ALIGNMENT);
		this.setAlignmentX(LEFT_ALIGNMENT);

		// All three elements start in the same state from `isVisible`, so the checkbox and the
		// content start out in agreement.
		hide.setSelected(isVisible);
		summary.setVisible(isVisible);
		buttonPanel.setVisible(isVisible);
		this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		AuComponentConfigurator.configurate(this);
	}

	private ActionListener enterKeyListener;
	public ActionListener getEnterKeyListener() {
		return enterKeyListener;
	}
	
	
	private static Component createPaneRow(JComponent summary) {
		// The content sits at WEST with glue in the center, so it keeps its preferred width
		// instead of stretching across the panel.
		JPanel box2 = new JPanel(new BorderLayout());
		box2.add(summary, BorderLayout.WEST);
		box2.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
		return box2;
	}

	/**
	 * Row with the hide check box and the filter buttons
	 */
	private static Component createHideRow(JCheckBox hide, JPanel panel) {
		// A fixed preferred size for the button panel, so the BoxLayout row does not widen it.
		panel.setPreferredSize(new Dimension(45, 20));
		JPanel box = new JPanel();
		box.setLayout(new BoxLayout(box, BoxLayout.X_AXIS));
		box.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		box.add(hide);
		box.add(Box.createHorizontalStrut(10));
		box.add(panel);
		// The trailing glue pushes the checkbox and the buttons to the left edge.
		box.add(Box.createHorizontalGlue());
		return box;
	}
	
	private JCheckBox createHideCheckBox(String title) {
		final JCheckBox hide = new JCheckBox(title);
		// The panel listens to its own checkbox, and `actionPerformed` uses the "hide" command to
		// recognize it.
		hide.addActionListener(this);
		hide.setActionCommand("hide");
		return hide;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("hide".equals(e.getActionCommand()))  {
			// The toggle is based on the content's current visibility, not on the checkbox state,
			// so the two can get out of step if `setContentVisible` is called directly.
			boolean fVisible = !pane.isVisible();	
			setContentVisible(fVisible);
		}
	}
	
	

	public void setContentVisible(boolean fVisible) {
		pane.setVisible(fVisible);
		buttonPanel.setVisible(fVisible);
		// Validating the whole top-level window lets the surrounding layout give space to, or take
		// it back from, the expanded or collapsed content.
		getTopLevelAncestor().validate();		
	}
	
	/**
	 * Unlike `setContentVisible`, this also sets the checkbox, so the title box matches the
	 * content.
	 */
	public void checkContentVisible(boolean fVisible) {
		hide.setSelected(fVisible);
		setContentVisible(fVisible);		
	}
}
