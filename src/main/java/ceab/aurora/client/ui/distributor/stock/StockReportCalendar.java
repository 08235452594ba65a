/*
 * Colors each day cell of a calendar from the stock reports loaded for that day and binds the
 * click action that opens, views or creates a report. setBusinessObject copies the last report
 * date and the multi-storehouse and own-stock settings from a StockReportList into fields.
 * decorateDay reads those fields to choose single-store or multi-store decoration for each day.
 * Both decorations follow one rule: a day with a report is clickable, a day without one is
 * clickable only when canBeCreated allows it, and any other day is disabled.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.stock.StockReport;
import ceab.aurora.business.stock.StockReportList;
import ceab.aurora.client.ui.Calendar;
import ceab.aurora.client.ui.distributor.actions.StockActions;

import core.aurora.business.BusinessObject;
import core.aurora.service.datatypes.AuDate;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.UIManager;

public class StockReportCalendar extends Calendar {
    private AuDate attachSocratDate;

    public StockReportCalendar(ActionMap actions) {
        super(actions);
    }

    public StockReportCalendar(ActionMap actions, Dimension size, Point pt) {
        super(actions, size, pt);
    }

    /**
     * An existing non-editable report keeps the mode it was saved with: multi when it is not
     * sold-to, own stock when it has own stock. Otherwise the mode comes from the current settings
     * and applies from the change date on. Example: with the change date on the 10th and
     * multi-storehouse set, the 10th and later days get multi-store decoration and the 9th gets
     * single-store decoration.
     */
    protected void decorateDay(int index) {
        Day day = (Day) center.getComponent(index);
        boolean multiStorehouse = false;
        boolean connectOwnStock = false;
        if ((day.getBusinessObject() != null) && (!((StockReport)day.getBusinessObject()).isEditable())){
            multiStorehouse = !((StockReport)day.getBusinessObject()).isSold_To();
            connectOwnStock = ((StockReport)day.getBusinessObject()).isHasOwnStock();
        } else {
           multiStorehouse = (isMulti_storehouse() && (getMulti_storehouseChangeDate() != null) && (day.getDate().later(getMulti_storehouseChangeDate()) || day.getDate().equals(getMulti_storehouseChangeDate())));
           connectOwnStock = (isConnectOwnStock() && (getAttachOwnStockdate() != null) && (day.getDate().later(getAttachOwnStockdate()) || day.getDate().equals(getAttachOwnStockdate())));
        }

        if (multiStorehouse || connectOwnStock)
            decorateMultyStoreDay(day);
        else
            decorateSingleStoreDay(day);

        // Revalidate and repaint so the new background, tooltip and enabled state show at once.
        day.revalidate();
        day.repaint();
    }

    /**
     * Both existing-report cases bind GET_STOCK_REPORT and differ only in color and tooltip. A
     * disabled day gets no listener and no tooltip.
     */
    private void decorateSingleStoreDay(final Day day) {
        StockReport stockReport = (StockReport) day.getBusinessObject();

        if (stockReport != null) {
            if (stockReport.isEditable()) {
                // editable report
                day.setBackground(UIManager.getColor("Calendar.editableReportColor"));
                day.setToolTipText("Нажмите, чтобы отредактировать отчет");
            } else {
                // non editable report
                day.setBackground(UIManager.getColor("Calendar.noteditableReportColor"));
                day.setToolTipText("Нажмите, чтобы просмотреть отчет");
            }
            day.addActionListener(getActions().get(StockActions.GET_STOCK_REPORT));
            day.setEnabled(true);
        } else if (canBeCreated(day.getDate())) {
            // new report
            day.setBackground(UIManager.getColor("Calendar.newReportColor"));
            day.setToolTipText("Нажмите, чтобы создать новый отчет");
            day.addActionListener(getActions().get(StockActions.CREATE_STOCK_REPORT));
            day.setEnabled(true);
        } else {
            // no report
            day.setBackground(UIManager.getColor("Calendar.noReportColor"));
            day.setEnabled(false);
        }
    }

    /**
     * Every clickable case binds VIEW_STOCK_DAY. Only the color shows whether any report of the
     * day is editable or whether the day is creatable.
     */
    private void decorateMultyStoreDay(final Day day) {
        List lst = day.getBusinessObjectList();
        if (isStockReport(lst)) {
            if (isAnyOneEditable(lst)) {
                // editable report
                day.setBackground(UIManager.getColor("Calendar.editableReportColor"));
                day.setToolTipText("Нажмите, чтобы начать работу с отчетным днем");
                day.addActionListener(getActions().get(StockActions.VIEW_STOCK_DAY));
            } else {
                // non editable report
                day.setBackground(UIManager.getColor("Calendar.noteditableReportColor"));
                day.setToolTipText("Нажмите, чтобы начать работу с отчетным днем");
                day.addActionListener(getActions().get(StockActions.VIEW_STOCK_DAY));
            }
            day.setEnabled(true);
        } else if (canBeCreated(day.getDate())) {
            // new report
            day.setBackground(UIManager.getColor("Calendar.newReportColor"));
            day.setToolTipText("Нажмите, чтобы начать работу с отчетным днем");
            day.addActionListener(getActions().get(StockActions.VIEW_STOCK_DAY));
            day.setEnabled(true);
        } else {
            // no report
            day.setBackground(UIManager.getColor("Calendar.noReportColor"));
            day.setEnabled(false);
        }
    }

    /**
     * Null entries are skipped. One editable report among several is enough to return true, and an
     * empty list gives false.
     */
    private boolean isAnyOneEditable(List lst) {
        for (int i = 0; i < lst.size(); i++) {
            StockReport stockReport = (StockReport) lst.get(i);
            if ((stockReport != null) && (stockReport.isEditable())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one entry is non-null, so a list holding only nulls counts as no report.
     */
    private boolean isStockReport(List lst) {
        if (lst.size() == 0)
            return false;

        for (int i = 0; i < lst.size(); i++) {
            StockReport stockReport = (StockReport) lst.get(i);
            if (stockReport != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts dates strictly after the last report and not after the period's current date.
     * Example: with the last report on the 5th and the current date the 8th, the 6th to the 8th
     * qualify but the 5th and the 9th do not. getPeriod must already return a period here.
     */
    private boolean canBeCreated(AuDate date) {
        return date.later(getLastStockReportDate())
                && !date.later(getPeriod().getCurrentDate());
    }

    private AuDate getLastStockReportDate() {
        return lastStockReportDate;
    }

    public void setLastStockReportDate(AuDate lastStockReportDate) {
        this.lastStockReportDate = lastStockReportDate;
    }

    private AuDate lastStockReportDate;

    /**
     * The period navigation buttons trigger the actions that reload stock reports for the next,
     * the previous or a chosen period.
     */
    protected void addListeners() {
        getNextButton().addActionListener(
                getActions().get(StockActions.STOCK_REPORTS_FOR_NEXT_PERIOD));
        getPreviousButton().addActionListener(
                getActions().get(StockActions.STOCK_REPORTS_FOR_PREVIOUS_PERIOD));
        getFastNextButton().addActionListener(
                getActions().get(StockActions.STOCK_REPORTS_FOR_GIVEN_PERIOD));
    }

    /**
     * The argument must be a StockReportList. The fields are filled before super.setBusinessObject
     * so that whatever the superclass does with the list already sees the new dates and flags.
     */
    public void setBusinessObject(BusinessObject bo) {
        setLastStockReportDate(((StockReportList) bo).getLastReportDate());
        setAttachSocratDate(((StockReportList) bo).getAttachSocratDate());
        _setMulti_storehouseChangeDate(((StockReportList) bo).getMulti_storehouseChangeDate());
        _setMulti_storehouseSign(((StockReportList) bo).isMulti_storehouse());
        setConnectOwnStock(((StockReportList) bo).isConnectOwnStock());
        setAttachOwnStockdate(((StockReportList) bo).getAttachOwnStockDate());
        super.setBusinessObject(bo);
    }

    public AuDate getAttachSocratDate() {
        return attachSocratDate;
    }

    public void setAttachSocratDate(AuDate attachSocratDate) {
        this.attachSocratDate = attachSocratDate;
    }

    private AuDate m_dtMulti_storehouseChangeDate;

    private boolean m_bIsMulti_storehouse;

    private int m_iAddressesCount;

    public AuDate getMulti_storehouseChangeDate() {
        return m_dtMulti_storehouseChangeDate;
    }

    private void _setMulti_storehouseChangeDate(AuDate dtMulti_storehouseChangeDate) {
        this.m_dtMulti_storehouseChangeDate = dtMulti_storehouseChangeDate;
    }

    public boolean isMulti_storehouse() {
        return m_bIsMulti_storehouse;
    }

    private void _setMulti_storehouseSign(boolean bIsMulti_storehouse) {
        this.m_bIsMulti_storehouse = bIsMulti_storehouse;

    }

    /**
     * StockReportListForm.resume passes the number of the distributor's active addresses here.
     */
    public void setHowManyAddresses(int count) {
       m_iAddressesCount = count;
    }

    private boolean isConnectOwnStock;

    public boolean isConnectOwnStock() {
        return isConnectOwnStock;
    }

    public void setConnectOwnStock(boolean connectOwnStock) {
        isConnectOwnStock = connectOwnStock;
    }

    private AuDate attachOwnStockdate;

    public AuDate getAttachOwnStockdate() {
        return attachOwnStockdate;
    }

    public void setAttachOwnStockdate(AuDate attachOwnStockdate) {
        this.attachOwnStockdate = attachOwnStockdate;
    }
}
