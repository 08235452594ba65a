/*
 * Defines the four toolbar actions of the distributor claims list: refresh, open, delete and
 * documents. Refresh reloads and redraws a header widget and a center widget. Open and Documents
 * read the single selected row of the widget and hand a CommandSwitchForm three things: a target
 * form name, a ClaimId filter and a root level name. Delete asks for confirmation in beforeDoing,
 * deletes through the director's transformer in doIt, then reloads the list in onSuccess. Open,
 * Delete and Documents each install a checker requiring a single selected row in their widget.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorClaimsListFormTransformer;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsListItemModel;
import ceab.aurora.client.newui.distributor.claims.widget.impl.ClaimDocsListForm;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorClaimForm;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorEditClaimForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Набор команд списка претензий дистрибьютора.
 *
 */
public class DistributorClaimsListFormCommands {
    /**
     * Константа, обозначающая команду обновления списка.
     */
    public final static String REFRESHLIST = "REFRESHLIST";

    /**
     * Константа, обозначающая команду просмотра претензии.
     */
    public final static String OPENCLAIM = "OPENCLAIM";

    /**
     * Константа, обозначающая команду удаления претензии.
     */
    public final static String DELETE = "DELETE";

    /**
     * Константа, обозначающая команду просмотра документов претензии.
     */
    public final static String DOCUMENTS = "DOCUMENTS";

    /**
     * Обновление списка
     *
     *
     */
    public static class RefreshList extends BackgroundAction {
        /**
         * Виджеты, которые обновляются действием
         */
        private GenericWidget headerWidget;
        private GenericWidget centerWidget;

        /**
         * Keeps both widgets so doIt can reload them together; no selection checker is installed,
         * so refreshing does not depend on a selected row.
         */
        public RefreshList(Director director, GenericWidget headerWidget, GenericWidget centerWidget) {
            super(REFRESHLIST, "Обновить",
                    UiUtils.createDefaultIcon(FontAwesome.UNDO, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Обновить список",
                    null, null, director);
            this.setActionCode(0);
            this.headerWidget = headerWidget;
            this.centerWidget = centerWidget;
        }

        @Override
        protected void doIt() throws Exception {
            // Each datasource is reloaded before its widget is refreshed so the redraw shows the
            // new data; the header widget is handled before the center widget, and both calls get
            // a fresh EmptyFilterStub.
            headerWidget.getDatasource().reload(new EmptyFilterStub());
            headerWidget.refresh(new EmptyFilterStub());
            centerWidget.getDatasource().reload(new EmptyFilterStub());
            centerWidget.refresh(new EmptyFilterStub());
        }
    }

    /**
     * Открыть претензию для редактирования или просмотра.
     */
    public static class OpenClaim extends BaseAction {
        /**
         * Виджет, на котором выполняется действие
         */
        private GenericWidget widget;

        public OpenClaim(Director director, GenericWidget widget) {
            super(OPENCLAIM, "Открыть претензию",
                    UiUtils.createDefaultIcon(FontAwesome.LIST_ALT, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Открыть претеннзию для редактирования или просмотра",
                    null, null, director);
            this.setActionCode(62);

            this.widget = widget;

            // The single-selection checker ties the action to the widget's selection, so doIt
            // expects exactly one selected row.
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, this.formNode);
            // The cast assumes the widget's rows are ClaimsListItemModel instances.
            ClaimsListItemModel selectedClaimsListItemModel = (ClaimsListItemModel) widget.getSelectedObject();
            // A claim whose state equals the first entry of Claim.State.descriptions opens in the
            // edit form with a prompt on closing; any other state opens the read-only view form
            // without that prompt.
            if (selectedClaimsListItemModel.getState().equals(Claim.State.descriptions[0])) {
                // The form name is the form class name, then "#", then the title shown for the
                // form.
                commandSwitchForm.putParameter("param_form_name", DistributorEditClaimForm.class.getName() + "#" + "Редактирование претензии");
                commandSwitchForm.putParameter("param_ask_when_closing", true);
            } else {
                commandSwitchForm.putParameter("param_form_name", DistributorClaimForm.class.getName() + "#" + "Просмотр претензии");
            }
            // The ClaimId criterion carries the row id as an OID so the opened form is filtered to
            // this one claim.
            AuCriteria criteria = new AuCriteria("ClaimId", new OID(selectedClaimsListItemModel.getId()));
            commandSwitchForm.putParameter("param_filter", criteria);
            commandSwitchForm.putParameter("param_root_level_name", "Заявки и заказы");
            // Passing null as the event triggers the form switch at once with the parameters put
            // above.
            commandSwitchForm.actionPerformed(null);
        }
    }

    /**
     * Удалить претензию.
     */
    public static class Delete extends BackgroundAction {
        /**
         * Виджет, на котором выполняется действие
         */
        private GenericWidget widget;

        public Delete(Director director, GenericWidget widget) {
            super(DELETE, "Удалить",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Удалить претензию",
                    null, null, director);
            this.setActionCode(64);

            this.widget = widget;

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
            this.setChecker(actionChecker);
        }

        @Override
        protected void beforeDoing() {
            // The selection is read again here and rejected with an error message when nothing is
            // selected.
            ClaimsListItemModel selectedClaimsListItemModel = (ClaimsListItemModel) widget.getSelectedObject();
            if (selectedClaimsListItemModel == null) {
                ((FormDirector)((MainApplet) appNode).getFormDirector()).showMessageBox("Выберите претензию для удаления.", this.formNode, NotifyDialogForm.Type.ERROR);
                setDoAnyway(false);
                return;
            }
            // Only a claim in the first described state may be deleted; a null state also falls to
            // the error branch.
            if ((selectedClaimsListItemModel.getState() != null) && selectedClaimsListItemModel.getState().equals(Claim.State.descriptions[0])) {
                NotifyDialogForm.DialogActions action = ((FormDirector)((MainApplet) appNode).getFormDirector()).showMessageBox(
                        "Вы действительно хотите удалить претензию " + selectedClaimsListItemModel.getClaimNumber() + "?",
                        this.formNode, NotifyDialogForm.Type.QUESTION,
                        NotifyDialogForm.DialogActions.RESULT_OK,
                        NotifyDialogForm.DialogActions.RESULT_CANCEL);
                // doAnyway becomes true only when the user answers OK; Cancel leaves it false.
                setDoAnyway(action.equals(NotifyDialogForm.DialogActions.RESULT_OK));
            } else {
                ((FormDirector)((MainApplet) appNode).getFormDirector()).showMessageBox("Удалить можно только новую претензию.", this.formNode, NotifyDialogForm.Type.ERROR);
                setDoAnyway(false);
            }
        }

        @Override
        protected void doIt() throws Exception {
            // The selected row is read again in doIt, and its id is passed as an OID to the delete
            // method of the DistributorClaimsListFormTransformer held by the director.
            ClaimsListItemModel selectedClaimsListItemModel = (ClaimsListItemModel) widget.getSelectedObject();
            ((DistributorClaimsListFormTransformer) ((WidgetDirector) director).getTransformer()).delete(new OID(selectedClaimsListItemModel.getId()));
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            ((FormDirector)((MainApplet) appNode).getFormDirector()).showMessageBox("Претензия успешно удалена", this.formNode, NotifyDialogForm.Type.SUCCESS);
            // After the success message only this widget's datasource is reloaded and redrawn, so
            // the deleted claim leaves the list.
            widget.getDatasource().reload(new EmptyFilterStub());
            widget.refresh(new EmptyFilterStub());
        }
    }

    /**
     * Документы по претензии.
     */
    public static class Documents extends BaseAction {
        /**
         * Виджет, на котором выполняется действие
         */
        private GenericWidget widget;

        public Documents(Director director, GenericWidget widget) {
            super(DOCUMENTS, "Документы по претензии",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Открыть список документов по претензии",
                    null, null, director);
            this.setActionCode(65);

            this.widget = widget;

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            // Same switching scheme as OpenClaim, but always targets ClaimDocsListForm under the
            // root level "Претензии", filtered by the selected claim's id.
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, this.formNode);
            ClaimsListItemModel selectedClaimsListItemModel = (ClaimsListItemModel) widget.getSelectedObject();
            commandSwitchForm.putParameter("param_form_name", ClaimDocsListForm.class.getName() + "#" + "Документы по претензии ");
            AuCriteria criteria = new AuCriteria("ClaimId", new OID(selectedClaimsListItemModel.getId()));
            commandSwitchForm.putParameter("param_filter", criteria);
            commandSwitchForm.putParameter("param_root_level_name", "Претензии");
            commandSwitchForm.actionPerformed(null);
        }
    }
}
