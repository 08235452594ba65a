/*
 * Defines the toolbar actions of a user-rights-template list: create, open, delete and reload.
 * Create, Open and Delete each get a director and the grid widget they act on, and each gets a
 * checker that enables it only while exactly one row is selected. Create and Delete also refuse
 * the row whose user type is the test-accounts template. Open and Create show the template edit
 * form. Delete asks for confirmation in beforeDoing, then deletes through the list transformer and
 * reloads. Reload takes its director from a static field that must be set beforehand.
 */
package ceab.aurora.client.newui.admin.users.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.UserRightsTemplatesListFormTransformer;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModel;
import ceab.aurora.client.newui.admin.users.widget.impl.EditUserRightsTemplateForm;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class UserRightsTemplatesListFormCommands {

  /**
   * Action codes that directors use to register and look up these actions; the same strings go to
   * the action constructors.
   */
  public final static String CREATE = "CREATE";
  public final static String DELETE = "DELETE";
  public static final String OPEN = "OPEN";

  public static class Create extends BaseAction {
    private Object result;
    public Create(Director director, GroupGridWidget widget) {
      super(CREATE, "Создать новый", UiUtils.createDefaultIcon(FontAwesome.PLUS, 11f, UIManager.getColor("Widget.headerTextColor")),
          "Создать новый шаблон", null, null, director);
      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      // Enabled only for a single selected row whose user type is not the test-accounts template
      // label; the comparison is exact and case-sensitive, and a null getUserType() makes equals
      // throw.
      actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget){
        public boolean check() throws Exception{
          return super.check() && isNotTestAccountsRightsTemplate();
        }
        private boolean isNotTestAccountsRightsTemplate() {
          UserRightsTemplateModel model = (UserRightsTemplateModel) getData();
          String modelUserType = model.getUserType();
          return !modelUserType.equals(getTestAccountsTypeName());
        }
        private String getTestAccountsTypeName() {
          return "Шаблон тестовых учетных записей";
        }
      });
      setChecker(actionChecker);
      setActionCode(14);
    }
    @Override
    protected void doIt() throws Exception{
      // Passes null criteria, unlike Open, which passes the selected row's OID, and uses show()
      // rather than showModal().
      EditUserRightsTemplateForm form = new EditUserRightsTemplateForm("Шаблон", formNode, null, "");
      form.createUi();
      form.initialize();
      form.show();
    }

    @Override
    protected void onSuccess(Object result) throws Exception{
      // Reloads the list only when a result is present, then clears it so a later success does not
      // reload again.
      if (this.result != null){
        final WidgetDirector widgetDirector = (WidgetDirector) director;
        // Reloads with an empty string and null, the same arguments Delete and Reload use, then
        // lets the director run its post-load step.
        widgetDirector.getTransformer().reload("", null);
        widgetDirector.afterLoading();
        this.result = null;
      }
    }
  }

  public static class Delete extends BackgroundAction {
    private GroupGridWidget widget;
    /**
     * Row captured in beforeDoing and used by doIt; reset to null after deletion or when the user
     * declines.
     */
    private UserRightsTemplateModel selectedModel;
    public Delete(Director director, GroupGridWidget widget) {
      super(DELETE, "Удалить", UiUtils.createDefaultIcon(FontAwesome.TRASH, 11f, UIManager.getColor("Widget.headerTextColor")),
          "Удалить шаблон прав", null, null, director);
      setActionCode(16);
      this.widget = widget;
      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget){
        public boolean check() throws Exception{
          return super.check() && isNotTestAccountsRightsTemplate();
        }
        private boolean isNotTestAccountsRightsTemplate() {
          UserRightsTemplateModel model = (UserRightsTemplateModel) getData();
          String modelUserType = model.getUserType();
          return !modelUserType.equals(getTestAccountsTypeName());
        }
        private String getTestAccountsTypeName() {
          return "Шаблон тестовых учетных записей";
        }
      });
      setChecker(actionChecker);
    }

    @Override
    protected void beforeDoing() {
      selectedModel = (UserRightsTemplateModel) widget.getSelectedObject();
      // setDoAnyway gets true only when the question dialog returns RESULT_OK; any other answer,
      // including cancel, gives false.
      setDoAnyway(((FormDirector)((MainApplet)appNode).getFormDirector())
          .showMessageBox("Удалить шаблон \"" + selectedModel.getName() + "\"?", formNode, NotifyDialogForm.Type.QUESTION,
          NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL)
          .equals(NotifyDialogForm.DialogActions.RESULT_OK));
      // Drops the reference on refusal, so a declined row does not stay in the field.
      if (isDoAnyway() == false)
        selectedModel = null;
    }

    @Override
    protected void doIt() throws Exception {
      // The director's transformer must be a UserRightsTemplatesListFormTransformer, or the cast
      // throws ClassCastException before anything is deleted.
      final WidgetDirector widgetDirector = ((GenericForm)formNode).getWidgetDirector();
      ((UserRightsTemplatesListFormTransformer)widgetDirector.getTransformer()).deleteTemplate(selectedModel.getId());
      // Clears the captured row, then reloads the transformer before the grid is refreshed with an
      // empty filter, so the refresh reads data loaded after the deletion.
      selectedModel = null;
      widgetDirector.getTransformer().reload("", null);
      widget.refresh(new EmptyFilterStub());
    }
  }


  public static class Open extends BaseAction {
    private GroupGridWidget widget;
    public Open(Director director, GroupGridWidget widget) {
      super(OPEN, "Просмотреть/Изменить", UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f, UIManager.getColor("Widget.headerTextColor")),
          "Просмотреть/Изменить", null, null, director);
      setActionCode(13);
      this.widget = widget;
      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
      setChecker(actionChecker);
    }
    @Override
    protected void doIt() throws Exception{
      UserRightsTemplateModel selectedModel = (UserRightsTemplateModel) widget.getSelectedObject();
      // Integer.valueOf converts the row's id into the OID criteria that the edit form receives;
      // the form is then shown modally.
      EditUserRightsTemplateForm form = new EditUserRightsTemplateForm("Шаблон", formNode, new AuCriteria("OID", new OID(Integer.valueOf(selectedModel.getId()))), "");
      form.createUi();
      form.initialize();
      form.showModal();
    }
  }

  public static class Reload extends BaseAction {
    /**
     * Static, so every Reload shares it. The constructor passes its current value to the
     * superclass, so setWidgetDirector must be called before a Reload is created; doIt also reads
     * this shared field when it runs.
     */
    private static WidgetDirector widgetDirector;

    public Reload() {
      super("", widgetDirector);
    }
    public static void setWidgetDirector(WidgetDirector widgetDirector) {
      Reload.widgetDirector = widgetDirector;
    }
    protected void doIt() throws Exception{
      widgetDirector.getTransformer().reload("", null);
      widgetDirector.afterLoading();
    }
  }
}
