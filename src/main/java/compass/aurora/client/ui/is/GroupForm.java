/*
 * Form for editing a user group, with a two-row grid on top for the group's name and description
 * and a recipient tree of the root group below. prepare lays out the toolbar and views. resume
 * fills them from the pane's object storage, which must already hold a Group and a RootGroup.
 * updateBO writes edits from both views back to their objects.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Group;
import compass.aurora.business.is.RootGroup;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.service.ObjectStorage;

import java.awt.BorderLayout;

public class GroupForm extends AuForm {
	/**
	 * Length limits applied to the name and description columns in the grid.
	 */
	public static final int GROUP_NAME_MAXLEN = 100;
	public static final int GROUP_DESC_MAXLEN = 500;
	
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

	/**
	 * @see compass.aurora.client.ui.AuForm#prepare()
	 */
	public void prepare() throws Exception {
        createToolBarButton(InfoSupportActions.VIEW_GROUP_LIST);
        createToolBarButton(InfoSupportActions.SAVE_GROUP);
        
		getForm().add(groupView, BorderLayout.NORTH);
		recipientsView.refresh();
		getForm().add(recipientsView, BorderLayout.CENTER);
		recipientsView.refresh();
	}

	/**
	 * @see compass.aurora.client.ui.AuForm#resume()
	 */
	public void resume() throws Exception {
		ObjectStorage stor = getPane().getObjectStorage();		
		Group group = (Group)stor.get(Group.class.getName());
		groupView.setBusinessObject(group);
		
		RootGroup recipients = (RootGroup)stor.get(RootGroup.class.getName());
		recipientsView.setBusinessObject(recipients);
		// Runs after the root group is set, so every filter in the tree is selected each time the
		// form resumes.
		recipientsView.selectAllFilters();
	}
	
    /**
     * @see compass.aurora.client.ui.AuForm#getMainView()
     */
    public View getMainView() throws Exception {
        // The grid that holds the Group is the main view, so callers going through getMainView get
        // the group, not the recipients.
        return groupView;
    }

	/**
	 * @see compass.aurora.client.ui.AuForm#updateBO()
	 */
	public void updateBO() throws Exception {
        // Both views must be flushed, because the group's fields and the recipient choices live in
        // separate views.
        groupView.updateBO();
		recipientsView.updateBO();
	}
}
