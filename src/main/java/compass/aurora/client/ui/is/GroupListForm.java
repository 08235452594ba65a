/*
 * Lists user groups with create, edit and delete buttons, beside a navigation panel on the left.
 * resume pulls the UserGroupList and AuthRequestList by class name from the form's object storage,
 * so both must already be loaded there. The group list view is the main view, and EditGroupAction
 * reads its selection.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.AuthRequestList;
import compass.aurora.business.is.UserGroupList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;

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
		createToolBarButton(InfoSupportActions.CREATE_GROUP);
		createToolBarButton(InfoSupportActions.EDIT_GROUP);
		createToolBarButton(InfoSupportActions.DELETE_GROUP);
		
        // The center panel uses the info-support light colours and shows a title above the group
        // list.
        JPanel pCenter = new JPanel(new BorderLayout());
        pCenter.setBackground(NavigationView.INFOSUPPORT_BGCOLOR_LIGHT);
        pCenter.setForeground(NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
        pCenter.add(NewsListForm.createTitle("Адресаты"), BorderLayout.NORTH);
        pCenter.add(groupListView, BorderLayout.CENTER);
        
        // The navigation panel is initialised with the application before it is added to the form.
        navigationView.init(getPane().getApplication());
		getForm().add(navigationView, BorderLayout.WEST);
		getForm().add(pCenter, BorderLayout.CENTER);
	}

	public void resume() throws Exception {
		BusinessObjectList bo = 
			(BusinessObjectList)getObjectStorage().get(UserGroupList.class.getName());
		groupListView.setBusinessObject(bo);
        // Visit statistics feed the navigation panel; EnterInfoSupportAction loads them for the
        // current session.
        BusinessObject info = getObjectStorage().get(AuthRequestList.class.getName());
        navigationView.setBusinessObject(info);
	}
    
    public View getMainView() throws Exception {
        return groupListView;
    }
}
