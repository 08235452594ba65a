/*
 * Shows the documents as a paged list, with a navigation panel on the left and an info panel
 * below. prepare sets up the list through the shared news-list helper, adds toolbar buttons and
 * lays out the panels. The create, edit and delete buttons appear only for users with
 * RIGHT_CHANGE_IS. resume binds the document list, and the auth request list from storage, to the
 * views.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.AuthRequestList;
import compass.aurora.business.is.DocumentList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.MainActions;

import core.aurora.business.BusinessObject;
import core.aurora.service.Rights;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class DocumentListForm extends AuForm {
    NavigationView navigationView = new NavigationView();
    InfoView infoView = new InfoView();

    /**
     * Five columns: the title, 410 wide with a tooltip renderer, then publication date, type, file
     * type and size in kB.
     */
    PagedObjectListView docListView = new PagedObjectListView() {

        public void init() {
            getDescriptor().addColumn("Заголовок", "Title", false, 410);
            // getColumnCount() - 1 points at the title column just added, so the tooltip renderer
            // is set on it.
            getDescriptor().getColumn(getDescriptor().getColumnCount() - 1).setCellRenderer(new CellRendWithToolTip());

            getDescriptor().addColumn("Дата публикации", "CreationDate", false, 120);
            getDescriptor().addColumn("Тип", "Type", false, 120);
            getDescriptor().addColumn("Тип файла", "FileType", false, 120);
            getDescriptor().addColumn("Размер файла, кБ", "FileSizeKB", false, 150);
        }
    };

    public DocumentListForm(AuPane pane) {
        super(pane);
    }

    public void resume() throws Exception {
        BusinessObject bo = getObjectStorage().get(DocumentList.class.getName());
        docListView.setBusinessObject(bo);
        // The same auth request list feeds both the navigation and the info views.
        BusinessObject info = getObjectStorage().get(AuthRequestList.class.getName());
        navigationView.setBusinessObject(info);
        infoView.setBusinessObject(info);
    }

    public void prepare() throws Exception {
        NewsListForm.prepareDocListView(docListView, getApplication());
        // Rights are read once, when the form is prepared, so the button set does not change on
        // later resumes.
        boolean isAdmin = getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights()
                .isAllowed(Rights.RIGHT_CHANGE_IS);

        createToolBarButton(InfoSupportActions.VIEW_DOC);
        if (isAdmin) {
            createToolBarButton(InfoSupportActions.CREATE_DOC);
            createToolBarButton(InfoSupportActions.EDIT_DOC);
            createToolBarButton(InfoSupportActions.DELETE_NEWS_OR_DOC);
        }

        // The refresh button runs the same action that opens this list.
        createToolBarButton("Обновить", MainActions.VIEW_DOCUMENT_LIST);

        JPanel pCenter = new JPanel(new BorderLayout());
        pCenter.setBackground(NavigationView.INFOSUPPORT_BGCOLOR_LIGHT);
        pCenter.setForeground(NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
        pCenter.add(NewsListForm.createTitle("Документы"), BorderLayout.NORTH);
        pCenter.add(docListView, BorderLayout.CENTER);
        pCenter.add(infoView, BorderLayout.SOUTH);

        // The navigation view is set up with the application before it is placed on the form.
        navigationView.init(getPane().getApplication());
        getForm().add(navigationView, BorderLayout.WEST);
        getForm().add(pCenter, BorderLayout.CENTER);
    }

    public View getMainView() throws Exception {
        return docListView;
    }

}
