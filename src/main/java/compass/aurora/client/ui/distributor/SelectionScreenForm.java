/*
 * Report selection screen with the distributor's code and name above a date filter, plus a toolbar
 * button carrying the PAYMENTSIDENTIFICATION command. prepare loads the current Period and
 * Distributor from the object storage into the filter and the view. getCriteria turns them into
 * report criteria keyed by command id. The form acts as its own CriteriaMaker and action listener.
 */
package compass.aurora.client.ui.distributor;

import compass.aurora.business.Distributor;
import compass.aurora.business.Period;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.DatesSelectionFilter;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.Command;
import core.aurora.service.CriteriaMaker;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

/**
 * Форма выбора отчета
 */

public class SelectionScreenForm extends AuForm {
	private AuButton bPaymentsIdentification = new AuButton(new Command(
			"PAYMENTSIDENTIFICATION", "this"), "Идентификация платежей");

	/**
	 * Current date of the period, set by prepare and used by command 30; null before prepare.
	 */
	private AuDate currentDate = null;
	protected DatesSelectionFilter dates = new DatesSelectionFilter();

	/**
	 * false gives the one-row horizontal layout with code and name.
	 */
	DistributorView distributorView = new DistributorView(false);


	public SelectionScreenForm(AuPane pane) {
		super(pane);

		AuPanelView panel = new AuPanelView();
		panel.setLayout(new GridLayout(1, 2));
		panel.add(dates);
		// An empty second cell keeps the filter to half the width.
		panel.add(new AuPanelView());

		AuPanelView headerPanel = new AuPanelView();
		headerPanel.setLayout(new BorderLayout());
		headerPanel.add(distributorView, BorderLayout.NORTH);
		headerPanel.add(panel, BorderLayout.SOUTH);

		getForm().setLayout(new BorderLayout());
		getForm().add(headerPanel, BorderLayout.NORTH);

		// кнопки
		bPaymentsIdentification.addActionListener(this);
		getToolBar().add(bPaymentsIdentification);
	}

	/**
	 * Устанавливаем данные на форму
	 */

	public void prepare() throws Exception {

		// Хранилище объектов
		ObjectStorage os = getPane().getApplication().getObjectStorage();
		// string names the object being fetched, so the log names the step that failed; the
		// exception is then rethrown to the caller.
		String string = "Report Selection Screen";
		try {
			string = "Current period";
			Period period = (Period) os.get(Period.class.getName());
			dates.setPeriod(period);
			currentDate = period.getCurrentDate();
			string = "Distributor";
			Distributor distributor = (Distributor) os.get(Distributor.class
					.getName());
			distributorView.setBusinessObject(distributor);
			LoggerContainer.debug("SelectionScreenForm.prepare: все ОК!");
		} catch (Exception e) {
			LoggerContainer
					.debug("ReportSelectionScreen.prepare: невозможно получить объект ["
							+ string + "]");
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Выполняет соответствующее команде действие
	 * 
	 * @param event
	 *            событие действия
	 */

	public void actionPerformed(ActionEvent event) {
		// Assumes every event source is an AuButton; the command's action is only logged.
		Command cmd = ((AuButton) event.getSource()).getCommand();
		String action = cmd.getAction();
		LoggerContainer.debug("SelectionScreenForm.actionPerformed(): команда "
				+ "такая - " + action);
	}

	/**
	 * Собирает критерии
	 * 
	 * @param commandId
	 *            команда, для которой собираются критерии
	 * 
	 * @return критерий
	 */

	public AuCriteria getCriteria(int commandId) {
		AuCriteria criteria = new AuCriteria();
		Distributor distributor = null;
		try {
			// updateBO runs before the distributor is read; a failure or a missing distributor
			// yields null instead of criteria.
			updateBO();
			distributor = (Distributor) getPane().getApplication()
					.getObjectStorage().get(Distributor.class.getName());
			if (null == distributor) {
				return null;
			}
		} catch (Exception e) {
			LoggerContainer
					.debug("ReportSelectionScreenForm.getCriteria(): Какие-то проблемы с формированием критерия");
			e.printStackTrace();
			return null;
		}

		// Command 10 sends the filter's date range, command 30 sends only the period's current
		// date as DateFrom, and any other id returns empty criteria.
		switch (commandId) {
		case 10:
			criteria.setCriterion("OID", distributor.getOid().toString());
			criteria.setCriterion("DateFrom", dates.getDateFrom().toString());
			criteria.setCriterion("DateTo", dates.getDateTo().toString());
			
			criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");

			break;
		case 30:
			criteria.setCriterion("OID", distributor.getOid().toString());
			// Depends on prepare having set currentDate.
			criteria.setCriterion("DateFrom", currentDate.toString());

			criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");
			
			break;
		}
		return criteria;
	}

	/**
	 * The message is ignored; criteria are built as for command 10.
	 */
	public AuCriteria getCriteria(String message) {
		return getCriteria(10);
	}

	/**
	 * Returns the form itself, which builds criteria through getCriteria.
	 */
	public CriteriaMaker getCriteriaMaker() {
		return this;
	}

	/**
	 * Empty here; called at the start of every getCriteria(int).
	 */
	public void updateBO() throws Exception {
	}
}
