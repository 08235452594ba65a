/*
 * Provides two actions for an editable inquiry list widget, and both are enabled only through a
 * single-selection checker on that widget. EditInquiry builds a CommandSwitchForm that opens the
 * edit form, filtered by the selected header's id. DeleteInquiry asks for confirmation first. It
 * then deletes the selected header through the director's transformer, reloads the widget's
 * datasource, refreshes the widget and reports success or failure in a message box. Both actions
 * cast the widget's selected object to InquiryHeaderModel, so the widget must hold rows of that
 * type.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.EditableInquiryListTransformer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorEditInquiryForm;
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
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditableInquiryListFormCommands {

    public static final String EDIT_INQUIRY = "EDIT_INQUIRY";
    public static final String DELETE_INQUIRY = "DELETE_INQUIRY";

    public static class EditInquiry extends BaseAction {

        /**
         * Source of the selection; the same widget feeds the checker and the cast in doIt.
         */
        private GenericWidget widget;

        public EditInquiry(Director director, GenericWidget widget) {
            super(
                    EDIT_INQUIRY,
                    "Редактировать заявку",
                    UiUtils.createDefaultIcon(
                            FontAwesome.PENCIL, 11f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Открыть заявку для редактирования",
                    null,
                    null,
                    director
            );
            this.setActionCode(3);
            this.widget = widget;
            // The checker is tied to this widget's single-selection state, which is what the
            // InquiryHeaderModel cast in doIt relies on.
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
            ));
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(
                    this.director,
                    formNode
            );

            // The form name is the form class name joined by '#' to a title string.
            commandSwitchForm.putParameter(
                    "param_form_name",
                    DistributorEditInquiryForm.class.getName()
                            + "#Редактирование заявки"
            );

            InquiryHeaderModel selectedInquiryHeaderModel =
                    (InquiryHeaderModel) widget.getSelectedObject();
            // The filter carries only the selected header's id, wrapped in an OID.
            AuCriteria criteria = new AuCriteria(new OID(selectedInquiryHeaderModel.getId()));
            commandSwitchForm.putParameter("param_filter", criteria);
            // Sets the ask-when-closing parameter for the edit form.
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Заявки и заказы");

            // Triggers the switch directly with a null event instead of waiting for a UI event.
            commandSwitchForm.actionPerformed(null);
        }
    }

    public static class DeleteInquiry extends BackgroundAction {

        private GenericWidget widget;

        /**
         * Resolved once in the constructor by casting appNode to MainApplet, so appNode must
         * already be a MainApplet when the action is built.
         */
        private FormDirector formDirector;

        public DeleteInquiry(Director director, GenericWidget widget) {
            super(
                    DELETE_INQUIRY,
                    "Удалить",
                    UiUtils.createDefaultIcon(
                            FontAwesome.TIMES, 11f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Удалить заявку",
                    null,
                    null,
                    director);
            this.setActionCode(102);
            this.widget = widget;
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget));
            this.setChecker(actionChecker);
            this.formDirector = (FormDirector) ((MainApplet)appNode).getFormDirector();
        }

        @Override
        protected void beforeDoing() throws Exception {
            InquiryHeaderModel model = (InquiryHeaderModel) widget.getSelectedObject();
            // The flag passed to setDoAnyway is true only when the dialog returns RESULT_OK;
            // Cancel yields false. The prompt shows the selected inquiry's number and creation
            // date.
            setDoAnyway(formDirector
                    .showMessageBox(
                            "Удалить заявку номер \""
                                    + model.getNumber()
                                    + "\". созданную "
                                    + model.getCreationDate()
                                    + "?",
                            formNode,
                            NotifyDialogForm.Type.QUESTION,
                            NotifyDialogForm.DialogActions.RESULT_OK,
                            NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK)
            );
        }

        /**
         * Deletion goes through the director's transformer, so the director must be a
         * WidgetDirector whose transformer is an EditableInquiryListTransformer. The selection is
         * read again here rather than reused from beforeDoing.
         */
        @Override
        protected void doIt() throws Exception {
            ((EditableInquiryListTransformer)((WidgetDirector) director).getTransformer()).delete((InquiryHeaderModel) widget.getSelectedObject());
            // The datasource is reloaded before the widget is refreshed so that the refresh draws
            // the reloaded rows; both calls use an empty filter stub.
            widget.getDatasource().reload(new EmptyFilterStub());
            widget.refresh(new EmptyFilterStub());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            formDirector.showMessageBox(
                    "Заявка успешно удалена",
                    formNode,
                    NotifyDialogForm.Type.SUCCESS
            );
        }

        @Override
        protected void onError(Exception error) {
            // Shows a fixed glossary message; the exception's own text is not included.
            formDirector.showMessageBox(
                    Glossary.get("glossary.error.inquiry.sent_delete"),
                    formNode,
                    NotifyDialogForm.Type.ERROR
            );
        }
    }
}
