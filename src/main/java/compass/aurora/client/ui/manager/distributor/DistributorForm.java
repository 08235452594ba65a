/*
 * Form for editing one distributor. A header grid with code, name, type and distribution channel
 * sits above a tabbed parameter view, and both are chained in mainView, which getMainView exposes.
 * prepare adds the BACK and SAVE_DISTRIBUTOR toolbar buttons and lays out the panels. resume loads
 * the stored Distributor and attaches the stored lists of allowed types, divisions, plants,
 * currencies, delivery types and batch groups. It then binds the distributor to mainView and fixes
 * the header's size.
 */
package compass.aurora.client.ui.manager.distributor;

import compass.aurora.business.DeliveryTypeList;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorDivisionList;
import compass.aurora.business.DistributorTypeList;
import compass.aurora.business.PlantList;
import compass.aurora.business.vmi.SocratBatchGroupList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.manager.actions.MasterDataActions;
import compass.aurora.client.ui.md.ChainedView;
import compass.aurora.client.ui.md.DistributorTabbedTotalView;

import core.aurora.business.CurrencyList;
import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public class DistributorForm extends AuForm {

	private final DistributorTabbedTotalView distributorParamsView = new DistributorTabbedTotalView();
	/**
	 * Fields initialize in textual order, so headerView and distributorParamsView already exist
	 * when mainView is built from them on the next line.
	 */
	private final AuGridView headerView = createHeaderView();
	private final ChainedView mainView = new ChainedView(headerView, distributorParamsView);

	public DistributorForm(final AuPane pane) {
		super(pane, Glossary.get("glossary.title.distributor_params"));
		resumeForm = false;
	}

	/**
	 * Returns the same container it was given, so a panel can be coloured and assigned in one
	 * expression, as prepare does.
	 */
	private static Container fixColors(final Container component) {
		component.setBackground(AuColor.COLOR_BACK);
		component.setForeground(AuColor.COLOR_FORE);
		return component;
	}

	@Override
	public void prepare() throws Exception {
		createToolBarButton(SystemActions.BACK);
		createToolBarButton(MasterDataActions.SAVE_DISTRIBUTOR);
		final JPanel form = getForm();

		// A minimum equal to the preferred size keeps the header from shrinking inside its
		// left-aligned flow panel.
		headerView.setMinimumSize(headerView.getPreferredSize());
		final Container northPanel = fixColors(new JPanel(new FlowLayout(FlowLayout.LEFT)));
		northPanel.add(headerView);

		form.add(northPanel, BorderLayout.NORTH);
		form.add(distributorParamsView, BorderLayout.CENTER);
	}

	@Override
	public void resume() throws Exception {

		final Distributor distributor = (Distributor)getObjectStorage().get(Distributor.class.getName());
		// The allowed-value lists are attached before setBusinessObject, so they are already on
		// the distributor when mainView receives it.
		distributor.setPossibleDistributorTypeList((DistributorTypeList)getObjectStorage().get(DistributorTypeList.class.getName()));
		distributor.setPossibleDivisionTypeList((DistributorDivisionList)getObjectStorage().get(DistributorDivisionList.class.getName()));
		distributor.setPossiblePlantList((PlantList)getObjectStorage().get(PlantList.class.getName()));
		distributor.setPossibleCurrencyList((CurrencyList)getObjectStorage().get(CurrencyList.class.getName()));
		distributor.setPossibleDeliveryTypeList((DeliveryTypeList)getObjectStorage().get(DeliveryTypeList.class.getName()));
		distributor.setPossibleSocratBatchGroupList((SocratBatchGroupList)getObjectStorage().get(SocratBatchGroupList.class.getName()));

		mainView.setBusinessObject(distributor);

		// After binding, the header's preferred size may change with its content, so its minimum
		// and maximum are set again to the new preferred size.
		headerView.setMinimumSize(headerView.getPreferredSize());
		headerView.setMaximumSize(headerView.getPreferredSize());
	}

	private AuGridView createHeaderView() {
		return new AuGridView(4, 1) {
			@Override
			public void init() {
				setLabelSize(130);
				// Each column pairs a Glossary caption with a Distributor attribute constant that
				// the grid reads its value from.
				descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.distributor.sapcode"), Distributor.DistributorCode_OA));
				descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.distributor.name"), Distributor.NationalName_OA));
				descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.distributor.type"), Distributor.DistributorTypeName_OA));
				descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.distributionchannel"), Distributor.DistrChannelDesc_OA));
			}
		};
	}

	@Override
	public View getMainView() throws Exception {
		return mainView;
	}

	public DistributorTabbedTotalView getDistributorParamsView() {
		// Gives other code direct access to the tabbed parameter view inside mainView.
		return distributorParamsView;
	}
}
