/*
 * Defines the create-news form's three actions: save, edit filter and reset filter. They mirror
 * CreateDocumentFormCommands but cast the transformer to CreateNewsFormTransformer and read widget
 * names from CreateNewsForm. Save hands persistence to the transformer in the background and
 * returns to the parent node on success. EditFilter takes a new mask from a modal dialog, while
 * ResetFilter restores the default mask. Both then refresh the side tree and the predefined-filter
 * pane.
 */
package russia.aurora.client.newui.is.widget.commands.impl;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.impl.CreateNewsFormTransformer;
import russia.aurora.client.newui.is.data.model.FilterHelper;
import russia.aurora.client.newui.is.widget.impl.CreateNewsForm;
import russia.aurora.client.newui.is.widget.impl.NewsUsersAndGroupsPrefilterForm;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.impl.GenericTreeWidget2;
import russia.aurora.client.newui.widget.impl.TextPaneWidget;
import russia.aurora.client.service.Glossary;

public class CreateNewsFormCommands {

    /**
     * These constants equal those in CreateDocumentFormCommands, so the two command sets share
     * command names.
     */
    public static final String SAVE = "SAVE";
    public static final String EDIT_FILTER = "EDIT_FILTER";
    public static final String RESET_FILTER = "RESET_FILTER";

    public static class Save extends BackgroundAction {

        private GenericTreeWidget2 treeWidget;

        public Save(Director director) {

            super(SAVE, "Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11f, UIManager.getColor("Widget.headerTextColor")), "Сохранить", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateNewsForm.SIDE_WIDGET_NAME);

            // The director must be a WidgetDirector whose transformer is a
            // CreateNewsFormTransformer, or this cast throws.
            CreateNewsFormTransformer transformer = (CreateNewsFormTransformer) ((WidgetDirector) this.director).getTransformer();
            // The empty string is passed straight to save; failures propagate from doIt.
            transformer.save("");
        }

        /**
         * Returning to the parent node happens only after doIt finishes, since it is placed in
         * onSuccess.
         */
        @Override
        protected void onSuccess(Object result) throws Exception {
            ((WidgetDirector) this.director).back(formNode.getParentNode());
        }
    }

    public static class EditFilter extends BaseAction {

        private GenericTreeWidget2 treeWidget;
        private TextPaneWidget predefinedFilterWidget;

        public EditFilter(Director director) {
            super(EDIT_FILTER, Glossary.get("glossary.button.edit"), UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.edit"), null, null, director);
            // Resolved in the constructor, so the news form node must already contain this child
            // when the action is created.
            predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateNewsForm.PREDEFINED_FILTER_WIDGET_NAME);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateNewsForm.SIDE_WIDGET_NAME);

            CreateNewsFormTransformer transformer = (CreateNewsFormTransformer) ((WidgetDirector) this.director).getTransformer();

            // The current mask seeds the dialog; createUi and initialize are called before
            // showModal.
            NewsUsersAndGroupsPrefilterForm prefilterForm = new NewsUsersAndGroupsPrefilterForm("Параметры фильтрации", this.formNode, transformer.getFilterMask(), "");
            prefilterForm.createUi();
            prefilterForm.initialize();
            Integer newMask = (Integer) prefilterForm.showModal();
            // Closing the dialog with no value gives null and changes nothing. A value is stored
            // as the new mask first, then both widgets refresh with new EmptyFilterStub instances.
            if (newMask != null) {
                transformer.setFilterMask(newMask);
                treeWidget.refresh(new EmptyFilterStub());
                predefinedFilterWidget.refresh(new EmptyFilterStub());
            }
        }
    }

    public static class ResetFilter extends BaseAction {

        private GenericTreeWidget2 treeWidget;
        private TextPaneWidget predefinedFilterWidget;

        public ResetFilter(Director director) {
            super(RESET_FILTER, "Очистить", UiUtils.createDefaultIcon(FontAwesome.FILTER, 11f, UIManager.getColor("Widget.headerTextColor")), "Очистить", null, null, director);
            // Looked up at construction, as in EditFilter, while the tree widget waits until doIt.
            predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateNewsForm.PREDEFINED_FILTER_WIDGET_NAME);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateNewsForm.SIDE_WIDGET_NAME);

            CreateNewsFormTransformer transformer = (CreateNewsFormTransformer) ((WidgetDirector) this.director).getTransformer();
            // Sets the mask back to FilterHelper.DEFAULT_MASK; nothing is refreshed until
            // onSuccess.
            transformer.setFilterMask(FilterHelper.DEFAULT_MASK);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // Uses the treeWidget that doIt stored; the field stays null if doIt has not run.
            treeWidget.refresh(new EmptyFilterStub());
            predefinedFilterWidget.refresh(new EmptyFilterStub());
        }
    }

}
