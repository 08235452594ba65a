/*
 * Calendar view for finance operations that colours each day button and gives it an HTML tooltip.
 * Both depend on whether the day has an operation and whether it lies in the list's editable date
 * range. Days that have an operation or lie in that range get the SET_CALENDAR_SELECTED_DATE
 * action from the ActionMap. The navigation buttons get the previous, next and by-number period
 * actions. The class also keeps a current period, a from and to date and an action-source flag
 * that callers set and read; decorating uses none of them.
 */
package ceab.aurora.client.ui;

import ceab.aurora.business.FinanceOperation;
import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.business.Period;
import ceab.aurora.client.ui.actions.FinanceActionContainer;

import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;

import javax.swing.ActionMap;

public class DistributorCalendarView extends Calendar {
  private AuDate date_from;
  private AuDate date_to;
  private Period current;
  private boolean actionSource;

  public DistributorCalendarView(ActionMap map) {
    super(map);
  }

  @Override
  protected void decorateDay(int index) {
    Day day = getDayButton(index);
    // The calendar's business object is read as a FinanceOperationList and the day's as a
    // FinanceOperation; null marks a day with no operation.
    FinanceOperationList list = (FinanceOperationList) getBusinessObject();
    FinanceOperation operation = (FinanceOperation) day.getBusinessObject();
    // The tooltip starts with <html>, so Swing renders the paragraphs as HTML.
    String prefix = "<html><font face=Arial size=2>";
    String suffix = "";
    String tooltips = "";

    LoggerContainer.debug("DistributorCalendarView.decorateDay(): date - " + day.getDate().toString());
    if (null != operation) {
      LoggerContainer.debug(" operation_date - " + operation.getName() + " " + operation.getDate().toString() + " " + operation.getSum().toString());

      AuDate opDate = operation.getDate();
      LoggerContainer.debug("DistributorCalendarView.decorateDay(): day - " + day.getDate() + " тултипс сейчас такой " + day.getToolTipText());
      // The editable range counts only when both bounds are set; between is applied to the
      // operation's date.
      if ((null != (list.getEditableStartDate())) && (null != (list.getEditableFinishDate())) && (opDate.between(list.getEditableStartDate(), list.getEditableFinishDate()))) {
        tooltips = "<p> Доступен отчет за " + list.getEditableStartDate().toString() + "/" + opDate.toString() + " </p>" +
                   "<p> Нажмите на кнопку для получения этого отчета </p>";
        // Operations inside the editable range get the edit colour, and all others get cyan.
        day.setBackground(AuColor.COLOR_EDIT_BACK);
      } else {
        tooltips = "<p> Отчет за " + opDate.toString() + " </p>" +
                   "<p> Нажмите на кнопку для получения отчета </p>";
        day.setBackground(Color.cyan);
      }
      day.addActionListener(getActions().get(FinanceActionContainer.SET_CALENDAR_SELECTED_DATE));
    } else if ((null != (list.getEditableStartDate())) && (null != (list.getEditableFinishDate())) && (day.getDate().between(list.getEditableStartDate(), list.getEditableFinishDate()) )) {
      day.setBackground(AuColor.COLOR_EDIT_BACK);
      tooltips = "<p> На дату " + day.getDate().toString() + " нет данных" + " </p>" +
                 "<p> Доступен отчет за " + list.getEditableStartDate().toString() + "/" + day.getDate().toString() + " </p>" +
                 "<p> Нажмите на кнопку для получения этого отчета </p>";
      day.setEnabled(true);
      day.addActionListener(getActions().get(FinanceActionContainer.SET_CALENDAR_SELECTED_DATE));
    } else {
      // Days that match neither case keep their look and get no listener.
      tooltips = "<p> На дату " + day.getDate().toString() + " нет данных" + " </p>";
    }
    day.setToolTipText(prefix + tooltips + suffix);
  }

  @Override
  protected void addListeners() {
    String prefix = "<html><font face=Arial size=2>";
    getPreviousButton().setToolTipText(prefix + "<p> Перейти в предыдущий период ");
    getNextButton().setToolTipText(prefix + "<p> Перейти в следующий  период ");
    getFastNextButton().setToolTipText(prefix + "<p> Перейти в период по номеру ");
    getPreviousButton().addActionListener(getActions().get(FinanceActionContainer.GET_PREV_PERIOD));
    getNextButton().addActionListener(getActions().get(FinanceActionContainer.GET_NEXT_PERIOD));
    getFastNextButton().addActionListener(getActions().get(FinanceActionContainer.GET_PERIOD_BY_NUMBER));
  }

  public void setCurrentPeriod(Period period) {
    // Stores a new Period built from the argument's year, number, start and length rather than the
    // argument itself; a null argument throws NullPointerException.
    current = new Period(period.getYear(), period.getNumber());
    LoggerContainer.debug("DistributorSelectionScreen.resume(): Теперь период такой - " + period + " (" + period.getStartDate() + "/" + period.getFinishDate() + ")");
    current.setup(period.getStartDate(), period.getLength());
  }

  public Period getCurrentPeriod() {
    return current;
  }

  /**
   * String forms go through the AuDate(String) constructor.
   */
  public void setDateFrom(String date) {
    setDateFrom(new AuDate(date));
  }

  public void setDateFrom(AuDate date) {
    date_from = date;
  }

  public AuDate getDateFrom() {
    return date_from;
  }

  public void setDateTo(String date) {
    setDateTo(new AuDate(date));
  }

  public void setDateTo(AuDate date) {
    date_to = date;
  }

  public AuDate getDateTo() {
    return date_to;
  }

  public boolean getActionSource() {
    return actionSource;
  }

  public void setActionSource(boolean actionSource) {
    this.actionSource = actionSource;
  }
}
