/*
 * Actions for a form that saves a list of products for direct delivery against a storage location.
 * Save is enabled only with one storage row selected in the center grid. In doIt it looks up the
 * header, center and bottom widgets by name on the form and gives the selected
 * StorageLocationModel to the transformer before saving. On success it shows a notice and reloads
 * all three widgets. The history actions share one label and icon and differ only by identifier.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl.ManagerDirectDeliveryCreateFormTransformer;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.StorageLocationModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl.ManagerDirectDeliveryCreateForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.impl.CheckedGroupGridWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerDirectDeliveryCreateFormCommands {

    /**
     * Identifiers passed to the base constructors; SAVE has the same text as the assign form's
     * save constant but belongs to this form's Save action.
     */
    public static final String
            SAVE = "SAVE", STORAGELOCATIONHISTORY = "STORAGELOCATIONHISTORY", PRODUCTHISTORY = "PRODUCTHISTORY";

    public static class StorageLocationHistory extends BaseAction {

        public StorageLocationHistory(Director dir) {
            super(STORAGELOCATIONHISTORY, "История",
                    UiUtils.createDefaultIcon(FontAwesome.HISTORY, 11f, UIManager.getColor("Widget.headerTextColor")),
                    "История", null, null, dir);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {

        }
    }

    public static class ProductHistory extends BaseAction {

        public ProductHistory(Director dir) {
            super(PRODUCTHISTORY, "История",
                    UiUtils.createDefaultIcon(FontAwesome.HISTORY, 11f, UIManager.getColor("Widget.headerTextColor")),
                    "История", null, null, dir);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {

        }
    }

    public static class Save extends BackgroundAction {

        /**
         * These widgets are assigned from the form's children in doIt; onSuccess uses all three,
         * so it relies on doIt having run first.
         */
        private GridWidget centerWidget;
        private GridObjectWidget headerWidget;
        private CheckedGroupGridWidget bottomWidget;

        public Save(Director dir, GridWidget centerWidget) {
            super(SAVE, "Сохранить",
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11f, UIManager.getColor("Widget.headerTextColor")),
                    "Сохранить список продуктов на прямую поставку", null, null, dir);
            this.setActionCode(106);
            this.centerWidget = centerWidget;
            // The checker uses the center grid passed to the constructor to require a single
            // selected storage location; doIt then replaces that reference with the grid found by
            // name.
            ActionCheckerImpl checker = new ActionCheckerImpl();
            checker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, centerWidget));
            this.setChecker(checker);
        }

        @Override
        protected void doIt() throws Exception {
            headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerDirectDeliveryCreateForm.HEADER_WIDGET_NAME);
            centerWidget = (GridWidget) formNode.getChildrens().get(ManagerDirectDeliveryCreateForm.CENTER_WIDGET_NAME);
            bottomWidget = (CheckedGroupGridWidget) formNode.getChildrens().get(ManagerDirectDeliveryCreateForm.BOTTOM_WIDGET_NAME);
            ManagerDirectDeliveryCreateFormTransformer tf = (ManagerDirectDeliveryCreateFormTransformer)((WidgetDirector)director).getTransformer();
            // The selected storage must be set on the transformer before save is called, because
            // save receives only an empty string and no storage.
            tf.setSelectedStorage((StorageLocationModel) centerWidget.getSelectedObject());
            tf.save("");
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // After the base success handling and the notice, each widget is reloaded with an
            // EmptyFilterStub, in the order header, bottom, then center.
            super.onSuccess(result);
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Список сохранен успешно!",
                    formNode, NotifyDialogForm.Type.SUCCESS);
            headerWidget.refresh(new EmptyFilterStub());
            bottomWidget.refresh(new EmptyFilterStub());
            centerWidget.refresh(new EmptyFilterStub());
        }
    }

}
