/*
 * Defines seven toolbar actions over one grid widget (MDItemGrid), each a static nested class that
 * takes its caption, tooltip and icon from Glossary and one command constant. Most actions are
 * gated by a checker that needs one selected row and a transformer predicate on that row's data;
 * CreateMatDet has no checker, and Process checks the grid's data plus ActivateMatDets. The
 * create, edit and lock actions build an AuCriteria from the selected row and the transformer's
 * sales-organization values, then open a modal form through createUi, initialize and showModal,
 * and reload the grid only when the form returns a MatDetRaw. Process and RemoveMatDet ask for
 * confirmation in beforeDoing, change data through the transformer in doIt, then refresh the grid
 * and report the outcome in onSuccess or onError.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlEditForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawEditForDistrChannelPlantAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentForm;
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
 * Holds no state or methods of its own; every action is a public static nested class, so each can
 * be built from just a Director and the grid without an outer instance.
 */
public class ManagerMatDetControlForDistrChannelPlantAssignmentFormCommands  {
    /**
     * Command names, each passed as the first super argument by exactly one nested class, so a new
     * action needs its own constant here.
     */
    public static final String PROCESS = "PROCESS";
    public static final String LOCKREP = "LOCKREP";
    public static final String CREATEMATDET = "CREATEMATDET";
    public static final String EDITACTIVEMATDET = "EDITACTIVEMATDET";
    public static final String EDITMATDET = "EDITMATDET";
    public static final String REMOVEMATDET = "REMOVEMATDET";
    public static final String SHOWMATDETERRORS = "SHOWMATDETERRORS";

    /**
     * Confirms, then saves the pending changes for the current repitem code through the
     * transformer and reloads the grid, with a dedicated warning for one database error code.
     */
    public static class Process extends BackgroundAction {
        /**
         * Fetched once in the constructor, unlike the other actions, which fetch the transformer
         * from the director each time doIt runs; if the director later holds another transformer,
         * Process keeps this one.
         */
        private ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer transformer;
        private AbstractWidget MDItemGrid;
        private FormDirector formDirector;

        public Process(Director director, AbstractWidget MDItemGrid) {
            super(PROCESS, (Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_HEADERWIDGET_PROCESS)), UiUtils.createDefaultIcon(FontAwesome.TOGGLE_ON, 11f, UIManager.getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_HEADERWIDGET_PROCESS), null, null, director);
            this.MDItemGrid = MDItemGrid;
            // Process, LockRep and CreateMatDet all use action code 451.
            setActionCode(451);
            // appNode must already be a MainApplet when the constructor runs, and the director
            // must be a WidgetDirector whose transformer has this concrete type, or these casts
            // throw ClassCastException.
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            transformer = (ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer();
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The anonymous subclass widens the base data check on the grid with a transformer
            // condition; it reads the transformer field through Process.this because the checker
            // is an inner instance.
            actionChecker.addChecker(new WidgetDataChecker(MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // The && short-circuits, so ActivateMatDets is only called when the base data
                    // check already passed; if either part is false the checker returns false.
                    return super.check() && Process.this.transformer.ActivateMatDets();
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void beforeDoing() throws Exception {
            // The prompt embeds the transformer's current repitem code; setDoAnyway gets true only
            // when the dialog returns RESULT_OK, and Cancel or any other result gives false.
            setDoAnyway(formDirector.showMessageBox("Активировать изменения для Repitem-code: \"" + transformer.getRepItemCode() + "\"?",  formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void doIt() throws Exception {
            // Order matters: the save goes first, then the transformer's own data is reloaded,
            // then the grid datasource, so the grid reads state that already contains the saved
            // changes.
            transformer.save("");
            transformer.reloadMD();
            // Only the datasource is reloaded here; the widget itself is redrawn later in
            // onSuccess.
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // Redraws the grid from the datasource that doIt reloaded, then shows the success
            // message.
            MDItemGrid.refresh(new EmptyFilterStub());
            formDirector.showMessageBox("Активация прошла успешно. Разрешения по репкоду обновлены.", formNode, NotifyDialogForm.Type.SUCCESS);
        }

        @Override
        protected void onError(java.lang.Exception e) {
            // database error raised when the data was changed concurrently by another user
            String oraErrorCode = "ORA-20932";
            // The null check comes first because contains on a null message would throw; a message
            // such as "ORA-20932: ..." takes the warning branch.
            if (e.getMessage() != null && e.getMessage().contains(oraErrorCode))
            {
                formDirector.showMessageBox("Данные были изменены другим пользователем. Обновите список разрешений.", formNode, NotifyDialogForm.Type.WARNING);
            }
            else
            {
                // Any other error shows its raw message, which may be null.
                formDirector.showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
            }
        }
    }

    /**
     * Opens a modal form to lock the repitem code for the selected row. A single-selection checker
     * keeps the action from firing with nothing selected.
     */
    public static class LockRep extends BaseAction {
        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public LockRep(Director director, AbstractWidget MDItemGrid) {
            super(LOCKREP, (Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_HEADERWIDGET_LOCKREP)), UiUtils.createDefaultIcon(FontAwesome.LOCK, 11f, UIManager.getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_HEADERWIDGET_LOCKREP), null, null, director);
            this.MDItemGrid = MDItemGrid;
            // Shares action code 451 with Process and CreateMatDet.
            setActionCode(451);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid));
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            // The transformer is fetched on every run, so the criteria always use the director's
            // current transformer values.
            transformer = ((WidgetDirector) director).getTransformer();
            // The selected object must be this model type or the cast throws; its id goes through
            // Integer.valueOf to build the OID that keys the criteria on this row.
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(((ManagerMatDetControlForDistrChannelPlantAssignmentModel) MDItemGrid.getSelectedObject()).getId())));
            // The repitem code, SAP code and sales organization id come from the transformer, not
            // from the selected row.
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) transformer).getRepItemCode());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) transformer).getSalesOrgId());
            ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentForm managerMatDetControlRawLockRepForDistrChannelPlantAssignmentForm = new ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentForm("Блокировка репкода для сбытового канала-завода", formNode, criteria, "");
            // The form is used in a fixed order: createUi builds the components, initialize fills
            // them, and showModal blocks until the user closes it and returns the result.
            managerMatDetControlRawLockRepForDistrChannelPlantAssignmentForm.createUi();
            managerMatDetControlRawLockRepForDistrChannelPlantAssignmentForm.initialize();
            Object result = managerMatDetControlRawLockRepForDistrChannelPlantAssignmentForm.showModal();
            // instanceof is false for null, so a closed or cancelled form leaves the grid
            // untouched; only a MatDetRaw result reloads the datasource and then redraws the grid.
            if (result instanceof MatDetRaw) {
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }

        /**
         * Only NullPointerException is printed to the stack trace. Every exception from doIt is
         * shown to the user in an error message box.
         */
        @Override
        protected void onError(java.lang.Exception e) {
            if(e instanceof NullPointerException)
            {
                e.printStackTrace();
            }
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }
    }

    /**
     * Opens the creation form with no checker, so the action does not depend on any row being
     * selected.
     */
    public static class CreateMatDet extends BaseAction {
        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public CreateMatDet(Director director, AbstractWidget MDItemGrid) {
            super(CREATEMATDET, (Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_CREATEMATDET)), UiUtils.createDefaultIcon(FontAwesome.PLUS, 11f, UIManager.getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_CREATEMATDET), null, null, director);
            this.MDItemGrid = MDItemGrid;
            setActionCode(451);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = ((WidgetDirector) director).getTransformer();
            // No OID is passed, unlike the lock and edit actions; the criteria hold only the
            // transformer's repitem code, SAP code and sales organization id.
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) transformer).getRepItemCode());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) transformer).getSalesOrgId());
            ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentForm managerMatDetControlRawCreateForDistrChannelPlantAssignmentForm = new ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentForm("Создать разрешение для сбытового канала-завода", formNode, criteria, "");
            managerMatDetControlRawCreateForDistrChannelPlantAssignmentForm.createUi();
            managerMatDetControlRawCreateForDistrChannelPlantAssignmentForm.initialize();
            Object result = managerMatDetControlRawCreateForDistrChannelPlantAssignmentForm.showModal();
            // As in the other form actions, a null or non-MatDetRaw result skips the reload.
            if (result instanceof MatDetRaw) {
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }

    }

    /**
     * Opens ManagerMatDetControlEditForm for the selected row, when EditMatDetIsAllowed accepts
     * it.
     */
    public static class EditActiveMatDet extends BaseAction {
        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public EditActiveMatDet(Director director, AbstractWidget MDItemGrid) {
            super(EDITACTIVEMATDET, (Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_EDITACTIVEMATDET)), UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f, UIManager.getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_EDITACTIVEMATDET), null, null, director);
            this.MDItemGrid = MDItemGrid;
            // EditActiveMatDet and EditMatDet share action code 452.
            setActionCode(452);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // The director is the constructor parameter captured by the anonymous class;
                    // the transformer is looked up on each check, and EditMatDetIsAllowed runs
                    // only after a single row is confirmed selected.
                    return super.check()  && ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).EditMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = ((WidgetDirector) director).getTransformer();
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(((ManagerMatDetControlForDistrChannelPlantAssignmentModel) MDItemGrid.getSelectedObject()).getId())));
            // Unlike LockRep and CreateMatDet, the repitem code comes from the selected row, not
            // the transformer; the SAP code and sales organization id still come from the
            // transformer.
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) MDItemGrid.getSelectedObject()).getRepCode());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) transformer).getSalesOrgId());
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
     * Same flow as EditActiveMatDet but gated by EditRawMatDetIsAllowed and opening the raw edit
     * form.
     */
    public static class EditMatDet extends BaseAction {
        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public EditMatDet(Director director, AbstractWidget MDItemGrid) {
            super(EDITMATDET, (Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_EDITMATDET)), UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f, UIManager.getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_EDITMATDET), null, null, director);
            this.MDItemGrid = MDItemGrid;
            setActionCode(452);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // The grid's single-selection check runs first; EditRawMatDetIsAllowed only
                    // sees getData() once it has passed.
                    return super.check()  && ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).EditRawMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = ((WidgetDirector) director).getTransformer();
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(((ManagerMatDetControlForDistrChannelPlantAssignmentModel) MDItemGrid.getSelectedObject()).getId())));
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) MDItemGrid.getSelectedObject()).getRepCode());
            // The ProductId criterion is filled from the row's getMaterialName value.
            criteria.setCriterion("ProductId", ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) MDItemGrid.getSelectedObject()).getMaterialName());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) transformer).getSalesOrgId());
            ManagerMatDetControlRawEditForDistrChannelPlantAssignmentForm managerMatDetControlRawEditForDistrChannelPlantAssignmentForm = new ManagerMatDetControlRawEditForDistrChannelPlantAssignmentForm("Редактировать добавленное для сбытового канала-завода", formNode, criteria, "");
            managerMatDetControlRawEditForDistrChannelPlantAssignmentForm.createUi();
            managerMatDetControlRawEditForDistrChannelPlantAssignmentForm.initialize();
            Object result = managerMatDetControlRawEditForDistrChannelPlantAssignmentForm.showModal();
            if (result instanceof MatDetRaw) {
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }
    }

    /**
     * Confirms, deletes the selected row through the transformer, reloads the data, then reports
     * from the transformer's delete count.
     */
    public static class RemoveMatDet extends BackgroundAction {
        private Transformer transformer;
        private AbstractWidget MDItemGrid;
        /**
         * Resolved once in the constructor and used for the confirmation, result and error
         * dialogs.
         */
        private FormDirector formDirector;

        public RemoveMatDet(Director director, AbstractWidget MDItemGrid) {
            super(REMOVEMATDET, (Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_REMOVEMATDET)), UiUtils.createDefaultIcon(FontAwesome.TRASH, 11f, UIManager.getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_REMOVEMATDET), null, null, director);
            this.MDItemGrid = MDItemGrid;
            // 453 is used only by this action.
            setActionCode(453);
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // DeleteMatDetIsAllowed is consulted only when exactly one row is selected.
                    return super.check() && ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).DeleteMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            // The transformer is stored in the field because onSuccess reads getDeleteResult from
            // it; onSuccess therefore depends on doIt having run first.
            transformer = ((WidgetDirector) director).getTransformer();
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(((ManagerMatDetControlForDistrChannelPlantAssignmentModel) MDItemGrid.getSelectedObject()).getId())));
            // The same row id is passed twice: as the OID and as an Integer under "oidAsInt".
            criteria.setCriterion("oidAsInt", Integer.valueOf(((ManagerMatDetControlForDistrChannelPlantAssignmentModel) MDItemGrid.getSelectedObject()).getId()));
            ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer)transformer).delete(criteria);
            ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) transformer).reloadMD();
            // After delete, the transformer data is reloaded before the grid datasource, so the
            // grid reads post-delete state; the widget is redrawn in onSuccess.
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        @Override
        protected void beforeDoing() throws Exception {
            // beforeDoing reads the selection itself to put the row's repitem code and GRD/SAP
            // code into the prompt; a selection that is not this model type throws here.
            ManagerMatDetControlForDistrChannelPlantAssignmentModel model = ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) MDItemGrid.getSelectedObject());
            // Only RESULT_OK makes setDoAnyway true.
            setDoAnyway(formDirector.showMessageBox("Удалить разрешение Repitem-code: \"" + model.getRepCode() + "\". GRD/SAP-code: " + model.getSapCode() + "?",  formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));

        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            MDItemGrid.refresh(new EmptyFilterStub());
            // A positive delete count, such as 1, shows the success message; 0 or less shows the
            // warning that the permission was not found.
            if(((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer)transformer).getDeleteResult() > 0)
            {
                formDirector.showMessageBox("Неактивное разрешение успешно удалено!", formNode, NotifyDialogForm.Type.SUCCESS);
            }
            else
            {
                formDirector.showMessageBox("Разрешение не найдено, возможно оно уже активировано.", formNode, NotifyDialogForm.Type.WARNING);
            }
        }

        @Override
        protected void onError(java.lang.Exception e) {
            // Every failure shows the same fixed text; the exception and its message are not shown
            // or logged.
            formDirector.showMessageBox("Удаление не возможно.", formNode, NotifyDialogForm.Type.ERROR);
        }
    }

    /**
     * Shows the conflict details for the selected row in a modal form; it changes no data and does
     * not reload the grid.
     */
    public static class ShowMatDetErrors extends BaseAction {
        private AbstractWidget MDItemGrid;
        private ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer transformer;

        public ShowMatDetErrors(Director director, AbstractWidget MDItemGrid) {
            super(SHOWMATDETERRORS, (Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS)), UiUtils.createDefaultIcon(FontAwesome.INFO_CIRCLE, 11f, UIManager.getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS), null, null, director);
            this.MDItemGrid = MDItemGrid;
            // 450 is used only by this action.
            setActionCode(450);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // ShowMatDetsErrors gets the selected row's data and runs only after a single
                    // row is confirmed selected.
                    return super.check()  && ((ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer()).ShowMatDetsErrors(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = (ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer();
            // The row id becomes the key as its string form, so an id of 17 gives the key "17".
            String key = ((ManagerMatDetControlForDistrChannelPlantAssignmentModel) MDItemGrid.getSelectedObject()).getId() + "";
            // Whatever getErrors returns is passed to the form unchanged as its parameter.
            Object param = transformer.getErrors(key);
            ManagerMatDetControlShowErrorsForm managerMatDetControlShowErrorsForm = new ManagerMatDetControlShowErrorsForm("Конфликт", formNode, param, "");
            managerMatDetControlShowErrorsForm.createUi();
            managerMatDetControlShowErrorsForm.initialize();
            // The modal result is ignored, since this form only displays data.
            managerMatDetControlShowErrorsForm.showModal();
        }
    }
}
