/*
 * Shows a single-row totals table for a processed claim, with the total cases and total price
 * placed under the compensation columns of `ClaimItemBulkView`. The layout reuses that view's
 * width constants and drops the comment column when printable in the same way, so the row lines up
 * with the item tables above it. Setting the claim triggers `refresh`, which rebuilds the
 * descriptor, discards the old child components and adds a freshly built table. Nothing here is
 * editable, so `updateBO` and `checkControls` have nothing to check or write back.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.ProcessedClaim;
import compass.aurora.client.ui.AuValue;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.BusinessObjectTableModel;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class ClaimItemTotalsView extends JPanel implements View{
    private ProcessedClaim claim;
    private boolean isPrintable = false;
    private TableModelDescriptor descriptor = null;
    private JTable table = null;

    public ClaimItemTotalsView(LayoutManager layout, boolean printable, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        isPrintable = printable;
    }

    public ClaimItemTotalsView(LayoutManager layout, boolean printable) {
        super(layout);
        isPrintable = printable;
    }

    /**
     * These two constructors leave `isPrintable` false, so the comment column is always included.
     */
    public ClaimItemTotalsView(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    public ClaimItemTotalsView() {
    }

    public void setBusinessObject(BusinessObject bo){
        // Any object that is not a `ProcessedClaim` fails this cast with a `ClassCastException`
        // before any refresh happens.
        claim = (ProcessedClaim)bo;
        refresh();
    }

    public BusinessObject getBusinessObject(){
        return claim;
    }

    public void updateBO()throws Exception{
    }

    public boolean checkControls()throws Exception{
        return true;
    }

    private void rebuildMainTableDescriptor(){
        descriptor = new TableModelDescriptor();
        // Each placeholder copies a width from `ClaimItemBulkView`, and the optional comment
        // column matches its printable rule, so a column added there needs a matching placeholder
        // here.
        descriptor.addDummyColumn("", "", ClaimItemBulkView.SAP_CODE_WIDTH);        //Код 70
        descriptor.addDummyColumn("", "Итого (к возмещению)", ClaimItemBulkView.NAME_WIDTH);            //Наименование 180
        descriptor.addDummyColumn("", "", ClaimItemBulkView.PRICE_WIDTH);        //Цена 50
        descriptor.addDummyColumn("", "", ClaimItemBulkView.MISFIT_WIDTH);        //Несоответствие 100
        descriptor.addDummyColumn("", "", ClaimItemBulkView.TO_SALE_WIDTH);          //На продажу
        descriptor.addDummyColumn("", "", ClaimItemBulkView.TO_RETURN_WIDTH);        //Возврат
        descriptor.addDummyColumn("", "", ClaimItemBulkView.TO_DESTRUCTION_WIDTH);        //На уничтожение
        descriptor.addDummyColumn("", "", ClaimItemBulkView.TO_SHOW_WIDTH);        //Образцы
        if (!isPrintable) descriptor.addDummyColumn("", "", ClaimItemBulkView.COMMENT_WIDTH);        //Комментарий
        descriptor.addDummyColumn("", "", ClaimItemBulkView.ACCEPTED_WIDTH);        //Акцепт
        descriptor.addColumn("Cases", "TotalCases", false, ClaimItemBulkView.COMPENSATION_TOTAL_CASES_WIDTH);      //итого коробов
        descriptor.addColumn("Price", "TotalPrice", false, ClaimItemBulkView.COMPENSATION_TOTAL_COST_WIDTH);       //итого сумма
    }

    public JTable buildMainTable()throws Exception{
        // Reads `descriptor`, so the descriptor must be rebuilt first; `refresh` does this in that
        // order.
        BusinessObjectTableModel model = new BusinessObjectTableModel(getBusinessObject(), descriptor);
        JTable table = new JTable(model, descriptor);

        Font f1 = UIManager.getFont("Table.cellFont");
        table.setFont(f1);
        table.setRowHeight(20);

        table.setGridColor(Color.decode("#CBD5DE"));
        table.setBackground(UIManager.getColor("Table.unselectedBackground"));
        // Both row and column selection are limited to single selection. Cell selection is then
        // switched off as well.
        table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
        table.setDefaultEditor(AuValue.class, new AuValueEditor());

        table.setCellSelectionEnabled(false);

        return table;
    }

    public void refresh(){
        rebuildMainTableDescriptor();
        // Clears the previous table first; otherwise each refresh would stack another table onto
        // the panel.
        removeAll();

        try{
            table = buildMainTable();
            // The `NORTH` constraint takes effect only when the panel uses a `BorderLayout`. The
            // no-argument constructors keep `JPanel`'s default `FlowLayout`, which ignores it.
            add(table, BorderLayout.NORTH);
        }catch(Exception ex){
            // If building fails, the panel stays empty but `table` still holds the previously
            // built table.
            ex.printStackTrace();
        }
    }

    public JTable getMainTable(){
        // Null until the first successful `refresh`.
        return table;
    }
}
