/*
 * Defines the seven button actions of a form that manages material permissions for one distributor
 * and rep item code. Each action passes a command name, glossary label, icon, tooltip and director
 * to its super constructor, sets an action code, and usually installs a checker that combines a
 * grid selection test with a permission test from the transformer. ActivateChanges and
 * RemoveMatDet are background actions. They ask for confirmation in beforeDoing, call the
 * transformer and reload the grid datasource in doIt, then refresh the grid and report the outcome
 * in onSuccess or onError. LockRep, CreateMatDet, EditMatDet and EditActiveMatDet open a modal
 * form with an AuCriteria built from the transformer context and reload the grid only when that
 * form returns a MatDetRaw. ShowMatDetErrors opens a modal form with the selected row's errors.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForSoldToAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForSoldToAssignmentMatDetModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlEditForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlLockRepForSoldToForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawCreateForSoldToForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawEditForSoldToForm;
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
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Содержит все класс Commands, относящиеся к ManagerMatDetControlForSoldToAssignmentFormCommands
 *
 */
public class ManagerMatDetControlForSoldToAssignmentFormCommands {

    /**
     * Command names passed as the first super argument of the matching nested action. Each value
     * is spelled the same as its constant, so changing one changes the command string given to
     * that action.
     */
    public static final String ACTIVATECHANGES = "ACTIVATECHANGES";
    public static final String LOCKREP = "LOCKREP";
    public static final String CREATEMATDET = "CREATEMATDET";
    public static final String EDITMATDET = "EDITMATDET";
    public static final String EDITACTIVEMATDET = "EDITACTIVEMATDET";
    public static final String REMOVEMATDET = "REMOVEMATDET";
    public static final String SHOWMATDETERRORS = "SHOWMATDETERRORS";

    /**
     * Нажатие на кнопку Активировать изменения
     */
    public static class ActivateChanges extends BackgroundAction {

        /**
         * Read once in the constructor and shared by the checker, the confirmation text and doIt.
         * The director must be a WidgetDirector whose transformer has this type, or the
         * constructor throws ClassCastException.
         */
        private ManagerMatDetControlForSoldToAssignmentFormTransformer transformer;
        /**
         * Grid the checker inspects. It is reloaded in doIt and refreshed in onSuccess after
         * activation.
         */
        private AbstractWidget MDItemGrid;
        private FormDirector formDirector;

        /**
         * appNode is read after the super call and must be a MainApplet. Action code 451 is shared
         * with LockRep and CreateMatDet.
         */
        public ActivateChanges(Director director, AbstractWidget MDItemGrid) {
            super(ManagerMatDetControlForSoldToAssignmentFormCommands.ACTIVATECHANGES
                    , Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_HEADERWIDGET_ADDALLCHANGESTOPROCESSING)
                    , UiUtils.createDefaultIcon(FontAwesome.TOGGLE_ON, 11f, UIManager.getColor("Widget.headerTextColor"))
                    , Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_HEADERWIDGET_ADDALLCHANGESTOPROCESSING)
                    , null, null, director);
            this.MDItemGrid = MDItemGrid;
            setActionCode(451);
            formDirector = (FormDirector)((MainApplet) appNode).getFormDirector();
            transformer = (ManagerMatDetControlForSoldToAssignmentFormTransformer) ((WidgetDirector) director).getTransformer();
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The button is enabled only when the grid passes the base WidgetDataChecker and
            // transformer.ActivateMatDets() returns true. Because && short-circuits, the
            // transformer is not consulted when the base check already fails.
            actionChecker.addChecker(new WidgetDataChecker(MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    return super.check() && transformer.ActivateMatDets();
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Asks the user to confirm, quoting the transformer's rep item code. The value handed
            // to setDoAnyway is true only when the dialog returns RESULT_OK, and any other answer
            // gives false.
            setDoAnyway(formDirector.showMessageBox(
                    "Активировать изменения для Repitem-code: \"" + transformer.getRepItemCode() + "\"?",
                    formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK,
                    NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK)
            );
        }

        @Override
        protected void doIt() throws Exception {
            // First saves, then reloads the transformer's data and the grid datasource in that
            // order, so both reloads come after the save. The visible grid refresh is left to
            // onSuccess.
            transformer.save("");
            transformer.reloadMD();
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // Redraws the grid from the datasource that doIt already reloaded, then shows a
            // success box.
            MDItemGrid.refresh(new EmptyFilterStub());
            formDirector.showMessageBox(
                    "Активация прошла успешно. Разрешения по репкоду обновлены.",
                    formNode, NotifyDialogForm.Type.SUCCESS
            );
        }

        @Override
        protected void onError(Exception e) {
            // The message is tested for null before contains is called. For example, a message
            // containing "ORA-20932" shows a warning asking the user to refresh the list because
            // another user changed the data. Any other message, including a null one, goes to an
            // error box as is.
            String oraErrorCode = "ORA-20932";
            if(e.getMessage() != null && e.getMessage().contains(oraErrorCode)){
                formDirector.showMessageBox(
                        "Данные были изменены другим пользователем. Обновите список разрешений.",
                        formNode, NotifyDialogForm.Type.WARNING
                );
            } else{
                formDirector.showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
            }
        }
    }

    /**
     * Блокировка одного репкода для одного дистрибьютора
     */
    public static class LockRep extends BaseAction {

        /**
         * Grid whose single selected row supplies the OID for the lock form and which is reloaded
         * after a lock.
         */
        private AbstractWidget mDItemGrid;

        public LockRep(Director director, AbstractWidget mDItemGrid) {
            super(ManagerMatDetControlForSoldToAssignmentFormCommands.LOCKREP
                    , Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_HEADERWIDGET_LOCKREP)
                    , UiUtils.createDefaultIcon(FontAwesome.LOCK, 11f, UIManager.getColor("Widget.headerTextColor"))
                    , Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_HEADERWIDGET_LOCKREP)
                    , null, null, director);
            this.mDItemGrid = mDItemGrid;
            // Shares action code 451 with ActivateChanges and CreateMatDet.
            setActionCode(451);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The only condition is a single selection, with no transformer permission test, so
            // any one selected row enables the button.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid));
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector) director;
            ManagerMatDetControlForSoldToAssignmentFormTransformer transformer =
                    (ManagerMatDetControlForSoldToAssignmentFormTransformer) widgetDirector.getTransformer();
            // This assumes exactly one selected row. The single-selection checker keeps the
            // button disabled until a row is selected.
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlForSoldToAssignmentMatDetModel)mDItemGrid.getSelectedObject()).getId()));
            // Adds the four context values from the transformer under the keys RepItemCode,
            // SapCode, SalesOrganizationId and DistributorId. CreateMatDet sends the same four
            // keys.
            criteria.setCriterion("RepItemCode", transformer.getRepItemCode());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            criteria.setCriterion("DistributorId", transformer.getDistributorId());
            ManagerMatDetControlLockRepForSoldToForm managerMatDetControlLockRepForSoldToForm =
                    new ManagerMatDetControlLockRepForSoldToForm("Блокировка репкода для дистрибьютора", formNode,
                            criteria, "");
            // createUi, then initialize, then showModal. The four form-opening actions all use
            // this order, and each reads the form's result right after showModal returns.
            managerMatDetControlLockRepForSoldToForm.createUi();
            managerMatDetControlLockRepForSoldToForm.initialize();
            Object result = managerMatDetControlLockRepForSoldToForm.showModal();
            // Only a MatDetRaw result triggers a datasource reload followed by a grid refresh. A
            // null or any other result fails the instanceof test and leaves the grid unchanged.
            if(result instanceof MatDetRaw){
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }
        }

        @Override
        protected void onError(Exception e) {
            // A NullPointerException is printed to the console. Other exceptions from doIt
            // are shown to the user in an error box.
            if(e instanceof NullPointerException){
                e.printStackTrace();
            } else {
                ((FormDirector)((MainApplet) appNode).getFormDirector()).showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
            }
        }
    }

    /**
     * Нажатие на кнопку "Добавить"
     */
    public static class CreateMatDet extends BaseAction {

        /**
         * Grid that is reloaded when the create form returns a MatDetRaw. Its selection is not
         * read by this action.
         */
        private AbstractWidget mDItemGrid;

        public CreateMatDet(Director director, AbstractWidget mDItemGrid) {
            super(ManagerMatDetControlForSoldToAssignmentFormCommands.CREATEMATDET
                    , Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_ADDNEW)
                    , UiUtils.createDefaultIcon(FontAwesome.PLUS, 11f, UIManager.getColor("Widget.headerTextColor"))
                    , Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_ADDNEW)
                    , null, null, director);
            this.mDItemGrid = mDItemGrid;
            // No checker is set in this class, so nothing here ties the button to a selection or a
            // transformer permission.
            setActionCode(451);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;
            ManagerMatDetControlForSoldToAssignmentFormTransformer transformer =
                    (ManagerMatDetControlForSoldToAssignmentFormTransformer) director.getTransformer();
            // Built without an OID because no existing row is involved. The form gets only the
            // four context values from the transformer.
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("RepItemCode", transformer.getRepItemCode());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            criteria.setCriterion("DistributorId", transformer.getDistributorId());
            ManagerMatDetControlRawCreateForSoldToForm managerMatDetControlRawCreateForSoldToForm =
                    new ManagerMatDetControlRawCreateForSoldToForm("Создать разрешение для дистрибьютора", formNode,
                            criteria, "");
            managerMatDetControlRawCreateForSoldToForm.createUi();
            managerMatDetControlRawCreateForSoldToForm.initialize();
            Object result = managerMatDetControlRawCreateForSoldToForm.showModal();
            // Same rule as the other form actions: only a MatDetRaw result reloads and refreshes
            // the grid.
            if(result instanceof MatDetRaw){
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }
        }
    }

    /**
     * Нажатие на кнопку Редактировать
     */
    public static class EditMatDet extends BaseAction {

        private AbstractWidget mDItemGrid;

        public EditMatDet(Director director, AbstractWidget mDItemGrid) {
            super(ManagerMatDetControlForSoldToAssignmentFormCommands.EDITMATDET
                    , Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_EDITNEW)
                    , UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f, UIManager.getColor("Widget.headerTextColor"))
                    , Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_EDITNEW)
                    , null, null, director);
            this.mDItemGrid = mDItemGrid;
            // Shares action code 452 with EditActiveMatDet.
            setActionCode(452);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // Requires one selected row and transformer.editRawMatDetIsAllowed on the checker's
            // data. EditMatDet.this.director reaches the action's own director from inside the
            // anonymous checker, and the transformer is looked up again on every check.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    WidgetDirector director = (WidgetDirector) EditMatDet.this.director;
                    ManagerMatDetControlForSoldToAssignmentFormTransformer transformer =
                            (ManagerMatDetControlForSoldToAssignmentFormTransformer) director.getTransformer();
                    return super.check() && transformer.editRawMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;
            ManagerMatDetControlForSoldToAssignmentFormTransformer transformer =
                    (ManagerMatDetControlForSoldToAssignmentFormTransformer) director.getTransformer();
            // The selected row is read once and reused for both the OID and the material name.
            ManagerMatDetControlForSoldToAssignmentMatDetModel selectedModel =
                    ((ManagerMatDetControlForSoldToAssignmentMatDetModel)mDItemGrid.getSelectedObject());
            AuCriteria criteria = new AuCriteria(new OID(selectedModel.getId()));
            criteria.setCriterion("RepItemCode", transformer.getRepItemCode());
            // Only this action adds a ProductId, which it takes from the row's material name.
            criteria.setCriterion("ProductId", selectedModel.getMaterialName());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            criteria.setCriterion("DistributorId", transformer.getDistributorId());
            ManagerMatDetControlRawEditForSoldToForm managerMatDetControlRawEditForSoldToForm =
                    new ManagerMatDetControlRawEditForSoldToForm("Редактировать добавленное разрешение", formNode,
                            criteria, "");
            managerMatDetControlRawEditForSoldToForm.createUi();
            managerMatDetControlRawEditForSoldToForm.initialize();
            Object result = managerMatDetControlRawEditForSoldToForm.showModal();
            // A MatDetRaw result means the raw permission was saved, so the grid is reloaded and
            // redrawn. Any other result leaves it as it was.
            if(result instanceof MatDetRaw){
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }
        }

    }

    /**
     * Редактирование активных разрешений
     */
    public static class EditActiveMatDet extends BaseAction {

        /**
         * Fetched once in the constructor and used by both the checker and doIt. The same
         * ClassCastException precondition applies as in ActivateChanges.
         */
        private ManagerMatDetControlForSoldToAssignmentFormTransformer transformer;
        private AbstractWidget mDItemGrid;

        public EditActiveMatDet(Director director, AbstractWidget mDItemGrid) {
            super(ManagerMatDetControlForSoldToAssignmentFormCommands.EDITACTIVEMATDET
                    , Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_EDIT)
                    , UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f, UIManager.getColor("Widget.headerTextColor"))
                    , Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_EDIT)
                    , null, null, director);
            this.mDItemGrid = mDItemGrid;
            transformer = (ManagerMatDetControlForSoldToAssignmentFormTransformer) ((WidgetDirector) director).getTransformer();
            setActionCode(452);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // Uses transformer.editMatDetIsAllowed, whereas EditMatDet uses
            // editRawMatDetIsAllowed. The two pencil buttons are therefore enabled by different
            // transformer tests on the same single selection.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    return super.check() &&
                            transformer.editMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlForSoldToAssignmentMatDetModel)mDItemGrid.getSelectedObject()).getId()));
            // Unlike the other actions, RepItemCode comes from the selected row's getRepCode and
            // not from transformer.getRepItemCode. getSelectedObject is called twice, so both
            // calls must return the same row.
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForSoldToAssignmentMatDetModel)mDItemGrid.getSelectedObject()).getRepCode());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            criteria.setCriterion("DistributorId", transformer.getDistributorId());
            ManagerMatDetControlEditForm managerMatDetControlEditForm =
                    new ManagerMatDetControlEditForm("Редактировать разрешение", formNode,
                            criteria, "");
            managerMatDetControlEditForm.createUi();
            managerMatDetControlEditForm.initialize();
            Object result = managerMatDetControlEditForm.showModal();
            // The grid is reloaded and refreshed only when the edit form hands back a MatDetRaw.
            if(result instanceof MatDetRaw){
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }
        }
    }

    /**
     * Удаление разрешения
     */
    public static class RemoveMatDet extends BackgroundAction {

        /**
         * Cached at construction. Besides delete and reloadMD, it holds the delete result that
         * onSuccess reads later through getDeleteResult.
         */
        private ManagerMatDetControlForSoldToAssignmentFormTransformer transformer;
        private AbstractWidget mDItemGrid;
        private FormDirector formDirector;

        public RemoveMatDet(Director director, AbstractWidget mDItemGrid) {
            super(ManagerMatDetControlForSoldToAssignmentFormCommands.REMOVEMATDET
                    , Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_DELETENEW)
                    , UiUtils.createDefaultIcon(FontAwesome.TRASH, 11f, UIManager.getColor("Widget.headerTextColor"))
                    , Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_DELETENEW)
                    , null, null, director);
            this.mDItemGrid = mDItemGrid;
            // Action code 453 is used only by this action.
            setActionCode(453);
            formDirector = (FormDirector)((MainApplet) appNode).getFormDirector();
            WidgetDirector widgetDirector = (WidgetDirector) director;
            transformer = (ManagerMatDetControlForSoldToAssignmentFormTransformer) widgetDirector.getTransformer();
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // Requires one selected row and transformer.deleteMatDetIsAllowed on the checker's
            // data. The && stops before the transformer call when the selection test fails.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    return super.check() && transformer.deleteMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            // The row id is passed twice, once as the criteria OID and once as the "oidAsInt"
            // criterion. After delete, the transformer data and the grid datasource are reloaded,
            // while the visible refresh is left to onSuccess.
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlForSoldToAssignmentMatDetModel)mDItemGrid.getSelectedObject()).getId()));
            criteria.setCriterion("oidAsInt",((ManagerMatDetControlForSoldToAssignmentMatDetModel)mDItemGrid.getSelectedObject()).getId());
            transformer.delete(criteria);
            transformer.reloadMD();
            mDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Runs before doIt and reads the selection for the prompt, quoting the row's rep code
            // and SAP code. doIt reads the selection again, so both reads need the same row still
            // selected. Only RESULT_OK yields true for setDoAnyway.
            ManagerMatDetControlForSoldToAssignmentMatDetModel mdModel = (ManagerMatDetControlForSoldToAssignmentMatDetModel) mDItemGrid.getSelectedObject();
            setDoAnyway(formDirector.showMessageBox(
                    "Удалить разрешение Repitem-code: \"" + mdModel.getRepCode()
                            + "\". GRD/SAP-code: " + mdModel.getSapCode() + "?",
                    formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK,
                    NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            mDItemGrid.refresh(new EmptyFilterStub());
            // Depends on the value stored by the delete call in doIt. For example, a result of 1
            // shows the success box, while 0 or a negative value shows the warning that the
            // permission was not found and may already be active.
            if(transformer.getDeleteResult() > 0){
                formDirector.showMessageBox(
                        "Неактивное разрешение успешно удалено!",
                        formNode, NotifyDialogForm.Type.SUCCESS
                );
            }
            else{
                formDirector.showMessageBox(
                        "Разрешение не найдено, возможно оно уже активировано.",
                        formNode, NotifyDialogForm.Type.WARNING
                );
            }
        }

        @Override
        protected void onError(Exception e) {
            // Every exception gets the same fixed message. The exception's own text is neither
            // shown nor logged here.
            formDirector.showMessageBox(
                    "Удаление не возможно.",
                    formNode, NotifyDialogForm.Type.ERROR
            );
        }
    }

    /**
     * Нажатие на кнопку Показать ошибки разрешений
     */
    public static class ShowMatDetErrors extends BaseAction {

        private AbstractWidget MDItemGrid;
        /**
         * Assigned only inside doIt, so it stays null until the first run. For that reason the
         * checker fetches the transformer itself instead of using this field.
         */
        private ManagerMatDetControlForSoldToAssignmentFormTransformer transformer;

        public ShowMatDetErrors(Director director, AbstractWidget MDItemGrid) {
            super(ManagerMatDetControlForSoldToAssignmentFormCommands.SHOWMATDETERRORS
                    , Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS)
                    , UiUtils.createDefaultIcon(FontAwesome.INFO_CIRCLE, 11f, UIManager.getColor("Widget.headerTextColor"))
                    , Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS)
                    , null, null, director);
            this.MDItemGrid = MDItemGrid;
            // Action code 450 is used only by this action.
            setActionCode(450);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // Enabled when one row is selected and transformer.ShowMatDetsErrors accepts
                    // the checker's data. The cast needs the director to be a WidgetDirector with
                    // this transformer type.
                    return super.check() && ((ManagerMatDetControlForSoldToAssignmentFormTransformer)
                            ((WidgetDirector) director).getTransformer()).ShowMatDetsErrors(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = (ManagerMatDetControlForSoldToAssignmentFormTransformer)
                    ((WidgetDirector) director).getTransformer();
            // The row id is turned into a string by concatenation. For example, an id of 42 gives
            // the key "42" for the transformer's error lookup.
            String key = ((ManagerMatDetControlForSoldToAssignmentMatDetModel) MDItemGrid.getSelectedObject()).getId() + "";
            // Whatever getErrors returns is passed unchanged as the form's parameter.
            Object param = transformer.getErrors(key);
            ManagerMatDetControlShowErrorsForm managerMatDetControlShowErrorsForm =
                    new ManagerMatDetControlShowErrorsForm("Конфликт", formNode,
                            param, "");
            managerMatDetControlShowErrorsForm.createUi();
            managerMatDetControlShowErrorsForm.initialize();
            // The modal result is ignored and the grid is not reloaded, because this action only
            // displays errors.
            managerMatDetControlShowErrorsForm.showModal();
        }
    }
}
