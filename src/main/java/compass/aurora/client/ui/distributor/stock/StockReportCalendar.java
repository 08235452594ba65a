/*
 * Shows a month of stock movement reports as a calendar, colouring each day and binding it to an
 * action from the shared ActionMap. setBusinessObject copies the StockReportList's last report
 * date and its multi-storehouse and own-stock settings into fields, then hands the list to the
 * base calendar. decorateDay uses those fields, or the day's own non-editable report, to choose
 * between single-store decoration, which offers get or create report actions, and multi-store
 * decoration, which binds VIEW_STOCK_DAY to every enabled day. A day without a report is enabled
 * only when canBeCreated places it after the last report and no later than the period's current
 * date.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.stock.StockReport;
import compass.aurora.business.stock.StockReportList;
import compass.aurora.client.ui.Calendar;
import compass.aurora.client.ui.distributor.actions.StockActions;

import core.aurora.business.BusinessObject;
import core.aurora.service.datatypes.AuDate;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.UIManager;

/**
 * Представление справочника StockReport (отчетов о движении товара)
 * в виде календаря за месяц.
 */
public class StockReportCalendar extends Calendar {

    /**
     * Reports may be created only on days strictly after this date; see canBeCreated.
     */
    private AuDate lastStockReportDate;
    private AuDate attachSocratDate;

    /**
     * The multi-storehouse change date and the own-stock attach date are both inclusive: a day on
     * the date itself already counts as multi-store.
     */
    private AuDate m_dtMulti_storehouseChangeDate ;
    private boolean m_bIsMulti_storehouse ;
    private int m_iAddressesCount ;
    private boolean isConnectOwnStock ;
    private AuDate attachOwnStockdate ;

    public StockReportCalendar(ActionMap actions) {
        super(actions);
    }

    public StockReportCalendar(ActionMap actions, Dimension minSize, Point leftLocation) {
        super(actions, minSize, leftLocation);
    }

    /**
     Установка текущих действий
     */
    protected void decorateDay(int day) {
        // The day index is used directly as a component index in the center panel.
        Day d = (Day)center.getComponent(day);

        boolean bWork_on_stock_Sold_Toes_day ;
        boolean bWork_on_stock_Own_Stock_day ;

        // A day that has a non-editable report is classified by that report's own flags: it counts
        // as multi-store when the report is not sold-to or has own stock. Every other day,
        // including editable or missing reports, is classified by the calendar settings.
        if ((d.getBusinessObject() != null)
        && (!((StockReport)d.getBusinessObject()).isEditable())) {
            bWork_on_stock_Sold_Toes_day = !((StockReport)d.getBusinessObject()).isSold_To() ;
            bWork_on_stock_Own_Stock_day = ((StockReport)d.getBusinessObject()).isHasOwnStock() ;
        } else {
            // For example, with multi-storehouse on and a change date of the 10th, the 9th is
            // neither later nor equal and stays single-store, while the 10th and every later day
            // are multi-store. A null change date keeps every day single-store by this rule.
            bWork_on_stock_Sold_Toes_day = (isMulti_storehouse()
                                    && (getMulti_storehouseChangeDate() != null)
                                    && ( (d.getDate().later(getMulti_storehouseChangeDate()))
    		                                || (d.getDate().equals(getMulti_storehouseChangeDate())) )) ;
            bWork_on_stock_Own_Stock_day = (isConnectOwnStock()
                                    && (getAttachOwnStockdate() != null)
                                    && ( (d.getDate().later(getAttachOwnStockdate()))
    		        	                  || (d.getDate().equals(getAttachOwnStockdate())) )) ;

        }
        if (bWork_on_stock_Sold_Toes_day || bWork_on_stock_Own_Stock_day) {
        	decorateMultyStoreDay(d) ;
        } else
        	decorateSingleStoreDay(d) ;


        // Revalidate and repaint are needed because background, tooltip, enabled state and
        // listeners have just changed.
        d.revalidate() ;
        d.repaint() ;
    }

    /**
     * Works from the single report returned by getBusinessObject: an existing report gets
     * GET_STOCK_REPORT, a missing one gets CREATE_STOCK_REPORT only if canBeCreated allows it, and
     * otherwise the day is disabled.
     */
    private void decorateSingleStoreDay(Day d) {
        StockReport report = (StockReport)d.getBusinessObject();
        if (report != null) {
            // значит отчет есть, надо показать свободным
            if (report.isEditable()) {
                d.setBackground(UIManager.getColor("Calendar.editableReportColor"));
                d.setToolTipText("Нажмите, чтобы отредактировать отчет");
            } else {
                d.setBackground(UIManager.getColor("Calendar.noteditableReportColor"));
                d.setToolTipText("Нажмите, чтобы просмотреть отчет");
            }
            // повесить действие "Получить отчет"
            d.addActionListener(getActions().get(StockActions.GET_STOCK_REPORT));
            d.setEnabled(true);
        } else {
            // отчета нет, надо проверить внутри периода или нет
            if (canBeCreated(d.getDate())) {
                d.setBackground(UIManager.getColor("Calendar.newReportColor"));
                d.setToolTipText("Нажмите, чтобы создать новый отчет");
                // повесить действие создания отчета
                d.addActionListener(getActions().get(StockActions.CREATE_STOCK_REPORT));
                d.setEnabled(true);
            } else {
                // нельзя создать отчет, выключаем день
                d.setBackground(UIManager.getColor("Calendar.noReportColor"));
                d.setEnabled(false);
            }
        }
    }

    /**
     * Works from the day's report list: when any non-null report is present the day is enabled
     * with VIEW_STOCK_DAY, and the colour shows whether any of those reports is editable. With no
     * report, the day is enabled only inside the creation window.
     */
    private void decorateMultyStoreDay(Day d) {
        List lst = d.getBusinessObjectList() ;
        if ( isStockReport(lst) ) {
        	// значит отчет есть, надо показать свободным
        	if (isAnyOneEditable(lst)) {
            	d.setBackground(UIManager.getColor("Calendar.editableReportColor"));
            	d.setToolTipText("Нажмите, чтобы начать работу с отчетным днем");
        	} else {
            	d.setBackground(UIManager.getColor("Calendar.noteditableReportColor"));
            	d.setToolTipText("Нажмите, чтобы начать работу с отчетным днем");
        	}
        	// повесить действие "Получить отчет", иначе называется VIEW_STOCK_DAY
        	d.addActionListener(getActions().get(StockActions.VIEW_STOCK_DAY));
        	d.setEnabled(true);
        } else {
	        // отчета нет, надо проверить внутри периода или нет
	        if (canBeCreated(d.getDate())) {
	            d.setBackground(UIManager.getColor("Calendar.newReportColor"));
	            d.setToolTipText("Нажмите, чтобы начать работу с отчетным днем");
	            // повесить действие "Получить отчет", иначе называется VIEW_STOCK_DAY
	            d.addActionListener(getActions().get(StockActions.VIEW_STOCK_DAY));
	            d.setEnabled(true);
	        } else {
	            // нельзя создать отчет, выключаем день
	            d.setBackground(UIManager.getColor("Calendar.noReportColor"));
	            d.setEnabled(false);
	        }
        }


    }

    /**
     * Returns true at the first non-null editable report; an empty list or one holding only null
     * or non-editable reports gives false. Every element is cast to StockReport, so the list may
     * hold only StockReport or null.
     */
    private boolean isAnyOneEditable(List lst) {

    	for (Object aLst1 : lst) {
    		StockReport report = (StockReport) aLst1;
    		if ((report != null) && report.isEditable()) {
    			return true ;
    		}
    	}
    	return false ;
    }

    /**
     * Returns true when at least one element is non-null, so a list holding only null counts as
     * having no report.
     */
    private boolean isStockReport(List lst) {

    	if (lst.size() == 0)
    		return false ;

    	for (Object aLst : lst) {
    		StockReport report = (StockReport) aLst;
    		if (report != null) {
    			return true ;
    		}
    	}
    	return false ;
    }


    /**
     * Both bounds come from outside the calendar: the lower bound is exclusive and the upper one
     * inclusive. With a last report on the 5th and a current date of the 20th, the 6th to the 20th
     * can be created, while the 5th and the 21st cannot.
     */
    private boolean canBeCreated(AuDate date) {
        return date.later(getLastStockReportDate()) && (!date.later(getPeriod().getCurrentDate()));
    }

    private AuDate getLastStockReportDate() {
        return lastStockReportDate;
    }

    public void setLastStockReportDate(AuDate lastStockReportDate) {
        this.lastStockReportDate = lastStockReportDate;
    }

    /**
     Добавить слушателей на клики мышью
     */

    protected void addListeners() {
        // The next, previous and fast-next buttons are bound to the stock report period navigation
        // actions.
        getNextButton().addActionListener(getActions().get(StockActions.STOCK_REPORTS_FOR_NEXT_PERIOD));
        getPreviousButton().addActionListener(getActions().get(StockActions.STOCK_REPORTS_FOR_PREVIOUS_PERIOD));
        getFastNextButton().addActionListener(getActions().get(StockActions.STOCK_REPORTS_FOR_GIVEN_PERIOD));
    }

    /**
     * The business object must be a StockReportList. Its settings are stored before the base call,
     * so any day decoration run from that call reads the new list's values rather than the
     * previous ones.
     */
    public void setBusinessObject(BusinessObject businessObject) {
        setLastStockReportDate(((StockReportList)businessObject).getLastReportDate());
        setAttachSocratDate(((StockReportList)businessObject).getAttachSocratDate());
        _setMulti_storehouseChangeDate(((StockReportList)businessObject).getMulti_storehouseChangeDate());
        _setMulti_storehouseSign(((StockReportList)businessObject).isMulti_storehouse());
        setConnectOwnStock(((StockReportList)businessObject).isConnectOwnStock());
        setAttachOwnStockdate(((StockReportList)businessObject).getAttachOwnStockDate());
        super.setBusinessObject(businessObject);
    }

    public AuDate getAttachSocratDate() {
        return attachSocratDate;
    }

    public void setAttachSocratDate(AuDate attachSocratDate) {
        this.attachSocratDate = attachSocratDate;
    }

    public AuDate getMulti_storehouseChangeDate() {
    	return m_dtMulti_storehouseChangeDate ;
    }

    private void _setMulti_storehouseChangeDate(AuDate dat) {
    	m_dtMulti_storehouseChangeDate = dat ;
    }

    public boolean isMulti_storehouse() {
    	return m_bIsMulti_storehouse ;
    }

    private void _setMulti_storehouseSign(boolean b) {
    	m_bIsMulti_storehouse = b ;
    }

    public void setHowManyAddresses(int i) {
    	m_iAddressesCount = i ;
    }

	public boolean isConnectOwnStock() {
		return isConnectOwnStock;
	}

	public void setConnectOwnStock(boolean connectOwnStock) {
		isConnectOwnStock = connectOwnStock;
	}

	public AuDate getAttachOwnStockdate() {
		return attachOwnStockdate;
	}

	public void setAttachOwnStockdate(AuDate attachOwnStockdate) {
		this.attachOwnStockdate = attachOwnStockdate;
	}
}
