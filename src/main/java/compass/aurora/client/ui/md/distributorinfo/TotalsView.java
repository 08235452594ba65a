/*
 * Stacks a titled legal-address panel above the TotalView grid, and forwards binding, saving and
 * validation to both. setBusinessObject gives the address view the distributor's legal address and
 * gives the grid the distributor itself, then rebuilds the layout. refresh re-adds the same two
 * view instances each time after clearing the panel.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class TotalsView extends AuPanelView {
	private final LegalAddressView legalAddressView = new LegalAddressView();
	private final AuGridView totalsPane = createTotalsView();

	public void setBusinessObject(BusinessObject bo) {
		businessObject = bo;
		// The cast requires a Distributor. The address view is bound to the distributor's legal
		// address object, not to the distributor itself.
		legalAddressView.setBusinessObject(((Distributor) bo).getLegalAddress());

		totalsPane.setBusinessObject(bo);
		refresh();
	}

	public void refresh() throws GuiException {
		// Children are cleared first, so repeated refreshes do not stack duplicate panels.
		this.removeAll();

		JPanel pAddr = UiUtils.createPanel(new BorderLayout());
		JLabel aLabel = UiUtils.createLabel(Glossary.get("glossary.legal_address"),
						UIManager.getFont("GridView.labelFont"));
		aLabel.setHorizontalAlignment(JLabel.LEFT);
		pAddr.add(aLabel, BorderLayout.NORTH);
		pAddr.add(legalAddressView, BorderLayout.CENTER);

		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setBackground(AuColor.COLOR_BACK);
		this.setForeground(AuColor.COLOR_FORE);
		this.setBorder(new EmptyBorder(7, 7, 7, 7));

		// Gives the address block a fixed preferred size of 720 by 270 within the vertical box.
		legalAddressView.setPreferredSize(new Dimension(720, 270));

		this.add(pAddr);

		this.add(UiUtils.createLabel("  "));
		this.add(totalsPane);

		legalAddressView.revalidate();
		this.revalidate();
	}

	public void updateBO() throws Exception {
		totalsPane.updateBO();
		legalAddressView.updateBO();
	}

	public boolean checkControls() throws Exception {
		// The check short-circuits, so the totals grid is checked only if the address check
		// passes.
		return legalAddressView.checkControls() && totalsPane.checkControls();
	}

	private AuGridView createTotalsView() {
		return new TotalView();
	}
}
