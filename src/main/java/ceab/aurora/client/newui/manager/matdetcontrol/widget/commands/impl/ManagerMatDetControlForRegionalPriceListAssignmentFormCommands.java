/*
 * Builds the Swing actions behind a regional price-list assignment form. Each nested class is one
 * action with a command identifier, a localized label, an icon, a tooltip and an action code, and
 * most also have a checker that decides whether the action can run. Every action gets its
 * transformer from its director and casts it to the regional price-list assignment transformer,
 * then reads the rep item code, the sales organization SAP code and the sales organization id from
 * it. LockRep, CreateMatDet, EditActiveMatDet and EditMatDet fill an AuCriteria, open a modal form
 * by calling createUi, initialize and showModal in that order, and reload the grid only when the
 * form returns a MatDetRaw. Process and RemoveMatDet ask for confirmation in beforeDoing, change
 * data through the transformer in doIt, then refresh the grid and report the outcome in onSuccess
 * or onError.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForRegionalPriceListAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlEditForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlLockRepForRegionalPriceListAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawCreateForRegionalPriceListAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawEditForRegionalPriceListAssignmentForm;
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
 * Only a holder of constants and static nested action classes, with no state of its own. Each
 * action takes the director whose transformer it uses and the grid widget it reads selections from
 * and reloads.
 */
public class ManagerMatDetControlForRegionalPriceListAssignmentFormCommands {

    /**
     * Command identifiers, passed as the first constructor argument of the matching action class.
     * Each action uses exactly one of them.
     */
    public static final String PROCESS = "PROCESS";
    public static final String LOCKREP = "LOCKREP";
    public static final String CREATEMATDET = "CREATEMATDET";
    public static final String EDITACTIVEMATDET = "EDITACTIVEMATDET";
    public static final String EDITMATDET = "EDITMATDET";
    public static final String REMOVEMATDET = "REMOVEMATDET";
    public static final String SHOWMATDETERRORS = "SHOWMATDETERRORS";

    /**
     * Activates the pending changes for the transformer's current rep item code, after the user
     * confirms. The constructor reads the form director and the transformer once and keeps them,
     * while most other actions here fetch the transformer again in doIt.
     */
    public static class Process extends BackgroundAction {

        /**
         * Cast to the concrete transformer type at construction, so the director passed in must be
         * a WidgetDirector whose transformer has that type. Otherwise the constructor throws
         * ClassCastException.
         */
        private ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer transformer;
        private AbstractWidget MDItemGrid;
        /**
         * Taken from appNode, which must be a MainApplet, and used for the confirmation, success
         * and error message boxes.
         */
        private FormDirector formDirector;

        public Process(Director director, AbstractWidget MDItemGrid) {
            super(PROCESS,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_HEADERWIDGET_PROCESS),
                    UiUtils.createDefaultIcon(FontAwesome.TOGGLE_ON, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_HEADERWIDGET_PROCESS),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            // LockRep and CreateMatDet use the same action code, 451.
            setActionCode(451);
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            transformer = (ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) ((WidgetDirector) director).getTransformer();
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The grid must pass WidgetDataChecker and the transformer's ActivateMatDets must
            // return true. Because of && short-circuiting, ActivateMatDets is only called when the
            // grid check passes.
            actionChecker.addChecker(new WidgetDataChecker(MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    return super.check() && transformer.ActivateMatDets();
                }
            });
            setChecker(actionChecker);
        }

        /**
         * Asks a yes/no question that names the transformer's rep item code. setDoAnyway gets true
         * only when the dialog returns RESULT_OK, and any other answer, closing included, gives
         * false.
         */
        @Override
        protected void beforeDoing() throws Exception {
            setDoAnyway(formDirector.showMessageBox("Активировать изменения для Repitem-code: \"" + transformer.getRepItemCode() + "\"?",
                    formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        /**
         * Saves, reloads the transformer's data and reloads the grid's datasource. The visible
         * grid is not refreshed here but in onSuccess, so that refresh only follows a run that
         * finished without an exception.
         */
        @Override
        protected void doIt() throws Exception {
            // save is passed an empty string. reloadMD must come after it, so the grid reload on
            // the next line picks up the saved state.
            transformer.save("");
            transformer.reloadMD();
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        /**
         * Redraws the grid from the datasource reloaded in doIt, then shows a success message
         * saying the rep code permissions were updated.
         */
        @Override
        protected void onSuccess(Object result) throws Exception {
            MDItemGrid.refresh(new EmptyFilterStub());
            formDirector.showMessageBox("Активация прошла успешно. Разрешения по репкоду обновлены.", formNode, NotifyDialogForm.Type.SUCCESS);
        }

        /**
         * Chooses the message by the exception text. If the message contains the Oracle code
         * ORA-20932, the user gets a warning that another user changed the data and should refresh
         * the list. Any other message is shown as an error.
         */
        @Override
        protected void onError(Exception e) {
            String oraErrorCode = "ORA-20932";
            // The null check comes first, so an exception without a message skips contains and
            // falls to the generic branch, which shows a null message.
            if (e.getMessage() != null && e.getMessage().contains(oraErrorCode)) {
                formDirector.showMessageBox("Данные были изменены другим пользователем. Обновите список разрешений.", formNode, NotifyDialogForm.Type.WARNING);
            } else {
                formDirector.showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
            }
        }

    }
    
    /**
     * Opens the rep-code lock dialog for the selected grid row and reloads the grid if the dialog
     * returns a MatDetRaw. It runs as a BaseAction, with no confirmation step.
     */
    public static class LockRep extends BaseAction {

        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public LockRep(Director director, AbstractWidget MDItemGrid) {
            super(LOCKREP,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_HEADERWIDGET_LOCKREP),
                    UiUtils.createDefaultIcon(FontAwesome.LOCK, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_HEADERWIDGET_LOCKREP),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            setActionCode(451);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The action can run only when exactly one row is selected in the grid. This is the
            // only checker here with no extra transformer condition.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid));
            setChecker(actionChecker);
        }

        /**
         * The transformer is read at run time, not in the constructor, so it follows whatever
         * transformer the director holds at that moment.
         */
        @Override
        protected void doIt() throws Exception {
            transformer = ((WidgetDirector) director).getTransformer();
            // A single-selection checker ensures a row is selected here.
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlForRegionalPriceListAssignmentModel) MDItemGrid.getSelectedObject()).getId()));
            // The rep item code comes from the transformer, not from the selected row.
            // EditActiveMatDet and EditMatDet instead take it from the row.
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).getRepItemCode());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).getSalesOrgId());
            ManagerMatDetControlLockRepForRegionalPriceListAssignmentForm managerMatDetControlLockRepForRegionalPriceListAssignmentForm =
                    new ManagerMatDetControlLockRepForRegionalPriceListAssignmentForm("Блокировка репкода для регионального прайс-листа", formNode, criteria, "");
            managerMatDetControlLockRepForRegionalPriceListAssignmentForm.createUi();
            managerMatDetControlLockRepForRegionalPriceListAssignmentForm.initialize();
            // showModal's return value is only tested for its type. Cancelling, or any result that
            // is not a MatDetRaw, leaves the grid untouched.
            Object result = managerMatDetControlLockRepForRegionalPriceListAssignmentForm.showModal();
            if (result instanceof MatDetRaw) {
                // Reloads the datasource first and then refreshes the widget, so the widget
                // redraws from fresh data. The other dialog actions use the same two-step order.
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }

        @Override
        protected void onError(Exception e) {
            // Only NullPointerException is printed; every error from the lock dialog is shown
            // to the user in an error message box.
            if (e instanceof NullPointerException) {
                e.printStackTrace();
            }
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }
    }

    /**
     * Opens a form to create a new permission for the transformer's rep item code and sales
     * organization. It sets no checker, so unlike the other actions it does not depend on a grid
     * selection.
     */
    public static class CreateMatDet extends BaseAction {

        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public CreateMatDet(Director director, AbstractWidget MDItemGrid) {
            super(CREATEMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_CREATEMATDET),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_CREATEMATDET),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            setActionCode(451);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = ((WidgetDirector) director).getTransformer();
            // An AuCriteria built with no OID, unlike the edit and lock actions, because there is
            // no existing record to point at. It carries only the three transformer values.
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).getRepItemCode());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).getSalesOrgId());
            ManagerMatDetControlRawCreateForRegionalPriceListAssignmentForm managerMatDetControlRawCreateForRegionalPriceListAssignmentForm =
                    new ManagerMatDetControlRawCreateForRegionalPriceListAssignmentForm("Создать разрешение для регионального прайс-листа", formNode, criteria, "");
            managerMatDetControlRawCreateForRegionalPriceListAssignmentForm.createUi();
            managerMatDetControlRawCreateForRegionalPriceListAssignmentForm.initialize();
            Object result = managerMatDetControlRawCreateForRegionalPriceListAssignmentForm.showModal();
            // Like LockRep, the grid is reloaded and refreshed only when the create form returns a
            // MatDetRaw.
            if (result instanceof MatDetRaw) {
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }
    }

    /**
     * Edits a permission that is already active, found through the selected row. The form gets the
     * row's id and rep code plus the transformer's sales organization SAP code and id.
     */
    public static class EditActiveMatDet extends BaseAction {

        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public EditActiveMatDet(Director director, AbstractWidget MDItemGrid) {
            super(EDITACTIVEMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_EDITACTIVEMATDET),
                    UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_EDITACTIVEMATDET),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            // EditActiveMatDet and EditMatDet share action code 452.
            setActionCode(452);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // After the single-selection check, the transformer's EditMatDetIsAllowed
                    // decides, given the checker's data. The director field inherited from the
                    // action is read here, inside the anonymous checker.
                    return super.check() && ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).EditMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = ((WidgetDirector) director).getTransformer();
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlForRegionalPriceListAssignmentModel) MDItemGrid.getSelectedObject()).getId()));
            // The rep item code here comes from the selected row's getRepCode, so the form may get
            // a different code than the transformer's current one.
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForRegionalPriceListAssignmentModel) MDItemGrid.getSelectedObject()).getRepCode());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).getSalesOrgId());
            ManagerMatDetControlEditForm managerMatDetControlEditForm = new ManagerMatDetControlEditForm("Редактировать разрешение", formNode, criteria, "");
            managerMatDetControlEditForm.createUi();
            managerMatDetControlEditForm.initialize();
            Object result = managerMatDetControlEditForm.showModal();
            if (result instanceof MatDetRaw) {
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }

    }

    /**
     * Edits a permission that was added but not yet activated, using the raw edit form. It differs
     * from EditActiveMatDet in its permission check and in also passing the row's material name.
     */
    public static class EditMatDet extends BaseAction {

        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public EditMatDet(Director director, AbstractWidget MDItemGrid) {
            super(EDITMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_EDITMATDET),
                    UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_EDITMATDET),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            setActionCode(452);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // Uses EditRawMatDetIsAllowed rather than EditMatDetIsAllowed, so at most one
                    // of the two edit buttons can be enabled for the same row if those checks
                    // exclude each other.
                    return super.check() && ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).EditRawMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = ((WidgetDirector) director).getTransformer();
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlForRegionalPriceListAssignmentModel) MDItemGrid.getSelectedObject()).getId()));
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForRegionalPriceListAssignmentModel) MDItemGrid.getSelectedObject()).getRepCode());
            // The ProductId criterion is filled from the row's material name, not from an id
            // getter.
            criteria.setCriterion("ProductId", ((ManagerMatDetControlForRegionalPriceListAssignmentModel) MDItemGrid.getSelectedObject()).getMaterialName());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).getSalesOrgId());
            ManagerMatDetControlRawEditForRegionalPriceListAssignmentForm managerMatDetControlRawEditForRegionalPriceListAssignmentForm =
                    new ManagerMatDetControlRawEditForRegionalPriceListAssignmentForm("Редактировать добавленное для регионального прайс-листа", formNode, criteria, "");
            managerMatDetControlRawEditForRegionalPriceListAssignmentForm.createUi();
            managerMatDetControlRawEditForRegionalPriceListAssignmentForm.initialize();
            Object result = managerMatDetControlRawEditForRegionalPriceListAssignmentForm.showModal();
            if (result instanceof MatDetRaw) {
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }

    }

    /**
     * Deletes the selected permission through the transformer after the user confirms, then
     * reports whether anything was deleted. The transformer field is set in doIt and read in
     * onSuccess, so onSuccess relies on doIt having run first.
     */
    public static class RemoveMatDet extends BackgroundAction {

        private Transformer transformer;
        private AbstractWidget MDItemGrid;
        private FormDirector formDirector;

        public RemoveMatDet(Director director, AbstractWidget MDItemGrid) {
            super(REMOVEMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_REMOVEMATDET),
                    UiUtils.createDefaultIcon(FontAwesome.TRASH, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_REMOVEMATDET),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            setActionCode(453);
            // Kept from construction and used by beforeDoing, onSuccess and onError, so appNode
            // must be a MainApplet when the action is built.
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // After the single-selection check, the transformer's DeleteMatDetIsAllowed
                    // decides whether the row may be deleted.
                    return super.check() && ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).DeleteMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        /**
         * The criteria carry the row id twice, as the OID and as the oidAsInt criterion, both from
         * the same getId call. After delete, reloadMD and a datasource reload pick up the change,
         * and the widget refresh is left to onSuccess.
         */
        @Override
        protected void doIt() throws Exception {
            transformer = ((WidgetDirector) director).getTransformer();
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlForRegionalPriceListAssignmentModel) MDItemGrid.getSelectedObject()).getId()));
            criteria.setCriterion("oidAsInt", ((ManagerMatDetControlForRegionalPriceListAssignmentModel) MDItemGrid.getSelectedObject()).getId());
            ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).delete(criteria);
            ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).reloadMD();
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        /**
         * Builds the confirmation text from the selected row's rep code and SAP code. setDoAnyway
         * gets true only for RESULT_OK, the same rule as in Process.
         */
        @Override
        protected void beforeDoing() throws Exception {
            ManagerMatDetControlForRegionalPriceListAssignmentModel model = (ManagerMatDetControlForRegionalPriceListAssignmentModel) MDItemGrid.getSelectedObject();
            setDoAnyway(formDirector.showMessageBox("Удалить разрешение Repitem-code: \"" + model.getRepCode() + "\". GRD/SAP-code: " + model.getSapCode() + "?",
                    formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        /**
         * Refreshes the grid either way, then branches on the transformer's delete result. For
         * example, a result of 1 shows the success message for a deleted inactive permission,
         * while 0 shows a warning that the permission was not found and may already be active.
         */
        @Override
        protected void onSuccess(Object result) throws Exception {
            MDItemGrid.refresh(new EmptyFilterStub());
            if (((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) transformer).getDeleteResult() > 0) {
                formDirector.showMessageBox("Неактивное разрешение успешно удалено!", formNode, NotifyDialogForm.Type.SUCCESS);
            } else {
                formDirector.showMessageBox("Разрешение не найдено, возможно оно уже активировано.", formNode, NotifyDialogForm.Type.WARNING);
            }
        }

        /**
         * Every failure shows the same fixed text saying deletion is not possible. The exception's
         * own message is not shown, unlike in Process and LockRep.
         */
        @Override
        protected void onError(Exception e) {
            formDirector.showMessageBox("Удаление не возможно.", formNode, NotifyDialogForm.Type.ERROR);
        }

    }

    /**
     * Shows the conflict details for the selected row in a modal form. It changes no data and does
     * not reload the grid.
     */
    public static class ShowMatDetErrors extends BaseAction {

        private AbstractWidget MDItemGrid;
        private ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer transformer;

        public ShowMatDetErrors(Director director, AbstractWidget MDItemGrid) {
            super(SHOWMATDETERRORS,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS),
                    UiUtils.createDefaultIcon(FontAwesome.INFO_CIRCLE, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            // Action code 450 is used only by this action.
            setActionCode(450);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // Enabled only for a single selected row for which the transformer's
                    // ShowMatDetsErrors returns true.
                    return super.check() && ((ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).ShowMatDetsErrors(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = (ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) ((WidgetDirector) director).getTransformer();
            // Turns the row id into its string form by appending an empty string, so an id of 42
            // becomes the key "42" passed to getErrors.
            String key = ((ManagerMatDetControlForRegionalPriceListAssignmentModel) MDItemGrid.getSelectedObject()).getId() + "";
            Object param = transformer.getErrors(key);
            ManagerMatDetControlShowErrorsForm managerMatDetControlShowErrorsForm = new ManagerMatDetControlShowErrorsForm("Конфликт", formNode, param, "");
            managerMatDetControlShowErrorsForm.createUi();
            managerMatDetControlShowErrorsForm.initialize();
            // The return value of showModal is ignored because the form only displays the errors
            // looked up for the key.
            managerMatDetControlShowErrorsForm.showModal();
        }

    }

}
