/*
 * Displays one return notice as a titled header grid above a table of its items, and writes the
 * user's edits back into that notice. prepare builds the column descriptors and the layout; resume
 * then loads the notice named by the "ReturnNoticeId" form parameter, sorts its items and binds
 * both views to it. Editability is read only while the descriptors are built, so setEditable has
 * to be called before prepare to have any effect. The header view and the item table share one
 * notice object, so updateBO on either view writes into the same notice.
 */
package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.ReturnNotice;
import compass.aurora.business.claims.ReturnNoticeItem;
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
import compass.aurora.client.ui.claims.print.PrintableReturnNoticeForm;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class ReturnNoticeForm extends AuVerifiableForm {
    private final WiseGridView returnNoticeHeaderView = new WiseGridView(1, 1);
    /**
     * Item table with an empty init and a checkControls that always returns true, so nothing in
     * this table ever blocks validation.
     */
    private final BusinessObjectListTableView returnNoticeItems = new BusinessObjectListTableView() {

        protected void init() {
        }

        public boolean checkControls() throws Exception {
            return true;
        }

        // AuValue cells are drawn by AuSimpleRenderer and edited in place with AuValueEditor; the
        // font comes from the "Table.cellFont" look-and-feel key.
        protected void decorateTable(final JTable table) {
            super.decorateTable(table);
            table.setFont(UIManager.getFont("Table.cellFont"));
            table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
            table.setDefaultEditor(AuValue.class, new AuValueEditor());
            // With cell selection on, the user works on one cell at a
            // time.
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(true);
        }
    };

    public ReturnNoticeForm(final AuPane pane) {
        super(pane);
        // The printable counterpart is given by class name only, so renaming or moving
        // PrintableReturnNoticeForm breaks this link without a compile error.
        setPrintableTwinName(PrintableReturnNoticeForm.class.getName());
    }

    public void prepare() throws Exception {
        // Descriptors must exist before the views are placed, and each editable column flag is
        // copied from isEditable at this moment.
        instantiateViews();
        final JPanel headerPane = new JPanel(new BorderLayout());

        JLabel paneTitleLabel = new JLabel("Извещение о возврате");
        Font titleFont = new Font("Dialog", Font.BOLD, 16);

        paneTitleLabel.setFont(titleFont);
        paneTitleLabel.setForeground(AuColor.COLOR_FORE);

        headerPane.setBackground(AuColor.COLOR_BACK);
        headerPane.add(paneTitleLabel, BorderLayout.NORTH);
        headerPane.add(returnNoticeHeaderView, BorderLayout.CENTER);
        headerPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        // The header sits NORTH and the items CENTER, so the table takes all the height left over
        // once the header is laid out.
        getForm().add(headerPane, BorderLayout.NORTH);

        final JPanel itemsPane = new JPanel(new BorderLayout());
        itemsPane.setBackground(AuColor.COLOR_BACK);
        itemsPane.setForeground(AuColor.COLOR_FORE);

        itemsPane.add(returnNoticeItems, BorderLayout.CENTER);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 5));
        getForm().add(itemsPane, BorderLayout.CENTER);

        initButtons();
    }

    public void resume() throws Exception {
        // A missing or non-numeric parameter makes parseInt throw NumberFormatException before
        // anything is loaded.
        final int rnId = Integer.parseInt(getFormParameter("ReturnNoticeId"));
        final ReturnNotice notice = (ReturnNotice) getPane().getApplication().getObjectStorage().get(ReturnNotice.class.getName(),
                new OID(rnId), null);
        // Items are reordered by their getSapCode value before binding, so both views show them in
        // that order.
        notice.resort(ReturnNoticeItem.class.getName(), "getSapCode", 2);
        returnNoticeHeaderView.setBusinessObject(notice);
        returnNoticeItems.setBusinessObject(notice);
        // Because && binds tighter than ||, this reads (editable and state 0) or state 3. For
        // example, a read-only form in state 3 still flushes both views and moves to state 1.
        if (isEditable() && state == 0 || state == 3) {
            returnNoticeHeaderView.updateBO();
            returnNoticeItems.updateBO();
            setState(1);
        }
    }

    /**
     * The header grid gets ten fields. The first six use the two-argument addColumn; the last four
     * follow isEditable and are 200 wide.
     */
    private void instantiateViews() {
        final TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("Номер претензии", "ClaimNumber");
        descriptor.addColumn("Дата составления", "CreationDate");
        descriptor.addColumn("Номер и дата заказа", "OrderInfo");
        descriptor.addColumn("Код дистрибьютора", "DistributorCode");
        descriptor.addColumn("Название дистрибьютора", "DistributorName");
        descriptor.addColumn("Представитель компании ООО Вега", "AreaSalesManager");
        descriptor.addColumn("Ф.И. Заявителя", "Declarant", isEditable(), 200);
        descriptor.addColumn("Пункт отгрузки (город, адрес)", "LoadingPoint", isEditable(), 200);
        descriptor.addColumn("Причина возврата", "ReturnReason", isEditable(), 200);
        descriptor.addColumn("Планируемая дата возврата", "ReturnDate", isEditable(), 200);
        returnNoticeHeaderView.init(descriptor, 10, 1);
        returnNoticeHeaderView.setLabelSize(270);

        final TableModelDescriptor descr2 = new TableModelDescriptor();
        // Code and name are always read-only; quantity, best-before date and reason follow
        // isEditable.
        descr2.addColumn("Код товара", "SapCode", false, 50);
        descr2.addColumn("Название", "Name", false, 100);
        descr2.addColumn("Кол-во коробов", "ReturnCases", isEditable(), 50);
        descr2.addColumn("Срок годности", "BBD", isEditable(), 50);
        descr2.addColumn("Причина", "ReturnReason", isEditable(), 50);
        returnNoticeItems.init(descr2);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(final boolean editable) {
        this.editable = editable;
    }

    /**
     * Defaults to false, so the form stays read-only unless setEditable(true) runs before prepare.
     */
    private boolean editable = false;

    protected void initButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(SystemActions.PRINT);
    }

    /**
     * Flushes header edits into the notice and runs the item check, which always passes, before
     * returning the item table. Callers that ask for the main view therefore get the items, not
     * the header.
     */
    public View getMainView() throws Exception {
        returnNoticeHeaderView.updateBO();
        returnNoticeItems.checkControls();
        return returnNoticeItems;
    }

    /**
     * This is the notice bound in resume, since both views hold the same object.
     */
    protected BusinessObject getChangeableBusinessObject() {
        return returnNoticeItems.getBusinessObject();
    }

    /**
     * Header first, then items; both write into the same notice.
     */
    public void updateBO() throws Exception {
        returnNoticeHeaderView.updateBO();
        returnNoticeItems.updateBO();
    }
}
