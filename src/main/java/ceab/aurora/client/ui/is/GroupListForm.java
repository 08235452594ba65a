/*
 * Lists user groups in a table beside the navigation panel, with create, edit and delete toolbar
 * buttons. prepare builds the layout once, and resume binds the UserGroupList and AuthRequestList
 * read from object storage by class name.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.is.UserGroupList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class GroupListForm extends AuForm {

	NavigationView navigationView = new NavigationView();
	AuObjectListView groupListView = new AuObjectListView() {
		public void init() {
			getDescriptor().addColumn("Группа", "Name");
			getDescriptor().addColumn("Описание", "GroupDescription");
		}
	};

	public GroupListForm(AuPane pane) {
		super(pane);
	}
	
	public void prepare() throws Exception {
		// These buttons are added for every user, without the rights check that DocumentListForm
		// makes.
		createToolBarButton(InfoSupportActions.CREATE_GROUP);
		createToolBarButton(InfoSupportActions.EDIT_GROUP);		
		createToolBarButton(InfoSupportActions.DELETE_GROUP);
		
		JPanel pCenter = new JPanel(new BorderLayout());
		pCenter.setBackground(NavigationView.INFOSUPPORT_BGCOLOR_LIGHT);
		pCenter.setForeground(NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
		
		pCenter.add(NewsListForm.createTitle("Адресаты"), BorderLayout.NORTH);
		pCenter.add(groupListView, BorderLayout.CENTER);

		navigationView.init(getPane().getApplication());
		getForm().add(navigationView,BorderLayout.WEST); 
		getForm().add(pCenter,BorderLayout.CENTER); 
		
	}
	
	public void resume() throws Exception {
		// The stored object must be a BusinessObjectList, or the cast fails.
		BusinessObjectList bo = (BusinessObjectList) getObjectStorage().get(UserGroupList.class.getName());
		groupListView.setBusinessObject(bo);
		
		BusinessObject info = getObjectStorage().get(AuthRequestList.class.getName());
		navigationView.setBusinessObject(info);
	}

	public View getMainView() throws Exception {
		// EditGroupAction casts this main view to AuObjectListView to read the selected group, so
		// it must stay one.
		return groupListView;
	}
}
