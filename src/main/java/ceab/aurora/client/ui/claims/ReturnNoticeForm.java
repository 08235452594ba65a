/*
 * Shows one return notice for viewing or editing, as a header grid of ten labelled fields above a
 * table of its items. prepare builds both column descriptors, lays out the form and adds Back and
 * Print buttons. resume then loads the notice named by the "ReturnNoticeId" form parameter, sorts
 * its items and binds the same object to both views. updateBO and getMainView copy edits back from
 * the views into the notice. The editable flag must be set before prepare, because the descriptors
 * read it only once, while the columns are built.
 */
package ceab.aurora.client.ui.claims;

import ceab.aurora.business.claims.ReturnNotice;
import ceab.aurora.business.claims.ReturnNoticeItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuValue;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.client.ui.BusinessObjectListTableView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.WiseGridView;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.claims.print.PrintableReturnNoticeForm;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;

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
    /**
     * Constructed as one by one, then resized by init in instantiateViews to ten rows and one
     * column, one row for each header column.
     */
    private WiseGridView returnNoticeHeaderView = new WiseGridView(1, 1);

    /**
     * Has no columns of its own, because init is empty; they come from the descriptor passed in
     * instantiateViews. checkControls always reports success, so item edits never block this form.
     */
    private BusinessObjectListTableView returnNoticeItems = new BusinessObjectListTableView() {
        protected void init() {}

        public boolean checkControls() throws Exception {
            return true;
        }

        protected void decorateTable(JTable table) {
		    super.decorateTable(table);
		    table.setFont(UIManager.getFont("Table.cellFont"));
		    table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
		    table.setDefaultEditor(AuValue.class, new AuValueEditor());
		    // Together with cell selection, this lets the user pick one cell at a time for the
		    // AuValue editor.
		    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		    table.setCellSelectionEnabled(true);
			}
    };

    public ReturnNoticeForm(AuPane pane) {
        super(pane);
        // The print action looks up the printable counterpart by this class name.
        setPrintableTwinName(PrintableReturnNoticeForm.class.getName());
    }

    public void prepare() throws Exception {
        instantiateViews();
        JPanel headerPane = new JPanel(new BorderLayout());
        JLabel paneTitleLabel = new JLabel("Извещение о возврате");
        Font titleFont = new Font("Dialog",Font.BOLD, 16);
        paneTitleLabel.setFont(titleFont);
        paneTitleLabel.setForeground(AuColor.COLOR_FORE);
        headerPane.setBackground(AuColor.COLOR_BACK);
        headerPane.add(paneTitleLabel, BorderLayout.NORTH);
        headerPane.add(returnNoticeHeaderView, BorderLayout.CENTER);
        headerPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        getForm().add(headerPane, BorderLayout.NORTH);
        JPanel itemsPane = new JPanel(new BorderLayout());
        itemsPane.setBackground(AuColor.COLOR_BACK);
        itemsPane.setForeground(AuColor.COLOR_FORE);
        itemsPane.add(returnNoticeItems, BorderLayout.CENTER);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 5));
        getForm().add(itemsPane, BorderLayout.CENTER);
        initButtons();
    }

    public void resume() throws Exception {
		// Throws NumberFormatException if the parameter is missing or not an integer, and this
		// happens before anything is bound.
		int rnId = Integer.parseInt(getFormParameter("ReturnNoticeId"));
		ReturnNotice notice = (ReturnNotice) getPane().getApplication().getObjectStorage().get(
			ReturnNotice.class.getName(), new OID(rnId), null);
		// Items are reordered by their getSapCode value before binding, so the table rows follow
		// that order.
		notice.resort(ReturnNoticeItem.class.getName(), "getSapCode", 2);
		returnNoticeHeaderView.setBusinessObject(notice);
		returnNoticeItems.setBusinessObject(notice);
		// Java binds && tighter than ||, so this reads as (editable and state 0) or state 3. State
		// 3 therefore writes back and moves to state 1 even on a read-only form.
		if(isEditable() && state == 0 || state == 3) {
			returnNoticeHeaderView.updateBO();
			returnNoticeItems.updateBO();
			setState(1);
		}
    }

    private void instantiateViews() {
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("Номер претензии", "ClaimNumber");
        descriptor.addColumn("Дата составления", "CreationDate");
        descriptor.addColumn("Номер и дата заказа", "OrderInfo");
        descriptor.addColumn("Код дистрибьютора", "DistributorCode");
        descriptor.addColumn("Название дистрибьютора", "DistributorName");
        descriptor.addColumn("Представитель компании Орион", "AreaSalesManager");
        // Only the last four header fields follow the editable flag and get width 200; the six
        // above them are always display-only.
        descriptor.addColumn("Ф.И. Заявителя", "Declarant", isEditable(), 200);
        descriptor.addColumn("Пункт отгрузки (город, адрес)", "LoadingPoint", isEditable(), 200);
        descriptor.addColumn("Причина возврата", "ReturnReason", isEditable(), 200);
        descriptor.addColumn("Планируемая дата возврата", "ReturnDate", isEditable(), 200);
        // Ten rows by one column, matching the ten columns added above.
        returnNoticeHeaderView.init(descriptor, 10, 1);
        returnNoticeHeaderView.setLabelSize(270);
        TableModelDescriptor descr2 = new TableModelDescriptor();
        descr2.addColumn("Код товара", "SapCode", false, 50);
        descr2.addColumn("Название", "Name", false, 100);
        // Code and name stay read-only; only cases, best-before date and reason become editable.
        descr2.addColumn("Кол-во коробов", "ReturnCases", isEditable(), 50);
        descr2.addColumn("Срок годности", "BBD", isEditable(), 50);
        descr2.addColumn("Причина", "ReturnReason", isEditable(), 50);
        returnNoticeItems.init(descr2);
    }

    /**
     * Read only while instantiateViews builds the columns, so a change after prepare does not
     * alter columns that are already built.
     */
    private boolean editable = false;

    /**
     * @return Returns the editable.
     */
    public boolean isEditable() {
        return editable;
    }
    /**
     * @param editable The editable to set.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    protected void initButtons() throws Exception {
    	createToolBarButton(SystemActions.BACK);
    	createToolBarButton(SystemActions.PRINT);
    }

    /**
     * Copies header edits into the notice before handing back the item table. Callers such as
     * ShowDocsDialogAction, which call this method only to find the claim, trigger that write-back
     * as a side effect.
     */
    public View getMainView() throws Exception {
        returnNoticeHeaderView.updateBO();
        returnNoticeItems.checkControls();
        return returnNoticeItems;
    }

    /**
     * This is the notice bound in resume, reached through the item table.
     */
    protected BusinessObject getChangeableBusinessObject() {
        return returnNoticeItems.getBusinessObject();
    }

	/**
	 * Writes header fields back first, then item cells, into the same notice object.
	 */
	public void updateBO() throws Exception {
		returnNoticeHeaderView.updateBO();
		returnNoticeItems.updateBO();
	}

}
