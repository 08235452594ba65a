/*
 * Builds a printable report of distributor stock days with a header block above a table.
 * placeComponents creates the table view and lays out the header and table panels. resume then
 * loads the shared stock day list and fills both parts. placeComponents must run before resume,
 * because resume uses the view that placeComponents creates.
 */
package ceab.aurora.client.ui.employee.stock.print;

import ceab.aurora.business.stock.StockDay;
import ceab.aurora.business.stock.StockDayList;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.employee.stock.ComplexReportBulk;
import ceab.aurora.client.ui.employee.stock.StockDaysView;
import ceab.aurora.service.print.AuPrintableForm;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class StockDaysPrintableForm extends AuPrintableForm {

    private StockDaysView view;

    private JPanel bulkPanel = new JPanel();

    /**
     * Header grid showing the employee, the reporting interval and the refresh time; the first
     * column is a dummy whose value is supplied in resume.
     */
    private AuGridView topHeaderView = new AuGridView(3, 1, true) {
        public void init() {
            getDescriptor().addDummyColumn("Сотрудник", "???");
            getDescriptor().addColumn(new AuTableColumn("Информация за", StockDayList.Interval_OA));
            getDescriptor().addColumn(new AuTableColumn("Время обновления", StockDayList.RefreshDatetime_OA));
            setLabelSize(200);

        }
    };


    public StockDaysPrintableForm(AuPane pane) {
        super(pane, "Отчетность Дистрибьюторов по Складам");

        resumeForm = false;
    }

    /**
     * The view is created here, not in a field initializer, so it exists only after this method
     * has run.
     */
    protected void placeComponents() throws Exception {
        view = new StockDaysView(this, 1, true);
        view.setEmptyBackground(AuColor.COLOR_PRINT_BACK);

        JPanel panetop = new JPanel(new BorderLayout());
        panetop.setBackground(AuColor.COLOR_PRINT_BACK);
        panetop.setForeground(AuColor.COLOR_PRINT_FORE);
        panetop.add(topHeaderView, BorderLayout.CENTER);

        bulkPanel.setLayout(new BorderLayout());
        bulkPanel.setBackground(AuColor.COLOR_PRINT_BACK);
        bulkPanel.setForeground(AuColor.COLOR_PRINT_FORE);

        getPreviewPane().add(panetop, BorderLayout.NORTH);
        getPreviewPane().add(bulkPanel, BorderLayout.CENTER);


    }

    public void resume() throws Exception {
        // The list comes from the application's object storage, keyed by the StockDayList class
        // name, so an earlier step must have stored it there.
        StockDayList list = (StockDayList) getPane().getApplication().getObjectStorage().get(StockDayList.class.getName());
        // Rows are sorted by distributor SAP code and then by report date before they are wrapped,
        // so the report is built in that order.
        list.resort(StockDay.DistributorSapCode_OA, StockDay.ReportDate_OA, true);
        ComplexReportBulk report = new ComplexReportBulk(list);
        view.setBusinessObject(report);

        // Clearing the panel first lets repeated resume calls swap in the refreshed table without
        // stacking duplicate components; revalidate then recomputes the layout.
        bulkPanel.removeAll();
        bulkPanel.add(view.getTitleTableHeader(), BorderLayout.NORTH);
        bulkPanel.add(view, BorderLayout.CENTER);
        bulkPanel.revalidate();
        topHeaderView.setBusinessObject(list);
        // The signed-in user's full name fills the dummy first header column, and refresh redraws
        // the header with it.
        String user = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getFullName();
        ((AuTableColumn)topHeaderView.getDescriptor().getColumn(0)).setExtraObjectAccessor(user);
        topHeaderView.refresh();
    }

}
