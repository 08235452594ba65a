/*
 * Defines the actions behind the buttons of the ship-to assignment form and of its material grid.
 * Each nested action receives a director and the grid widget. It reads its context from the
 * director's transformer: rep item code, sales organization SAP code and id, distributor id and
 * address id. It then either opens a modal form seeded with an AuCriteria or calls the transformer
 * to save or delete, and finally reloads and refreshes the grid. Checkers enable an action only
 * under set conditions, usually one selected row that the transformer accepts. The background
 * actions split the work: confirmation comes first, then the background work, then the UI update.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForShipToAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForShipToAssignmentMatDetModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlEditForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlLockRepForShipToForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawCreateForShipToForm;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlRawEditForShipToForm;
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

public class ManagerMatDetControlForShipToAssignmentFormCommands {

    /**
     * Command ids passed as the first constructor argument of the matching action class below; the
     * button labels of the first two come from HEADERWIDGET glossary keys, the rest from
     * CENTERWIDGET keys.
     */
    public static final String ACTIVATECHANGES = "ACTIVATECHANGES";
    public static final String LOCKREP = "LOCKREP";

    public static final String CREATEMATDET = "CREATEMATDET";
    public static final String EDITMATDET = "EDITMATDET";
    public static final String EDITACTIVEMATDET = "EDITACTIVEMATDET";
    public static final String REMOVEMATDET = "REMOVEMATDET";
    public static final String SHOWMATDETERRORS = "SHOWMATDETERRORS";


    /**
     * Runs in three stages: beforeDoing asks for confirmation, doIt saves and reloads data off the
     * UI thread, and onSuccess or onError reports back on the UI thread.
     */
    public static class ActivateChanges extends BackgroundAction {
        /**
         * Resolved once in the constructor and reused by the checker, beforeDoing and doIt, so all
         * of them see the same transformer instance.
         */
        private ManagerMatDetControlForShipToAssignmentFormTransformer transformer;
        private AbstractWidget MDItemGrid;
        private FormDirector formDirector;

        public ActivateChanges(Director director, AbstractWidget MDItemGrid) {
            super(ACTIVATECHANGES,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_HEADERWIDGET_ADDALLCHANGESTOPROCESSING),
                    UiUtils.createDefaultIcon(FontAwesome.TOGGLE_ON, 11F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_HEADERWIDGET_ADDALLCHANGESTOPROCESSING), null, null, director);
            this.MDItemGrid = MDItemGrid;
            // The same action code 451 is also set by LockRep and CreateMatDet.
            setActionCode(451);

            // Cached here because beforeDoing, onSuccess and onError all show dialogs through it;
            // appNode must already be a MainApplet when the action is constructed, or the cast
            // throws.
            formDirector = (FormDirector) ((MainApplet)appNode).getFormDirector();

            // The director passed in must be a WidgetDirector whose transformer is this form's
            // transformer type, otherwise construction fails with ClassCastException.
            this.transformer = (ManagerMatDetControlForShipToAssignmentFormTransformer)((WidgetDirector) director).getTransformer();

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The grid must pass the inherited data check and the transformer must answer true to
            // ActivateMatDets; because of the short-circuit, ActivateMatDets is not called at all
            // when the grid check fails.
            actionChecker.addChecker(new WidgetDataChecker(MDItemGrid){
                @Override
                public boolean check() throws Exception {
                    return super.check() &&  transformer.ActivateMatDets();
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void beforeDoing() throws Exception {

            // The dialog offers OK and Cancel and names the transformer's current rep item code;
            // the value handed to setDoAnyway is true only when the returned answer equals
            // RESULT_OK.
            setDoAnyway(formDirector.showMessageBox("Активировать изменения для Repitem-code: \""+ transformer.getRepItemCode() +"\"?", formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        /**
         * doIt method. Executed in the background thread
         *
         * @throws Exception In case wrong data or any error occurred
         *
         * @see #onSuccess
         * @see #onError
         */
        @Override
        protected void doIt() throws Exception {

            // Saving comes before both reloads so that reloadMD and the grid datasource read the
            // state written by this save rather than the old one.
            transformer.save("");
            transformer.reloadMD();
            // Only the datasource is reloaded here on the background thread; the visible grid is
            // redrawn later in onSuccess on the UI thread.
            MDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }

        /**
         * Called after doIt method, if no exception occured, executed in the UI thread
         *
         * @param result Not used
         *
         * @throws Exception In case wrong data
         *
         * @see #doIt
         */
        @Override
        protected void onSuccess(Object result) throws Exception {
            // Redraws the grid from the datasource already reloaded in doIt, then confirms that
            // activation succeeded and the rep code permissions were updated.
            MDItemGrid.refresh(new EmptyFilterStub());
            formDirector.showMessageBox("Активация прошла успешно. Разрешения по репкоду обновлены.", formNode,
                    NotifyDialogForm.Type.SUCCESS);
        }

        /**
         * Called in case exception occurred, executed in the UI thread
         *
         * @param e Exception
         * @see #doIt
         */
        @Override
        protected void onError(Exception e) {

            // An exception whose message contains this code gets a warning telling the user that
            // another user changed the data and the list should be refreshed; for example a
            // message "ORA-20932: ..." takes the warning branch.
            String oraErrorCode = "ORA-20932";
            // The null check keeps contains from being called on a null message; a null message
            // falls through to the error branch.
            if (e.getMessage() != null && e.getMessage().contains(oraErrorCode)){
                formDirector.showMessageBox("Данные были изменены другим пользователем. Обновите список разрешений.", formNode,
                        NotifyDialogForm.Type.WARNING);
            } else {
                formDirector.showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
            }

        }
    }

    /**
     * BaseAction variant with no confirmation or success callback here, so doIt itself opens the
     * lock form and refreshes the grid.
     */
    public static class LockRep extends BaseAction {

        private AbstractWidget mDItemGrid;


        public LockRep(Director director, AbstractWidget mDItemGrid) {
            super(LOCKREP,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_HEADERWIDGET_LOCKREP),
                    UiUtils.createDefaultIcon(FontAwesome.LOCK, 11F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_HEADERWIDGET_LOCKREP), null, null, director);
            this.mDItemGrid = mDItemGrid;
            setActionCode(451);

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The only enabling condition is that exactly one grid row is selected; no transformer
            // check is added.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid));
            setChecker(actionChecker);
        }


        @Override
        protected void doIt() throws Exception {

            // The transformer is looked up on every run rather than cached in a field.
            WidgetDirector widgetDirector = (WidgetDirector) director;
            ManagerMatDetControlForShipToAssignmentFormTransformer transformer = (ManagerMatDetControlForShipToAssignmentFormTransformer) widgetDirector.getTransformer();

            // A single-selection checker guards this action, so a row is selected here. onError
            // below prints NullPointerExceptions and shows every error to the user.
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(((ManagerMatDetControlForShipToAssignmentMatDetModel) mDItemGrid.getSelectedObject()).getId())));
            // The same five context keys are set by CreateMatDet, EditMatDet and EditActiveMatDet,
            // so the forms they open all receive the rep item code, sales organization,
            // distributor and address in one shape.
            criteria.setCriterion("RepItemCode", transformer.getRepItemCode());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            criteria.setCriterion("DistributorId", transformer.getDistributorId());
            criteria.setCriterion("AddressId", transformer.getAddressId());

            // Every form in this file is built the same way: title, formNode as parent, the
            // criteria or other parameter, and an empty string, followed by createUi, initialize
            // and showModal in that order.
            ManagerMatDetControlLockRepForShipToForm managerMatDetControlLockRepForShipToForm = new ManagerMatDetControlLockRepForShipToForm("Блокировка репкода для дистрибьютора и адреса доставки", formNode, criteria, "");
            managerMatDetControlLockRepForShipToForm.createUi();
            managerMatDetControlLockRepForShipToForm.initialize();
            Object result  = managerMatDetControlLockRepForShipToForm.showModal();

            // Only a MatDetRaw result reloads and refreshes the grid; any other value returned by
            // the modal form leaves the grid as it was.
            if( result instanceof MatDetRaw){
                // Reload then refresh: the datasource is re-read first so that refresh shows the
                // new rows.
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }
        }

        @Override
        protected void onError(Exception e) {
            if (e instanceof NullPointerException){
                ((NullPointerException) e).printStackTrace();
            }
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);

        }

    }

    /**
     * Has no checker, so it is enabled without a selection and works only from the transformer's
     * context.
     */
    public static class CreateMatDet extends BaseAction {

        private AbstractWidget mDItemGrid;

        public CreateMatDet(Director director, AbstractWidget mDItemGrid) {
            super(CREATEMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_ADDNEW),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_ADDNEW), null, null, director);
            this.mDItemGrid = mDItemGrid;
            setActionCode(451);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;
            ManagerMatDetControlForShipToAssignmentFormTransformer transformer = (ManagerMatDetControlForShipToAssignmentFormTransformer) director.getTransformer();

            // Built without an OID because no existing row is being edited; the form receives only
            // the five context values.
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("RepItemCode", transformer.getRepItemCode());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            criteria.setCriterion("DistributorId", transformer.getDistributorId());
            criteria.setCriterion("AddressId", transformer.getAddressId());

            ManagerMatDetControlRawCreateForShipToForm managerMatDetControlRawCreateForShipToForm = new ManagerMatDetControlRawCreateForShipToForm("Создать разрешение для адреса доставки", formNode, criteria, "");
            managerMatDetControlRawCreateForShipToForm.createUi();
            managerMatDetControlRawCreateForShipToForm.initialize();
            Object result  = managerMatDetControlRawCreateForShipToForm.showModal();

            // As in the other modal actions, only a MatDetRaw result causes the grid to be
            // reloaded and refreshed.
            if( result instanceof MatDetRaw){
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }
        }

    }

    /**
     * Edits a row through the raw-edit form; the transformer decides per row whether this is
     * allowed.
     */
    public static class EditMatDet extends BaseAction {

        private AbstractWidget mDItemGrid;


        public EditMatDet(Director director, AbstractWidget mDItemGrid) {
            super(EDITMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_EDITNEW),
                    UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_EDITNEW), null, null, director);
            this.mDItemGrid = mDItemGrid;
            // Code 452 is shared with EditActiveMatDet.
            setActionCode(452);

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // EditMatDet.this.director names the enclosing action's director explicitly
                    // from inside the anonymous checker, and the transformer is looked up again at
                    // every check.
                    WidgetDirector director = (WidgetDirector) EditMatDet.this.director;
                    ManagerMatDetControlForShipToAssignmentFormTransformer transformer = (ManagerMatDetControlForShipToAssignmentFormTransformer)director.getTransformer();
                    // editRawMatDetIsAllowed is asked only after the single-selection check
                    // passes, with the checker's current data as argument.
                    return super.check() && transformer.editRawMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);

        }


        @Override
        protected void doIt() throws Exception {

            WidgetDirector director = (WidgetDirector)this.director;
            ManagerMatDetControlForShipToAssignmentFormTransformer transformer =(ManagerMatDetControlForShipToAssignmentFormTransformer) director.getTransformer();

            //params for selected item
            ManagerMatDetControlForShipToAssignmentMatDetModel selectedModel = (ManagerMatDetControlForShipToAssignmentMatDetModel) mDItemGrid.getSelectedObject();
            // The selected row's id becomes the criteria OID; the single-selection checker is the
            // guard that a row is selected here.
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(selectedModel.getId())));
            criteria.setCriterion("RepItemCode", transformer.getRepItemCode());
            // The ProductId criterion is filled from the row's material name, the only per-row
            // value besides the id and the only criteria difference from CreateMatDet.
            criteria.setCriterion("ProductId",selectedModel.getMaterialName());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            criteria.setCriterion("DistributorId", transformer.getDistributorId());
            criteria.setCriterion("AddressId", transformer.getAddressId());

            ManagerMatDetControlRawEditForShipToForm managerMatDetControlRawEditForShipToForm = new ManagerMatDetControlRawEditForShipToForm("Редактировать добавленное разрешение", formNode, criteria, "");
            managerMatDetControlRawEditForShipToForm.createUi();
            managerMatDetControlRawEditForShipToForm.initialize();
            Object result  = managerMatDetControlRawEditForShipToForm.showModal();

            if( result instanceof MatDetRaw){
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }

        }


    }

    /**
     * Unlike EditMatDet, it caches the transformer at construction and takes the rep item code
     * from the selected row instead of the transformer.
     */
    public static class EditActiveMatDet extends BaseAction {

        private ManagerMatDetControlForShipToAssignmentFormTransformer transformer;
        private AbstractWidget mDItemGrid;


        public EditActiveMatDet(Director director, AbstractWidget mDItemGrid) {
            super(EDITACTIVEMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_EDIT),
                    UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_EDIT), null, null, director);
            this.mDItemGrid = mDItemGrid;
            this.transformer = (ManagerMatDetControlForShipToAssignmentFormTransformer)((WidgetDirector)director).getTransformer();
            setActionCode(452);

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // Uses editMatDetIsAllowed, a different transformer test from the one in
                    // EditMatDet, so at most the rows that test accepts enable this action.
                    return super.check() && transformer.editMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }


        @Override
        protected void doIt() throws Exception {

            //params for selected item
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(((ManagerMatDetControlForShipToAssignmentMatDetModel) mDItemGrid.getSelectedObject()).getId())));
            // The rep item code comes from the selected row's getRepCode(), while the other four
            // context values still come from the transformer.
            criteria.setCriterion("RepItemCode", ((ManagerMatDetControlForShipToAssignmentMatDetModel) mDItemGrid.getSelectedObject()).getRepCode());
            criteria.setCriterion("SapCode", transformer.getSalesOrgSapcode());
            criteria.setCriterion("SalesOrganizationId", transformer.getSalesOrgId());
            criteria.setCriterion("DistributorId", transformer.getDistributorId());
            criteria.setCriterion("AddressId", transformer.getAddressId());

            // Opens ManagerMatDetControlEditForm rather than the raw-edit form used by EditMatDet.
            ManagerMatDetControlEditForm managerMatDetControlEditForm = new ManagerMatDetControlEditForm("Редактировать разрешение", formNode, criteria, "");
            managerMatDetControlEditForm.createUi();
            managerMatDetControlEditForm.initialize();
            Object result  = managerMatDetControlEditForm.showModal();

            if( result instanceof MatDetRaw){
                mDItemGrid.getDatasource().reload(new EmptyFilterStub());
                mDItemGrid.refresh(new EmptyFilterStub());
            }

        }


    }

    /**
     * Background delete of the selected row: beforeDoing confirms, doIt deletes and reloads, and
     * onSuccess reports according to the transformer's delete result.
     */
    public static class RemoveMatDet extends BackgroundAction {

        private ManagerMatDetControlForShipToAssignmentFormTransformer transformer;
        private AbstractWidget mDItemGrid;
        private FormDirector formDirector;

        public RemoveMatDet(Director director, AbstractWidget mDItemGrid) {
            super(REMOVEMATDET,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_DELETENEW),
                    UiUtils.createDefaultIcon(FontAwesome.TRASH, 11F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_DELETENEW), null, null, director);
            this.mDItemGrid = mDItemGrid;
            setActionCode(453);

            // Cached for the confirmation dialog in beforeDoing and for the result dialogs in
            // onSuccess and onError.
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            WidgetDirector widgetDirector = (WidgetDirector) director;
            this.transformer = (ManagerMatDetControlForShipToAssignmentFormTransformer) widgetDirector.getTransformer();

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, mDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // The transformer's deleteMatDetIsAllowed must accept the selected data before
                    // this action is enabled.
                    return super.check() && transformer.deleteMatDetIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            // The row id is written twice: once as the criteria OID and once as an Integer under
            // the oidAsInt key, both taken from the same selected row.
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(((ManagerMatDetControlForShipToAssignmentMatDetModel) mDItemGrid.getSelectedObject()).getId())));
            criteria.setCriterion("oidAsInt", Integer.valueOf(((ManagerMatDetControlForShipToAssignmentMatDetModel) mDItemGrid.getSelectedObject()).getId()));
            // Delete comes first, then reloadMD and the datasource reload, so both reads see the
            // row already removed.
            transformer.delete(criteria);
            transformer.reloadMD();
            mDItemGrid.getDatasource().reload(new EmptyFilterStub());
        }


        @Override
        protected void beforeDoing() throws Exception {

            // Read on the UI thread before doIt; the single-selection checker is what ensures this
            // model exists.
            ManagerMatDetControlForShipToAssignmentMatDetModel model = (ManagerMatDetControlForShipToAssignmentMatDetModel) mDItemGrid.getSelectedObject();

            // The confirmation shows the row's rep code and SAP code; as in ActivateChanges,
            // setDoAnyway receives true only for RESULT_OK.
            setDoAnyway(formDirector.showMessageBox("Удалить разрешение Repitem-code: \""+ model.getRepCode() +"\". GRD/SAP-code: "+ model.getSapCode() +"?", formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        /**
         * Called after doIt method, if no exception occured, executed in the UI thread
         *
         * @param result Not used
         *
         * @throws Exception In case wrong data
         *
         * @see #doIt
         */
        @Override
        protected void onSuccess(Object result) throws Exception {
            mDItemGrid.refresh(new EmptyFilterStub());

            // The transformer's delete result decides the message: a positive value, for example
            // 1, reports that the inactive permission was deleted; 0 or a negative value reports
            // that it was not found and may already be activated.
            if (transformer.getDeleteResult() > 0) {
                formDirector.showMessageBox("Неактивное разрешение успешно удалено!", formNode, NotifyDialogForm.Type.SUCCESS);
            } else {
                formDirector.showMessageBox("Разрешение не найдено, возможно оно уже активировано.", formNode, NotifyDialogForm.Type.WARNING);
            }
        }

        @Override
        protected void onError(Exception e) {
            // Every exception produces the same fixed message; the exception's own text is not
            // shown.
            formDirector.showMessageBox("Удаление не возможно.", formNode, NotifyDialogForm.Type.ERROR);
        }

    }

    /**
     * Shows the stored errors for the selected row in a modal form; action code 450 is used by no
     * other action here.
     */
    public static class ShowMatDetErrors extends BaseAction {

        private AbstractWidget MDItemGrid;
        private ManagerMatDetControlForShipToAssignmentFormTransformer transformer;

        public ShowMatDetErrors(Director director, AbstractWidget MDItemGrid) {
            super(SHOWMATDETERRORS,
                    Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS),
                    UiUtils.createDefaultIcon(FontAwesome.INFO_CIRCLE, 11F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS), null, null, director);
            this.MDItemGrid = MDItemGrid;
            setActionCode(450);

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, MDItemGrid) {
                @Override
                public boolean check() throws Exception {
                    // Enabled only for a single selected row for which the transformer's
                    // ShowMatDetsErrors returns true.
                    return super.check() && ((ManagerMatDetControlForShipToAssignmentFormTransformer)((WidgetDirector) director).getTransformer()).ShowMatDetsErrors(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            // The field is filled on each run rather than in the constructor, so it holds the
            // transformer from the most recent run.
            transformer =(ManagerMatDetControlForShipToAssignmentFormTransformer) ((WidgetDirector)director).getTransformer();
            // The id is turned into a string by concatenation; an id of 17 gives the key "17".
            String key = ((ManagerMatDetControlForShipToAssignmentMatDetModel) MDItemGrid.getSelectedObject()).getId()+"";

            // Whatever getErrors returns for the key is passed to the form unchanged as its
            // parameter.
            Object param = transformer.getErrors(key);

            ManagerMatDetControlShowErrorsForm managerMatDetControlShowErrorsForm = new ManagerMatDetControlShowErrorsForm("Конфликт", formNode, param, "");
            managerMatDetControlShowErrorsForm.createUi();
            managerMatDetControlShowErrorsForm.initialize();
            // The modal result is discarded and the grid is not reloaded, since showing errors
            // changes no data here.
            managerMatDetControlShowErrorsForm.showModal();
        }

    }

}
