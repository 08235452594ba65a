/*
 * Print preview of a damage sorting list. It shows a title, a six-field header grid, a multi-line
 * warehouse address and a read-only item table sized to its rows. placeComponents builds the views
 * and layout; resume loads the list by the "DamageSortingListId" form parameter, sorts its items
 * by getSapCode, binds all three views and sets the table height. The print colors are set
 * directly here rather than through AbstractPrintableClaimForm.
 */
package compass.aurora.client.ui.claims.print;

import compass.aurora.business.claims.DamageSortingList;
import compass.aurora.business.claims.DamageSortingListItem;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuValue;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.BusinessObjectListTableView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.renderers.AuDoubleRenderer;
import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.service.print.AuPrintableForm;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class PrintableDamageSortingListForm extends AuPrintableForm {

    /**
     * Six grid rows match the six columns added in init. The label width of 230 is also used by
     * the address view, so values in both grids line up.
     */
    private final AuGridView headerView = new AuGridView(6, 1, true) {
        public void init() {
            getDescriptor().addColumn("Номер претензии", "ClaimNumber");
            getDescriptor().addColumn("Дата", "ItemDate");
            getDescriptor().addColumn("Номер и дата заказа", "OrderInfo");
            getDescriptor().addColumn("Код дистрибьютора", "DistributorCode");
            getDescriptor().addColumn("Название дистрибьютора", "DistributorName");
            getDescriptor().addColumn("Представитель компании \"Вега\"", "AreaSalesManager");
            setLabelSize(230);
        }
    };

    private final AuGridView addressView = new AuGridView(1, 1, true) {
        public void init() {
            getDescriptor().addColumn("Адрес склада дистрибьютора", "DistributorWHAddress");
            // getTailColumn is the column just added, so the multi-line setting applies to the
            // address only.
            getDescriptor().getTailColumn().setMultiLineDescription(50, true);
            setLabelSize(230);
        }
    };

    /**
     * Read-only print table: checkControls always returns true, and cell selection is off. The
     * print font is applied to both the header and the cells, with renderers for AuValue, String
     * and AuDoubleCounter values.
     */
    private final BusinessObjectListTableView itemsView = new BusinessObjectListTableView() {

        protected void init() {

        }

        public boolean checkControls() {
            return true;
        }

        protected void decorateTable(final JTable table) {
            super.decorateTable(table);
            table.getTableHeader().setResizingAllowed(true);
            Font printFont = UIManager.getFont("Table.printableFont");
            table.getTableHeader().setFont(printFont);
            table.setFont(printFont);
            table.setDefaultRenderer(AuValue.class, new AuRenderer());
            table.setDefaultRenderer(String.class, new AuRenderer());
            table.setDefaultRenderer(AuDoubleCounter.class, new AuDoubleRenderer());
            table.setDefaultEditor(AuValue.class, new AuValueEditor());
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(false);
        }
    };

    public PrintableDamageSortingListForm(AuPane pane) {
        super(pane);

    }

    protected void placeComponents() throws Exception {
        // The font is applied to the view components before instantiateViews builds the item
        // columns.
        Font printFont = (Font) UIManager.get("Table.printableFont");

        headerView.setFont(printFont);
        addressView.setFont(printFont);
        itemsView.setFont(printFont);

        instantiateViews();
        final JPanel headerPane = new JPanel(new BorderLayout());
        headerPane.setBackground(AuColor.COLOR_PRINT_BACK);
        headerPane.setForeground(AuColor.COLOR_PRINT_FORE);
        final JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.setBackground(AuColor.COLOR_PRINT_BACK);
        centerPanel.setForeground(AuColor.COLOR_PRINT_FORE);
        // The table sits NORTH at the height set in resume, and the empty 350x70 label below it
        // leaves blank space under the rows.
        centerPanel.add(itemsView, BorderLayout.NORTH);
        JLabel emptyBottomLabel = new JLabel("");
        emptyBottomLabel.setPreferredSize(new Dimension(350, 70));
        centerPanel.add(emptyBottomLabel, BorderLayout.CENTER);

        JLabel paneTitleLabel = new JLabel("Акт разбраковки");
        Font titleFont = new Font("Dialog", Font.BOLD, 16);

        paneTitleLabel.setFont(titleFont);

        headerPane.add(paneTitleLabel, BorderLayout.NORTH);
        headerPane.add(headerView, BorderLayout.CENTER);
        headerPane.add(addressView, BorderLayout.SOUTH);

        itemsView.setBackground(AuColor.COLOR_PRINT_BACK);
        getPreviewPane().add(headerPane, BorderLayout.NORTH);
        getPreviewPane().add(centerPanel, BorderLayout.CENTER);
    }

    public void resume() throws Exception {
        final int dslId = Integer.parseInt(getFormParameter("DamageSortingListId"));
        // The object is looked up by class name and OID, using the parsed id.
        DamageSortingList dsl = (DamageSortingList) getPane().getApplication().getObjectStorage().get(DamageSortingList.class.getName(),
                new OID(dslId));
        dsl.resort(DamageSortingListItem.class.getName(), "getSapCode", 2);
        headerView.setBusinessObject(dsl);
        addressView.setBusinessObject(dsl);
        itemsView.setBusinessObject(dsl);
        // Height is rows times 16 plus 23; for example, 10 items give 183 pixels. The width
        // follows the preview pane's current width.
        itemsView.setPreferredSize(new Dimension(getPreviewPane().getWidth(), ((BusinessObjectList) itemsView.getBusinessObject()).size() * 16 + 23));
    }

    public void instantiateViews() {
        TableModelDescriptor descr = new TableModelDescriptor();
        // Every item column is read-only, so the printed table cannot be edited.
        descr.addColumn("Код продукта", "SapCode", false, 40);
        descr.addColumn("Название", "Name", false, 215);
        descr.addColumn("Коробов", "Cases", false, 30);
        descr.addColumn("Продажа", "ToSale", false, 40);
        descr.addColumn("Уничтожение", "ToDestruction", false, 40);
        descr.addColumn("Образцы", "ToSamples", false, 40);
        descr.addColumn("Комментарии", "Comments", false, 140);

        itemsView.init(descr);
    }

    /**
     * Both print settings are fixed: this returns orientation code 1, and getShowPageDialog
     * returns false.
     */
    public int getDefaultOrientation() {
        return 1;
    }

    public boolean getShowPageDialog() {
        return false;
    }
}
