/*
 * Stacks the SocratView grid above a titled multi-storehouse panel, and forwards binding, saving
 * and validation to both. The field initializers create the multi-storehouse grid first and then
 * pass it into SocratView, so that grid can refresh it when its switch changes. setBusinessObject
 * binds the same object to both grids before rebuilding the layout.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ReportingView extends AuPanelView {

	/**
	 * Field initializers run in order, so multi exists before it is passed to SocratView on the
	 * next line.
	 */
	AuGridView multi = createMultiStorehouseView();
	AuGridView socrat = createSocratView(multi);

	public ReportingView() {}

	private AuGridView createMultiStorehouseView() {
		return new MultiStorehouseView(2, 1);
	}

	public void setBusinessObject(BusinessObject bo) {
		businessObject = bo;
		multi.setBusinessObject(bo);
		socrat.setBusinessObject(bo);

		refresh();
	}

	public void refresh() throws GuiException {
		// Children are cleared first, so each refresh rebuilds the layout instead of adding
		// duplicates.
		this.removeAll();

		JLabel aLabel = UiUtils.createLabel("Работа с несколькими складами",
						UIManager.getFont("GridView.labelFont"));
		aLabel.setHorizontalAlignment(JLabel.LEFT);
		JPanel pMulti = UiUtils.createPanel(new BorderLayout());
		pMulti.add(aLabel, BorderLayout.NORTH);
		pMulti.add(multi, BorderLayout.CENTER);

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setBackground(AuColor.COLOR_BACK);
		this.setForeground(AuColor.COLOR_FORE);
		this.add(socrat);
		this.add(UiUtils.createLabel("  "));
		this.add(pMulti);
		this.revalidate();
	}

	public void updateBO() throws Exception {
		multi.updateBO();
		socrat.updateBO();
	}

	public boolean checkControls() throws Exception {
		// The check short-circuits, so socrat is checked only when multi passes.
		return multi.checkControls() && socrat.checkControls();
	}

	private AuGridView createSocratView(AuGridView MSTH) {
		return new SocratView(8, 1, MSTH);
	}

	
}
