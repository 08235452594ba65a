/*
 * Shows the last closed report day and a date picker, and lets the caller read the chosen date
 * through getDate. The last closed day comes from the LastClosedReportDay passed in, or from a new
 * one in the no-argument constructor. refresh builds the label and the picker from that day, and
 * both constructors call it, so the picker exists before getDate is used. The picker's starting
 * date is also its upper bound.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.LastClosedReportDay;
import compass.aurora.client.ui.AuCalendarField;
import compass.aurora.client.ui.View;

import core.aurora.business.BusinessObject;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DatePrefilterView extends JPanel implements View {

    private AuCalendarField dateField;
    private LastClosedReportDay lastClosedStockDay;

    public DatePrefilterView() {
        this(new LastClosedReportDay());
        refresh();
    }

    public DatePrefilterView(LastClosedReportDay lastClosedStockDay) {
        this.lastClosedStockDay = lastClosedStockDay;
        refresh();
    }

    @Override
    public void setBusinessObject(BusinessObject businessObject) {
        // Nothing to do
    }

    @Override
    public BusinessObject getBusinessObject() {
        return null;
    }

    @Override
    public void refresh() throws RuntimeException {
        setLayout(new BorderLayout());
        AuDate closedDay = lastClosedStockDay.getDate();
        add(new JLabel(closedDay == null? "Нет последнего закрытого отчетного дня":"Последний закрытый отчетный день: ".concat(closedDay.toString())), BorderLayout.NORTH);
        JPanel flowPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 10));
        flowPanel.add(new JLabel("Выберите дату"));
        // The start date is the day after the closed day (a closed day of the 10th gives the
        // 11th), or today when there is no closed day, and setMaxValue makes that same date the
        // latest one allowed.
        AuDate newDate = closedDay == null ? AuDate.getCurrentDate() : closedDay.addDays(1);
        dateField = new AuCalendarField(newDate);
        dateField.setMaxValue(newDate);
        flowPanel.add(dateField);
        add(flowPanel, BorderLayout.CENTER);
        revalidate();
    }

    @Override
    public void updateBO() throws Exception {
        // We not edit any fields
    }

    @Override
    public boolean checkControls() throws Exception {
        return true;
    }

    /**
     * dateField is assigned only in refresh, so this returns whatever the picker built by the
     * latest refresh holds, cast to AuDate.
     */
    public AuDate getDate() {
        return (AuDate) dateField.getValue();
    }
}
