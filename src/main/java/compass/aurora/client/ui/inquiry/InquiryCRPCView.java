/*
 * Titled panel that shows the CRPC surcharge figures in a grid, next to a button that opens a
 * modal dialog with the surcharge band table. setBusinessObject passes the same object to both the
 * grid and the table. refresh rebuilds the panel from those two parts.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class InquiryCRPCView extends AuPanelView {
	
	private InqCRPCView crpcGrid;
	private JButton bShowPercentTable;
	/**
	 * The band table is created once and reused every time the dialog opens, so it shows the
	 * object last passed to setBusinessObject.
	 */
	private InqCRPCTableView message;

	public InquiryCRPCView() {
		message = new InqCRPCTableView();

		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.setBorder(new AuTitledBorder("В том числе", true));

		crpcGrid = new InqCRPCView();
		this.add(crpcGrid);
        bShowPercentTable = new JButton("Подробнее");
        bShowPercentTable.addActionListener(new ActionListener() {
			
            @Override
            public void actionPerformed(ActionEvent e) {
                // Each click builds a new panel; adding the shared table to it removes the table
                // from any earlier parent, as Swing allows a component only one parent.
                JPanel messagePanel = UiUtils.createPanel(new BorderLayout());;
                JLabel lInfo = UiUtils.createLabel("Минимальная партия - 11 паллет.");
                Font font = lInfo.getFont();
				Font lFont = new Font(font.getName(), Font.BOLD, font.getSize());
                lInfo.setFont(lFont);
                messagePanel.setPreferredSize(new Dimension(445, 200));
                messagePanel.add(message, BorderLayout.CENTER);
                messagePanel.add(lInfo, BorderLayout.SOUTH);
                // The dialog is modal and centred on the application's visual component;
                // PLAIN_MESSAGE shows it without an icon.
                JOptionPane.showMessageDialog(AuToolkit.getApplication().getVisualComponent(), messagePanel, "Надбавка за уменьшение размера партии поставок", JOptionPane.PLAIN_MESSAGE);
            }
        });
        this.add(bShowPercentTable);
	}
	
	@Override
	public void refresh() {
		// After the grid refreshes, both children are removed and added again and then
		// revalidated, so the layout is recomputed.
		this.removeAll();
		crpcGrid.refresh();
		this.add(crpcGrid);
		this.add(bShowPercentTable);
		this.revalidate();
	}
	
	public void setBusinessObject(BusinessObject bo) {
		crpcGrid.setBusinessObject(bo);
		message.setBusinessObject(bo);
	}
	
}
