/*
 * Builds the print preview of an inquiry from a title, the item view and a totals panel stacked in
 * the preview pane. placeComponents must run first because it creates title and view and fixes the
 * panels' width bounds from the view's column widths. resume then loads the inquiry named by the
 * OID form parameter, binds it to title and view, and rebuilds the totals tables. A CRPC inquiry
 * gets two extra rows, surcharge percent and amount, under the main totals. Each totals table is
 * aligned to the view's reference table when there is one, and is handed to the view through
 * addTable.
 */
package ceab.aurora.client.ui.inquiry.print;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.OrderBO;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.BusinessObjectTableModel;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.inquiry.InquiryTitleTest;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.service.ObjectStorage;
import ceab.aurora.service.print.AuPrintableForm;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.UIManager;

public class InquiryPrintableForm extends AuPrintableForm {
    protected InquiryTitleTest title;
    protected InquiryPrintableView view = null;
    /**
     * Holds the totals tables: the main totals in NORTH and, for CRPC inquiries, the percent row
     * in CENTER and the amount row in SOUTH.
     */
    protected AuPanelView totals = new AuPanelView(true);
    private AuPanelView bulkView = new AuPanelView(true);
    private TableModelDescriptor totalsDescriptor;
    private TableModelDescriptor totalsCRPCPercentDescriptor;
    private TableModelDescriptor totalsCRPCAmountDescriptor;

    public InquiryPrintableForm(AuPane pane) {
        super(pane);
        totals.setLayout(new BorderLayout());
    }

    @Override
    public void resume() throws Exception {
        ObjectStorage os = getPane().getApplication().getObjectStorage();
        // Integer.parseInt throws NumberFormatException when the parameter is not a decimal
        // integer, so resume fails before any component is changed.
        int orderIt = Integer.parseInt(getFormParameter("OID"));

        Inquiry inq = (Inquiry) os.get(Inquiry.class.getName(), new OID(Integer.valueOf(orderIt)));

        title.setBusinessObject(inq);
        view.setBusinessObject(inq);

        // The totals descriptors are replaced with fresh ones on each resume, so columns are not
        // added twice.
        rebuildTotalsDescriptor(inq);
        BusinessObjectTableModel m = new BusinessObjectTableModel(inq, totalsDescriptor);
        JTable table = new JTable(m);
        table.setGridColor(AuColor.COLOR_PRINT_FORE);
        table.setBackground(AuColor.COLOR_PRINT_BACK);
        table.setForeground(AuColor.COLOR_PRINT_FORE);
        table.setFont(UIManager.getFont("Table.printableFont"));
        // Alignment needs the view's reference table; without one the totals table is added
        // unaligned.
        if (view.getEtalonTable() != null) {
            UiUtils.alignTables(view.getEtalonTable(), table);
        }

        // Both panels are emptied before refilling, so calling resume again replaces the header,
        // view and totals tables instead of stacking duplicates.
        bulkView.removeAll();
        if (view.getTitleTableHeader() != null) {
            bulkView.add(view.getTitleTableHeader(), BorderLayout.NORTH);
        }
        bulkView.add(view, BorderLayout.CENTER);

        totals.removeAll();
        totals.add(table, BorderLayout.NORTH);

        // Only CRPC inquiries rebuild the two extra descriptors; otherwise those fields keep
        // whatever an earlier resume left in them, and nothing built from them is added to the
        // panel.
        if (inq.isCRPC()) {
            rebuildTotalsCRPCPercentDescriptor(inq);
            rebuildTotalsCRPCAmountDescriptor(inq);
            BusinessObjectTableModel modelCRPCPercent = new BusinessObjectTableModel(inq, totalsCRPCPercentDescriptor);
            JTable totalsCRPCPercentTable = new JTable(modelCRPCPercent);
            totalsCRPCPercentTable.setGridColor(AuColor.COLOR_PRINT_FORE);
            totalsCRPCPercentTable.setBackground(AuColor.COLOR_PRINT_BACK);
            totalsCRPCPercentTable.setForeground(AuColor.COLOR_PRINT_FORE);
            totalsCRPCPercentTable.setFont(UIManager.getFont("Table.printableFont"));
            if (view.getEtalonTable() != null) {
                UiUtils.alignTables(view.getEtalonTable(), totalsCRPCPercentTable);
            }
            view.addTable(totalsCRPCPercentTable);
            BusinessObjectTableModel modelCRPCAmount = new BusinessObjectTableModel(inq, totalsCRPCAmountDescriptor);
            JTable totalsCRPCAmountTable = new JTable(modelCRPCAmount);
            totalsCRPCAmountTable.setGridColor(AuColor.COLOR_PRINT_FORE);
            totalsCRPCAmountTable.setBackground(AuColor.COLOR_PRINT_BACK);
            totalsCRPCAmountTable.setForeground(AuColor.COLOR_PRINT_FORE);
            totalsCRPCAmountTable.setFont(UIManager.getFont("Table.printableFont"));
            if (view.getEtalonTable() != null) {
                UiUtils.alignTables(view.getEtalonTable(), totalsCRPCAmountTable);
            }
            view.addTable(totalsCRPCAmountTable);
            totals.add(totalsCRPCPercentTable, BorderLayout.CENTER);
            totals.add(totalsCRPCAmountTable, BorderLayout.SOUTH);
        }
        // The main totals table is registered with the view after any CRPC tables.
        view.addTable(table);

        // Both the preview pane and the form are revalidated and repainted so the replaced
        // children are laid out and drawn again.
        getPreviewPane().revalidate();
        getPreviewPane().repaint();
        revalidate();
        repaint();

    }

    @Override
    protected void placeComponents() throws Exception {

        title = new InquiryTitleTest(false, true, InquiryTitleTest.INQUIRY);
        view = new InquiryPrintableView(this, false, false, true);
        view.setUseCook(true);
        // The cooked panel is made 10 wider than the sum of the descriptor's column widths.
        view.setCookedPanelWidth(view.getDescriptor().getTotalColumnWidth() + 10);

        bulkView.setLayout(new BorderLayout());
        // Title, item view and totals share the same bounds: width from the column total minus 10
        // to plus 10, and height from 1 up. For a total of 847 that is 837 to 857 wide.
        int totalWidth = view.getDescriptor().getTotalColumnWidth();
        Dimension mini = new Dimension(totalWidth - 10, 1);
        Dimension maxi = new Dimension(totalWidth + 10, Integer.MAX_VALUE);
        title.setMinimumSize(mini);
        title.setMaximumSize(maxi);
        title.revalidate();
        bulkView.setMinimumSize(mini);
        bulkView.setMaximumSize(maxi);
        bulkView.revalidate();
        totals.setMinimumSize(mini);
        totals.setMaximumSize(maxi);
        totals.revalidate();

        getPreviewPane().add(title, BorderLayout.NORTH);
        getPreviewPane().add(bulkView, BorderLayout.CENTER);
        getPreviewPane().add(totals, BorderLayout.SOUTH);
    }

    private void rebuildTotalsDescriptor(Inquiry ip) {
        // Widths run 60, 220, 47, 40, 40, 50, then three 40-wide middle slots for a case order,
        // then 60, 60, 60 and 90 for the totals, which makes 847 across 13 columns. A piece order
        // has only two middle slots, giving 807 across 12.
        totalsDescriptor = new TableModelDescriptor();
        boolean piece = ip.getDistributor().isPieced();
        totalsDescriptor.addDummyColumn("", "", 60);
        totalsDescriptor.addDummyColumn("", "Итого по заявке", 220);
        totalsDescriptor.addDummyColumn("", "", 47);
        totalsDescriptor.addDummyColumn("", "", 40);
        totalsDescriptor.addDummyColumn("", "", 40);
        totalsDescriptor.addDummyColumn("", "", 50);
        // Only case orders show total pallets, in the first of the three 40-wide middle slots.
        if (false == piece) {
            totalsDescriptor.addColumn(new AuTableColumn(Glossary.get("glossary.total_pallets"), OrderBO.TotalPallets_OA, 40), new AuSimpleRenderer(4));
            totalsDescriptor.addDummyColumn("", "", 40);
            totalsDescriptor.addDummyColumn("", "", 40);
        } else {
            totalsDescriptor.addDummyColumn("", "", 40);
            totalsDescriptor.addDummyColumn("", "", 40);
        }

        totalsDescriptor.addColumn("Всего заказано", "TotalCases", false, 60);
        totalsDescriptor.addColumn("Вес брутто, кг", "TotalWeightBrutto", false, 60);
        totalsDescriptor.addColumn("Вес нетто, кг", "TotalWeightNetto", false, 60);
        totalsDescriptor.addColumn("Стоимость", "TotalCost", false, 90);


    }

    private void rebuildTotalsCRPCPercentDescriptor(Inquiry ip) {
        // Same column count and widths as the totals descriptor in both cases, so the percent row
        // stacks under it cell for cell.
        totalsCRPCPercentDescriptor = new TableModelDescriptor();
        boolean piece = ip.getDistributor().isPieced();
        totalsCRPCPercentDescriptor.addDummyColumn("", "", 60);
        totalsCRPCPercentDescriptor.addDummyColumn("", "В том числе Процент надбавки CRPC %", 220);
        totalsCRPCPercentDescriptor.addDummyColumn("", "", 47);
        totalsCRPCPercentDescriptor.addDummyColumn("", "", 40);
        totalsCRPCPercentDescriptor.addDummyColumn("", "", 40);
        totalsCRPCPercentDescriptor.addDummyColumn("", "", 50);
        if (false == piece) {
            totalsCRPCPercentDescriptor.addDummyColumn("", "", 40);
            totalsCRPCPercentDescriptor.addDummyColumn("", "", 40);
            totalsCRPCPercentDescriptor.addDummyColumn("", "", 40);
        } else {
            totalsCRPCPercentDescriptor.addDummyColumn("", "", 40);
            totalsCRPCPercentDescriptor.addDummyColumn("", "", 40);
        }

        // The three 60-wide dummies skip the case total, gross weight and net weight slots,
        // so the percent sits in the 90-wide cost column.
        totalsCRPCPercentDescriptor.addDummyColumn("", "", 60);
        totalsCRPCPercentDescriptor.addDummyColumn("", "", 60);
        totalsCRPCPercentDescriptor.addDummyColumn("", "", 60);
        totalsCRPCPercentDescriptor.addColumn(new AuTableColumn("", OrderBO.CRPCPercent_OA, 90));
    }

    private void rebuildTotalsCRPCAmountDescriptor(Inquiry ip) {
        // Mirrors the percent descriptor column for column, changing only the label and the last
        // column's property, so the amount also lands in the 90-wide cost column.
        totalsCRPCAmountDescriptor = new TableModelDescriptor();
        boolean piece = ip.getDistributor().isPieced();
        totalsCRPCAmountDescriptor.addDummyColumn("", "", 60);
        totalsCRPCAmountDescriptor.addDummyColumn("", "В том числе Сумма надбавки CRPC", 220);
        totalsCRPCAmountDescriptor.addDummyColumn("", "", 47);
        totalsCRPCAmountDescriptor.addDummyColumn("", "", 40);
        totalsCRPCAmountDescriptor.addDummyColumn("", "", 40);
        totalsCRPCAmountDescriptor.addDummyColumn("", "", 50);
        if (false == piece) {
            totalsCRPCAmountDescriptor.addDummyColumn("", "", 40);
            totalsCRPCAmountDescriptor.addDummyColumn("", "", 40);
            totalsCRPCAmountDescriptor.addDummyColumn("", "", 40);
        } else {
            totalsCRPCAmountDescriptor.addDummyColumn("", "", 40);
            totalsCRPCAmountDescriptor.addDummyColumn("", "", 40);
        }

        totalsCRPCAmountDescriptor.addDummyColumn("", "", 60);
        totalsCRPCAmountDescriptor.addDummyColumn("", "", 60);
        totalsCRPCAmountDescriptor.addDummyColumn("", "", 60);
        totalsCRPCAmountDescriptor.addColumn(new AuTableColumn("", OrderBO.CRPCAmount_OA, 90));
    }
}
