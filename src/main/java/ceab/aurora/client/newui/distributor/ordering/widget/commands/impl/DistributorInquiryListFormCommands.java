/*
 * Defines the inquiry list form's actions: opening the selected inquiry in a view form, rerunning
 * the archive search, and deleting an inquiry. Opening and deleting are tied to a single selected
 * row in the widget, and deleting also requires the row's status flag to be false. DeleteInquiry
 * overrides the BackgroundAction hooks. beforeDoing asks for confirmation and stores the answer
 * through setDoAnyway, doIt deletes through the ArchiveInquiryListFormTransformer and reloads the
 * widget, and onSuccess or onError reports the outcome. The refresh action resets the director in
 * beforeDoing and loads data in doIt.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.ArchiveInquiryListFormTransformer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorArchiveInquiryListFormDirector;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorInquiryForm;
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

/**
 * Команды на форме списка заявок
 */
public class DistributorInquiryListFormCommands {

    public final static String OPEN_INQUIRY = "OPEN_INQUIRY";
    public final static String REFRESH_INQUIRY = "REFRESH_INQUIRY";
    public final static String DELETE_INQUIRY = "DELETE_INQUIRY";



    /**
     * Opens the selected inquiry by building a CommandSwitchForm, filling in its parameters and
     * invoking it directly.
     */
    public static class OpenInquiry extends BaseAction {
        /**
         * The list widget whose selected row supplies the inquiry to open.
         */
        private GenericWidget widget;

        public OpenInquiry(Director director, GenericWidget widget) {
            super(OPEN_INQUIRY, "\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u0437\u0430\u044f\u0432\u043a\u0443",
                    UiUtils.createDefaultIcon(FontAwesome.TH_LIST, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u0437\u0430\u044f\u0432\u043a\u0443 \u0434\u043b\u044f \u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440\u0430", null, null, director);
            setActionCode(1);
            this.widget = widget;

            // The checker ties availability to exactly one selected row; doIt relies on this,
            // because it dereferences the selected object without a null check.
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            /**
             * Открыть форму просмотра заявки
             */
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // The form name is one string made of the view form's class name, a '#' separator and
            // a caption.
            commandSwitchForm.putParameter("param_form_name", DistributorInquiryForm.class.getName() +
                    "#\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 \u0437\u0430\u044f\u0432\u043a\u0438");

            InquiryHeaderModel selectedInquiryHeaderModel = (InquiryHeaderModel) widget.getSelectedObject();

            // The opened form's filter is built from the selected header's id, wrapped in an OID.
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(selectedInquiryHeaderModel.getId())));

            commandSwitchForm.putParameter("param_filter", criteria);
            commandSwitchForm.putParameter("param_root_level_name",
                    "\u0417\u0430\u044f\u0432\u043a\u0438 \u0438 \u0437\u0430\u043a\u0430\u0437\u044b");
            // The switch is triggered directly with a null event rather than through the UI, once
            // all three parameters are in place.
            commandSwitchForm.actionPerformed(null);
        }
    }

    /**
     * Новый поиск заявок
     */
    public static class RefreshArchiveInquiryListForm extends BackgroundAction {
        public RefreshArchiveInquiryListForm(Director director) {
            super(REFRESH_INQUIRY, "\u041d\u043e\u0432\u044b\u0439 \u043f\u043e\u0438\u0441\u043a \u0437\u0430\u044f\u0432\u043e\u043a",
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u0444\u0438\u043b\u044c\u0442\u0440 \u043f\u043e\u0438\u0441\u043a\u0430 \u0437\u0430\u044f\u0432\u043e\u043a", null, null, director);
            setActionCode(0);

        }

        @Override
        protected void beforeDoing() throws Exception {
            // The director field is cast to DistributorArchiveInquiryListFormDirector, so this
            // action only works with that director type; any other type throws ClassCastException.
            DistributorArchiveInquiryListFormDirector director = (DistributorArchiveInquiryListFormDirector) this.director;

            // An EmptyFilterStub is passed, so beforeLoading runs without a real filter.
            director.beforeLoading(new EmptyFilterStub());
        }

        @Override
        protected void doIt() throws Exception {
            DistributorArchiveInquiryListFormDirector director = (DistributorArchiveInquiryListFormDirector) this.director;

            // loadData and then afterLoading, in that order, finish the director's loading cycle
            // that beforeLoading started.
            director.loadData();
            director.afterLoading();
        }
    }



    /**
     * Deletes the selected inquiry after the user confirms, then reloads the list and reports
     * success or failure in a message box.
     */
    public static class DeleteInquiry extends BackgroundAction {
        private GenericWidget widget;
        /**
         * This form director is looked up once in the constructor and reused for the confirmation,
         * success and error dialogs.
         */
        private FormDirector formDirector;

        public DeleteInquiry(Director director, GenericWidget widget) {
            super(DELETE_INQUIRY,
                    "\u0423\u0434\u0430\u043b\u0438\u0442\u044c",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0437\u0430\u044f\u0432\u043a\u0443", null, null, director);
            setActionCode(0);
            setActionCode(1);

            this.widget = widget;

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // Extends the single-selection check so that an inquiry whose getStatus returns true
            // cannot be deleted.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget) {
                @Override
                public boolean check() throws Exception {
                    // super.check is evaluated first, so getData is cast to InquiryHeaderModel
                    // only when the base selection check passes.
                    return super.check()
                            && !((InquiryHeaderModel) getData()).getStatus();
                }
            });
            setChecker(actionChecker);

            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
        }

        @Override
        protected void beforeDoing() throws Exception {
            InquiryHeaderModel model = (InquiryHeaderModel) widget.getSelectedObject();
            // setDoAnyway gets true only when the question dialog returns RESULT_OK; any other
            // answer gives false.
            setDoAnyway(formDirector.showMessageBox("\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0437\u0430\u044f\u0432\u043a\u0443 \u043d\u043e\u043c\u0435\u0440 \""
                    + model.getNumber() + "\". \u0441\u043e\u0437\u0434\u0430\u043d\u043d\u0443\u044e "
                    + model.getCreationDate() + "?", formNode, NotifyDialogForm.Type.QUESTION)
            .equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void doIt() throws Exception {
            ((ArchiveInquiryListFormTransformer) ((WidgetDirector) director).getTransformer())
                    .delete((InquiryHeaderModel) widget.getSelectedObject());

            // After the delete, the datasource is reloaded and then the widget is refreshed, both
            // with an empty filter, so the list is redrawn.
            widget.getDatasource().reload(new EmptyFilterStub());
            widget.refresh(new EmptyFilterStub());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            formDirector.showMessageBox("\u0417\u0430\u044f\u0432\u043a\u0430 \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u0443\u0434\u0430\u043b\u0435\u043d\u0430",
                    formNode, NotifyDialogForm.Type.SUCCESS);
        }

        @Override
        protected void onError(Exception e) {
            // The failure text comes from a Glossary key, not from the exception, so the
            // exception's message is never shown to the user.
            formDirector.showMessageBox(Glossary.get("glossary.error.inquiry.sent_delete"),
                    formNode, NotifyDialogForm.Type.ERROR);
        }
    }
}
