/*
 * Lists the saved direct delivery lists with name, comment and shipping storage location, and
 * offers toolbar buttons to edit the selected list or create a new one. Each resume re-reads the
 * list from object storage and binds it to the view, so returning to the form shows the current
 * contents.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.orders.DDTemplateList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;

import javax.swing.ListSelectionModel;

/**
 * Form to direct delivery list view
 */
public class DDTemplateListForm extends AuForm {

    /**
     * List view
     */
    AuObjectListView ddListListView = new AuObjectListView() {
        @Override
        public void init() {
            descriptor.addColumn("Название", "Name");
            descriptor.addColumn("Комментарий", "Comment");
            descriptor.addColumn("Склад отгрузки", "SupplierStorageLocation");
        }

        @Override
        protected void renderTable(final AuTable table) {
            super.renderTable(table);
            // Single selection because EditDDTemplateAction reads exactly one selected object from
            // this view.
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
    };

    public DDTemplateListForm(AuPane pane) {
        super(pane);
    }

    @Override
    public void resume() throws Exception {
        DDTemplateList ddfl = (DDTemplateList)(getPane().getApplication().
                getObjectStorage().get(DDTemplateList.class.getName()));
        ddListListView.setBusinessObject(ddfl);
    }

    public void prepare() throws Exception {
        createToolBarButton(InquiryActions.EDIT_DD_LISTS);
        createToolBarButton(InquiryActions.CREATE_DD_LIST);
        getForm().add(ddListListView);
    }

    public AuObjectListView getDdListListView() {
        return ddListListView;
    }
}
