package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.DamageSortingList;
import compass.aurora.business.claims.DamageSortingListItem;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuValue;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.client.ui.BusinessObjectListTableView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.WiseGridView;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.print.PrintableDamageSortingListForm;
import compass.aurora.client.ui.renderers.AuDoubleRenderer;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * Form showing one damage sorting list ("акт разбраковки") of a claim: a header grid and the table
 * of damaged products with how many cases go to sale, destruction and samples. The list to show is
 * named by the form parameter "DamageSortingListId". In the editable variant
 * (EditDamageSortingListForm) the split of the cases and the comments are typed in; the editable
 * flag must be set before prepare runs.
 */
public class DamageSortingListForm extends AuVerifiableForm {

    /**
     * Starts as a one-cell grid. instantiateViews resizes it to the seven header rows.
     */
    private WiseGridView headerView = new WiseGridView(1, 1);

    /**
     * Item table with an empty init and a checkControls that always passes, so the items never
     * block verification.
     */
    private BusinessObjectListTableView itemsView = new BusinessObjectListTableView() {
        protected void init() {
        }

        public boolean checkControls() {
            return true;
        }

        // Case counts come as AuDoubleCounter, so they get their own number renderer. Other values
        // use the simple renderer and editor.
        protected void decorateTable(JTable table) {
            super.decorateTable(table);
            table.setFont(UIManager.getFont("Table.cellFont"));
            table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
            table.setDefaultRenderer(AuDoubleCounter.class, new AuDoubleRenderer());
            table.setDefaultEditor(AuValue.class, new AuValueEditor());
            // With cell selection on, the user works on one cell at a time.
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(true);
        }
    };

    private boolean editable = false;

    public DamageSortingListForm(AuPane pane) {
        // The twin is registered by class name, so renaming or moving the print class breaks
        // printing.
        super(pane);
        setPrintableTwinName(PrintableDamageSortingListForm.class.getName());
    }

    public void prepare() throws Exception {
        // The editable columns read isEditable here, so the views are built first.
        instantiateViews();

        JPanel headerPane = new JPanel(new BorderLayout());
        JLabel paneTitleLabel = new JLabel("Акт разбраковки");
        paneTitleLabel.setFont(new Font("Dialog", Font.BOLD, 16));
        paneTitleLabel.setForeground(AuColor.COLOR_FORE);
        headerPane.setBackground(AuColor.COLOR_BACK);
        headerPane.add(paneTitleLabel, BorderLayout.NORTH);
        headerPane.add(headerView, BorderLayout.CENTER);
        headerPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        getForm().add(headerPane, BorderLayout.NORTH);

        JPanel itemsPane = new JPanel(new BorderLayout());
        itemsPane.setBackground(AuColor.COLOR_BACK);
        itemsPane.setForeground(AuColor.COLOR_FORE);
        JLabel itemsHeaderLabel = new JLabel("Разбраковка поврежденного товара");
        itemsHeaderLabel.setForeground(AuColor.COLOR_FORE);
        itemsPane.add(itemsHeaderLabel, BorderLayout.NORTH);
        itemsPane.add(itemsView, BorderLayout.CENTER);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
        getForm().add(itemsPane, BorderLayout.CENTER);

        // Toolbar buttons are added only after the layout is built.
        initButtons();
    }

    public void resume() throws Exception {
        // A missing or non-numeric parameter makes parseInt throw, and the form does not load.
        int dslId = Integer.parseInt(getFormParameter("DamageSortingListId"));
        DamageSortingList dsl = (DamageSortingList) getPane().getApplication().getObjectStorage()
                .get(DamageSortingList.class.getName(), new OID(dslId));
        // Rows are shown in SAP code order, as on the printed list.
        dsl.resort(DamageSortingListItem.class.getName(), "getSapCode", 2);
        headerView.setBusinessObject(dsl);
        itemsView.setBusinessObject(dsl);
        // As in the other claim document forms: state 3 (and a fresh editable form) pushes the
        // screen values into the list once, then the state moves to 1.
        if (isEditable() && state == 0 || state == 3) {
            headerView.updateBO();
            itemsView.updateBO();
            setState(1);
        }
    }

    private void instantiateViews() {
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("Номер претензии", "ClaimNumber");
        descriptor.addColumn("Дата", "ItemDate");
        descriptor.addColumn("Номер и дата заказа", "OrderInfo");
        descriptor.addColumn("Код дистрибьютора", "DistributorCode");
        descriptor.addColumn("Название дистрибьютора", "DistributorName");
        descriptor.addColumn("Представитель компании", "AreaSalesManager");
        descriptor.addColumn("Адрес склада дистрибьютора", "DistributorWHAddress");
        // Seven rows by one column, one row for each header field above.
        headerView.init(descriptor, 7, 1);
        headerView.setLabelSize(230);

        TableModelDescriptor descr = new TableModelDescriptor();
        // Code, name and total cases are always read-only.
        descr.addColumn("Код продукта", "SapCode", false, 60);
        descr.addColumn("Название", "Name", false, 215);
        descr.addColumn("Коробов", "Cases", false, 50);
        // Only the split into sale, destruction and samples and the comments follow the editable
        // flag.
        descr.addColumn("Продажа", "ToSale", isEditable(), 60);
        descr.addColumn("Уничтожение", "ToDestruction", isEditable(), 60);
        descr.addColumn("Образцы", "ToSamples", isEditable(), 60);
        descr.addColumn("Комментарии", "Comments", isEditable(), 200);
        itemsView.init(descr);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    protected void initButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(SystemActions.PRINT);
    }

    /**
     * Flushes the header into the list before handing out the item view, so save and send see
     * the current screen values.
     */
    public View getMainView() throws Exception {
        headerView.updateBO();
        // The result is not used. The item view's checkControls always returns true.
        itemsView.checkControls();
        return itemsView;
    }

    /**
     * Changes are tracked on the list bound to the item table, which is the same list the header
     * shows.
     */
    protected BusinessObject getChangeableBusinessObject() {
        return itemsView.getBusinessObject();
    }

    /**
     * Header first, then items. Both write into the same list.
     */
    public void updateBO() throws Exception {
        headerView.updateBO();
        itemsView.updateBO();
    }
}
