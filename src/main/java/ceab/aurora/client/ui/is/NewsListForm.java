/*
 * Shows news items in a paged table with a title above it, a navigation panel on the left and an
 * info panel below. prepare reads the user's rights once: administrators get an extra column and
 * the create, edit and delete buttons, while other users can only view and refresh. prepare
 * creates mainView, so it must run before resume, which binds the table to the list held in object
 * storage and binds both side panels to the AuthRequestList. Subclasses change the title through
 * label and can replace getBOClass and createMainView. The static helpers are also available to
 * other classes in the package.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.is.NewsList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.MainActions;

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
   * Title text shown above the table; a subclass overrides it in its constructor, before prepare
   * reads it.
   */
  protected String label = "Новости";

  NavigationView navigationView = new NavigationView();
  InfoView infoView = new InfoView();

  private PagedObjectListView mainView;

  protected class NewsListView extends PagedObjectListView {
    /**
     * Decides whether the ValidThrough column is added.
     */
    private boolean isAdmin;

    public NewsListView(boolean isAdmin) {
      this.isAdmin = isAdmin;
      // Columns are built here, once isAdmin holds its value, rather than in init, which is left
      // empty.
      myInit();
    }

    @Override public void init() {}

    public void myInit() {
      getDescriptor().addColumn("Заголовок", "Title", false, 540);
      // Attaches the tooltip renderer to the column just added, which is the title column.
      getDescriptor().getColumn(getDescriptor().getColumnCount() - 1).setCellRenderer(new CellRendWithToolTip());
      getDescriptor().addColumn("C", "ValidFrom", false, 85);
      // Administrators get five columns and other users four, so every column after ValidFrom sits
      // one index further to the right for administrators.
      if (isAdmin) {
        getDescriptor().addColumn("По", "ValidThrough", false, 85);
      }
      getDescriptor().addColumn("Тип файла", "FileType", false, 120);
      getDescriptor().addColumn("Размер, кБ", "FileSizeKB", false, 90);
    }

    @Override
    protected void renderTable(AuTable table) {
      super.renderTable(table);
      TableRowSorter rs = (TableRowSorter) table.getRowSorter();
      // Only column 0, the title, gets a custom comparator; the cast assumes the table's sorter is
      // a TableRowSorter.
      rs.setComparator(0, new HtmlComparator());
    }
  }

  public NewsListForm(AuPane pane) {
    super(pane);
  }

  @Override
  public void resume() throws Exception {
    // The storage key is the class name from getBOClass.
    BusinessObject bo = getObjectStorage().get(getBOClass().getName());
    mainView.setBusinessObject(bo);
    // The same AuthRequestList object feeds both the navigation and the info panel.
    BusinessObject info = getObjectStorage().get(AuthRequestList.class.getName());
    navigationView.setBusinessObject(info);
    infoView.setBusinessObject(info);
  }

  protected Class getBOClass() { return NewsList.class; }

  protected PagedObjectListView createMainView(boolean isAdmin) { return new NewsListView(isAdmin); }

  protected void createButtons(boolean isAdmin) throws Exception {
    // Every user gets the view button; only administrators get its icon and the editing buttons.
    JButton v = (JButton) createToolBarButton(InfoSupportActions.VIEW_DOC);
    if (isAdmin) {
      UiUtils.makeButtonUseIcon(v, "view.gif", "Просмотр");
      createToolBarButton(InfoSupportActions.CREATE_NEWS).setName("Создать новость");
      createToolBarButton(InfoSupportActions.EDIT_NEWS);
      createToolBarButton(InfoSupportActions.DELETE_NEWS_OR_DOC);
    }
    // The refresh button uses MainActions.REDIRECT2 and is added for every user.
    JButton b = (JButton) createToolBarButton("Обновить", MainActions.REDIRECT2);
    UiUtils.makeButtonUseIcon(b, "refresh.gif", "Обновить");
  }

  @Override
  public void prepare() throws Exception {
    // A user counts as an administrator when holding Rights.RIGHT_CHANGE_IS.
    boolean isAdmin = getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_IS);
    mainView = createMainView(isAdmin);
    // Sets the application, the colours and the double-click action, which is the same VIEW_DOC
    // action the toolbar button uses.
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

  static void prepareDocListView(final PagedObjectListView docListView, Application app) {
    docListView.setApplication(app);
    docListView.setBackground(NavigationView.INFOSUPPORT_BGCOLOR_LIGHT);
    docListView.setForeground(NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
    docListView.setDoubleClickAction((AuAction) app.getActionContainer().get(InfoSupportActions.VIEW_DOC));
  }

  @Override
  public View getMainView() throws Exception { return mainView; }

  /**
   * Builds a banner with the given text, centred in bold 14-point Arial in the info-support
   * colours.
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
