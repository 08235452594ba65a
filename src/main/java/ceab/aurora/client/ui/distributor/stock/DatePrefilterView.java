/*
 * Builds a panel that shows the last closed report day and a calendar field for choosing a date.
 * The field starts at and is capped at the day after that closed day, or at today when there is
 * none. getDate reads the chosen value back. The View methods tied to a business object do
 * nothing: getBusinessObject returns null and checkControls always accepts.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.LastClosedReportDay;
import ceab.aurora.client.ui.AuCalendarField;
import ceab.aurora.client.ui.View;

import core.aurora.business.BusinessObject;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DatePrefilterView extends JPanel implements View {

	private AuCalendarField dateField;
	private LastClosedReportDay lastClosedStockDay;

	/**
	 * Конструктор по умолчанию.
	 */
	public DatePrefilterView() {
		this( new LastClosedReportDay());
		refresh();
	}

	public DatePrefilterView(LastClosedReportDay lastClosedDay) {
		this.lastClosedStockDay = lastClosedDay;
		refresh();
	}

	public void setBusinessObject(BusinessObject bo) {
		// not implemented
	}

	public BusinessObject getBusinessObject() {
		return null;
	}

	public void refresh()
			throws RuntimeException {

		setLayout(new BorderLayout());

		// A null date means no report day has been closed yet, and both the label text and the
		// starting date depend on it.
		AuDate closedDay = lastClosedStockDay.getDate();
		add(
			new JLabel(((null == closedDay)
						? "Нет последнего закрытого отчетного дня"
						: "Последний закрытый отчетный день: " + closedDay.toString())),
			BorderLayout.NORTH
		);

		JPanel flowPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 10));
		flowPanel.add(new JLabel("Выберите дату"));

		// If the last closed day is the 10th, the field opens on the 11th and the 11th is also its
		// maximum, so later dates cannot be chosen.
		AuDate newDate = (null == closedDay) ? AuDate.getCurrentDate() : closedDay.addDays(1);
		dateField = new AuCalendarField(newDate);
		dateField.setMaxValue(newDate);

		flowPanel.add(dateField);
		add(flowPanel, BorderLayout.CENTER);

		revalidate();
	}

	public void updateBO()
			throws Exception {
		// not implemented
	}

	public boolean checkControls()
			throws Exception {

		return true;
	}

	/**
	 * dateField is created in refresh, which both constructors call, so it is set once
	 * construction has finished.
	 */
	public AuDate getDate() {
		return (AuDate) dateField.getValue();
	}
}
