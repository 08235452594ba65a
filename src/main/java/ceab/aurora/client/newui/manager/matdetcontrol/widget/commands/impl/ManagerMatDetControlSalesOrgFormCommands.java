/*
 * Defines the actions of a form that manages MatDet permissions for one sales organization, all
 * working on a single grid widget (MDItemGrid) and the director's transformer. Each constructor
 * passes a command name, glossary label and tooltip, and a FontAwesome icon in the
 * Widget.headerTextColor colour to its base class, then sets an action code and, in six of the
 * seven actions, a checker. The four form actions (LockRep, CreateMatDet, EditActiveMatDet,
 * EditMatDet) build an AuCriteria from the selected row and the transformer, show a modal form,
 * and reload the grid only when that form returns a MatDetRaw. The two background actions
 * (Process, RemoveMatDet) ask for confirmation in beforeDoing, change data in doIt, and report the
 * outcome in onSuccess or onError. ShowMatDetErrors looks up the transformer's errors for the
 * selected row and shows them in a modal form.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlSalesOrgFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlSalesOrgListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlEditForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlLockRepForSalesOrgForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawCreateForSalesOrgForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawEditForSalesOrgForm;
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
 * Holds only the command-name constants and the nested action classes, with no state of its own,
 * so every action gets the grid and director through its constructor.
 */
public class ManagerMatDetControlSalesOrgFormCommands {
    /**
     * Each command name is passed as the first constructor argument of its matching action, and
     * each value equals its constant's own name.
     */
    public final static String PROCESS = "PROCESS";
    public final static String LOCKREP = "LOCKREP";
    public final static String CREATEMATDET = "CREATEMATDET";
    public final static String EDITACTIVEMATDET = "EDITACTIVEMATDET";
    public final static String EDITMATDET = "EDITMATDET";
    public final static String REMOVEMATDET = "REMOVEMATDET";
    public final static String SHOWMATDETERRORS = "SHOWMATDETERRORS";

    /**
     * Activates the pending permission changes for the transformer's rep item code, running in the
     * background after the user confirms.
     */
    public static class Process extends BackgroundAction {
        /**
         * Typed as the concrete transformer and cast once in the constructor, so a director
         * holding another transformer type makes construction throw ClassCastException.
         */
        private ManagerMatDetControlSalesOrgFormTransformer transformer;
        private AbstractWidget MDItemGrid;
        private FormDirector formDirector;

        public Process(Director director, AbstractWidget MDItemGrid) {
            super(
                    PROCESS,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_HEADERWIDGET_PROCESS),
                    UiUtils.createDefaultIcon(
                            FontAwesome.TOGGLE_ON,
                            11.0f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLSALESORGFORM_HEADERWIDGET_PROCESS),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            // Action code 451 is shared with LockRep and CreateMatDet.
            this.setActionCode(451);
            // The appNode must be a MainApplet; the cached form director is used for the
            // confirmation, success and error boxes.
            this.formDirector = (FormDirector) ((MainApplet)this.appNode).getFormDirector();
            // Read once at construction, unlike most other actions here, which fetch the
            // transformer again at the start of doIt; Process keeps the transformer the director
            // held when it was built.
            this.transformer = (ManagerMatDetControlSalesOrgFormTransformer) ((WidgetDirector) director).getTransformer();

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // Combines the base grid-data check with the transformer's ActivateMatDets result;
            // because of &&, ActivateMatDets is only called when the base check passes.
            actionChecker.addChecker(new WidgetDataChecker(MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // Process.this is needed to reach the outer action's transformer field from
                    // inside the anonymous checker.
                    return super.check() && Process.this.transformer.ActivateMatDets();
                }
            });
            this.setChecker(actionChecker);
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Asks whether to activate the changes for the rep item code. Only a RESULT_OK answer
            // gives true; Cancel or any other returned action gives false to setDoAnyway.
            this.setDoAnyway(this.formDirector.showMessageBox(
                    "Активировать изменения для Repitem-code: \"" + this.transformer.getRepItemCode() + "\"?",
                    this.formNode,
                    NotifyDialogForm.Type.QUESTION,
                    NotifyDialogForm.DialogActions.RESULT_OK,
                    NotifyDialogForm.DialogActions.RESULT_CANCEL
            ).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void doIt() throws Exception {
            // Saves first and then calls reloadMD and reloads the grid datasource, so both reloads
            // run after the save.
            this.transformer.save("");
            this.transformer.reloadMD();
            // Only the datasource is reloaded here; the visible refresh of the grid is left to
            // onSuccess.
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            formDirector.showMessageBox(
                    "Активация прошла успешно. Разрешения по репкоду обновлены.",
                    this.formNode,
                    NotifyDialogForm.Type.SUCCESS
            );
            // Refreshes the grid after the success box, which says the activation succeeded and
            // the rep code permissions were updated.
            MDItemGrid.refresh(new EmptyFilterStub());
        }

        @Override
        protected void onError(Exception e) {
            // A message containing this database error code is shown as a warning that another
            // user changed the data and the permission list should be refreshed. The null check
            // keeps contains from being called on a missing message, and any other message goes to
            // an error box as it is.
            String oraErrorCode = "ORA-20932";
            if (e.getMessage() != null && e.getMessage().contains(oraErrorCode)) {
                formDirector.showMessageBox(
                        "Данные были изменены другим пользователем. Обновите список разрешений.",
                        this.formNode,
                        NotifyDialogForm.Type.WARNING
                );
            } else {
                formDirector.showMessageBox(
                        e.getMessage(),
                        this.formNode,
                        NotifyDialogForm.Type.ERROR
                );
            }
        }
    }

    /**
     * Opens a modal form that locks the transformer's rep code for the sales organization,
     * starting from the selected grid row.
     */
    public static class LockRep extends BaseAction {
        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public LockRep(Director director, AbstractWidget MDItemGrid) {
            super(
                    LOCKREP,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_HEADERWIDGET_LOCKREP),
                    UiUtils.createDefaultIcon(
                            FontAwesome.LOCK,
                            11.0f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLSALESORGFORM_HEADERWIDGET_LOCKREP),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            // Same action code 451 as Process and CreateMatDet.
            this.setActionCode(451);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // Requires exactly one selected row and adds no transformer predicate, unlike the
            // edit, remove and error actions.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid));
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            // Fetched on every run, so the action follows whatever transformer the director holds
            // at that moment.
            this.transformer = ((WidgetDirector) director).getTransformer();

            // Reads the current grid selection. The single-selection checker ensures a row is
            // selected. The row id must parse as an integer, or Integer.valueOf throws.
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(((ManagerMatDetControlSalesOrgListModel) MDItemGrid.getSelectedObject()).getId())));
            // Only the OID comes from the row; rep item code, SAP code and sales organization id
            // all come from the transformer, and the cast throws ClassCastException if the
            // director holds another transformer type.
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).getRepItemCode());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).getSalesOrgId());

            ManagerMatDetControlLockRepForSalesOrgForm managerMatDetControlLockRepForSalesOrgForm;
            // The title reads, in English, "Locking the rep code for the sales organization"; the
            // form is set up by createUi, then initialize, then showModal, in that order.
            managerMatDetControlLockRepForSalesOrgForm = new ManagerMatDetControlLockRepForSalesOrgForm("Блокировка репкода для сбытовой организации", this.formNode, criteria, "");
            managerMatDetControlLockRepForSalesOrgForm.createUi();
            managerMatDetControlLockRepForSalesOrgForm.initialize();
            Object result = managerMatDetControlLockRepForSalesOrgForm.showModal();

            // A MatDetRaw result means the form changed data, so the datasource is reloaded before
            // the grid is refreshed; any other result, null included, leaves the grid as it is.
            if (result instanceof MatDetRaw) {
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }

        @Override
        protected void onError(Exception e) {
            // Only a NullPointerException gets a stack trace. Every exception is reported to the
            // user in an error message box.
            if (e instanceof NullPointerException) {
                e.printStackTrace();
            }
            ((FormDirector) ((MainApplet) this.appNode).getFormDirector()).showMessageBox(
                    e.getMessage(),
                    this.formNode,
                    NotifyDialogForm.Type.ERROR
            );
        }
    }

    /**
     * Opens a modal form that creates a new permission for the sales organization; its constructor
     * sets no checker.
     */
    public static class CreateMatDet extends BaseAction {
        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public CreateMatDet(Director director, AbstractWidget MDItemGrid) {
            super(
                    CREATEMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_CREATEMATDET),
                    UiUtils.createDefaultIcon(
                            FontAwesome.PLUS,
                            11.0f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_CREATEMATDET),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            // Same action code 451 as Process and LockRep.
            this.setActionCode(451);
        }

        @Override
        protected void doIt() throws Exception {
            this.transformer = ((WidgetDirector) director).getTransformer();

            // Built without an OID because no existing row is involved, so the form receives only
            // the transformer's rep item code, SAP code and sales organization id.
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).getRepItemCode());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).getSalesOrgId());

            ManagerMatDetControlRawCreateForSalesOrgForm managerMatDetControlRawCreateForSalesOrgForm;
            // The title reads, in English, "Create a permission for the sales organization".
            managerMatDetControlRawCreateForSalesOrgForm = new ManagerMatDetControlRawCreateForSalesOrgForm("Создать разрешение для сбытовой организации", this.formNode, criteria, "");
            managerMatDetControlRawCreateForSalesOrgForm.createUi();
            managerMatDetControlRawCreateForSalesOrgForm.initialize();
            Object result = managerMatDetControlRawCreateForSalesOrgForm.showModal();

            // Reloads and refreshes the grid only when the form returns a MatDetRaw.
            if (result instanceof MatDetRaw) {
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }
    }

    /**
     * Opens the edit form for an already active permission, for the single selected row.
     */
    public static class EditActiveMatDet extends BaseAction {
        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public EditActiveMatDet(Director director, AbstractWidget MDItemGrid) {
            super(
                    EDITACTIVEMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_EDITACTIVEMATDET),
                    UiUtils.createDefaultIcon(
                            FontAwesome.PENCIL,
                            11.0f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_EDITACTIVEMATDET),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            // Action code 452 is shared with EditMatDet.
            this.setActionCode(452);

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // The transformer is fetched again on each check, and EditMatDetIsAllowed is
                    // asked about the checker's data only after a single row is confirmed
                    // selected.
                    return super.check() && ((ManagerMatDetControlSalesOrgFormTransformer) ((WidgetDirector) director).getTransformer()).EditMatDetIsAllowed(this.getData());
                }
            });
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            this.transformer = ((WidgetDirector) director).getTransformer();

            // The id must parse as an integer, or Integer.valueOf throws NumberFormatException
            // before any form opens.
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(((ManagerMatDetControlSalesOrgListModel) MDItemGrid.getSelectedObject()).getId())));
            // Unlike LockRep and CreateMatDet, the rep item code comes from the selected row,
            // while SAP code and sales organization id still come from the transformer.
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlSalesOrgListModel) MDItemGrid.getSelectedObject()).getRepCode());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).getSalesOrgId());

            ManagerMatDetControlEditForm managerMatDetControlEditForm;
            // The title reads, in English, "Edit permission".
            managerMatDetControlEditForm = new ManagerMatDetControlEditForm("Редактировать разрешение", this.formNode, criteria, "");
            managerMatDetControlEditForm.createUi();
            managerMatDetControlEditForm.initialize();
            Object result = managerMatDetControlEditForm.showModal();

            // Reloads and refreshes the grid only when the form returns a MatDetRaw.
            if (result instanceof MatDetRaw) {
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }
    }

    /**
     * Edits a permission that was added but not yet activated; it differs from EditActiveMatDet in
     * its allow check, the extra ProductId criterion and the form it opens.
     */
    public static class EditMatDet extends BaseAction {
        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        public EditMatDet(Director director, AbstractWidget MDItemGrid) {
            super(
                    EDITMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_EDITMATDET),
                    UiUtils.createDefaultIcon(
                            FontAwesome.PENCIL,
                            11.0f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_EDITMATDET),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            // Same action code 452 as EditActiveMatDet.
            this.setActionCode(452);

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // Uses EditRawMatDetIsAllowed rather than EditMatDetIsAllowed to decide
                    // whether the selected row may be edited.
                    return super.check() && ((ManagerMatDetControlSalesOrgFormTransformer) ((WidgetDirector) director).getTransformer()).EditRawMatDetIsAllowed(this.getData());
                }
            });
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            this.transformer = ((WidgetDirector) director).getTransformer();

            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(((ManagerMatDetControlSalesOrgListModel) MDItemGrid.getSelectedObject()).getId())));
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlSalesOrgListModel) MDItemGrid.getSelectedObject()).getRepCode());
            // The ProductId criterion is filled with the value returned by the row's
            // getMaterialName.
            criteria.setCriterion("ProductId", ((ManagerMatDetControlSalesOrgListModel) MDItemGrid.getSelectedObject()).getMaterialName());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).getSalesOrgId());

            ManagerMatDetControlRawEditForSalesOrgForm managerMatDetControlRawEditForSalesOrgForm;
            // The title reads, in English, "Edit added permission".
            managerMatDetControlRawEditForSalesOrgForm = new ManagerMatDetControlRawEditForSalesOrgForm("Редактировать добавленное разрешение", this.formNode, criteria, "");
            managerMatDetControlRawEditForSalesOrgForm.createUi();
            managerMatDetControlRawEditForSalesOrgForm.initialize();
            Object result = managerMatDetControlRawEditForSalesOrgForm.showModal();

            // Reloads and refreshes the grid only when the form returns a MatDetRaw.
            if (result instanceof MatDetRaw) {
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }
    }

    /**
     * Deletes the selected permission in the background after confirmation, then reports whether
     * anything was deleted.
     */
    public static class RemoveMatDet extends BackgroundAction {
        private Transformer transformer;
        private AbstractWidget MDItemGrid;
        private FormDirector formDirector;

        public RemoveMatDet(Director director, AbstractWidget MDItemGrid) {
            super(
                    REMOVEMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_REMOVEMATDET),
                    UiUtils.createDefaultIcon(
                            FontAwesome.TRASH,
                            11.0f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_REMOVEMATDET),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            // Action code 453 is used by this action alone.
            this.setActionCode(453);
            this.formDirector = (FormDirector) ((MainApplet)this.appNode).getFormDirector();

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // DeleteMatDetIsAllowed is consulted only when exactly one row is selected.
                    return super.check() && ((ManagerMatDetControlSalesOrgFormTransformer) ((WidgetDirector) director).getTransformer()).DeleteMatDetIsAllowed(this.getData());
                }
            });
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            this.transformer = ((WidgetDirector) director).getTransformer();

            // The same row id is parsed twice, once for the OID and once for the oidAsInt
            // criterion. The transformer's delete then runs, followed by reloadMD, in that order.
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(((ManagerMatDetControlSalesOrgListModel) MDItemGrid.getSelectedObject()).getId())));
            criteria.setCriterion("oidAsInt", Integer.valueOf(((ManagerMatDetControlSalesOrgListModel) MDItemGrid.getSelectedObject()).getId()));
            ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).delete(criteria);

            ((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).reloadMD();
            // Reloads only the datasource; the grid is refreshed in onSuccess.
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Reads the selected row before the confirmation; the single-selection checker is what
            // ensures a row is there.
            ManagerMatDetControlSalesOrgListModel model = (ManagerMatDetControlSalesOrgListModel) MDItemGrid.getSelectedObject();
            // The question reads "Delete permission Repitem-code ... GRD/SAP-code ...?" with the
            // row's values filled in, and only RESULT_OK gives true to setDoAnyway.
            this.setDoAnyway(this.formDirector.showMessageBox(
                    "Удалить разрешение Repitem-code: \"" + model.getRepCode() + "\". GRD/SAP-code: " + model.getSapCode() + "?",
                    this.formNode,
                    NotifyDialogForm.Type.QUESTION,
                    NotifyDialogForm.DialogActions.RESULT_OK,
                    NotifyDialogForm.DialogActions.RESULT_CANCEL
            ).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // Uses the transformer stored by doIt, so it depends on doIt having run first; the
            // grid is refreshed before the result box appears.
            MDItemGrid.refresh(new EmptyFilterStub());
            // A positive delete result, such as 1, brings a success box saying the inactive
            // permission was deleted. Zero or less brings a warning that the permission was not
            // found and may already be activated.
            if (((ManagerMatDetControlSalesOrgFormTransformer) this.transformer).getDeleteResult() > 0) {
                formDirector.showMessageBox(
                        "Неактивное разрешение успешно удалено!",
                        this.formNode,
                        NotifyDialogForm.Type.SUCCESS
                );
            } else {
                formDirector.showMessageBox(
                        "Разрешение не найдено, возможно оно уже активировано.",
                        this.formNode,
                        NotifyDialogForm.Type.WARNING
                );
            }
        }

        @Override
        protected void onError(Exception e) {
            // Every failure shows the same fixed text, "Deletion is not possible", and the
            // exception's own message is not shown.
            formDirector.showMessageBox(
                    "Удаление не возможно.",
                    this.formNode,
                    NotifyDialogForm.Type.ERROR
            );
        }
    }

    /**
     * Shows the conflicts the transformer holds for the selected row in a modal form titled, in
     * English, "Conflict".
     */
    public static class ShowMatDetErrors extends BaseAction {
        private ManagerMatDetControlSalesOrgFormTransformer transformer;
        private AbstractWidget MDItemGrid;

        public ShowMatDetErrors(Director director, AbstractWidget MDItemGrid) {
            super(
                    SHOWMATDETERRORS,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_SHOWMATDETERRORS),
                    UiUtils.createDefaultIcon(
                            FontAwesome.INFO_CIRCLE,
                            11.0f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET_SHOWMATDETERRORS),
                    null,
                    null,
                    director
            );
            this.MDItemGrid = MDItemGrid;
            // Action code 450 is used by this action alone.
            this.setActionCode(450);

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // Enabled by ShowMatDetsErrors on the checker's data, after the
                    // single-selection check passes.
                    return super.check() && ((ManagerMatDetControlSalesOrgFormTransformer) ((WidgetDirector) director).getTransformer()).ShowMatDetsErrors(this.getData());
                }
            });
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            this.transformer = (ManagerMatDetControlSalesOrgFormTransformer) ((WidgetDirector) director).getTransformer();

            // The key is the string form of the row id; an id of 42 gives the key "42", which is
            // then passed to getErrors.
            String key = ((ManagerMatDetControlSalesOrgListModel) MDItemGrid.getSelectedObject()).getId() + "";
            // The errors are passed to the form as a plain Object, without checking their type.
            Object param = transformer.getErrors(key);

            ManagerMatDetControlShowErrorsForm managerMatDetControlShowErrorsForm;
            managerMatDetControlShowErrorsForm = new ManagerMatDetControlShowErrorsForm("Конфликт", this.formNode, param, "");
            managerMatDetControlShowErrorsForm.createUi();
            managerMatDetControlShowErrorsForm.initialize();
            // The modal result is not used and the grid is not reloaded.
            managerMatDetControlShowErrorsForm.showModal();
        }
    }
}
