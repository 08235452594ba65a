/*
 * Stacks the Socrat settings grid above a headed panel that holds the multi-storehouse grid, and
 * passes the business object, updates and checks to both. The Socrat grid receives the
 * multi-storehouse grid so that its checkbox handler can refresh it.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ReportingView extends AuPanelView {
	AuGridView multi = createMultiStorehouseView();
	/**
	 * Must stay after multi: field initializers run in order, so swapping them would hand
	 * SocratView a null grid.
	 */
	AuGridView socrat = createSocratView(multi);
				
	
	private AuGridView createMultiStorehouseView(){
		return new MultiStorehouseView(2, 1);
	}
	
	public void setBusinessObject(BusinessObject bo) {
		businessObject = bo;
		multi.setBusinessObject(bo);
		socrat.setBusinessObject(bo);
		refresh();
	}

	public void refresh() throws GuiException {
		// Everything is removed and re-added, so repeated refreshes do not stack duplicate
		// children.
		removeAll();
		
		JLabel aLabel = UiUtils.createLabel("Работа с несколькими складами", UIManager.getFont("GridView.labelFont"));
		aLabel.setHorizontalAlignment(JLabel.LEFT);
		
		JPanel pMulti = UiUtils.createPanel(new BorderLayout());
		pMulti.add(aLabel, BorderLayout.NORTH);
		pMulti.add(multi, BorderLayout.CENTER);		
		
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBackground(AuColor.COLOR_BACK);
		setForeground(AuColor.COLOR_FORE);
		add(socrat);
		add(UiUtils.createLabel("  "));
		add(pMulti);
				
		revalidate();
	}

	public void updateBO() throws Exception {
		multi.updateBO();
		socrat.updateBO();
	}

	public boolean checkControls() throws Exception	{
		// Short-circuits: socrat is checked only if multi passes.
		return multi.checkControls() && socrat.checkControls();		
	}

	private AuGridView createSocratView(AuGridView MSTH) {		
		return new SocratView(8, 1, MSTH);
	}
}
