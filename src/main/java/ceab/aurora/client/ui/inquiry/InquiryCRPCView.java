/*
 * Panel titled as a breakdown that puts the CRPC percent and amount grid next to a button. The
 * button opens a dialog with the CRPC percentage table and a bold minimum-batch note.
 * setBusinessObject passes the same object to both the grid and the table. refresh rebuilds the
 * panel's children in the same order.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.UiUtils;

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

/**
* CRPC
* 
*/
public class InquiryCRPCView extends AuPanelView {

	private InqCRPCView crpcGrid;
	private JButton bShowPercentTable;
	/**
	 * Created once and reused: each click adds it to a new dialog panel, which takes it out of any
	 * earlier panel because a Swing component has only one parent.
	 */
	private InqCRPCTableView message = new InqCRPCTableView();

	public InquiryCRPCView() {
		setLayout(new FlowLayout(FlowLayout.LEFT));
		setBorder(new AuTitledBorder("В том числе", true));
		crpcGrid = new InqCRPCView();
		add(crpcGrid);
		bShowPercentTable = new JButton("Подробнее");
		bShowPercentTable.addActionListener(
						new ActionListener() {
							@Override
				            public void actionPerformed(ActionEvent e) {
				                JPanel messagePanel = UiUtils.createPanel(new BorderLayout());
				                // надпись определения минимальной поставки
				                JLabel lInfo = UiUtils.createLabel("Минимальная партия - 11 паллет.");
				                Font font = lInfo.getFont();
				                Font lFont = new Font(font.getName(), Font.BOLD, font.getSize());
				                lInfo.setFont(lFont);

				                messagePanel.setPreferredSize(new Dimension(445, 200));
				                messagePanel.add(message ,BorderLayout.CENTER);
				                messagePanel.add(lInfo, BorderLayout.SOUTH);
				                JOptionPane.showMessageDialog(AuToolkit.getApplication().getVisualComponent(), messagePanel,
				                		"Надбавка за уменьшение размера партии поставок", JOptionPane.PLAIN_MESSAGE, null);
				            }
				        });
		add(bShowPercentTable);
	}

	@Override
	public void refresh() {
		// Removing and re-adding keeps the grid before the button; revalidate then lays the panel
		// out again.
		removeAll();
		crpcGrid.refresh();
		add(crpcGrid);
		add(bShowPercentTable);
		revalidate();
	}

	@Override
	public void setBusinessObject(BusinessObject bo) {
		crpcGrid.setBusinessObject(bo);
		message.setBusinessObject(bo);
	}
}
