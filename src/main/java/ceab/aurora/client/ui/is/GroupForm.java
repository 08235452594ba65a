/*
 * Edit form for one group, with name and description fields on top and the recipient tree below.
 * prepare builds the layout. resume binds the Group and RootGroup held in the pane's storage and
 * selects every filter. updateBO copies edits back from both views.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.service.ObjectStorage;

import java.awt.BorderLayout;

public class GroupForm extends AuForm {
/**
 * Maximum number of characters accepted by the name and description fields.
 */
public static final int GROUP_NAME_MAXLEN = 100,
 GROUP_DESC_MAXLEN = 500;

	AuGridView groupView = new AuGridView(2, 2) {
		public void init() {
			getDescriptor().addColumn("Группа", "Name", true, 200); 
			getDescriptor().getLastColumn().setMaxLength(GROUP_NAME_MAXLEN);
			
			getDescriptor().addColumn("Описание", "GroupDescription", true, 200);
			getDescriptor().getLastColumn().setMaxLength(GROUP_DESC_MAXLEN);
			
		}
	};

	RecipientTreeView recipientsView = new RecipientTreeView();

	public GroupForm(AuPane pane) {
		super(pane);
		
		recipientsView = new RecipientTreeView();
	}
	
	public void prepare() throws Exception {
		createToolBarButton(InfoSupportActions.VIEW_GROUP_LIST);
		createToolBarButton(InfoSupportActions.SAVE_GROUP);
		
		getForm().add(groupView, BorderLayout.NORTH); 
		recipientsView.refresh();
		getForm().add(recipientsView, BorderLayout.CENTER);
		recipientsView.refresh();
	}

	public void resume() throws Exception {
		ObjectStorage stor = getPane().getObjectStorage();

		// заполняем секцию Группа
		Group group = (Group) stor.get(Group.class.getName());
		groupView.setBusinessObject(group);
		
		// Заполняем секцию адресатов
		RootGroup recipients = (RootGroup) stor.get(RootGroup.class.getName());
		// The business object is bound first. Each resume then reselects all filters, which drops
		// any earlier filter choice.
		recipientsView.setBusinessObject(recipients);
		
		// По- умолчанию выбраны все фильтры
		recipientsView.selectAllFilters();
	}
	
	public View getMainView() throws Exception {
		return groupView;
	}
	
	public void updateBO() throws Exception {
		// Group fields are written before recipients. Both views write into the objects bound in
		// resume.
		groupView.updateBO();
		recipientsView.updateBO();
	}
}
