/*
 * Shows a distributor's summary and a date range filter, with a toolbar button for payments
 * identification. prepare loads the current Period and Distributor from object storage; any
 * failure is logged and rethrown. getCriteria builds request criteria for command 10 (date range)
 * and command 30 (current date only). The form acts as its own CriteriaMaker.
 */
package ceab.aurora.client.ui.distributor;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Period;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.DatesSelectionFilter;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.Command;
import core.aurora.service.CriteriaMaker;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

public class SelectionScreenForm extends AuForm {
	/**
	 * Its command carries the action PAYMENTSIDENTIFICATION; clicks reach actionPerformed, which
	 * only logs the action.
	 */
	private AuButton bPaymentsIdentification = new AuButton(new Command("PAYMENTSIDENTIFICATION", "this"), "Идентификация платежей");

	private AuDate currentDate = null;
	protected DatesSelectionFilter dates = new DatesSelectionFilter();

	DistributorView distributorView = new DistributorView(false);

	/**
	 * Create ScreenForm for distributor info
	 */
	public SelectionScreenForm(AuPane pane) {
		super(pane);

		AuPanelView dsp = new AuPanelView();
		dsp.setLayout(new GridLayout(1, 2));
		dsp.add(dates);
		dsp.add(new AuPanelView());

		AuPanelView inner = new AuPanelView();

		inner.setLayout(new BorderLayout());
		inner.add(distributorView, BorderLayout.NORTH);
		inner.add(dsp, BorderLayout.SOUTH);

		getForm().setLayout(new BorderLayout());
		getForm().add(inner, BorderLayout.NORTH);

		bPaymentsIdentification.addActionListener(this);
		getToolBar().add(bPaymentsIdentification);
	}

	public void prepare() throws Exception {
		ObjectStorage storage = getPane().getApplication().getObjectStorage();

		// name tracks which object is being fetched, so a failure logs that step; for example a
		// failed distributor fetch logs [Distributor].
		String name = "Report Selection Screen";
		try {
			name = "Current period";
			Period period = (Period) storage.get(Period.class.getName());
			dates.setPeriod(period);
			// The period's current date is kept for command 30's criteria.
			currentDate = period.getCurrentDate();

			name = "Distributor";
			Distributor distributor = (Distributor) storage.get(Distributor.class.getName());
			distributorView.setBusinessObject(distributor);
			LoggerContainer.debug("SelectionScreenForm.prepare: все ОК!");
		} catch (Exception exc) {
			LoggerContainer.debug("ReportSelectionScreen.prepare: невозможно получить объект [" + name + "]");
			exc.printStackTrace();
			throw exc;
		}
	}

	public void actionPerformed(ActionEvent event) {
		// Assumes every event comes from an AuButton, since only such a button is registered.
		Command cmd = ((AuButton) event.getSource()).getCommand();
		String action = cmd.getAction();

		LoggerContainer.debug("SelectionScreenForm.actionPerformed(): команда такая - " + action);
	}

	/**
	 * Calls updateBO, then rereads the distributor on each call; a null distributor or any
	 * exception returns null instead of criteria.
	 */
	public AuCriteria getCriteria(int commandNumber) {
		AuCriteria c = new AuCriteria();
		Distributor distributor = null;

		try {
			updateBO();
			distributor = (Distributor) getPane().getApplication().getObjectStorage().get(Distributor.class.getName());
			if (null == distributor)
				return null;
		} catch (Exception ex) {
			LoggerContainer.debug("ReportSelectionScreenForm.getCriteria(): Какие-то проблемы с формированием критерия");
			ex.printStackTrace();
			return null;
		}


		// Command numbers other than 10 and 30 get an empty criteria object.
		switch(commandNumber) {

			case 10:
				c.setCriterion("OID", distributor.getOid().toString());
				c.setCriterion("DateFrom", dates.getDateFrom().toString());
				c.setCriterion("DateTo", dates.getDateTo().toString());

				c.setCriterion("LanguageData", distributor.getDataLanguage()?"1":"0");
				break;

			case 30:
				c.setCriterion("OID", distributor.getOid().toString());
				// Command 30 sends only a start date, taken from the current date captured in
				// prepare.
				c.setCriterion("DateFrom", currentDate.toString());

				c.setCriterion("LanguageData", distributor.getDataLanguage()?"1":"0");
				break;
		}
		return c;
	}

	/**
	 * The key is ignored; every call builds the command 10 criteria.
	 */
	public AuCriteria getCriteria(String key) {
    return getCriteria(10);
	}

	/**
	 * The form itself is the criteria maker.
	 */
	public CriteriaMaker getCriteriaMaker() {
		return this;
	}

	/**
	 * Empty hook run before each getCriteria.
	 */
	public void updateBO() throws Exception {

	}
}
