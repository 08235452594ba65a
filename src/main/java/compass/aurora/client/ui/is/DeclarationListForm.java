/*
 * Builds the declaration screen once in prepare and fills it on each resume from object storage.
 * prepare applies the document-list setup shared with NewsListForm, adds toolbar buttons according
 * to the user's rights and lays out the navigation view, the titled table and the info view.
 * resume then binds the DeclarationList to the table and the AuthRequestList to both side views.
 * The table is the main view, so the toolbar actions act on it.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.AuthRequestList;
import compass.aurora.business.is.DeclarationList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;

import core.aurora.business.BusinessObject;
import core.aurora.service.Rights;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Declaration list screen (opened by ViewDeclarationsAction for one category): navigation panel on
 * the left, paged declaration table in the centre, info panel below it. Users with the info
 * support administration right (48) can also create, edit and delete declarations.
 */
public class DeclarationListForm extends AuForm {
	NavigationView navigationView = new NavigationView();
	InfoView infoView = new InfoView();

	public DeclarationListForm(AuPane pane) {
		super(pane);
	}

	PagedObjectListView declarationListView = new PagedObjectListView() {
		public void init() {
			getDescriptor().addColumn("Заголовок", "Title", false, 410);
			// Index count-1 is the column just added, the title. This line must come straight
			// after that addColumn, or the tooltip renderer would land on a different column.
			getDescriptor().getColumn(getDescriptor().getColumnCount()-1).setCellRenderer(new CellRendWithToolTip());

			getDescriptor().addColumn("Дата публикации", "CreationDate", false, 120);
			getDescriptor().addColumn("Тип файла", "FileType", false, 120);
			getDescriptor().addColumn("Размер файла, кБ", "FileSizeKB", false, 150);
		}
	};

	public void resume() throws Exception {
		// ViewDeclarationsAction has fetched both into object storage before switching here.
		BusinessObject bo = getObjectStorage().get(DeclarationList.class.getName());
		declarationListView.setBusinessObject(bo);

		// The same AuthRequestList object feeds both the navigation view and the info view.
		BusinessObject info = getObjectStorage().get(AuthRequestList.class.getName());
		navigationView.setBusinessObject(info);
		infoView.setBusinessObject(info);
	}

	public void prepare() throws Exception {
		NewsListForm.prepareDocListView(declarationListView, getApplication());

		// 48 is the info support administration right
		final boolean ADMIN_PRIVILEGE = getApplication()
			.getObjectStorage()
			.getAuthorizedUser()
			.getUserAccount()
			.getRights()
			.isAllowed(Rights.RIGHT_CHANGE_IS);

		createToolBarButton(InfoSupportActions.VIEW_DOC);
		// Without the right, VIEW_DOC is the only toolbar button.
		if (ADMIN_PRIVILEGE) {
			createToolBarButton(InfoSupportActions.CREATE_DECLARATION);
			createToolBarButton(InfoSupportActions.EDIT_DECLARATION);
			createToolBarButton(InfoSupportActions.DELETE_NEWS_OR_DOC);
		}

		JPanel pCenter = new JPanel(new BorderLayout());
		pCenter.setBackground(NavigationView.INFOSUPPORT_BGCOLOR_LIGHT);
		pCenter.setForeground(NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
		pCenter.add(NewsListForm.createTitle("Декларации"), BorderLayout.NORTH);
		pCenter.add(declarationListView, BorderLayout.CENTER);
		pCenter.add(infoView, BorderLayout.SOUTH);
		// The navigation view is initialised with the application before it is placed in the west
		// of the form.
		navigationView.init(getPane().getApplication());
		getForm().add(navigationView, BorderLayout.WEST);
		getForm().add(pCenter, BorderLayout.CENTER);
	}

	public View getMainView() throws Exception {
		return declarationListView;
	}
}
