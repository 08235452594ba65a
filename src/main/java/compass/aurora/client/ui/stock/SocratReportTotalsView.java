/*
 * A panel that shows a Socrat report's report-wide totals as a single JTable. Each
 * setBusinessObject call stores the report and refreshes. Refreshing rebuilds the column
 * descriptor and a new table, replacing whatever the panel held. The layout mirrors
 * SocratReportView's per-group totals: two blank columns, a caption, then the same five total
 * properties.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.business.stock.SocratReport;
import compass.aurora.client.ui.BusinessObjectTableModel;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.renderers.AuDoublePresisionRenderer;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class SocratReportTotalsView extends JPanel implements View{
    private SocratReport report = null;
    private JTable table = null;
    private TableModelDescriptor descriptor = null;

    public SocratReportTotalsView(){
        super();
        setLayout(new BorderLayout());
    }

    @Override
    public void setBusinessObject(BusinessObject bo) {
        report = (SocratReport) bo;
        refresh();
    }

    @Override
    public BusinessObject getBusinessObject() {
        return report;
    }

    @Override
    public void refresh() {
        rebuildMainTableDescriptor();
        // The panel is emptied before the build. If building fails, the panel stays empty while
        // getMainTable still returns the previous table, because the field is only assigned on
        // success.
        removeAll();
            try {
                table = buildMainTable();
                add(table, BorderLayout.NORTH);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    @Override
    public void updateBO() {
    }

    @Override
    public boolean checkControls() {
        return true;
     }

    /**
     * Null until the first refresh succeeds. SocratReportForm uses it for the focus cycle and
     * appearance matching.
     */
    public JTable getMainTable() {
        return table;
    }

        private void rebuildMainTableDescriptor() {
        descriptor = new TableModelDescriptor();
        descriptor.addDummyColumn("");
        descriptor.addDummyColumn("");
        // The caption spans a 345-wide column, and the five totals follow it in the same order as
        // the item columns.
        descriptor.addDummyColumn("Итого в отчете ", "Итого в отчете ", 345);

        descriptor.addColumn("", "TotalReportable", new AuDoublePresisionRenderer());
        descriptor.addColumn("", "TotalOwn", new AuDoublePresisionRenderer());
        descriptor.addColumn("", "TotalClaimed", new AuDoublePresisionRenderer());
        descriptor.addColumn("", "TotalSales", new AuDoublePresisionRenderer());
        descriptor.addColumn("", "TotalMissedOpp", new AuDoublePresisionRenderer());

    }

        public JTable buildMainTable() throws Exception {

        // The model reads the descriptor's named properties from the currently bound report, so
        // the descriptor must be rebuilt before this call.
        BusinessObjectTableModel model = new BusinessObjectTableModel(getBusinessObject(), descriptor);
        JTable table = new JTable(model, descriptor);
        table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Combined with single-selection modes, this prevents individual cells from being selected
        // in the totals row.
        table.setCellSelectionEnabled(false);
        return table;
    }
}
