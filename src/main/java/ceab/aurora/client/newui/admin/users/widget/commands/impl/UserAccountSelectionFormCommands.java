/*
 * Swing toolbar actions for a form that lists users and their accounts: editing, clearing and
 * applying filters, opening detail dialogs, creating, editing and deleting accounts, and binding a
 * test account to a distributor. Each nested class extends BaseAction or BackgroundAction, passes
 * one of the string constants below as its command, and sets an action code. Most of them also
 * register a checker tied to a grid widget's selection. At run time doIt reads the current
 * selection from the grids kept in fields, or reaches the UserAccountSelectionFormTransformer
 * through the form node's widget director. Create and edit both drop existing EditUserAccountForm
 * children through clearChildrenForms before opening a new form with CommandSwitchForm.
 */
package ceab.aurora.client.newui.admin.users.widget.commands.impl;

import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.UserAccountSelectionFormTransformer;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.data.model.UserModel;
import ceab.aurora.client.newui.admin.users.widget.commands.ParametersToEditUserAccountForm;
import ceab.aurora.client.newui.admin.users.widget.impl.ASMInfoForm;
import ceab.aurora.client.newui.admin.users.widget.impl.DistributorInfoForm;
import ceab.aurora.client.newui.admin.users.widget.impl.DistributorSelectionToWireTestAccountForm;
import ceab.aurora.client.newui.admin.users.widget.impl.EditUserAccountForm;
import ceab.aurora.client.newui.admin.users.widget.impl.UserAccountSelectionFormDirector;
import ceab.aurora.client.newui.admin.users.widget.impl.UsersFilterForm;
import ceab.aurora.client.newui.admin.users.widget.impl.UsersFilterFormDirector;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.Map;
import java.util.function.Predicate;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class UserAccountSelectionFormCommands {
    
    /**
     * Command identifiers; each action class passes its own constant as the first argument to its
     * superclass constructor.
     */
    public static final String EDIT_FILTERS = "EDIT_FILTERS";
    public static final String CLEAR = "CLEAR";
    public static final String DETAILS = "DETAILS";
    public static final String CREATEACCOUNT = "CREATEACCOUNT";
    public static final String EDIT_ACCOUNT = "EDIT_ACCOUNT";
    public static final String DELETEACCOUNT = "DELETEACCOUNT";
    public static final String FILTER = "FILTER";
    public static final String WIRETODISTRIBUTOR = "WIRETODISTRIBUTOR";
    
    public static class EditFilters extends BaseAction {

        public EditFilters(Director director) {
            super(EDIT_FILTERS, 
                  "Редактировать фильтр", 
                  UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11, UIManager.getColor("Widget.headerTextColor")),
                  "Редактировать фильтр", null, null, director);
            
            // EditFilters, Clear and Filter all use action code 0, and none of their constructors
            // sets a checker, so nothing here ties them to a grid selection.
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            
            // The filter dialog is created with the selection form's node as its parent node.
            UsersFilterForm form = new UsersFilterForm("Параметры фильтрации", formNode, null, "");
            form.createUi();
            form.initialize();
            // The filters come from the transformer behind the selection form, reached by casting
            // formNode to AbstractForm. The dialog's director receives the result of copy() rather
            // than the transformer's own object, and only after createUi and initialize have run
            // on the form.
            FiltersGroupModel filtersGroupModel = 
                ((UserAccountSelectionFormTransformer)((AbstractForm)formNode).getWidgetDirector().getTransformer())
                    .getUsersAndAccountsFiltersGroupModel().copy();
            ((UsersFilterFormDirector)form.getWidgetDirector()).afterLoading(filtersGroupModel);
            
            // Uses show(), whereas Details and WireToDistributor open their dialogs with
            // showModal().
            form.show();
        }
    }
    
    public static class Clear extends BaseAction {

        public Clear(Director director) {
            super(CLEAR, 
                  "Очистить фильтр", 
                  UiUtils.createDefaultIcon(FontAwesome.FILTER, 11, UIManager.getColor("Widget.headerTextColor")),
                  "Очистить", null, null, director);
            
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            
            // The same director is used for both steps: the transformer's refreshFilters runs
            // first, then afterLoading, so loading happens after the filter state has been
            // refreshed.
            WidgetDirector widgetDirector = ((AbstractForm)formNode).getWidgetDirector();
            ((UserAccountSelectionFormTransformer)widgetDirector.getTransformer()).refreshFilters();
            widgetDirector.afterLoading();
        }
    }
    
    public static class Details extends BaseAction {
        
        /**
         * Grid whose selected row doIt reads; it is the same grid the checker below watches.
         */
        private GridWidget widget;

        public Details(Director director, GridWidget gridWidget) {
            super(DETAILS, 
                  "Детали", 
                  UiUtils.createDefaultIcon(FontAwesome.SEARCH_PLUS, 11, UIManager.getColor("Widget.headerTextColor")),
                  "Детали", null, null, director);
            
            this.widget = gridWidget;
            
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            
            // Anonymous subclass narrows the single-selection check: it passes only when the base
            // check succeeds, the selected data is a UserModel, and its type code is neither 4 nor
            // 2.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, gridWidget){
                @Override
                public boolean check() throws Exception {
                    if(super.check() && getData() instanceof UserModel){
                        UserModel userModel = (UserModel)getData();
                        // intValue() is called on the type code, so a user with a null type code
                        // throws NullPointerException inside check instead of returning false.
                        return userModel.getUserTypeCode().intValue() != 4
                                && userModel.getUserTypeCode().intValue() != 2;
                    }
                    return false;
                }
            });
            
            setChecker(actionChecker);
            
            setActionCode(9);
        }
        
        @Override
        protected void doIt() throws Exception {
            UserModel userModel = (UserModel) widget.getSelectedObject();
            DialogForm form = null;
            // Only codes 1 and 5 open a dialog. A user whose code passes the checker but matches
            // neither, for example 3, reaches default and returns without showing anything.
            switch(userModel.getUserTypeCode().intValue()){
                case 1:
                    form = new DistributorInfoForm(formNode, userModel, "");
                    break;
                case 5:
                    form = new ASMInfoForm(formNode, userModel, "");
                    break;
                default:
                    return;
            }
            // The dialog is built, initialized and then shown modally, in that order.
            form.createUi();
            form.initialize();
            form.showModal();
        }
    }
    
    public static class CreateAccount extends BaseAction {
        
        private GridWidget widget;

        public CreateAccount(Director director, GridWidget widget) {
            super(CREATEACCOUNT, 
                  "Создать", 
                  UiUtils.createDefaultIcon(FontAwesome.PLUS, 11, UIManager.getColor("Widget.headerTextColor")),
                  "Создать", null, null, director);
            
            this.widget = widget;
            
            // The checker only requires one selected row, but doIt casts that row to UserModel, so
            // the grid must hold UserModel objects or the cast throws ClassCastException.
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
            setChecker(actionChecker);
            
            setActionCode(10);
        }

        @Override
        protected void doIt() throws Exception {
            
            // Removes any EditUserAccountForm left under this node before the switch opens a new
            // one.
            clearChildrenForms(formNode);
            
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // The form name is the class name, then '#', then a title; create and edit use the
            // same class and differ only in that title.
            commandSwitchForm.putParameter("param_form_name", 
                                           EditUserAccountForm.class.getName()+"#Создание учетной записи");
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            
            UserModel userModel = (UserModel) widget.getSelectedObject();
            // Creation is keyed by "UserId" with the selected user's id, while EditAccount builds
            // its criteria from the account's OID.
            AuCriteria crit = new AuCriteria("UserId", userModel.getId());
            ParametersToEditUserAccountForm parametersToForm = new ParametersToEditUserAccountForm(crit, userModel);
            commandSwitchForm.putParameter("param_filter", parametersToForm);
            commandSwitchForm.putParameter("param_root_level_name", "Пользователи");
            // actionPerformed is called with a null event, so the switch runs directly from this
            // action.
            commandSwitchForm.actionPerformed(null);
        }
    }
    
    public static class EditAccount extends BaseAction {
        
        /**
         * Supplies the UserModel handed to the edit form.
         */
        private GridWidget userListWidget;
        /**
         * Supplies the id of the account being edited.
         */
        private GridWidget accountsListWidget;

        public EditAccount(Director director, GridWidget userListWidget, GridWidget accountsListWidget) {
            super(EDIT_ACCOUNT, 
                  "Редактировать", 
                  UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11, UIManager.getColor("Widget.headerTextColor")),
                  "Редактировать", null, null, director);
            
            this.userListWidget = userListWidget;
            this.accountsListWidget = accountsListWidget;
            
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            
            // Only the account grid's selection is checked; doIt reads the user grid's selected
            // object as it is and passes it on with the account criteria.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, accountsListWidget));
            
            setChecker(actionChecker);
            
            setActionCode(11);
        }

        @Override
        protected void doIt() throws Exception {
            
            clearChildrenForms(formNode);
            
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name", 
                                           EditUserAccountForm.class.getName()+"#Редактирование учетной записи");
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            
            UserModel userModel = (UserModel) userListWidget.getSelectedObject();
            UserAccountModel userAccountModel = (UserAccountModel) accountsListWidget.getSelectedObject();
            // The criteria identify the account by an OID built from the selected account's id.
            AuCriteria crit = new AuCriteria(new OID(userAccountModel.getId()));
            ParametersToEditUserAccountForm parametersToForm = new ParametersToEditUserAccountForm(crit, userModel);
            commandSwitchForm.putParameter("param_filter", parametersToForm);
            commandSwitchForm.putParameter("param_root_level_name", "Пользователи");
            
            commandSwitchForm.actionPerformed(null);
        }
    }
    
    /**
     * Shared by CreateAccount and EditAccount so that both start from a node with no edit form
     * among its children.
     */
    private static void clearChildrenForms(UiNode formNode) throws Exception{
        // removeIf on the entry-set view deletes matching mappings from the map returned by
        // getChildrens(). Entries holding other values stay, and an empty map is left unchanged.
        formNode.getChildrens().entrySet().removeIf(new Predicate(){

            @Override
            public boolean test(Object t) {
                return ((Map.Entry)t).getValue() instanceof EditUserAccountForm;
            }
            
        });
    }
    
    public static class DeleteAccount extends BackgroundAction {
        
        private GridWidget widget;

        public DeleteAccount(Director director, GridWidget widget) {
            super(DELETEACCOUNT, 
                  "Удалить", 
                  UiUtils.createDefaultIcon(FontAwesome.TRASH, 11, UIManager.getColor("Widget.headerTextColor")),
                  "Удалить", null, null, director);
            
            this.widget = widget;
            
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
            setChecker(actionChecker);
            
            setActionCode(12);
        }
        
        @Override
        protected void beforeDoing() {
            // Asks for confirmation through the application's form director. setDoAnyway receives
            // true only when the returned result equals RESULT_OK; cancelling or any other result
            // gives false.
            setDoAnyway(
                ((FormDirector)((MainApplet)appNode).getFormDirector())
                    .showMessageBox("Удалить учетную запись?", 
                                    formNode, 
                                    NotifyDialogForm.Type.QUESTION, 
                                    NotifyDialogForm.DialogActions.RESULT_OK,
                                    NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void doIt() throws Exception {
            
            // Uses the director passed to the constructor, cast to WidgetDirector, instead of
            // reaching one through formNode as the other actions do.
            WidgetDirector widgetDirector = (WidgetDirector)director;
            ((UserAccountSelectionFormTransformer)widgetDirector.getTransformer()).delete(new OID(((DataModel)widget.getSelectedObject()).getId()));
            widgetDirector.afterLoading();
            
        }
        
    }
    
    public static class Filter extends BaseAction {
        
        /**
         * Must be set through setFiltersGroupModel before every run, because doIt clears it. A run
         * without a fresh set throws NullPointerException at copy().
         */
        private FiltersGroupModel filtersGroupModel;

        public Filter(Director director) {
            // Uses the short superclass constructor, with no label, icon or checker, unlike the
            // other actions.
            super(FILTER, director);
            
            setActionCode(0);
        }
        
        @Override
        protected void doIt() throws Exception {
            
            ((UserAccountSelectionFormDirector)((AbstractForm)formNode).getWidgetDirector())
                    .updateFilters("USER_AND_ACCOUNTS_FILTER_MODEL_DS", 
                                   filtersGroupModel.copy());
            
            // Clearing the field after passing on a copy means a model set once is applied only
            // once.
            filtersGroupModel = null;
        }

        public void setFiltersGroupModel(FiltersGroupModel filtersGroupModel) {
            this.filtersGroupModel = filtersGroupModel;
        }

        
    }
    
    public static class WireToDistributor extends BaseAction {
        
        /**
         * Selected account whose id becomes the dialog's criteria. The users grid is used only by
         * the checker and is not kept.
         */
        private GridWidget accountsWidget;
        /**
         * Holds the most recently opened dialog; each run replaces it.
         */
        private DialogForm form;

        public WireToDistributor(Director director, GridWidget usersWidget, GridWidget accountsWidget) {
            super(WIRETODISTRIBUTOR, 
                  "Привязка к дистрибьютору", 
                  UiUtils.createDefaultIcon(FontAwesome.LINK, 11, UIManager.getColor("Widget.headerTextColor")),
                  "Привязка к дистрибьютору", null, null, director);
            
            this.accountsWidget = accountsWidget;
            
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            
            // The account grid must have exactly one selected row.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, accountsWidget));
            // A second checker on the users grid accepts only a single selected UserModel whose
            // type code is 6.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, usersWidget){
                @Override
                public boolean check() throws Exception {
                    if(super.check() && getData() instanceof UserModel){
                        UserModel userModel = (UserModel)getData();
                        return userModel.getUserTypeCode().intValue() == 6;
                    }
                    return false;
                }
            });
            
            setChecker(actionChecker);
            
            setActionCode(11);
        }

        @Override
        protected void doIt() throws Exception {
            // The criteria are built at each run, so they follow the account selected at that
            // moment.
            form = new DistributorSelectionToWireTestAccountForm("Привязка тестового аккаунта к дистрибьютору", 
                                                                 formNode, 
                                                                 createCriteria(), 
                                                                 "");
            form.createUi();
            form.initialize();
            form.showModal();
        }
        
        /**
         * Keys the criteria on "OID" with the selected account's id; the selected row is cast to
         * UserAccountModel.
         */
        private AuCriteria createCriteria(){
            return new AuCriteria("OID", 
                                  ((UserAccountModel)accountsWidget.getSelectedObject()).getId());
        }
    }
    
    
}
