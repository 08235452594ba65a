/*
 * Builds the distributor finance report screen: a header with the distributor's details, a date
 * filter and a button bound to the GET_FINANCE_REPORT action, above a calendar view that fills the
 * rest of the form. prepare lays out the form and reads the Distributor from the application's
 * object storage. resume reads the Period and FinanceOperationList into the calendar and the
 * filter. getCriteria then combines the distributor with a date range taken from the calendar or
 * the filter, so prepare must run before it for the distributor field to be set.
 */
package compass.aurora.client.ui.distributor;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceOperationList;
import compass.aurora.business.Period;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.DatesSelectionFilter;
import compass.aurora.client.ui.DistributorCalendarView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Форма выбора финансового отчета
 */

public class DistributorSelectionScreenForm extends AuForm {
	/**
	 * Named in full because the simple name DistributorView resolves to the class in this package;
	 * true asks for the vertical layout.
	 */
	protected compass.aurora.client.ui.DistributorView view = new compass.aurora.client.ui.DistributorView(true);
	protected DistributorCalendarView calendar;

	protected DatesSelectionFilter datesFilter = new DatesSelectionFilter();

	// Бизнес-объект на форме
	private Distributor distributor;

	/**
	 * The calendar is created here because it needs the application's action container, reached
	 * through the pane.
	 */
	public DistributorSelectionScreenForm(AuPane pane) {
		super(pane);
		calendar = new DistributorCalendarView(pane.getApplication()
				.getActionContainer());
	}

	/**
	 * Устанавливаем данные на форму
	 */

	public void prepare() throws Exception {
		// Empty in this class; subclasses can override it to add buttons before the layout is
		// built.
		initButtons();
		// Хранилище объектов
		ObjectStorage os = getPane().getApplication().getObjectStorage();

		getForm().setLayout(new BorderLayout());
		calendar.setBackground(AuColor.COLOR_BACK);

		AuPanelView headerPanel = new AuPanelView();
		headerPanel.setLayout(new GridLayout(1, 2));
		headerPanel.add(datesFilter);

		// заголовок
		JPanel header = new JPanel(new BorderLayout());
		header.setBackground(AuColor.COLOR_BACK);
		header.add(view, BorderLayout.NORTH);
		header.add(headerPanel, BorderLayout.CENTER);

		AuButton bGet = new AuButton(getPane().getApplication()
				.getActionContainer().get(
						FinanceActionContainer.GET_FINANCE_REPORT));
		bGet.setBackground(AuColor.COLOR_BACK);
		bGet.setForeground(AuColor.COLOR_FORE);
		AuPanelView bGetPanel = new AuPanelView();
		// The button sits in its own left-aligned flow panel so it keeps its preferred size below
		// the header.
		bGetPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		bGetPanel.add(bGet);
		header.add(bGetPanel, BorderLayout.SOUTH);

		AuPanelView headerPanel2 = new AuPanelView();
		// Wrapping the header in a left-aligned flow panel keeps it at its preferred width instead
		// of stretching across the north area.
		headerPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		headerPanel2.add(header);

		// заголовок
		JLabel tit = new JLabel("Финансовые отчеты дистрибьютора");
		tit.setBackground(AuColor.COLOR_BACK);
		tit.setForeground(AuColor.COLOR_FORE);
		tit.setFont(UIManager.getFont("GridView.labelFont"));

		AuPanelView panel = new AuPanelView();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		panel.add(tit);

		JPanel pan = new JPanel();
		// Title, header and filler panel stack top to bottom in the north area.
		pan.setLayout(new BoxLayout(pan, BoxLayout.Y_AXIS));
		pan.add(panel);
		pan.add(headerPanel2);

		// Empty panel in the form colour, giving space below the header.
		JPanel pan2 = new JPanel();
		pan2.setBackground(AuColor.COLOR_BACK);
		pan.add(pan2);

		getForm().add(pan, BorderLayout.NORTH);

		// календарь
		getForm().add(calendar, BorderLayout.CENTER);

		// Failures are logged and swallowed, so the form still shows but distributor stays null.
		try {
			distributor = (Distributor) os.get(Distributor.class.getName());
			view.setBusinessObject(distributor);
		} catch (Exception e) {
			LoggerContainer
					.debug("DistributorSelectionScreenForm.prepare(): Не получилось приготовить форму");
			e.printStackTrace();
		}

	}

	protected void initButtons() {

	}

	/**
	 * Устанавливаем данные на форму
	 */

	public void resume() throws Exception {
		// Хранилище объектов
		ObjectStorage os = getPane().getApplication().getObjectStorage();

		// Refreshes the calendar and the filter from the period currently held in storage.
		try {
			Period period = (Period) os.get(Period.class.getName());
			calendar.setPeriod(period);
			// Clearing the flag makes getCriteria take its dates from the filter until the
			// calendar's action source flag becomes true again.
			calendar.setActionSource(false);
			datesFilter.updatePeriodInfo(period);

			LoggerContainer
					.debug("DistributorSelectionScreen.resume(): Теперь период такой - "
							+ period
							+ " ("
							+ period.getStartDate()
							+ "/"
							+ period.getFinishDate() + ")");

			// The calendar range follows the period's start and finish dates.
			calendar.setDateFrom(period.getStartDate());
			calendar.setDateTo(period.getFinishDate());

			FinanceOperationList objects = (FinanceOperationList) os
					.get(FinanceOperationList.class.getName());
			calendar.setBusinessObject(objects);
		} catch (Exception e) {
			LoggerContainer
					.debug("DistributorSelectionScreenForm.prepare(): Не получилось приготовить форму");
			e.printStackTrace();
		}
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

		// OID is set from the distributor on every call; BillToId is added only when a bill-to is
		// present.
		criteria.setCriterion("OID", distributor.getOid().toString());

		if (distributor != null && distributor.getBillTo() != null)
			criteria.setCriterion("BillToId", distributor.getBillToId()
					.toString());

		// The calendar's dates are used when it is the action source, otherwise the filter's.
		if (calendar.getActionSource()) {
			criteria.setCriterion("DateFrom", calendar.getDateFrom().toString());
			criteria.setCriterion("DateTo", calendar.getDateTo().toString());
		} else {
			criteria.setCriterion("DateFrom", getDateFrom().toString());
			criteria.setCriterion("DateTo", getDateTo().toString());
		}		
		criteria.setCriterion("PeriodNumber", getSelectedPeriod());

		// The boolean data-language flag is sent as the string 1 or 0.
		criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");

		LoggerContainer
				.debug("DistributorSelectionScreenForm.getCriteria(): Формируем критерий N "
						+ String.valueOf(commandId));
		LoggerContainer.debug(" : " + criteria.getCriterion("DateFrom") + " - "
				+ criteria.getCriterion("DateTo"));

		return criteria;
	}

	public View getMainView() {
		return calendar;
	}

	/**
	 * Выбранные фильтры
	 */

	public AuDate getDateFrom() {
		return datesFilter.getDateFrom();
	}

	public AuDate getDateTo() {
		return datesFilter.getDateTo();
	}

	/**
	 * Period chosen in the filter, sent as PeriodNumber.
	 */
	public Period getSelectedPeriod() {
		return datesFilter.getPeriod();
	}

}
