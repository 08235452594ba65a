/*
 * Builds the distributor summary page: a headed legal-address editor above the general-info grid.
 * setBusinessObject gives the distributor's legal address object to the address view and the whole
 * distributor to the grid, then rebuilds the layout. Updates and checks go to both children.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * TotalPane, contains business object with main properties of Distributor.
 * Displays total info.
 */
public class TotalsView extends AuPanelView	{
	
	private LegalAddressView legalAddressView = new LegalAddressView();
	private AuGridView totalsPane = createTotalsView();	

	public void setBusinessObject(BusinessObject bo) {
		businessObject = bo;
		// Casts to Distributor, so any other business object throws ClassCastException here.
		legalAddressView.setBusinessObject(((Distributor)bo).getLegalAddress());
		totalsPane.setBusinessObject(bo);
		refresh();
	}

	public void refresh() throws GuiException {
		// Clears and re-adds the children, so each refresh rebuilds the page instead of appending
		// to it.
		removeAll();
		
		JPanel pAddr = UiUtils.createPanel(new BorderLayout());
		JLabel aLabel = UiUtils.createLabel(Glossary.get("glossary.legal_address"), UIManager.getFont("GridView.labelFont"));
		aLabel.setHorizontalAlignment(JLabel.LEFT);
		pAddr.add(aLabel, BorderLayout.NORTH);
		pAddr.add(legalAddressView, BorderLayout.CENTER);
				
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBackground(AuColor.COLOR_BACK);
		setForeground(AuColor.COLOR_FORE);
		setBorder(new EmptyBorder(7, 7, 7, 7));
		legalAddressView.setPreferredSize(new Dimension(720, 270));
		add(pAddr);
		add(UiUtils.createLabel("  "));
		add(totalsPane);
		
		legalAddressView.revalidate();
		revalidate();
	}
	
	public void updateBO() throws Exception {
		totalsPane.updateBO();
		legalAddressView.updateBO();
	}

	public boolean checkControls() throws Exception	{		
		// Short-circuits: the grid is checked only if the address view passes.
		return  legalAddressView.checkControls() &&
				totalsPane.checkControls();
	}
	
	private AuGridView createTotalsView() {
		return new TotalView();
	}
}
