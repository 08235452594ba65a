/*
 * Builds the actions for a grid of material-detail permissions that belong to one rep item code of
 * a sales organization. Each nested action gets a Director and the grid widget, sets its label,
 * icon, tooltip and action code, and may install an ActionCheckerImpl that decides when the action
 * is allowed. The create, lock and edit actions fill an AuCriteria from the transformer and, where
 * needed, the selected row, then open a modal form. The grid is reloaded only when that form
 * returns a MatDetRaw. The activate and remove actions first ask the user to confirm, then call
 * the transformer and reload the data, and finally refresh the grid and report the outcome.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPlantAssignmentMatDetModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlEditForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlLockRepForPlantForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawCreateForPlantForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawEditForPlantForm;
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
 * Only a holder for the action classes. Each String constant is the command name that the next
 * action class passes as the first argument to its base constructor.
 */
public class ManagerMatDetControlForPlantAssignmentFormCommands {
    
    public static final String ACTIVATECHANGES = "ACTIVATECHANGES";
    
    /**
     * Asks the user to confirm, saves all pending changes through the transformer, then reloads
     * both the transformer data and the grid datasource.
     */
    public static class ActivateChanges extends BackgroundAction {
        
        /**
         * Taken from the director once, in the constructor, so the checker and every hook work on
         * the same transformer object.
         */
        private ManagerMatDetControlForPlantAssignmentFormTransformer transformer;
        private AbstractWidget MDItemGrid;
        private FormDirector formDirector;
        
        public ActivateChanges(Director director, AbstractWidget MDItemGrid) {
            super(ACTIVATECHANGES,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_HEADERWIDGET_ADDALLCHANGESTOPROCESSING),
                    UiUtils.createDefaultIcon(FontAwesome.TOGGLE_ON, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_HEADERWIDGET_ADDALLCHANGESTOPROCESSING),
                    null, null,
                    director);
            this.MDItemGrid = MDItemGrid;
            this.setActionCode(451);
            // appNode is read right after super(...), so the base constructor must already have
            // set it to a MainApplet. Any other type fails here with a ClassCastException.
            this.formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            // The director must be a WidgetDirector whose transformer has this exact type.
            // Otherwise the action cannot even be constructed.
            this.transformer = (ManagerMatDetControlForPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer();

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The grid-data check runs first. Because && short-circuits,
            // transformer.ActivateMatDets() is called only when that check passes, and both must
            // return true for the action to be allowed.
            actionChecker.addChecker(new WidgetDataChecker(MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    return super.check() && transformer.ActivateMatDets();
                }
            });
            this.setChecker(actionChecker);
        }
        
        @Override
        protected void beforeDoing() throws Exception {
            // setDoAnyway becomes true only when the dialog returns RESULT_OK. A cancel, or any
            // other result, stores false.
            this.setDoAnyway(formDirector.showMessageBox("Активировать изменения для Repitem-code: "+"\""+transformer.getRepItemCode()+"\"?",
                            formNode, NotifyDialogForm.Type.QUESTION,
                            NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL)
                        .equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }
        
        @Override
        protected void doIt() throws Exception {
            // Order matters here. Saving comes first so that reloadMD and the datasource reload
            // below read the state after activation, not the pending state from before it.
            transformer.save("");            
            transformer.reloadMD();
            // Only the datasource is reloaded here. The widget itself is redrawn later, in
            // onSuccess.
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }
        
        @Override
        protected void onSuccess(Object result) throws Exception {
            // Redraws the grid from the datasource reloaded in doIt, using an empty filter so that
            // no rows are hidden.
            MDItemGrid.refresh(new EmptyFilterStub());
            formDirector.showMessageBox("Активация прошла успешно. Разрешения по репкоду обновлены.", formNode, NotifyDialogForm.Type.SUCCESS);
        }
        
        @Override
        protected void onError(Exception e) {
            // database error raised when the data was changed by another user
            String oraErrorCode = "ORA-20932";
            // The null check keeps exceptions without a message from throwing here. Matching uses
            // contains, so the code is found anywhere in the message text, including messages that
            // wrap it.
            if (e.getMessage() != null && e.getMessage().contains(oraErrorCode)) {
                formDirector.showMessageBox("Данные были изменены другим пользователем. Обновите список разрешений.", formNode, NotifyDialogForm.Type.WARNING);
            } else {
                // Every other failure shows the raw exception message, which can be null.
                formDirector.showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
            }
        }
    }

    public static final String LOCKREP = "LOCKREP";
    
    /**
     * Opens the lock form for the single selected row and reloads the grid when that form returns
     * a MatDetRaw.
     */
    public static class LockRep extends BaseAction {

        private AbstractWidget mDItemGrid;
        
        public LockRep(Director director, AbstractWidget mDItemGrid) {
            super(LOCKREP,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_HEADERWIDGET_LOCKREP),
                    UiUtils.createDefaultIcon(FontAwesome.LOCK, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_HEADERWIDGET_LOCKREP),
                    null, null,
                    director);
            this.mDItemGrid = mDItemGrid;
            this.setActionCode(451);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The action is allowed only when exactly one grid row is selected. doIt relies on
            // this when it casts the selection and reads its id.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid));
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector) director;
            ManagerMatDetControlForPlantAssignmentFormTransformer transformer = (ManagerMatDetControlForPlantAssignmentFormTransformer) widgetDirector.getTransformer();
            // The selected row's id becomes the criteria OID. A single-selection checker ensures a
            // row is selected when it runs.
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlForPlantAssignmentMatDetModel) mDItemGrid.getSelectedObject()).getId()));
            // The rep item code and both sales-organization values come from the transformer, not
            // from the row. Only the OID comes from the selection.
            criteria.setCriterion("RepItemCode", transformer.getRepItemCode());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            // createUi and then initialize are called before showModal, the same order used by
            // every form in this file.
            ManagerMatDetControlLockRepForPlantForm managerMatDetControlLockRepForPlantForm = 
                    new ManagerMatDetControlLockRepForPlantForm("Блокировка репкода для завода", formNode, criteria, "");
            managerMatDetControlLockRepForPlantForm.createUi();
            managerMatDetControlLockRepForPlantForm.initialize();
            Object result = managerMatDetControlLockRepForPlantForm.showModal();
            // The grid is reloaded only when the form returns a MatDetRaw. A null or any other
            // result leaves the grid unchanged.
            if (result instanceof MatDetRaw) {
                // The datasource is reloaded before the widget is refreshed, so the refresh shows
                // the new rows.
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }
        }

        @Override
        protected void onError(Exception e) {
            // Only a NullPointerException is printed. Every exception is shown to the user in an
            // error message box.
            if (e instanceof NullPointerException) {
                e.printStackTrace();
            }
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }
    }

    public static final String CREATEMATDET = "CREATEMATDET";

    /**
     * Opens the create form for the current rep item code. It installs no checker, so selecting a
     * row is not required.
     */
    public static class CreateMatDet extends BaseAction {

        private AbstractWidget mDItemGrid;
        
        public CreateMatDet(Director director, AbstractWidget mDItemGrid) {
            super(CREATEMATDET,
                  Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_ADDNEW),
                  UiUtils.createDefaultIcon(FontAwesome.PLUS, 11, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_ADDNEW),
                  null, null,
                  director);
            this.mDItemGrid = mDItemGrid;
            this.setActionCode(451);            
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;
            ManagerMatDetControlForPlantAssignmentFormTransformer transformer = (ManagerMatDetControlForPlantAssignmentFormTransformer) director.getTransformer();
            // Uses the no-argument AuCriteria, so no OID is passed. The form receives only the rep
            // item code and the sales-organization values.
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("RepItemCode", transformer.getRepItemCode());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            
            ManagerMatDetControlRawCreateForPlantForm managerMatDetControlRawCreateForPlantForm = 
                    new ManagerMatDetControlRawCreateForPlantForm("Создать разрешение для завода", formNode, criteria, "");
            managerMatDetControlRawCreateForPlantForm.createUi();
            managerMatDetControlRawCreateForPlantForm.initialize();
            Object result = managerMatDetControlRawCreateForPlantForm.showModal();
            // As in the other form actions, the grid is reloaded and refreshed only when the form
            // returns a MatDetRaw.
            if (result instanceof MatDetRaw) {
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }
        }
    }
    
    public static final String EDITMATDET = "EDITMATDET";
    
    /**
     * Edits a row that has been added but not yet activated, using the raw-edit form. Whether
     * editing is allowed is decided per row by the transformer.
     */
    public static class EditMatDet extends BaseAction {

        private AbstractWidget mDItemGrid;
        
        public EditMatDet(Director director, AbstractWidget mDItemGrid) {
            super(EDITMATDET,
                  Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_EDITNEW),
                  UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_EDITNEW),
                  null, null,
                  director);
            this.mDItemGrid = mDItemGrid;
            // Action code 452 is shared with EditActiveMatDet, while the create, lock and activate
            // actions use 451.
            this.setActionCode(452);
            
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(
                new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid) {
                    @Override
                    public boolean check() throws Exception {
                        // The director is read at check time through the outer action's field, so
                        // the check uses whatever transformer the director holds when it runs.
                        WidgetDirector director = (WidgetDirector) EditMatDet.this.director;
                        ManagerMatDetControlForPlantAssignmentFormTransformer transformer = (ManagerMatDetControlForPlantAssignmentFormTransformer) director.getTransformer();
                        // editRawMatDetIsAllowed is consulted only after the single-selection
                        // check passes. It receives the checker's getData().
                        return super.check() && transformer.editRawMatDetIsAllowed(getData());
                    }
                }
            );
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;
            ManagerMatDetControlForPlantAssignmentFormTransformer transformer = (ManagerMatDetControlForPlantAssignmentFormTransformer) director.getTransformer();
            // Cast without a check. This relies on the single-selection checker and on the grid
            // holding ManagerMatDetControlForPlantAssignmentMatDetModel rows.
            ManagerMatDetControlForPlantAssignmentMatDetModel selectedModel = (ManagerMatDetControlForPlantAssignmentMatDetModel) mDItemGrid.getSelectedObject();
            AuCriteria criteria = new AuCriteria(new OID(selectedModel.getId()));
            criteria.setCriterion("RepItemCode", transformer.getRepItemCode());
            // The "ProductId" criterion is filled with the row's material name.
            criteria.setCriterion("ProductId", selectedModel.getMaterialName());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            
            ManagerMatDetControlRawEditForPlantForm managerMatDetControlRawEditForPlantForm = 
                    new ManagerMatDetControlRawEditForPlantForm("Редактировать добавленное разрешение", formNode, criteria, "");
            managerMatDetControlRawEditForPlantForm.createUi();
            managerMatDetControlRawEditForPlantForm.initialize();
            Object result = managerMatDetControlRawEditForPlantForm.showModal();
            if (result instanceof MatDetRaw) {
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }
        }
    }
    
    public static final String EDITACTIVEMATDET = "EDITACTIVEMATDET";
    
    /**
     * Edits a row through ManagerMatDetControlEditForm. Unlike EditMatDet, it takes the rep code
     * from the selected row and passes no ProductId.
     */
    public static class EditActiveMatDet extends BaseAction {

        private ManagerMatDetControlForPlantAssignmentFormTransformer transformer;
        private AbstractWidget mDItemGrid;
        
        public EditActiveMatDet(Director director, AbstractWidget mDItemGrid) {
            super(EDITACTIVEMATDET,
                  Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_EDIT),
                  UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_EDIT),
                  null, null,
                  director);
            this.mDItemGrid = mDItemGrid;
            // The transformer is cached at construction and reused by the checker and by doIt. A
            // later change of the director's transformer is not seen.
            this.transformer = (ManagerMatDetControlForPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer();
            this.setActionCode(452);
            
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(
                new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid) {
                    @Override
                    public boolean check() throws Exception {
                        // Uses editMatDetIsAllowed, not the raw variant used by EditMatDet, so the
                        // two edit actions can be enabled for different rows.
                        return super.check() && transformer.editMatDetIsAllowed(getData());
                    }
                }
            );
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            // getSelectedObject is called separately on this line and the next one. Both calls
            // assume the selection does not change in between.
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlForPlantAssignmentMatDetModel) mDItemGrid.getSelectedObject()).getId()));
            // Here RepItemCode comes from the selected row's getRepCode, whereas the other actions
            // take it from the transformer.
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForPlantAssignmentMatDetModel) mDItemGrid.getSelectedObject()).getRepCode());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            
            ManagerMatDetControlEditForm managerMatDetControlEditForm = 
                    new ManagerMatDetControlEditForm("Редактировать разрешение", formNode, criteria, "");
            managerMatDetControlEditForm.createUi();
            managerMatDetControlEditForm.initialize();
            Object result = managerMatDetControlEditForm.showModal();
            if (result instanceof MatDetRaw) {
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }
        }
    }
    
    public static final String REMOVEMATDET = "REMOVEMATDET";
    
    /**
     * Deletes the selected row after the user confirms. The transformer's delete result then
     * decides whether the outcome is reported as success or as a warning.
     */
    public static class RemoveMatDet extends BackgroundAction {
        
        private ManagerMatDetControlForPlantAssignmentFormTransformer transformer;
        private AbstractWidget mDItemGrid;
        private FormDirector formDirector;
        
        public RemoveMatDet(Director director, AbstractWidget mDItemGrid) {
            super(REMOVEMATDET,
                  Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_DELETENEW),
                  UiUtils.createDefaultIcon(FontAwesome.TRASH, 11, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_DELETENEW),
                  null, null,
                  director);
            this.mDItemGrid = mDItemGrid;
            this.setActionCode(453);
            
            // Same lookups as in ActivateChanges: appNode must be a MainApplet and the director
            // must be a WidgetDirector holding this transformer type.
            this.formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            WidgetDirector widgetDirector = (WidgetDirector) director;
            this.transformer = (ManagerMatDetControlForPlantAssignmentFormTransformer) widgetDirector.getTransformer();
            
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // deleteMatDetIsAllowed is asked only when exactly one row is selected, so
                    // only permitted rows can be deleted.
                    return super.check() && transformer.deleteMatDetIsAllowed(getData());
                }
            });
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            // The selected id goes into the criteria twice, as its OID and as the "oidAsInt"
            // criterion.
            AuCriteria criteria = new AuCriteria(new OID(((ManagerMatDetControlForPlantAssignmentMatDetModel) mDItemGrid.getSelectedObject()).getId()));
            criteria.setCriterion("oidAsInt", ((ManagerMatDetControlForPlantAssignmentMatDetModel) mDItemGrid.getSelectedObject()).getId());
            // Delete comes before reloadMD so that the reload no longer includes the removed row.
            // The datasource is reloaded last, and the widget is refreshed in onSuccess.
            transformer.delete(criteria);
            transformer.reloadMD();
            mDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }
        
        @Override
        protected void beforeDoing() throws Exception {
            // The confirmation text shows the row's rep code and SAP code, so the user can see
            // exactly which permission will be deleted.
            ManagerMatDetControlForPlantAssignmentMatDetModel model = (ManagerMatDetControlForPlantAssignmentMatDetModel) mDItemGrid.getSelectedObject();
            this.setDoAnyway(formDirector.showMessageBox("Удалить разрешение Repitem-code: " + "\"" + model.getRepCode() + "\". GRD/SAP-code: " + model.getSapCode() + "?", 
                        formNode, NotifyDialogForm.Type.QUESTION, 
                        NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL)
                    .equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }
        
        @Override
        protected void onSuccess(Object result) throws Exception {
            mDItemGrid.refresh(new EmptyFilterStub());
            // Any positive delete result counts as success. For example, a result of 1 shows the
            // success message, while 0 shows the warning that the permission was not found.
            if (transformer.getDeleteResult() > 0) {
                formDirector.showMessageBox("Неактивное разрешение успешно удалено!", formNode, NotifyDialogForm.Type.SUCCESS);
            } else {
                formDirector.showMessageBox("Разрешение не найдено, возможно оно уже активировано.", formNode, NotifyDialogForm.Type.WARNING);
            }
        }
        
        @Override
        protected void onError(Exception e) {
            // Every failure shows the same fixed text. The exception and its message are neither
            // shown nor logged.
            formDirector.showMessageBox("Удаление не возможно.", formNode, NotifyDialogForm.Type.ERROR);
        }
    }
    
    public static final String SHOWMATDETERRORS = "SHOWMATDETERRORS";
    
    /**
     * Shows the errors recorded for the selected row in a read-only form.
     */
    public static class ShowMatDetErrors extends BaseAction {

        private AbstractWidget mDItemGrid;
        private ManagerMatDetControlForPlantAssignmentFormTransformer transformer;
        
        public ShowMatDetErrors(Director director, AbstractWidget mDItemGrid) {
            super(SHOWMATDETERRORS,
                  Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS),
                  UiUtils.createDefaultIcon(FontAwesome.INFO_CIRCLE, 11, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORPLANTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS),
                  null, null,
                  director);
            this.mDItemGrid = mDItemGrid;
            // Action code 450 is used by this action only.
            this.setActionCode(450);
            
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(
                new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid) {
                    @Override
                    public boolean check() throws Exception {
                        // The transformer is looked up again on every check, not cached, so the
                        // check always asks the director's current transformer.
                        ManagerMatDetControlForPlantAssignmentFormTransformer transformer = (ManagerMatDetControlForPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer();
                        // ShowMatDetsErrors decides, only after the single-selection check passes,
                        // whether the row has errors to show.
                        return super.check() && transformer.ShowMatDetsErrors(getData());
                    }
                }
            );
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            // The field is assigned here rather than in the constructor, so it stays null until
            // doIt runs for the first time.
            transformer = (ManagerMatDetControlForPlantAssignmentFormTransformer) ((WidgetDirector) director).getTransformer();
            // The errors are keyed by the id as text, built with + "". For example, an id of 57
            // gives the key "57".
            String key = ((ManagerMatDetControlForPlantAssignmentMatDetModel)mDItemGrid.getSelectedObject()).getId() + "";
            Object param = transformer.getErrors(key);
            ManagerMatDetControlShowErrorsForm managerMatDetControlShowErrorsForm = 
                    new ManagerMatDetControlShowErrorsForm("Конфликт", formNode, param, "");
            managerMatDetControlShowErrorsForm.createUi();
            managerMatDetControlShowErrorsForm.initialize();
            // The result of showModal is ignored and the grid is not reloaded, because this form
            // only displays errors.
            managerMatDetControlShowErrorsForm.showModal();
        }
    }
}
