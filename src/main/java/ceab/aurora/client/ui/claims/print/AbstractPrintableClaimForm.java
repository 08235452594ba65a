/*
 * Gives the printable claim forms shared helpers that build Swing panels in the print background,
 * foreground and table print font. setupUI applies that styling, and each of the three panel
 * builders calls it on the panels it creates.
 */
package ceab.aurora.client.ui.claims.print;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.service.print.AuPrintableForm;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public abstract class AbstractPrintableClaimForm extends AuPrintableForm {

	public AbstractPrintableClaimForm(AuPane pane) {
		super(pane);
	}

	/**
	 * The empty label gives the panel a row of height, so it serves as a blank line between report
	 * sections.
	 */
	protected JPanel createLineSpacer() {
		JPanel p = new JPanel();		
		setupUI(p);
		p.add(new JLabel(""));
		return p;
	}

	/**
	 * The content sits in WEST at its preferred width, flush left. A styled empty panel fills the
	 * CENTER, so the rest of the row shows the print background.
	 */
	protected JPanel wrapPanel(JPanel toWrap) {
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(toWrap, BorderLayout.WEST);
		JPanel balancingLineDamageItems = new JPanel();
		setupUI(balancingLineDamageItems);
		mainPanel.add(balancingLineDamageItems, BorderLayout.CENTER);
		return mainPanel;
	}

	/**
	 * Returns a vertical box holding only the bold 16-point title; callers add further rows below
	 * it with BoxLayout Y_AXIS.
	 */
	protected JPanel createReportPanel(String title) {
		JPanel sortingList = new JPanel();
		sortingList.setLayout(new BoxLayout(sortingList, BoxLayout.Y_AXIS));
		JLabel listName = new JLabel(title);
		listName.setFont(new Font("Dialog", Font.BOLD, 16));
		JPanel addInfoPanel = new JPanel(new BorderLayout());
		addInfoPanel.add(listName);
		setupUI(addInfoPanel);
		sortingList.add(addInfoPanel);
		setupUI(sortingList);
		return sortingList;
	}

	protected void setupUI(JComponent component) {
		component.setBackground(AuColor.COLOR_PRINT_BACK);
		component.setForeground(AuColor.COLOR_PRINT_FORE);
        component.setFont(UIManager.getFont("Table.printableFont"));		
	}
	
}
