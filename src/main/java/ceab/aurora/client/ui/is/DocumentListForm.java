/*
 * Shows the document list as a paged table beside a navigation panel, with an info panel under the
 * table. prepare builds the toolbar and layout once, and resume binds the views to the
 * DocumentList and AuthRequestList objects read from object storage by class name. The
 * AuthRequestList is shared by the navigation and info views. EditDocAction reads the selection
 * straight from the docListView field rather than through getMainView.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.is.DocumentList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.MainActions;

import core.aurora.business.BusinessObject;
import core.aurora.service.Rights;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class DocumentListForm extends AuForm {
	NavigationView navigationView = new NavigationView();
	InfoView infoView = new InfoView();
	
	public DocumentListForm(AuPane pane) {
		super(pane);
	}

	PagedObjectListView docListView = new PagedObjectListView() {
		public void init() {
			getDescriptor().addColumn("Заголовок", "Title", false, 410);
			// getColumnCount()-1 points at the Title column just added, so the tooltip renderer
			// must be set before any further addColumn call, or it lands on the wrong column.
			getDescriptor().getColumn(getDescriptor().getColumnCount()-1).setCellRenderer(new CellRendWithToolTip());
			
			getDescriptor().addColumn("Дата публикации", "CreationDate", false, 120);
			getDescriptor().addColumn("Тип", "Type", false, 120);
			getDescriptor().addColumn("Тип файла", "FileType", false, 120);
			getDescriptor().addColumn("Размер файла, кБ", "FileSizeKB", false, 150);
		}
	};
	
	public void resume() throws Exception {
		// Both lookups are keyed by class name alone, with no criteria.
		BusinessObject bo = getObjectStorage().get(DocumentList.class.getName());
		docListView.setBusinessObject(bo);
		
		BusinessObject info = getObjectStorage().get(AuthRequestList.class.getName());
		navigationView.setBusinessObject(info);	
		infoView.setBusinessObject(info);	
	}	

	
	public void prepare() throws Exception {
		NewsListForm.prepareDocListView(docListView, getApplication());
		
		// 48 is the info support administration right
		final boolean ADMIN_PRIVILEGE = getApplication()
			.getObjectStorage()
			.getAuthorizedUser()
			.getUserAccount()
			.getRights()
			.isAllowed(Rights.RIGHT_CHANGE_IS);
		
		// Viewing and refreshing are offered to every user. The create, edit and delete buttons
		// appear only when the account holds the change right checked above.
		createToolBarButton(InfoSupportActions.VIEW_DOC);
		if (ADMIN_PRIVILEGE) {
			createToolBarButton(InfoSupportActions.CREATE_DOC);
			createToolBarButton(InfoSupportActions.EDIT_DOC);
			createToolBarButton(InfoSupportActions.DELETE_NEWS_OR_DOC);
		}
		createToolBarButton("Обновить", MainActions.VIEW_DOCUMENT_LIST);
		
		JPanel pCenter = new JPanel(new BorderLayout());
		pCenter.setBackground(NavigationView.INFOSUPPORT_BGCOLOR_LIGHT);
		pCenter.setForeground(NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
		pCenter.add(NewsListForm.createTitle("Документы"), BorderLayout.NORTH);
		pCenter.add(docListView, BorderLayout.CENTER);		
		pCenter.add(infoView, BorderLayout.SOUTH);
		// The navigation panel is initialised with the application before it is placed west of the
		// center panel, which holds the title, the list and the info view.
		navigationView.init(getPane().getApplication());
		getForm().add(navigationView,BorderLayout.WEST); 
		getForm().add(pCenter,BorderLayout.CENTER); 
		
	}
	public View getMainView() throws Exception {
		return docListView;
	}
}
