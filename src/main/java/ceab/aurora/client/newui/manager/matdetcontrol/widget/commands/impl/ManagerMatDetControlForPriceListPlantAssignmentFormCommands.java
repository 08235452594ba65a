/*
 * Defines the toolbar and grid commands of a manager form that maintains material-determination
 * permissions for a regional price list and plant. Each nested class is a command built from a
 * name constant, a Glossary label and tooltip, a FontAwesome icon and the director. The
 * constructor stores the shared grid widget and, in most cases, a checker that decides when the
 * command is enabled. At run time each command reads context from the director's transformer, cast
 * to the form-specific transformer type: the rep item code and the sales organization SAP code and
 * id. It reads the chosen row from the grid. Dialog commands open a modal form and reload the grid
 * only when that form returns a MatDetRaw. Process and RemoveMatDet instead ask for confirmation
 * in beforeDoing, do the work in doIt, and report the outcome in onSuccess or onError.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForPriceListPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPriceListPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlEditForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlLockRepForPriceListPlantAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawCreateForPriceListPlantAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawEditForPriceListPlantAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlShowErrorsForm;
import ceab.aurora.client.newui.widget.AbstractWidget;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataChecker;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm.DialogActions;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm.Type;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlForPriceListPlantAssignmentFormCommands {

  /**
   * Command names, each passed as the first constructor argument of exactly one nested class
   * below.
   */
  public final static String PROCESS = "PROCESS";
  public final static String LOCKREP = "LOCKREP";
  public final static String CREATEMATDET = "CREATEMATDET";
  public final static String EDITACTIVEMATDET = "EDITACTIVEMATDET";
  public final static String EDITMATDET = "EDITMATDET";
  public final static String REMOVEMATDET = "REMOVEMATDET";
  public final static String SHOWMATDETERRORS = "SHOWMATDETERRORS";




  /**
   * Activates the pending permission changes for the rep item code the transformer currently
   * holds. It is enabled only when the grid has data and the transformer's ActivateMatDets() also
   * agrees.
   */
  public static class Process extends BackgroundAction {
    /**
     * Cached once in the constructor, unlike most commands here, which fetch the transformer
     * inside doIt. So later calls use whatever transformer the director returned at construction
     * time.
     */
    private  ManagerMatDetControlForPriceListPlantAssignmentFormTransformer transformer;
    private AbstractWidget MDItemGrid;
    /**
     * Read from appNode right after super(...) returns, so the base constructor must already have
     * set appNode. beforeDoing, onSuccess and onError all depend on this field.
     */
    FormDirector formDirector;
    public Process(Director director, AbstractWidget MDItemGrid) {
      super(PROCESS,
          Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_HEADERWIDGET_PROCESS),
          UiUtils.createDefaultIcon(FontAwesome.TOGGLE_ON, 11, UIManager.getColor("Widget.headerTextColor")),
          Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_HEADERWIDGET_PROCESS),
          null, null, director);

      this.MDItemGrid = MDItemGrid;
      // Process, LockRep and CreateMatDet all pass the same action code. EditActiveMatDet and
      // EditMatDet share another, and RemoveMatDet and ShowMatDetErrors each use their own.
      this.setActionCode(451);

      formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
      transformer = (ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer();


      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      // super.check() runs first, so the short-circuit && calls ActivateMatDets() only when the
      // grid has data. If the grid check fails, the transformer is not asked at all.
      actionChecker.addChecker(new WidgetDataChecker(MDItemGrid) {
        @Override
        public boolean check() throws Exception {
          return super.check() && transformer.ActivateMatDets();
        };
      });
      this.setChecker(actionChecker);

    }

      @Override
      protected void beforeDoing() throws Exception {
        // setDoAnyway receives true only when the dialog returns RESULT_OK; any other result
        // leaves it false. The rep item code is shown in quotes in the question.
        this.setDoAnyway(
            formDirector.showMessageBox("Активировать изменения для Repitem-code: "+ "\"" + transformer.getRepItemCode() + "\"?", formNode, Type.QUESTION,
            DialogActions.RESULT_OK, DialogActions.RESULT_CANCEL).equals(DialogActions.RESULT_OK));
      }
      @Override
      protected void doIt() throws Exception {
        // save runs first, then reloadMD, so the transformer's data is re-read after the write.
        // The grid's datasource is reloaded last, with an empty filter, so it reads everything
        // again.
        transformer.save("");
        transformer.reloadMD();
        MDItemGrid.getDatasource().reload(new EmptyFilterStub());
      }

      @Override
      protected void onSuccess(Object result) throws Exception {
        // Only redraws the grid from the datasource already reloaded in doIt, then reports
        // success. The data work stays in doIt and the redraw happens here.
        MDItemGrid.refresh(new EmptyFilterStub());
        formDirector.showMessageBox("Активация прошла успешно. Разрешения по репкоду обновлены.", formNode, Type.SUCCESS);
      }

    @Override
    protected void onError(Exception e) {
      // The message is null-checked before contains() is called. A message holding this code gives
      // a warning that another user changed the data and the list should be refreshed. Any other
      // failure, including a null message, shows e.getMessage() as an error.
      String oraErrorCode = "ORA-20932";
      if (e.getMessage() != null && e.getMessage().contains(oraErrorCode)){
        formDirector.showMessageBox("Данные были изменены другим пользователем. Обновите список разрешений.", formNode, Type.WARNING);
      } else {
        formDirector.showMessageBox(e.getMessage(), formNode, Type.ERROR);
      }
    }
  }

  /**
   * Opens a modal form to lock the rep code for the single selected grid row, and reloads the grid
   * when the form returns a MatDetRaw.
   */
  public static class LockRep extends BaseAction {

    private Transformer transformer;
    private AbstractWidget MDItemGrid;

    public LockRep(Director director, AbstractWidget MDItemGrid) {
      super(LOCKREP,
          Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_HEADERWIDGET_LOCKREP),
          UiUtils.createDefaultIcon(FontAwesome.LOCK, 11, UIManager.getColor("Widget.headerTextColor")),
          Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_HEADERWIDGET_LOCKREP),
          null, null, director);

      this.MDItemGrid = MDItemGrid;
      this.setActionCode(451);
      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid));
      this.setChecker(actionChecker);
    }

    @Override
    protected void doIt() throws Exception {
      // Fetched here, at run time, rather than in the constructor, so the command uses the
      // director's current transformer.
      transformer = ((WidgetDirector) director).getTransformer();
      // A single-selection checker ensures a row is selected. The id is parsed
      // as an integer, so a non-numeric id throws NumberFormatException.
      OID oid = new OID(Integer.valueOf(((ManagerMatDetControlForPriceListPlantAssignmentModel)MDItemGrid.getSelectedObject()).getId()));
      // The criteria carry the selected row's OID. The three context criteria that follow come
      // from the transformer, not from the row.
      AuCriteria criteria = new AuCriteria(oid);
      criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).getRepItemCode());
      criteria.setCriterion("SapCode", ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).getSalesOrgSapcode());
      criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).getSalesOrgId());

      // The title, the parent formNode, the criteria and an empty final argument are handed to the
      // form. The same pattern repeats for every dialog in this class.
      ManagerMatDetControlLockRepForPriceListPlantAssignmentForm managerMatDetControlLockRepForPriceListPlantAssignmentForm = new ManagerMatDetControlLockRepForPriceListPlantAssignmentForm("Блокировка репкода для регионального прайс-листа - завода", formNode,  criteria,"");
      // createUi, then initialize, then showModal is the call order that every dialog command here
      // follows before it reads a result.
      managerMatDetControlLockRepForPriceListPlantAssignmentForm.createUi();
      managerMatDetControlLockRepForPriceListPlantAssignmentForm.initialize();
      Object result = managerMatDetControlLockRepForPriceListPlantAssignmentForm.showModal();

      // Only a MatDetRaw result triggers an update. The datasource is reloaded before refresh so
      // the redraw shows the new data. Any other result leaves the grid untouched.
      if (result instanceof MatDetRaw){
        MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        MDItemGrid.refresh(new EmptyFilterStub());
      }
    }

    @Override
    protected void onError(Exception e) {
      // Only a NullPointerException is printed; every error is shown to the user in an error
      // message box.
      if (e instanceof NullPointerException){
        e.printStackTrace();
      }
      ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(e.getMessage(), formNode, Type.ERROR);
    }
  }


  /**
   * Opens a modal form to create a new permission. No checker is set, unlike the other commands
   * here, so enabling does not depend on a grid selection.
   */
  public static class CreateMatDet extends BaseAction {

    private Transformer transformer;
    private AbstractWidget MDItemGrid;

    public CreateMatDet(Director director, AbstractWidget MDItemGrid) {
      super(CREATEMATDET,
          Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_CREATEMATDET),
          UiUtils.createDefaultIcon(FontAwesome.PLUS, 11, UIManager.getColor("Widget.headerTextColor")),
          Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_CREATEMATDET),
          null, null, director);

      this.MDItemGrid = MDItemGrid;
      // The constructor ends without setChecker.
      this.setActionCode(451);
    }

    @Override
    protected void doIt() throws Exception {
      transformer = ((WidgetDirector) director).getTransformer();

      // Built without an OID because no existing row is involved. All three criteria come from the
      // transformer's current context.
      AuCriteria criteria = new AuCriteria();
      criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).getRepItemCode());
      criteria.setCriterion("SapCode", ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).getSalesOrgSapcode());
      criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).getSalesOrgId());

      ManagerMatDetControlRawCreateForPriceListPlantAssignmentForm managerMatDetControlRawCreateForPriceListPlantAssignmentForm = new ManagerMatDetControlRawCreateForPriceListPlantAssignmentForm("Создать разрешение для регионального прайс-листа - завода", formNode,  criteria,"");
      managerMatDetControlRawCreateForPriceListPlantAssignmentForm.createUi();
      managerMatDetControlRawCreateForPriceListPlantAssignmentForm.initialize();
      Object result = managerMatDetControlRawCreateForPriceListPlantAssignmentForm.showModal();

      // As in LockRep, the grid is reloaded and redrawn only when the create form returns a
      // MatDetRaw.
      if (result instanceof MatDetRaw){
        MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        MDItemGrid.refresh(new EmptyFilterStub());
      }
    }

  }



  /**
   * Edits an existing permission through ManagerMatDetControlEditForm. It is enabled only when
   * exactly one row is selected and the transformer's EditMatDetIsAllowed accepts the selected
   * data.
   */
  public static class EditActiveMatDet extends BaseAction {

    private Transformer transformer;
    private AbstractWidget MDItemGrid;

    public EditActiveMatDet(Director director, AbstractWidget MDItemGrid) {
      super(EDITACTIVEMATDET,
          Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_EDITACTIVEMATDET),
          UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11, UIManager.getColor("Widget.headerTextColor")),
          Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_EDITACTIVEMATDET),
          null, null, director);

      this.MDItemGrid = MDItemGrid;
      this.setActionCode(452);

      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      // getData() passes the selection to EditMatDetIsAllowed, which is called only after the
      // single-selection check passes.
      actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid){
        @Override
        public boolean check() throws Exception {
          return super.check() && ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).EditMatDetIsAllowed(getData());
        }
      });
      this.setChecker(actionChecker);
    }

    @Override
    protected void doIt() throws Exception {
      transformer = ((WidgetDirector) director).getTransformer();
      // The same integer parse of the row id as in LockRep; a non-numeric id throws before any
      // form opens.
      OID oid = new OID(Integer.valueOf(((ManagerMatDetControlForPriceListPlantAssignmentModel)MDItemGrid.getSelectedObject()).getId()));
      AuCriteria criteria = new AuCriteria(oid);

      // Here the rep item code comes from the selected row's getRepCode(), not from the
      // transformer. The SAP code and the sales organization id still come from the transformer.
      criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForPriceListPlantAssignmentModel)MDItemGrid.getSelectedObject()).getRepCode());
      criteria.setCriterion("SapCode", ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).getSalesOrgSapcode());
      criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).getSalesOrgId());

      ManagerMatDetControlEditForm managerMatDetControlEditForm = new ManagerMatDetControlEditForm("Редактировать разрешение", formNode,  criteria,"");
      managerMatDetControlEditForm.createUi();
      managerMatDetControlEditForm.initialize();
      Object result = managerMatDetControlEditForm.showModal();

      // As in the other dialog commands, a MatDetRaw result reloads the datasource and then
      // redraws the grid.
      if (result instanceof MatDetRaw){
        MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        MDItemGrid.refresh(new EmptyFilterStub());
      }
    }
  }


  /**
   * Edits a row through the raw-edit form. It is enabled only when exactly one row is selected and
   * EditRawMatDetIsAllowed accepts it, so it complements EditActiveMatDet.
   */
  public static class EditMatDet extends BaseAction {

    private Transformer transformer;
    private AbstractWidget MDItemGrid;

    public EditMatDet(Director director, AbstractWidget MDItemGrid) {
      super(EDITMATDET,
          Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_EDITMATDET),
          UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11, UIManager.getColor("Widget.headerTextColor")),
          Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_EDITMATDET),
          null, null, director);

      this.MDItemGrid = MDItemGrid;
      this.setActionCode(452);

      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid){
        @Override
        public boolean check() throws Exception {
          // This differs from EditActiveMatDet's checker only in the transformer method it asks.
          return super.check() && ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).EditRawMatDetIsAllowed(getData());
        }
      });

      this.setChecker(actionChecker);
    }

    @Override
    protected void doIt() throws Exception {
      transformer = ((WidgetDirector) director).getTransformer();
      OID oid = new OID(Integer.valueOf(((ManagerMatDetControlForPriceListPlantAssignmentModel)MDItemGrid.getSelectedObject()).getId()));
      AuCriteria criteria = new AuCriteria(oid);
      criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForPriceListPlantAssignmentModel)MDItemGrid.getSelectedObject()).getRepCode());
      // The ProductId criterion gets the row's getMaterialName() value, passed on unchanged.
      criteria.setCriterion("ProductId", ((ManagerMatDetControlForPriceListPlantAssignmentModel)MDItemGrid.getSelectedObject()).getMaterialName());
      criteria.setCriterion("SapCode", ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).getSalesOrgSapcode());
      criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).getSalesOrgId());

      ManagerMatDetControlRawEditForPriceListPlantAssignmentForm managerMatDetControlRawEditForPriceListPlantAssignmentForm = new ManagerMatDetControlRawEditForPriceListPlantAssignmentForm("Редактировать добавленное для регионального прайс-листа - завода", formNode,  criteria,"");
      managerMatDetControlRawEditForPriceListPlantAssignmentForm.createUi();
      managerMatDetControlRawEditForPriceListPlantAssignmentForm.initialize();
      Object result = managerMatDetControlRawEditForPriceListPlantAssignmentForm.showModal();

      if (result instanceof MatDetRaw){
        MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        MDItemGrid.refresh(new EmptyFilterStub());
      }
    }
  }

  /**
   * Deletes the selected permission after the user confirms, then reports whether a row was
   * actually removed.
   */
  public static class RemoveMatDet extends BackgroundAction {
    private Transformer transformer;
    private AbstractWidget MDItemGrid;
    private FormDirector formDirector;
    public RemoveMatDet(Director director, AbstractWidget MDItemGrid) {
      super(REMOVEMATDET,
          Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_REMOVEMATDET),
          UiUtils.createDefaultIcon(FontAwesome.TRASH, 11, UIManager.getColor("Widget.headerTextColor")),
          Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_REMOVEMATDET),
          null, null, director);

      this.MDItemGrid = MDItemGrid;
      this.setActionCode(453);

      // Like Process, it needs appNode to be set by the base constructor; the dialogs in
      // beforeDoing, onSuccess and onError use it.
      formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();


      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid){
        @Override
        public boolean check() throws Exception {
          // DeleteMatDetIsAllowed is consulted only when exactly one row is selected, and it sees
          // that row's data through getData().
          return super.check() && ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).DeleteMatDetIsAllowed(getData());
        }
      });

      this.setChecker(actionChecker);
    }

    @Override
    protected void doIt() throws Exception {
      transformer = ((WidgetDirector) director).getTransformer();
      // The id is parsed once for the OID and again for the oidAsInt criterion. Both parses throw
      // NumberFormatException on a non-numeric id, which then goes to onError.
      OID oid = new OID(Integer.valueOf(((ManagerMatDetControlForPriceListPlantAssignmentModel)MDItemGrid.getSelectedObject()).getId()));
      AuCriteria criteria = new AuCriteria(oid);

      // The same integer id is also stored as the oidAsInt criterion, next to the OID held by the
      // criteria.
      criteria.setCriterion("oidAsInt", (Integer.valueOf(((ManagerMatDetControlForPriceListPlantAssignmentModel)MDItemGrid.getSelectedObject()).getId())));

      ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).delete(criteria);
      ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).reloadMD();
      // The transformer deletes and reloads first. Only then is the grid's datasource reloaded;
      // onSuccess does the visual refresh.
      MDItemGrid.getDatasource().reload(new EmptyFilterStub());
    }
    @Override
    protected void beforeDoing() throws Exception {
        // It relies on the single-selection checker, because a null selection here would throw
        // when the rep code is read.
        ManagerMatDetControlForPriceListPlantAssignmentModel model = ((ManagerMatDetControlForPriceListPlantAssignmentModel)MDItemGrid.getSelectedObject());
        // The question names the row's rep code in quotes, followed by its SAP code. Only
        // RESULT_OK lets doIt run.
        this.setDoAnyway(
            formDirector.showMessageBox("Удалить разрешение Repitem-code: "+ "\"" + model.getRepCode() + "\". GRD/SAP-code: " + model.getSapCode() + "?", formNode, Type.QUESTION,
                DialogActions.RESULT_OK, DialogActions.RESULT_CANCEL).equals(DialogActions.RESULT_OK));
    }
    @Override
    protected void onSuccess(Object result) throws Exception {
        // The grid is redrawn before the result dialog, so the list already matches the data when
        // the message appears.
        MDItemGrid.refresh(new EmptyFilterStub());
        // A delete result above zero means a row was removed and gives the success message; for
        // example, 1 shows success. Zero or less gives a warning that the permission was not found
        // and may already be activated.
        if (((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) transformer).getDeleteResult() > 0){
          formDirector.showMessageBox("Неактивное разрешение успешно удалено!", formNode, Type.SUCCESS);
        } else {
          formDirector.showMessageBox("Разрешение не найдено, возможно оно уже активировано.", formNode, Type.WARNING);
        }
    }

    @Override
    protected void onError(Exception e) {
      // Every failure shows the same fixed message, and the exception text is not shown.
      formDirector.showMessageBox("Удаление не возможно.", formNode, Type.ERROR);
    }
  }


  /**
   * Shows the conflict errors stored for the selected row in a modal form. It is enabled only when
   * exactly one row is selected and ShowMatDetsErrors accepts it.
   */
  public static class ShowMatDetErrors extends BaseAction {

    private AbstractWidget MDItemGrid;
    private ManagerMatDetControlForPriceListPlantAssignmentFormTransformer transformer;

    public ShowMatDetErrors(Director director, AbstractWidget MDItemGrid) {
      super(SHOWMATDETERRORS,
          Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS),
          UiUtils.createDefaultIcon(FontAwesome.INFO_CIRCLE, 11, UIManager.getColor("Widget.headerTextColor")),
          Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS),
          null, null, director);

      this.MDItemGrid = MDItemGrid;
      // This is the only command that uses this action code.
      this.setActionCode(450);

      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid){
        @Override
        public boolean check() throws Exception {
          return super.check() && ((ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).ShowMatDetsErrors(getData());
        }
      });

      this.setChecker(actionChecker);
    }

    @Override
    protected void doIt() throws Exception {
      // Fetched at run time, like most commands here, and cast once to the specific transformer
      // type.
      transformer  = (ManagerMatDetControlForPriceListPlantAssignmentFormTransformer)((WidgetDirector) director).getTransformer();
      // Appending "" turns the id into its string form, for example 17 becomes "17". That string
      // is the key passed to getErrors. The id is not parsed as an integer here, unlike in the
      // other commands.
      String key = (((ManagerMatDetControlForPriceListPlantAssignmentModel)MDItemGrid.getSelectedObject()).getId()) + "";

      // Whatever getErrors returns is passed unchanged as the form's parameter.
      Object param = transformer.getErrors(key);

      ManagerMatDetControlShowErrorsForm managerMatDetControlShowErrorsForm = new ManagerMatDetControlShowErrorsForm("Конфликт", formNode,  param,"");
      managerMatDetControlShowErrorsForm.createUi();
      managerMatDetControlShowErrorsForm.initialize();
      // The showModal result is ignored and the grid is not reloaded afterwards.
      managerMatDetControlShowErrorsForm.showModal();
    }
  }


}
