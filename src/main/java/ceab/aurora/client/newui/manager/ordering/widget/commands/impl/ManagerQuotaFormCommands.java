/*
 * Defines three background actions for a quota grid form: refresh, Excel export and delete.
 * Refresh reloads the widget's datasource and then redraws the widget, in that order. Export fills
 * the inherited `bo` with the transformer's quota list and then hands off to `CommandExport`.
 * Delete works in two stages that share the `selectedModels` field. `beforeDoing` collects the
 * selected rows and asks the user to confirm, `doIt` deletes that list through the transformer and
 * reloads, and `onSuccess` or `onError` then clears the list.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerActiveQuotaFormTransformer;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerQuotaFormCommands {
    public static final String UPDATECENTERWIDGET = "UPDATECENTERWIDGET";
    public static final String EXPORT_TO_EXCEL = "EXPORT_TO_EXCEL";
    public static final String DELETE = "DELETE";
    //Обновить центральный виджет
    public static class UpdateCenterWidget extends BackgroundAction{

        private GenericWidget widget;

        public UpdateCenterWidget(Director director, GenericWidget widget) {
            super(UPDATECENTERWIDGET, "Обновить", UiUtils.createDefaultIcon(FontAwesome.REFRESH, 11f, UIManager.getColor("Widget.headerTextColor")), "Обновить", null, null, director);
            setActionCode(0);
            this.widget = widget;
        }

        @Override
        protected void doIt() throws Exception {
            // The datasource is reloaded before the refresh, so the redraw shows freshly loaded
            // data rather than the old rows.
            widget.getDatasource().reload(new EmptyFilterStub());
            widget.refresh(new EmptyFilterStub());
        }
    }
    public static class ExportToExcel extends CommandExport {
        public ExportToExcel(Director director) {
            super(EXPORT_TO_EXCEL, "Экспорт в Excel", UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11f, UIManager.getColor("Widget.headerTextColor")), "Экспорт в Excel", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // `bo` must be set before `super.doIt()` because the inherited export works on
            // whatever `bo` holds at that moment.
            bo = ((ManagerActiveQuotaFormTransformer)((WidgetDirector)director).getTransformer()).getQuotaList();
            super.doIt();
        }
    }
    public static class Delete extends BackgroundAction{

        private GroupGridWidget widget;
        /**
         * Filled by `beforeDoing`, read by `doIt`, and reset to null by `onSuccess` and `onError`,
         * so it only holds data during one run of the action.
         */
        private List<PersonalQuotaModel> selectedModels;

        /**
         * Caps the confirmation text: indexes 0 to 8 show a name and index 9 adds an ellipsis, so
         * at most nine names ever appear.
         */
        private final int MAX_PRODUCTS_IN_QUESSTION_LENGTH = 10;


        public Delete(Director director, GroupGridWidget widget) {
            super(DELETE, "Удалить", UiUtils.createDefaultIcon(FontAwesome.TIMES, 11f, UIManager.getColor("Widget.headerTextColor")), "Удалить", null, null, director);
            setActionCode(90);
            this.widget = widget;

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The checker is bound to this widget with the `MULTIPLE_SELECTION` type, so whether
            // the action may run depends on the widget's current row selection.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.MULTIPLE_SELECTION, widget));
            setChecker(actionChecker);
        }

        @Override
        protected void beforeDoing() {

            // A new list is created on every confirmation, so rows from an earlier run never leak
            // into this delete.
            selectedModels = new ArrayList<>();
            StringBuilder message = new StringBuilder("Вы действительно хотите удалить квтоы по продуктам:");
            for(int i =0;i<widget.getSelectedRows().size();i++){
                // Selected indexes are view positions, so each one is mapped through
                // `convertRowIndexToModel` before indexing the datasource list. Without this, a
                // sorted or filtered grid would pick the wrong quota.
                PersonalQuotaModel item = ((List<PersonalQuotaModel>)((GenericDatasource) widget.getDatasource()).getData())
                        .get(widget.getGrid().convertRowIndexToModel((Integer) widget.getSelectedRows().get(i)));

                // Every selected row goes into the list, even those whose names are left out of
                // the message.
                selectedModels.add(item);

                // Example with 12 rows selected: i = 0..8 add nine quoted names, i = 9 adds
                // "\n...", and i = 10 and 11 add no text. With exactly 9 rows selected, no
                // ellipsis is shown.
                if(i == MAX_PRODUCTS_IN_QUESSTION_LENGTH-1){
                    message.append("\n...");
                }
                else if(i<MAX_PRODUCTS_IN_QUESSTION_LENGTH-1){
                    message.append("\n");
                    message.append("\""+item.getName() + "\"");
                }
            }

            message.append("?");
            // The flag becomes true only when the dialog returns `RESULT_OK`, and any other dialog
            // result gives false.
            setDoAnyway(((FormDirector)((AbstractForm)formNode).getMainApplet().getFormDirector()).showMessageBox(message.toString(), formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void doIt() throws Exception {
            ((ManagerActiveQuotaFormTransformer)((WidgetDirector)director).getTransformer()).delete(selectedModels);
            // The list is reloaded after the delete so the grid no longer shows the removed
            // quotas.
            widget.getDatasource().reload(new EmptyFilterStub());
            widget.refresh(new EmptyFilterStub());
        }

        @Override
        protected void onSuccess(Object o) {
            // The size is read before the list is cleared so the message can pick its wording: one
            // quota gives the singular text, and two or more give the plural.
            int size = selectedModels.size();
            selectedModels = null;
            ((FormDirector)((AbstractForm)formNode).getMainApplet().getFormDirector()).showMessageBox(size>1?"Квоты удалены":"Квота удалена", formNode, NotifyDialogForm.Type.SUCCESS);
        }

        @Override
        protected void onError(Exception e) {
            // The list is cleared on failure too, so a later run starts from the list built by its
            // own confirmation.
            selectedModels = null;
            super.onError(e);
        }
    }
}
