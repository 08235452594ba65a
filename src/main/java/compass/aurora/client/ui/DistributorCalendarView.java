/*
 * Calendar view that colors each day button and gives it a tooltip, depending on whether the day
 * has a finance operation and whether it falls inside the list's editable date range. Day buttons
 * and the previous, next and by-number buttons get their listeners from the action map passed to
 * the constructor. The class also holds a copy of a current period, a date range and an
 * action-source flag; these are only stored and returned here.
 */
package compass.aurora.client.ui;

import compass.aurora.business.FinanceOperation;
import compass.aurora.business.FinanceOperationList;
import compass.aurora.business.Period;
import compass.aurora.client.ui.actions.FinanceActionContainer;

import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;

import javax.swing.ActionMap;

/**
 * The Class DistributorCalendarView.
 */
public class DistributorCalendarView extends Calendar {

    /**
     * Set either from strings or from AuDate values; no code in this class reads them.
     */
    private AuDate date_from;
    private AuDate date_to;
    private Period current;
    /**
     * Only stored and returned; nothing in this class branches on it.
     */
    private boolean actionSource;    
    
    /**
     * Instantiates a new distributor calendar view.
     * 
     * @param actionMap - map of actions
     */
    public DistributorCalendarView(ActionMap actionMap) {
        super(actionMap);
    }

    /**
     * Needs the calendar's business object to be a FinanceOperationList. The day's own business
     * object is null when there is no operation for that date, so there are four outcomes: an
     * operation inside or outside the editable range, and no operation inside or outside it.
     */
    @Override
    protected void decorateDay(int dayIndex) {
        Day day = getDayButton(dayIndex);
        FinanceOperationList finOperations = (FinanceOperationList) getBusinessObject();
        FinanceOperation operation = (FinanceOperation) day.getBusinessObject();
        
        String tooltipBegin = "<html><font face=Arial size=2>";
        String tooltipEnd = "";
        String tooltipString = "";
        
        LoggerContainer.debug("DistributorCalendarView.decorateDay(): date - " + day.getDate().toString());

        if (null != operation) {
            LoggerContainer.debug(" operation_date - " + operation.getName() + " " + operation.getDate().toString()
                    + " " + operation.getSum().toString());
            AuDate date = operation.getDate();
            LoggerContainer.debug("DistributorCalendarView.decorateDay(): day - " + day.getDate()
                    + " тултипс сейчас такой " + day.getToolTipText());
            // Both editable bounds must be non-null before between is called; if either is
            // missing, the day is treated as outside the range and turns cyan.
            if (null != finOperations.getEditableStartDate() && null != finOperations.getEditableFinishDate()
                    && date.between(finOperations.getEditableStartDate(), finOperations.getEditableFinishDate())) {

                // The offered report spans from the editable start up to this operation's date,
                // for example start/date.
                tooltipString = "<p> Доступен отчет за " + finOperations.getEditableStartDate().toString() + "/" + date + " </p>"
                               + "<p> Нажмите на кнопку для получения этого отчета </p>";

                day.setBackground(AuColor.COLOR_EDIT_BACK);
            } else {
                tooltipString = "<p> Отчет за " + date.toString() + " </p>"
                               + "<p> Нажмите на кнопку для получения отчета </p>";

                day.setBackground(Color.cyan);
            }
            // Every day that has an operation becomes clickable, whichever background it got.
            day.addActionListener(getActions().get(FinanceActionContainer.SET_CALENDAR_SELECTED_DATE));
        } else {
            // A day with no operation is made clickable only inside the editable range. There it
            // is explicitly enabled, because otherwise it would stay as the base calendar left it.
            if (null != finOperations.getEditableStartDate() && null != finOperations.getEditableFinishDate()
                    && day.getDate().between(finOperations.getEditableStartDate(), finOperations.getEditableFinishDate())) {

                day.setBackground(AuColor.COLOR_EDIT_BACK) ;

                tooltipString = "<p> На дату " + day.getDate().toString() + " нет данных </p>"
                               + "<p> Доступен отчет за " + finOperations.getEditableStartDate().toString() + "/" 
                               + day.getDate().toString() + " </p>"
                               + "<p> Нажмите на кнопку для получения этого отчета </p>";

                day.setEnabled(true);
                day.addActionListener(getActions().get(FinanceActionContainer.SET_CALENDAR_SELECTED_DATE));
            } else {

                // Outside the range the day gets only a tooltip; no listener is added and its
                // enabled state is left unchanged.
                tooltipString = "<p> На дату " + day.getDate().toString() + " нет данных </p>";
            }
        }

        // The tooltip starts with an html tag, so the paragraph tags show as separate lines.
        day.setToolTipText(tooltipBegin + tooltipString + tooltipEnd);
    }

    /**
     * Sets tooltips first and then attaches actions. Each navigation button fires the action
     * stored under its key in the map passed to the constructor.
     */
    @Override
    protected void addListeners() {
        
        String tooltipBegin = "<html><font face=Arial size=2>";

        String tooltipString = "<p> Перейти в предыдущий период ";

        getPreviousButton().setToolTipText(tooltipBegin + tooltipString);


        tooltipString = "<p> Перейти в следующий  период ";

        getNextButton().setToolTipText(tooltipBegin + tooltipString);

        tooltipString = "<p> Перейти в период по номеру ";

        getFastNextButton().setToolTipText(tooltipBegin + tooltipString);
        
        
        getPreviousButton().addActionListener(getActions().get(FinanceActionContainer.GET_PREV_PERIOD));
        getNextButton().addActionListener(getActions().get(FinanceActionContainer.GET_NEXT_PERIOD));
        getFastNextButton().addActionListener(getActions().get(FinanceActionContainer.GET_PERIOD_BY_NUMBER));
    }
    
    /**
     * Установить текущий период.
     * @param period период
     */
    public void setCurrentPeriod(Period period) {
        // Stores a new Period built from the argument's year and number, not the argument itself.
        // A null period throws NullPointerException here.
        current = new Period(period.getYear(), period.getNumber());
       
        LoggerContainer.debug("DistributorSelectionScreen.resume(): Теперь период такой - " + period + " (" + period.getStartDate() + "/"
                + period.getFinishDate() + ")");
        // The start date and length come from the given period, so the copy matches its dates and
        // not only its year and number.
        current.setup(period.getStartDate(), period.getLength());
    }

    /**
     * Получить текущий период.
     * @return текущий период
     */
    public Period getCurrentPeriod() {
        return current;
    }
    
    /**
     * Задать дату от...
     * @param date_from строка
     */
    public void setDateFrom(String date_from) {
        // Converts the string with AuDate's string constructor and then uses the AuDate overload.
        setDateFrom(new AuDate(date_from));
    }

    /**
     * Задать дату от...
     * @param date_from дата
     */
    public void setDateFrom(AuDate date_from) {
        this.date_from = date_from;
    }
    
    /**
     * Получить дату от...
     * @return дата от
     */
    public AuDate getDateFrom() {
        return this.date_from;
    }

    /**
     * Задать дату до...
     * @param date_to строка
     */
    public void setDateTo(String date_to) {
        // Same conversion as setDateFrom(String), applied to the end date.
        this.setDateTo(new AuDate(date_to));
    }

    /**
     * Задать дату до...
     * @param date_to дата
     */
    public void setDateTo(AuDate date_to) {
        this.date_to = date_to;
    }
    
    /**
     * Получить дату до...
     * @return дата до
     */
    public AuDate getDateTo() {
        return this.date_to;
    }

    /**
     * Получить источник генерации события.
     * @return источник генерации события
     */
    public boolean getActionSource() {
        return actionSource;
    }
    
    /**
     * Задать источник генерации события.
     * @param actionSource источник генерации события
     */
    public void setActionSource(boolean actionSource) {
        this.actionSource = actionSource;
    }

}
