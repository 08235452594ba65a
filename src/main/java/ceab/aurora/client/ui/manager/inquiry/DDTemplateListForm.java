/*
 * Shows the stored DDTemplateList in a single-selection table with name, comment and supplier
 * storage location columns, and adds toolbar buttons for editing and creating lists. prepare
 * builds the toolbar and adds the list view to the form. resume then takes the list from the
 * application's object storage, keyed by class name, and binds it to the view.
 * EditDDTemplateAction reads the chosen template straight from the package-visible ddListListView
 * field.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.orders.DDTemplateList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;

import javax.swing.ListSelectionModel;

public class DDTemplateListForm extends AuForm
{
	AuObjectListView ddListListView = new AuObjectListView()
	{
		@Override
		public void init()
		{
			descriptor.addColumn("Название", "Name");
			descriptor.addColumn("Комментарий", "Comment");
			descriptor.addColumn("Склад отгрузки", "SupplierStorageLocation");
		}

		@Override
		protected void renderTable(AuTable table)
		{
			super.renderTable(table);
			// Only one row can be selected, so getSelectedObject gives the single template that
			// the edit action opens.
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
	};

	public DDTemplateListForm(AuPane pane)
	{
		super(pane);
	}

	public void resume() throws Exception
	{
		DDTemplateList ddfl = (DDTemplateList)getPane().getApplication().getObjectStorage()
				.get(DDTemplateList.class.getName());
		ddListListView.setBusinessObject(ddfl);
	}

	public void prepare() throws Exception
	{
		createToolBarButton(InquiryActions.EDIT_DD_LISTS);
		createToolBarButton(InquiryActions.CREATE_DD_LIST);
		getForm().add(ddListListView);
	}

	public AuObjectListView getDdListListView()
	{
		return ddListListView;
	}
}
