/*
 * Shows a paged list of news items with a navigation panel on the left and, in the centre, a
 * titled list above an info panel. prepare must run before resume, because resume uses the list
 * view that prepare creates. prepare reads the user's RIGHT_CHANGE_IS right, creates the list view
 * with or without the valid-through column, makes a double-click run the view-document action, and
 * builds the toolbar with editing buttons only for users holding that right. resume binds the list
 * to the object stored under getBOClass's name and binds the navigation and info views to the
 * stored AuthRequestList. Subclasses change the title through label and the data through
 * getBOClass or createMainView.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.AuthRequestList;
import compass.aurora.business.is.NewsList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.MainActions;

import core.aurora.business.BusinessObject;
import core.aurora.service.Rights;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableRowSorter;

public class NewsListForm extends AuForm {

  /**
   * Heading text above the list; a subclass constructor may overwrite it, which happens before
   * prepare reads it.
   */
  protected String label = "Новости";

  NavigationView navigationView;
  InfoView infoView;
  private PagedObjectListView mainView;

  /**
   * Columns are built in myInit, called from the constructor once isAdmin has been assigned, while
   * the inherited init hook is overridden to do nothing.
   */
  protected class NewsListView extends PagedObjectListView {
    private final boolean isAdmin;

    public NewsListView(boolean isAdmin) {
      this.isAdmin = isAdmin;
      myInit();
    }

    public void init() {
    }

    public void myInit() {
      // The renderer goes to the last column added, which at this point is the title column at
      // index 0.
      getDescriptor().addColumn("Заголовок", "Title", false, 540);
      getDescriptor().getColumn(getDescriptor().getColumnCount() - 1).setCellRenderer(new CellRendWithToolTip());
      getDescriptor().addColumn("C", "ValidFrom", false, 85);
      // Only admins get this column, so for other users the file type and size columns sit one
      // index lower.
      if (isAdmin)
        getDescriptor().addColumn("По", "ValidThrough", false, 85);
      getDescriptor().addColumn("Тип файла", "FileType", false, 120);
      getDescriptor().addColumn("Размер, кБ", "FileSizeKB", false, 90);
    }

    protected void renderTable(AuTable table) {
      super.renderTable(table);
      TableRowSorter rs = (TableRowSorter) table.getRowSorter();
      // Index 0 is the title column added first in myInit, so sorting by title uses
      // HtmlComparator; the cast assumes the table's row sorter is a TableRowSorter.
      rs.setComparator(0, new HtmlComparator());
    }
  }


  public NewsListForm(AuPane pane) {
    super(pane);
    navigationView = new NavigationView();
    infoView = new InfoView();
  }


  /**
   * mainView is null until prepare has run, so calling resume earlier throws a
   * NullPointerException. The same AuthRequestList object feeds both the navigation and the info
   * view.
   */
  public void resume() throws Exception {
    BusinessObject bo;
    bo = getObjectStorage().get(getBOClass().getName());
    mainView.setBusinessObject(bo);
    bo = getObjectStorage().get(AuthRequestList.class.getName());
    navigationView.setBusinessObject(bo);
    infoView.setBusinessObject(bo);
  }


  protected Class getBOClass() {
    return NewsList.class;
  }


  /**
   * Hook for subclasses to supply another list view; prepare passes the admin flag it read from
   * the user's account.
   */
  protected PagedObjectListView createMainView(boolean isAdmin) {
    return new NewsListView(isAdmin);
  }


  /**
   * VIEW_DOC is added for every user; for admins it is given an icon and create, edit and delete
   * buttons follow. The refresh button, bound to REDIRECT2, is added last for all users.
   */
  protected void createButtons(boolean isAdmin) throws Exception {
    JButton v = (JButton) createToolBarButton(InfoSupportActions.VIEW_DOC);
    if (isAdmin) {
      UiUtils.makeButtonUseIcon(v, "view.gif", "Просмотр");
      createToolBarButton(InfoSupportActions.CREATE_NEWS).setName("Создать новость");
      createToolBarButton(InfoSupportActions.EDIT_NEWS);
      createToolBarButton(InfoSupportActions.DELETE_NEWS_OR_DOC);
    }

    JButton b = (JButton) createToolBarButton("Обновить", MainActions.REDIRECT2);
    UiUtils.makeButtonUseIcon(b, "refresh.gif", "Обновить");
  }


  public void prepare() throws Exception {
    // This single flag, true when the logged-in user's rights allow RIGHT_CHANGE_IS, controls both
    // the extra column and the editing buttons.
    boolean isAdmin = getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_IS);
    mainView = createMainView(isAdmin);
    prepareDocListView(mainView, getApplication());
    createButtons(isAdmin);

    JPanel pCenter = new JPanel(new BorderLayout());
    pCenter.setBackground(NavigationView.INFOSUPPORT_BGCOLOR_LIGHT);
    pCenter.setForeground(NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
    pCenter.add(createTitle(label), BorderLayout.NORTH);
    pCenter.add(mainView, BorderLayout.CENTER);
    pCenter.add(infoView, BorderLayout.SOUTH);

    navigationView.init(getPane().getApplication());
    getForm().add(navigationView, BorderLayout.WEST);
    getForm().add(pCenter, BorderLayout.CENTER);
  }


  /**
   * Shared setup for a document list: the application, the light section colours, and VIEW_DOC
   * from the application's action container as the double-click action; the cast assumes that
   * entry is an AuAction.
   */
  static void prepareDocListView(PagedObjectListView docListView, Application app) {
    docListView.setApplication(app);
    docListView.setBackground(NavigationView.INFOSUPPORT_BGCOLOR_LIGHT);
    docListView.setForeground(NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
    docListView.setDoubleClickAction((AuAction) app.getActionContainer().get(InfoSupportActions.VIEW_DOC));
  }


  public View getMainView() throws Exception {
    return mainView;
  }


  /**
   * The label's foreground is set as well as the panel's, and the label is centred in bold
   * 14-point Arial.
   */
  static AuPanelView createTitle(String text) {
    AuPanelView title = new AuPanelView(text);
    title.setBackground(NavigationView.INFOSUPPORT_BGCOLOR);
    title.setForeground(NavigationView.INFOSUPPORT_FGCOLOR);
    JLabel label = title.getLabel();
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setForeground(NavigationView.INFOSUPPORT_FGCOLOR);
    label.setFont(new Font("Arial", Font.BOLD, 14));
    return title;
  }

}
