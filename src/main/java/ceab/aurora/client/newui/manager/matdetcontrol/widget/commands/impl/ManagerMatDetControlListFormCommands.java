/*
 * Provides the actions behind the material-permission list form's buttons: activate pending
 * changes, export, create, edit, delete one, delete all, and show a row's errors. Each nested
 * class passes a command id, glossary label, icon and tooltip to its BaseAction or
 * BackgroundAction parent. Five of them attach an ActionCheckerImpl that ties availability to the
 * grid's contents or a single selected row, plus a permission query on the
 * ManagerMatDetControlListFormTransformer held by the WidgetDirector. Where present, beforeDoing
 * asks for confirmation and feeds the answer to setDoAnyway. doIt then works through the
 * transformer and reloads the grid's datasource, and onSuccess refreshes the grid and reports the
 * outcome.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.importexport.ExportThread;
import ceab.aurora.client.newui.importexport.widget.impl.ImportExportDialogForm;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlListFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.DistributorSelectionForSoldToShipToAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlCreatePrefilterForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlDistrChForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlEditForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlForDistrChannelPlantAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlForPlantAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlForPriceListPlantAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlForRegionalPriceListAssignmentForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlListForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlSalesOrgForm;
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
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.ParamStorage;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Only a holder for the static action classes and their command ids; it has no state of its own.
 */
public class ManagerMatDetControlListFormCommands {

    /**
     * Command ids passed as the first constructor argument of the matching action below; each
     * action uses its own id.
     */
    public static final String ACTIVATECHANGES = "ACTIVATECHANGES";
    public static final String EXPORT = "EXPORT";
    public static final String CREATEMATDET = "CREATEMATDET";
    public static final String EDITMATDET = "EDITMATDET";
    public static final String REMOVEALLMATDET = "REMOVEALLMATDET";
    public static final String REMOVEMATDET = "REMOVEMATDET";
    public static final String SHOWMATDETERRORS = "SHOWMATDETERRORS";

    //Активировать изменения
    public static class ActivateChanges extends BackgroundAction {

        /**
         * Resolved once in the constructor, unlike most other actions here, which fetch the
         * transformer from the director when they run.
         */
        private ManagerMatDetControlListFormTransformer transformer;
        private AbstractWidget MDItemGrid;
        private FormDirector formDirector;

        /**
         * The constructor needs appNode to be a MainApplet and director to be a WidgetDirector
         * whose transformer is a ManagerMatDetControlListFormTransformer; otherwise the casts
         * throw ClassCastException. Action code 451 is also used by CreateMatDet.
         */
        public ActivateChanges(Director director, AbstractWidget MDItemGrid) {
            super(ACTIVATECHANGES, Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_HEADERWIDGET_ACTIVATECHANGES), UiUtils.createDefaultIcon(FontAwesome.TOGGLE_ON, 11.f, UIManager
                    .getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLLISTFORM_HEADERWIDGET_ACTIVATECHANGES), null, null, director);
            this.MDItemGrid = MDItemGrid;
            this.setActionCode(451);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            transformer = (ManagerMatDetControlListFormTransformer) ((WidgetDirector) director).getTransformer();
            // The action is available only when the grid passes WidgetDataChecker's own check and
            // transformer.ActivateMatDets() returns true. The && skips the transformer call when
            // the grid check fails.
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
            // setDoAnyway gets true only when the question dialog returns RESULT_OK; cancelling or
            // closing the dialog yields false.
            setDoAnyway(formDirector.showMessageBox("Будет выполнена активация всех созданных/отредактированных разрешений. Вы уверены?", formNode, NotifyDialogForm.Type.QUESTION,
                    NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void doIt() throws Exception {
            // Saves through the transformer first and then reloads its data and the grid's
            // datasource, so the reload reads what the save just stored.
            transformer.save("");
            transformer.reloadMD();
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // Repaints the grid with an empty filter; the datasource was already reloaded at the
            // end of doIt.
            MDItemGrid.refresh(new EmptyFilterStub());
            formDirector.showMessageBox("Активация прошла успешно. Все разрешения обновлены.", formNode, NotifyDialogForm.Type.SUCCESS);

        }

        @Override
        protected void onError(Exception e) {
            // The error is classified only by searching the exception message for this code. A
            // match shows a warning that another user changed the data and the list should be
            // refreshed; any other error shows its raw message.
            String oraErrorCode = "ORA-20932";
            // The null check keeps contains from throwing when the exception has no message; such
            // an exception takes the else branch and shows a null message.
            if (e.getMessage() != null && e.getMessage().contains(oraErrorCode)) {
                formDirector.showMessageBox("Данные были изменены другим пользователем. Обновите список разрешений.", formNode, NotifyDialogForm.Type.WARNING);
            } else {
                formDirector.showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
            }

        }
    }

    /**
     * A plain BaseAction with no checker. It exports only what is already saved, into a folder the
     * user chooses.
     */
    public static class Export extends BaseAction {
        private final ManagerMatDetControlListFormTransformer transformer;
        private final GroupGridWidget centerWidget;

        /**
         * Its tooltip key comes from another form's glossary entries, while the label key is this
         * form's.
         */
        public Export(Director director, GroupGridWidget centerWidget) {
            super(EXPORT, Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_EXPORT),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11.f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_EXPORT),
                    null, null, director);

            transformer = (ManagerMatDetControlListFormTransformer) ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Ends any edit in progress in the grid before isDataChanged is consulted.
            centerWidget.stopEdition();
            // With no unsaved changes the export goes ahead without asking. Otherwise a warning
            // with Cancel and Export buttons is shown, and the export proceeds only on RESULT_OK.
            if (!transformer.isDataChanged()) {
                setDoAnyway(true);
            } else {
                NotifyDialogForm.OnOkAction onOkAction = new NotifyDialogForm.OnOkAction("Export", FontAwesome.SIGN_OUT);
                NotifyDialogForm.OnCancelAction onCancelAction = new NotifyDialogForm.OnCancelAction("Cancel",null);
                NotifyDialogForm.DialogActions result = ((FormDirector) ((MainApplet) appNode).getFormDirector())
                        .showMessageBox(
                                "Warning! Only saved data to be exported.\n" +
                                        "\n" +
                                        "If you want your latest changes to be exported\n" +
                                        "as well, save them beforehand.",
                                formNode, NotifyDialogForm.Type.WARNING, onCancelAction, onOkAction);

                setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
        }

        @Override
        protected void doIt() throws Exception {
            // The chooser accepts folders only. Any answer other than APPROVE_OPTION, such as
            // cancel or a closed dialog, ends the action silently with nothing exported.
            JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (fc.showOpenDialog(((ManagerMatDetControlListForm) formNode).getComponent()) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            // The page size is read from the "aurora.client.pagination.items_per_page_to_export"
            // parameter and parsed with Integer.parseInt, which throws NumberFormatException if
            // the value is not an integer. The chosen folder is passed as an absolute path.
            ExportThread exportThread = new ExportThread(transformer, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")), fc.getSelectedFile().getAbsolutePath());
            // The modal dialog is given the export thread and the form's node name; createUi and
            // initialize are called before showModal, as with every form this file opens.
            ImportExportDialogForm form = new ImportExportDialogForm("Экспорт", formNode, exportThread, formNode.getNodeName());
            form.createUi();
            form.initialize();
            form.showModal();

        }
    }

    //Создать разрешение
    public static class CreateMatDet extends BaseAction {
        /**
         * Filled in at the start of doIt, because the constructor does not take it from the
         * director.
         */
        private Transformer transformer;

        public CreateMatDet(Director director) {
            super(CREATEMATDET, Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_CREATEMATDET), UiUtils.createDefaultIcon(FontAwesome.PLUS, 11.f, UIManager
                    .getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_CREATEMATDET), null, null, director);
            // Shares action code 451 with ActivateChanges. No checker is attached.
            this.setActionCode(451);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = ((WidgetDirector) director).getTransformer();
            // The prefilter form starts from the transformer's active permission level and returns
            // the user's choices when closed.
            ManagerMatDetControlCreatePrefilterForm prefilterForm = new ManagerMatDetControlCreatePrefilterForm(
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_CREATEMATDET),
                    formNode,
                    ((ManagerMatDetControlListFormTransformer) transformer).getActiveMatDetLevel(),
                    ""
            );

            //Открываем форму
            prefilterForm.createUi();
            prefilterForm.initialize();
            final Object resultFromModal = prefilterForm.showModal();

            // Only an AuCriteria result continues. Any other result, for example a cancelled
            // dialog, makes the action end without switching forms.
            if (resultFromModal instanceof AuCriteria) {
                //распотрошить критериии
                AuCriteria critFromModal = (AuCriteria) resultFromModal;

                // Adds the current sales organisation's SAP code and id to the user's criteria, so
                // the form opened next receives them along with the prefilter choices.
                critFromModal.setCriterion("SapCode", ((ManagerMatDetControlListFormTransformer) transformer).getSalesOrgSapcode());
                critFromModal.setCriterion("SalesOrganizationId", ((ManagerMatDetControlListFormTransformer) transformer).getSalesOrgId());

                CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);

                // The chosen level is read back from the "MatDetLevel" criterion that the
                // prefilter form put into the criteria.
                MatDetLevel selectedLevel = MatDetLevel.getEnum(critFromModal.getCriterion("MatDetLevel"));
                String paramFormName = null;
                // Maps the level to "<form class name>#<glossary title>". For PLANT this gives the
                // fully qualified name of ManagerMatDetControlForPlantAssignmentForm, then "#",
                // then its glossary title. SOLD_TO and SHIP_TO share the distributor selection
                // form, and any other level leaves the name null.
                switch (selectedLevel) {
                    case SALESORG:
                        paramFormName = ManagerMatDetControlSalesOrgForm.class.getName() + "#" + Glossary.get(Glossary.FORMS_MANAGERMATDETCONTROLSALESORGFORM);
                        break;
                    case DISTR_CHANNEL:
                        paramFormName = ManagerMatDetControlDistrChForm.class.getName() + "#" + Glossary.get(Glossary.FORMS_MANAGERMATDETCONTROLDISTRCHFORM);
                        break;
                    case PLANT:
                        paramFormName = ManagerMatDetControlForPlantAssignmentForm.class.getName() + "#" + Glossary.get(Glossary.FORMS_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM);
                        break;
                    case DISTR_CHANNEL_PLANT:
                        paramFormName = ManagerMatDetControlForDistrChannelPlantAssignmentForm.class.getName() + "#" + Glossary.get(Glossary.FORMS_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM);
                        break;
                    case PRICE_LIST_TYPE:
                        paramFormName = ManagerMatDetControlForRegionalPriceListAssignmentForm.class.getName() + "#" + Glossary.get(Glossary.FORMS_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM);
                        break;
                    case SOLD_TO:
                    case SHIP_TO:
                        paramFormName = DistributorSelectionForSoldToShipToAssignmentForm.class.getName() + "#" + Glossary.get(Glossary.DISTRIBUTOR_SELECTION_FOR_SHIPTO_SOLDTO_ASSIGNMENT);
                        break;
                    case PRICE_LIST_PLANT:
                        paramFormName = ManagerMatDetControlForPriceListPlantAssignmentForm.class.getName() + "#" + Glossary.get(Glossary.FORMS_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM);
                        break;
                    default:
                        paramFormName = null;
                        break;
                }

                // CommandSwitchForm opens the form named here and passes it the completed criteria
                // as its filter; the close question is always turned on for it.
                commandSwitchForm.putParameter("param_form_name", paramFormName);
                commandSwitchForm.putParameter("param_ask_when_closing", true); //<- всегда спрашивать про закрытие окна
                commandSwitchForm.putParameter("param_filter", critFromModal);
                commandSwitchForm.putParameter("param_root_level_name", "Разрешения");

                // Runs the switch directly with a null event instead of through a button click.
                commandSwitchForm.actionPerformed(null);
            }
        }
    }

    //Редактировать разрешение
    public static class EditMatDet extends BaseAction {
        private Transformer transformer;
        private AbstractWidget MDItemGrid;

        /**
         * Action code 452. The checker requires exactly one selected row and the transformer's
         * EditMatDetIsAllowed approval for the checker's data.
         */
        public EditMatDet(Director director, AbstractWidget MDItemGrid) {
            super(EDITMATDET, Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_EDITMATDET), UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11.f, UIManager
                    .getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_EDITMATDET), null, null, director);
            this.MDItemGrid = MDItemGrid;
            this.setActionCode(452);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    return super.check() && ((ManagerMatDetControlListFormTransformer) ((WidgetDirector) director).getTransformer()).EditMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            String mainListForm = "mainListForm";
            transformer = ((WidgetDirector) director).getTransformer();

            // The criteria are keyed by the selected row's id and carry its rep code, the sales
            // organisation's SAP code and id, and a "Status" of "mainListForm". This relies on the
            // checker having ensured a single selection; with none, getSelectedObject would give
            // nothing to read an id from.
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlListDetListModel) MDItemGrid.getSelectedObject()).getId()));
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlListDetListModel) MDItemGrid.getSelectedObject()).getRepCode());
            criteria.setCriterion("SapCode", ((ManagerMatDetControlListFormTransformer) transformer).getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", ((ManagerMatDetControlListFormTransformer) transformer).getSalesOrgId());
            criteria.setCriterion("Status", mainListForm);

            ManagerMatDetControlEditForm managerMatDetControlEditForm = new ManagerMatDetControlEditForm("Редактировать разрешение", formNode, criteria, "");
            //Открываем форму
            managerMatDetControlEditForm.createUi();
            managerMatDetControlEditForm.initialize();
            Object result = managerMatDetControlEditForm.showModal();
            // The grid is reloaded and refreshed only when the edit form returns a MatDetRaw; any
            // other result leaves the grid untouched.
            if (result instanceof MatDetRaw) {
                MDItemGrid.getDatasource().reload(new EmptyFilterStub());
                MDItemGrid.refresh(new EmptyFilterStub());
            }
        }
    }

    //Удалить все разрешения
    public static class RemoveAllMatDet extends BackgroundAction {
        /**
         * Set in beforeDoing and then read by doIt and onSuccess, so those steps depend on
         * beforeDoing having run first.
         */
        private Transformer transformer;
        private AbstractWidget MDItemGrid;
        private FormDirector formDirector;

        /**
         * Same action code, 453, as RemoveMatDet.
         */
        public RemoveAllMatDet(Director director, AbstractWidget MDItemGrid) {
            super(REMOVEALLMATDET, Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_REMOVEALLMATDET), UiUtils.createDefaultIcon(FontAwesome.TRASH, 11.f, UIManager
                    .getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_REMOVEALLMATDET), null, null, director);
            this.MDItemGrid = MDItemGrid;
            this.setActionCode(453);
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataChecker(MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // Delete-all needs only a non-empty grid plus the transformer's permission; no
                    // single selection is required. The doIt step uses the selected row only when
                    // there is one.
                    return super.check() && ((ManagerMatDetControlListFormTransformer) ((WidgetDirector) director).getTransformer()).DeleteAllMatDetsIsAllowed();
                }
            });
            setChecker(actionChecker);
        }

        @Override
        //выполнить запрос на удаление всех левелов
        protected void doIt() throws Exception {
            // Reads the current selection, which may be null here because the checker does not
            // require one.
            ManagerMatDetControlListDetListModel selected = (ManagerMatDetControlListDetListModel) MDItemGrid.getSelectedObject();
            // An AuCriteria is created for the whole delete-all request.
            AuCriteria criteria = new AuCriteria(new OID(selected != null ? selected.getId() : 0));
            // A zero "oidAsInt" is what sets this request apart from a single delete, which passes
            // the selected row's id here. The OID is built from the selected row when there is
            // one, and from zero otherwise.
            criteria.setCriterion("oidAsInt", 0);
            ((ManagerMatDetControlListFormTransformer) transformer).delete(criteria);
            ((ManagerMatDetControlListFormTransformer) transformer).reloadMD();
            // As in the single delete, the transformer's data is reloaded before the grid's
            // datasource, so the grid picks up the state left by the delete.
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Fetching the transformer here, before the dialog, is what later steps rely on, since
            // doIt and onSuccess read this field.
            transformer = ((WidgetDirector) director).getTransformer();
            ManagerMatDetControlListDetListModel model = (ManagerMatDetControlListDetListModel) MDItemGrid.getSelectedObject();
            // The question names the current user's login from the transformer and proceeds only
            // on RESULT_OK. The selected row read just above is not used in the message.
            setDoAnyway(formDirector.showMessageBox("Удалить все созданные пользователем \"" + ((ManagerMatDetControlListFormTransformer) transformer).getCurrentUserLogin() + "\" разрешения ?",
                    formNode, NotifyDialogForm.Type.QUESTION,
                    NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            MDItemGrid.refresh(new EmptyFilterStub());
            // getDeleteResult decides the message: a value above 0 reports that the inactive
            // permissions were removed, while 0 or less warns that none were found, possibly
            // because they are already active.
            if (((ManagerMatDetControlListFormTransformer) transformer).getDeleteResult() > 0) {
                formDirector.showMessageBox("Неактивные разрешения успешно удалены!", formNode, NotifyDialogForm.Type.SUCCESS);
            } else {
                formDirector.showMessageBox("Разрешения не найдены, возможно они уже активированы.", formNode, NotifyDialogForm.Type.WARNING);
            }

        }

        @Override
        protected void onError(Exception e) {
            // Every failure produces the same fixed message, and the exception's own text is not
            // shown.
            formDirector.showMessageBox("Удаление не возможно.", formNode, NotifyDialogForm.Type.ERROR);
        }
    }

    //Удалить разрешение
    public static class RemoveMatDet extends BackgroundAction {
        /**
         * Assigned in doIt and read again in onSuccess.
         */
        private Transformer transformer;
        private AbstractWidget MDItemGrid;
        private FormDirector formDirector;

        /**
         * Action code 453, as for RemoveAllMatDet. The checker requires a single selected row and
         * DeleteMatDetIsAllowed for the checker's data.
         */
        public RemoveMatDet(Director director, AbstractWidget MDItemGrid) {
            super(REMOVEMATDET, Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_REMOVEMATDET), UiUtils.createDefaultIcon(FontAwesome.TRASH, 11.f, UIManager
                    .getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_REMOVEMATDET), null, null, director);
            this.MDItemGrid = MDItemGrid;
            this.setActionCode(453);
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    return super.check() && ((ManagerMatDetControlListFormTransformer) ((WidgetDirector) director).getTransformer()).DeleteMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = ((WidgetDirector) director).getTransformer();

            // Both the OID and "oidAsInt" carry the selected row's id. With id 17, both are 17,
            // whereas the delete-all request sends 0 as "oidAsInt".
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlListDetListModel) MDItemGrid.getSelectedObject()).getId()));
            criteria.setCriterion("oidAsInt", ((ManagerMatDetControlListDetListModel) MDItemGrid.getSelectedObject()).getId());
            ((ManagerMatDetControlListFormTransformer) transformer).delete(criteria);
            ((ManagerMatDetControlListFormTransformer) transformer).reloadMD();
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Dereferences the selection without a null check, relying on the single-selection
            // checker. The question quotes the row's rep code and SAP code.
            ManagerMatDetControlListDetListModel model = (ManagerMatDetControlListDetListModel) MDItemGrid.getSelectedObject();
            setDoAnyway(formDirector.showMessageBox("Удалить разрешение Repitem-code: \"" + model.getRepCode() + "\". GRD/SAP-code: " + model.getSapCode() + "?",
                    formNode, NotifyDialogForm.Type.QUESTION,
                    NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            MDItemGrid.refresh(new EmptyFilterStub());
            // Same rule as in RemoveAllMatDet: a delete result above 0 means success, otherwise
            // the permission was not found, possibly because it was already activated.
            if (((ManagerMatDetControlListFormTransformer) transformer).getDeleteResult() > 0) {
                formDirector.showMessageBox("Неактивное разрешение успешно удалено!", formNode, NotifyDialogForm.Type.SUCCESS);
            } else {
                formDirector.showMessageBox("Разрешение не найдено, возможно оно уже активировано.", formNode, NotifyDialogForm.Type.WARNING);
            }

        }

        @Override
        protected void onError(Exception e) {
            formDirector.showMessageBox("Удаление не возможно.", formNode, NotifyDialogForm.Type.ERROR);
        }
    }

    //Показать ошибки
    public static class ShowMatDetErrors extends BaseAction {
        private ManagerMatDetControlListFormTransformer transformer;
        private AbstractWidget MDItemGrid;

        /**
         * The grid argument, named MDListGrid here, is stored in MDItemGrid. Action code 450. The
         * action is available for a single selected row for which ShowMatDetsErrors returns true.
         */
        public ShowMatDetErrors(Director director, AbstractWidget MDListGrid) {
            super(SHOWMATDETERRORS,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_SHOWMATDETERRORS),
                    UiUtils.createDefaultIcon(FontAwesome.INFO_CIRCLE, 11.f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET_SHOWMATDETERRORS),
                    null,
                    null,
                    director);
            this.MDItemGrid = MDListGrid;
            this.setActionCode(450);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDListGrid) {
                @Override
                public boolean check() throws Exception {
                    return super.check() && ((ManagerMatDetControlListFormTransformer) ((WidgetDirector) director).getTransformer()).ShowMatDetsErrors(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            transformer = (ManagerMatDetControlListFormTransformer) ((WidgetDirector) director).getTransformer();

            // The error key is the row id turned into a string by concatenation, so id 42 looks up
            // "42".
            String key = ((ManagerMatDetControlListDetListModel) MDItemGrid.getSelectedObject()).getId() + "";
            // Whatever getErrors returns is handed to the error form unchanged as its parameter;
            // nothing is reloaded afterward, since showing errors does not alter the data.
            Object param = transformer.getErrors(key);
            ManagerMatDetControlShowErrorsForm managerMatDetControlShowErrorsForm = new ManagerMatDetControlShowErrorsForm("Конфликт", formNode, param, "");

            managerMatDetControlShowErrorsForm.createUi();
            managerMatDetControlShowErrorsForm.initialize();
            managerMatDetControlShowErrorsForm.showModal();
        }
    }
}
