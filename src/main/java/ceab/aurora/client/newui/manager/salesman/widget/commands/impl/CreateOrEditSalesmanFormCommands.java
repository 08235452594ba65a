/*
 * Defines the toolbar commands of the salesman list form: refresh, create, edit, delete and change
 * of distributor list. Create, Edit and ChangeList each open a modal dialog over this form and
 * wait for it to close. They then ask the form's CreateOrEditSalesmanFormTransformer, taken from
 * the WidgetDirector, to reload or update, while Delete asks for confirmation instead. Edit,
 * Delete and ChangeList read the selected SalesmanModel from a header GridWidget and carry a
 * checker that requires a single selection. Every command except Refresh refreshes that grid with
 * an EmptyFilterStub in onSuccess.
 */
package ceab.aurora.client.newui.manager.salesman.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.salesman.data.impl.CreateOrEditSalesmanFormTransformer;
import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanModel;
import ceab.aurora.client.newui.manager.salesman.widget.impl.CreateOrEditSalesmanForm;
import ceab.aurora.client.newui.manager.salesman.widget.impl.ManagerEditSalesmanPrefilterForm;
import ceab.aurora.client.newui.manager.salesman.widget.impl.SalesmanAssignDistributorsForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import java.util.HashMap;
import java.util.Map;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class CreateOrEditSalesmanFormCommands
{
    public static final String REFRESH = "REFRESH";
    /**
     * Key under which Edit passes the selected salesman's id to the edit dialog. Create never puts
     * this key, so the dialog receives it only when editing.
     */
    public static final String SALESMAN_ID_KEY = "SALESMAN_ID_KEY";
    /**
     * Key for the map of distributors already assigned to salesmen; both Create and Edit take it
     * from the transformer and hand it to the edit dialog.
     */
    public static final String ASSIGNED_DISTRIBUTORS_MAP_KEY = "ASSIGNED_DISTRIBUTORS_MAP_KEY";

    public static class Refresh extends BaseAction
    {
        public Refresh(Director director)
        {
            super(CreateOrEditSalesmanFormCommands.REFRESH, Glossary.get("glossary.button.refresh"),
                    UiUtils.createDefaultIcon(FontAwesome.REFRESH, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.refresh"), null, null, director);
            this.setActionCode(0);
        }

        /**
         * Refresh does not reload data itself; it hands this form to the WidgetDirector's back
         * method.
         */
        @Override
        protected void doIt() throws Exception
        {
            ((WidgetDirector) this.director).back(this.formNode);
        }
    }

    public static final String CREATE = "CREATE";

    public static class Create extends BaseAction
    {
        /**
         * Set in doIt by looking the grid up among the form's children rather than in the
         * constructor. onSuccess therefore relies on doIt having run first, and before that the
         * field is null.
         */
        GridWidget headerWidget;

        public Create(Director director)
        {
            super(CreateOrEditSalesmanFormCommands.CREATE, Glossary.get("glossary.button.create"),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.create"), null, null, director);
            this.setActionCode(95);
        }

        @Override
        protected void doIt() throws Exception
        {
            this.headerWidget = (GridWidget) this.formNode.getChildrens()
                    .get(CreateOrEditSalesmanForm.HEADER_WIDGET_NAME);

            CreateOrEditSalesmanFormTransformer transformer = (CreateOrEditSalesmanFormTransformer) ((WidgetDirector)
                    this.director)
                    .getTransformer();
            Map assignedDistributors = transformer.getDistributorsAssignedToSalesManMap();

            Object id;
            HashMap<String, Object> params = new HashMap<>();
            params.put(CreateOrEditSalesmanFormCommands.ASSIGNED_DISTRIBUTORS_MAP_KEY, assignedDistributors);
            // Only the assigned-distributors map goes into params here; without SALESMAN_ID_KEY
            // the dialog is given no existing salesman.
            ManagerEditSalesmanPrefilterForm prefilterForm =
                    new ManagerEditSalesmanPrefilterForm("Создание пользователя", this.formNode,
                            params, "");
            // The dialog is built with createUi and initialize before showModal. With the
            // prefilter commands in this program, showModal yields the value their destroyModal
            // call passes: the saved salesman id on OK, and null on Cancel or on a declined
            // duplicate warning.
            prefilterForm.createUi();
            prefilterForm.initialize();
            id = prefilterForm.showModal();
            // The id is cast to Integer and passed straight to reload. After a cancel, reload
            // therefore receives null, the same value Edit always passes.
            transformer.reload("", (Integer) id);
        }

        @Override
        protected void onSuccess(Object result) throws Exception
        {
            this.headerWidget.refresh(new EmptyFilterStub());
        }
    }

    public static final String EDIT = "EDIT";

    public static class Edit extends BaseAction
    {
        GridWidget headerWidget;

        /**
         * Unlike in Create, the grid comes in through the constructor, so the selection checker
         * can be built on it before doIt ever runs.
         */
        public Edit(Director director, GridWidget headerWidget)
        {
            super(CreateOrEditSalesmanFormCommands.EDIT, Glossary.get("glossary.button.edit"),
                    UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.edit"), null, null, director);
            this.setActionCode(96);

            this.headerWidget = headerWidget;

            // doIt casts getSelectedObject to SalesmanModel without a null test and relies on this
            // checker to require exactly one selected row.
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(
                    new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                            headerWidget));
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception
        {
            int id = ((SalesmanModel) this.headerWidget.getSelectedObject()).getId();

            CreateOrEditSalesmanFormTransformer transformer = (CreateOrEditSalesmanFormTransformer) ((WidgetDirector)
                    this.director)
                    .getTransformer();
            Map assignedDistributors = transformer.getDistributorsAssignedToSalesManMap();
            HashMap<String, Object> params = new HashMap<>();
            params.put(CreateOrEditSalesmanFormCommands.ASSIGNED_DISTRIBUTORS_MAP_KEY, assignedDistributors);
            // Unlike in Create, the selected id goes in under SALESMAN_ID_KEY, boxed as an
            // Integer, alongside the distributors map.
            params.put(CreateOrEditSalesmanFormCommands.SALESMAN_ID_KEY, id);
            ManagerEditSalesmanPrefilterForm prefilterForm =
                    new ManagerEditSalesmanPrefilterForm("Редактирование пользователя", this.formNode,
                            params, "");
            prefilterForm.createUi();
            prefilterForm.initialize();
            // The dialog's result, whether the salesman id or null, is ignored here, and reload is
            // called with null in every case.
            prefilterForm.showModal();
            transformer.reload("", null);
        }

        @Override
        protected void onSuccess(Object result) throws Exception
        {
            this.headerWidget.refresh(new EmptyFilterStub());
        }
    }

    public static final String DELETE = "DELETE";

    public static class Delete extends BaseAction
    {
        GridWidget headerWidget;

        public Delete(Director director, GridWidget headerWidget)
        {
            super(CreateOrEditSalesmanFormCommands.DELETE, Glossary.get("glossary.button.delete"),
                    UiUtils.createDefaultIcon(FontAwesome.MINUS, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.delete"), null, null, director);
            this.setActionCode(97);

            this.headerWidget = headerWidget;

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(
                    new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                            headerWidget));
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception
        {
            CreateOrEditSalesmanFormTransformer transformer = (CreateOrEditSalesmanFormTransformer) ((WidgetDirector)
                    this.director)
                    .getTransformer();
            // The selected object is read twice: once for the id and once for the name shown in
            // the question.
            int id = ((SalesmanModel) this.headerWidget.getSelectedObject()).getId();
            String name = ((SalesmanModel) this.headerWidget.getSelectedObject()).getName();

            // The message box asks the user to confirm deleting the named salesman. deleteSalesman
            // runs only when the answer is RESULT_OK; any other answer deletes nothing.
            if (((FormDirector) (((MainApplet) this.appNode).getFormDirector()))
                    .showMessageBox("Удалить пользователя: " + name + " ?",
                            this.formNode,
                            NotifyDialogForm.Type.QUESTION,
                            new NotifyDialogForm.OnCancelAction("Нет", null),
                            new NotifyDialogForm.OnOkAction("Да", null)) == NotifyDialogForm.DialogActions.RESULT_OK)
            {
                transformer.deleteSalesman(id);
            }
        }

        /**
         * Refreshes the grid whether or not deleteSalesman ran, since doIt does not tell this
         * method which branch was taken.
         */
        @Override
        protected void onSuccess(Object result) throws Exception
        {
            this.headerWidget.refresh(new EmptyFilterStub());
        }
    }

    public static final String CHANGELIST = "CHANGELIST";

    public static class ChangeList extends BaseAction
    {
        GridWidget headerWidget;

        public ChangeList(Director director, GridWidget headerWidget)
        {
            super(CreateOrEditSalesmanFormCommands.CHANGELIST, Glossary.get("glossary.button.change"),
                    UiUtils.createDefaultIcon(FontAwesome.LIST_ALT, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.change"), null, null, director);
            this.setActionCode(98);

            this.headerWidget = headerWidget;

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(
                    new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                            headerWidget));
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception
        {
            // Only the salesman id is passed to the distributor dialog; the assigned-distributors
            // map that Create and Edit use is not.
            int id = ((SalesmanModel) this.headerWidget.getSelectedObject()).getId();

            Integer result;
            SalesmanAssignDistributorsForm prefilterForm =
                    new SalesmanAssignDistributorsForm("Изменение списка дистрибьюторов", this.formNode, id, "");
            prefilterForm.createUi();
            prefilterForm.initialize();
            // The dialog's result is cast to Integer. Null means no new list was chosen and
            // nothing is updated; any other value goes to updateSalesmanDistributorsList.
            result = (Integer) prefilterForm.showModal();
            if (result != null)
            {
                CreateOrEditSalesmanFormTransformer transformer = (CreateOrEditSalesmanFormTransformer)
                        ((WidgetDirector) this.director).getTransformer();
                transformer.updateSalesmanDistributorsList(result);
            }
        }

        @Override
        protected void onSuccess(Object result) throws Exception
        {
            this.headerWidget.refresh(new EmptyFilterStub());
        }
    }


}
