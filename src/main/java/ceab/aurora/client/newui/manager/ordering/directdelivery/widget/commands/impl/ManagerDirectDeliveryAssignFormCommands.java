/*
 * Toolbar actions for a form that assigns direct-delivery filter lists to distributor delivery
 * addresses. Each action reaches the form's transformer by casting its director to WidgetDirector.
 * Save persists through the transformer in the background and then shows a success notice.
 * AssignList refuses when the center grid already holds an assignment; otherwise it opens the list
 * dialog for the selected header row, passes the returned list to the transformer and reloads the
 * header row. RemoveAssignment removes the last entry of the south grid, then reloads the center
 * grid while keeping its selection.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.commands.impl;

import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.Transformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl.ManagerDirectDeliveryAssignFormTransformer;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryDistributorModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectDeliveryFilterModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl.ManagerAssignDirectDeliveryListDialog;
import ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl.ManagerDirectDeliveryAssignForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionChecker;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.client.newui.data.model.DataModelList;

import java.util.List;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerDirectDeliveryAssignFormCommands {

    /**
     * Identifiers handed to the base action constructors, one per action class.
     */
    public static final String
            SAVE = "SAVE", DISTRIBUTORSHISTORY = "DISTRIBUTORSHISTORY",
            SELECT_DIRECT_DELIVERIES = "SELECT_DIRECT_DELIVERIES",
            ASSIGNLIST = "ASSIGNLIST", DIRECTDELIVERYFILTERHISTORY = "DIRECTDELIVERYFILTERHISTORY",
            REMOVEASSIGNMENT = "REMOVEASSIGNMENT";

    public static class Save extends BackgroundAction {

        public Save(Director dir) {
            super(SAVE,
                    "Сохранить",
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11f, UIManager.getColor("Widget.headerTextColor")),
                    "Сохранить", null, null, dir);
            this.setActionCode(107);
        }

        @Override
        protected void doIt() throws Exception {
            Transformer tf = ((WidgetDirector) director).getTransformer();
            // Nothing is passed to save, so whatever must be persisted has to be held already by
            // the form's transformer.
            tf.save(null);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Назначения сохранены", formNode, NotifyDialogForm.Type.SUCCESS);
        }
    }

    public static class SelectDirectDeliveries extends BackgroundAction {

        public SelectDirectDeliveries(Director dir) {
            super(SELECT_DIRECT_DELIVERIES, dir);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            GridWidget gridWidget = (GridWidget) formNode.getChildrens().get(ManagerDirectDeliveryAssignForm.CENTER_WIDGET_NAME);
            gridWidget.getSelectedRows();
        }
    }

    public static class DistributorsHistory extends BaseAction {

        public DistributorsHistory(Director dir) {
            super(DISTRIBUTORSHISTORY,
                    "История",
                    UiUtils.createDefaultIcon(FontAwesome.HISTORY, 11f, UIManager.getColor("Widget.headerTextColor")),
                    "История", null, null, dir);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
        }
    }

    public static class AssignList extends BaseAction {

        /**
         * The header grid supplies the distributor row to assign to; the center grid holds the
         * assignments already present, which beforeDoing counts.
         */
        private GridWidget headerWidget;
        private GridWidget centerWidget;

        public AssignList(Director dir, GridWidget headerWidget, GridWidget centerWidget) {
            super(ASSIGNLIST,
                    "Назначить список",
                    UiUtils.createDefaultIcon(FontAwesome.LIST, 11f, UIManager.getColor("Widget.headerTextColor")),
                    "Назначить список", null, null, dir);
            this.setActionCode(107);
            this.headerWidget = headerWidget;
            this.centerWidget = centerWidget;
            ActionCheckerImpl checker = new ActionCheckerImpl();
            // Requires exactly one selected header row, so doIt's cast of the selected object
            // yields a single DirectDeliveryDistributorModel.
            checker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, headerWidget));
            this.setChecker(checker);
        }

        @Override
        protected void beforeDoing() {
            // The center grid's data must be a non-null List here. With one or more rows the user
            // sees an error and setDoAnyway(false) stops the action. With zero rows it proceeds.
            // For example, a grid with one existing assignment blocks a second one.
            List data = ((List) centerWidget.getData());
            if (data.size() >= 1) {
                ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Нельзя назначать больше одного списка для одного адреса доставки"
                        , formNode, NotifyDialogForm.Type.ERROR);
                this.setDoAnyway(false);
            } else {
                this.setDoAnyway(true);
            }
        }

        @Override
        protected void doIt() throws Exception {
            ManagerDirectDeliveryAssignFormTransformer transformer = (ManagerDirectDeliveryAssignFormTransformer)
                    ((WidgetDirector) director).getTransformer();
            DirectDeliveryDistributorModel deliveryDistributorModel = (DirectDeliveryDistributorModel) headerWidget.getSelectedObject();
            // The dialog is parented to this form and given the selected distributor model.
            // createUi and initialize must run before showModal, whose return value is the
            // dialog's result.
            ManagerAssignDirectDeliveryListDialog dialog = new ManagerAssignDirectDeliveryListDialog("Списки",
                    formNode, deliveryDistributorModel, "");
            dialog.createUi();
            dialog.initialize();
            Object result = dialog.showModal();

            // A cancelled dialog returns null, which fails this type test, so nothing is assigned;
            // any other non-list result is ignored the same way.
            if (result instanceof DirectDeliveryFilterList) {
                transformer.assignListToAddress((DirectDeliveryFilterList) result);
                // The current header selection is captured first and selected again after refresh,
                // so the reloaded row stays selected.
                Object object = headerWidget.getSelectedObject();
                headerWidget.refresh(object);
                headerWidget.selectObject(object);
            }
        }
    }

    public static class DirectDeliveryFilterHistory extends BaseAction {

        public DirectDeliveryFilterHistory(Director dir) {
            super(DIRECTDELIVERYFILTERHISTORY,
                    "История",
                    UiUtils.createDefaultIcon(FontAwesome.HISTORY, 11f, UIManager.getColor("Widget.headerTextColor")),
                    "История", null, null, dir);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {

        }
    }

    public static class RemoveAssignment extends BackgroundAction {

        /**
         * Unlike the south grid, which the caller supplies, the center grid is found by name among
         * formNode's children when the action is constructed.
         */
        private GridWidget centerWidget;
        private GridWidget southWidget;

        public RemoveAssignment(Director dir, GridWidget southWidget) {
            super(REMOVEASSIGNMENT,
                    "Удалить назначение",
                    UiUtils.createDefaultIcon(FontAwesome.TRASH, 11f, UIManager.getColor("Widget.headerTextColor")),
                    "Удалить назначение", null, null, dir);
            this.setActionCode(0);
            this.southWidget = southWidget;
            ActionCheckerImpl checker = new ActionCheckerImpl();
            // Enables the action only when the south grid holds a DataModelList with at least one
            // item, which guarantees that doIt's last-element lookup has something to read.
            checker.addChecker(new ActionChecker() {
                @Override
                public boolean check() throws Exception {
                    Object object = southWidget.getData();
                    return (object instanceof DataModelList) && ((DataModelList) object).size() >= 1 ;
                }
            });
            this.setChecker(checker);
            this.centerWidget = (GridWidget) formNode.getChildrens().get(ManagerDirectDeliveryAssignForm.CENTER_WIDGET_NAME);
        }

        @Override
        protected void doIt() throws Exception {
            DataModelList dataModelList = ((DataModelList) southWidget.getData());
            // Only the last entry is removed; for a list of three items this reads index 2.
            Object object = dataModelList.get(dataModelList.size() - 1);
            ((ManagerDirectDeliveryAssignFormTransformer) ((WidgetDirector) director).getTransformer()).
                    removeAssignment((DirectDeliveryFilterModel) object);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // The selected center row is remembered across the reload with EmptyFilterStub and
            // selected again afterwards, so the user stays on the same row.
            Object object = centerWidget.getSelectedObject();
            centerWidget.refresh(new EmptyFilterStub());
            centerWidget.selectObject(object);
        }
    }

}
