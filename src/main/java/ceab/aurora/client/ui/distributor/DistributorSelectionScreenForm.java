/*
 * Builds the screen for requesting a distributor's finance reports: a caption, distributor
 * details, a date filter and a report button above a calendar view. prepare lays out the form and
 * reads the Distributor from the application's object storage. resume later loads the current
 * Period and the FinanceOperationList into the calendar and the date filter. getCriteria turns the
 * stored distributor and the chosen dates into an AuCriteria for the report request. Load failures
 * in prepare and resume are logged and printed, not rethrown.
 */
package ceab.aurora.client.ui.distributor;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.business.Period;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.DatesSelectionFilter;
import ceab.aurora.client.ui.DistributorCalendarView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.service.ObjectStorage;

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

public class DistributorSelectionScreenForm extends AuForm {
	/**
	 * Fully qualified, so it uses the DistributorView from the ui package, not the one in this
	 * package. The true flag requests the vertical layout.
	 */
	protected ceab.aurora.client.ui.DistributorView view = new ceab.aurora.client.ui.DistributorView(true);
	protected DistributorCalendarView calendar;
	protected DatesSelectionFilter datesFilter = new DatesSelectionFilter();

	private Distributor distributor;

	public DistributorSelectionScreenForm(AuPane pane) {
		super(pane);
		// The calendar needs the application's action container, which is only reachable once the
		// pane is known.
		calendar = new DistributorCalendarView(pane.getApplication().getActionContainer());
	}

	public void prepare() throws Exception {
		initButtons();

		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		getForm().setLayout(new BorderLayout());

		calendar.setBackground(AuColor.COLOR_BACK);

		AuPanelView dates = new AuPanelView();
		dates.setLayout(new GridLayout(1,2));
		dates.add(datesFilter);

		JPanel inner = new JPanel(new BorderLayout());
		inner.setBackground(AuColor.COLOR_BACK);
		inner.add(view, BorderLayout.NORTH);
		inner.add(dates, BorderLayout.CENTER);

		// The button wraps the action registered under GET_FINANCE_REPORT, so pressing it runs
		// that action.
		AuButton bGet = new AuButton(getPane().getApplication().getActionContainer().get(FinanceActionContainer.GET_FINANCE_REPORT));
		bGet.setBackground(AuColor.COLOR_BACK);
		bGet.setForeground(AuColor.COLOR_FORE);

		AuPanelView control = new AuPanelView();
		control.setLayout(new FlowLayout(FlowLayout.LEFT));
		control.add(bGet);

		inner.add(control, BorderLayout.SOUTH);

		// Wrapping inner in a left-aligned flow panel keeps it at its preferred width instead of
		// stretching across the header.
		AuPanelView toggles = new AuPanelView();
		toggles.setLayout(new FlowLayout(FlowLayout.LEFT));
		toggles.add(inner);

		JLabel caption = new JLabel("Финансовые отчеты дистрибьютора");
		caption.setBackground(AuColor.COLOR_BACK);
		caption.setForeground(AuColor.COLOR_FORE);

		caption.setFont(UIManager.getFont("GridView.labelFont"));

		AuPanelView cap = new AuPanelView();
		cap.setLayout(new FlowLayout(FlowLayout.CENTER));
		cap.add(caption);

		JPanel header = new JPanel();
		header.setLayout(new BoxLayout(header, BoxLayout.Y_AXIS));
		header.add(cap);
		header.add(toggles);

		JPanel spacer = new JPanel();
		spacer.setBackground(AuColor.COLOR_BACK);
		header.add(spacer);

		getForm().add(header, BorderLayout.NORTH);
		getForm().add(calendar, BorderLayout.CENTER);

		// If this fails, distributor stays null, so getCriteria omits OID and BillToId and sends
		// LanguageData "0".
		try {
			distributor = (Distributor)storage.get(Distributor.class.getName());
			view.setBusinessObject(distributor);
		} catch (Exception ex) {
			LoggerContainer.debug("DistributorSelectionScreenForm.prepare(): Не получилось приготовить форму");
			ex.printStackTrace();
		}
	}

	/**
	 * Empty hook called first in prepare, for subclasses to add buttons.
	 */
	protected void initButtons() {    }

	/**
	 * Any exception here, including a null period failing at getStartDate, is logged and
	 * swallowed, so the screen still shows.
	 */
	public void resume() throws Exception {
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		try {
			Period period = (Period)storage.get(Period.class.getName());
			calendar.setPeriod(period);
			// Clears the flag so getCriteria takes dates from the filter until the calendar marks
			// itself as the action source.
			calendar.setActionSource(false);
			datesFilter.updatePeriodInfo(period);
			LoggerContainer.debug("DistributorSelectionScreen.resume(): Теперь период такой - " + period + " ("+ period.getStartDate() + "/" +  period.getFinishDate() + ")");
			// The calendar's range is copied from the period's start and finish dates.
			calendar.setDateFrom(period.getStartDate());
			calendar.setDateTo(period.getFinishDate());
			FinanceOperationList foList = (FinanceOperationList)storage.get(FinanceOperationList.class.getName());
			calendar.setBusinessObject(foList);
		} catch (Exception ex) {
			LoggerContainer.debug("DistributorSelectionScreenForm.prepare(): Не получилось приготовить форму");
			ex.printStackTrace();
		}

	}

	public AuCriteria getCriteria(int index) {
		AuCriteria c = new AuCriteria();
		if (distributor != null)
			c.setCriterion("OID", distributor.getOid().toString());
		// BillToId is added only when a bill-to object is set on the distributor.
		if (distributor != null && distributor.getBillTo() != null )
			c.setCriterion("BillToId", distributor.getBillToId().toString());


		// Dates come from the calendar when it was the source of the action, otherwise from the
		// date filter.
		if (calendar.getActionSource()) {
			c.setCriterion("DateFrom", calendar.getDateFrom().toString());
			c.setCriterion("DateTo", calendar.getDateTo().toString());
		} else {
			c.setCriterion("DateFrom", getDateFrom().toString());
			c.setCriterion("DateTo", getDateTo().toString());
		}
		// The selected Period object itself is passed as the criterion value, not a string.
		c.setCriterion("PeriodNumber", getSelectedPeriod());

		// Example: a distributor whose getDataLanguage is true gives "1"; false or no distributor
		// gives "0".
		c.setCriterion("LanguageData", distributor != null && distributor.getDataLanguage()?"1":"0");

		// index only appears in the log; it doesn't change the criteria.
		LoggerContainer.debug("DistributorSelectionScreenForm.getCriteria(): Формируем критерий N " + String.valueOf(index));
		LoggerContainer.debug(" : " + c.getCriterion("DateFrom") + " - " + c.getCriterion("DateTo"));
		return c;
	}

	public View getMainView(){
		return calendar;
	}

	public AuDate getDateFrom() {
		return datesFilter.getDateFrom();
	}

	public AuDate getDateTo() {
		return datesFilter.getDateTo();
	}

	public Period getSelectedPeriod() {
		return datesFilter.getPeriod();
	}

}
