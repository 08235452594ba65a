/*
 * Defines the create-document form's three actions: save, edit filter and reset filter. Each
 * action casts its director to WidgetDirector and the director's transformer to
 * CreateDocumentFormTransformer, so any other types fail with a ClassCastException. Save runs as a
 * BackgroundAction and returns to the form's parent node on success. EditFilter and ResetFilter
 * change the transformer's filter mask, then refresh the side tree widget and the
 * predefined-filter text pane.
 */
package russia.aurora.client.newui.is.widget.commands.impl;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.impl.CreateDocumentFormTransformer;
import russia.aurora.client.newui.is.data.model.FilterHelper;
import russia.aurora.client.newui.is.widget.impl.CreateDocumentForm;
import russia.aurora.client.newui.is.widget.impl.NewsUsersAndGroupsPrefilterForm;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.impl.GenericTreeWidget2;
import russia.aurora.client.newui.widget.impl.TextPaneWidget;
import russia.aurora.client.service.Glossary;

public class CreateDocumentFormCommands {

    /**
     * Command names passed to each action's super constructor; CreateNewsFormCommands uses the
     * same three strings.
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
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateDocumentForm.SIDE_WIDGET_NAME);

            CreateDocumentFormTransformer transformer = (CreateDocumentFormTransformer) ((WidgetDirector) this.director).getTransformer();
            // Saving is handed to the transformer with an empty string argument; any exception it
            // throws leaves doIt.
            transformer.save("");
        }

        /**
         * Going back to the parent node lives in onSuccess rather than doIt, so it depends on the
         * save having completed.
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
            // The predefined-filter pane is fetched once, at construction, so formNode must
            // already hold that child here. The tree widget, by contrast, is fetched on every
            // doIt.
            predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateDocumentForm.PREDEFINED_FILTER_WIDGET_NAME);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateDocumentForm.SIDE_WIDGET_NAME);

            CreateDocumentFormTransformer transformer = (CreateDocumentFormTransformer) ((WidgetDirector) this.director).getTransformer();

            // The dialog is seeded with the transformer's current mask, and createUi then
            // initialize are called before showModal.
            NewsUsersAndGroupsPrefilterForm prefilterForm = new NewsUsersAndGroupsPrefilterForm("Параметры фильтрации", this.formNode, transformer.getFilterMask(), "");
            prefilterForm.createUi();
            prefilterForm.initialize();
            Integer newMask = (Integer) prefilterForm.showModal();
            // A null result leaves the mask and both widgets unchanged. Otherwise the new mask is
            // stored before either widget is refreshed, each with its own fresh EmptyFilterStub.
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
            // As in EditFilter, the pane is resolved from formNode when the action is built.
            predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateDocumentForm.PREDEFINED_FILTER_WIDGET_NAME);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateDocumentForm.SIDE_WIDGET_NAME);

            CreateDocumentFormTransformer transformer = (CreateDocumentFormTransformer) ((WidgetDirector) this.director).getTransformer();
            // Restores FilterHelper.DEFAULT_MASK without opening a dialog; the widget refreshes
            // happen later, in onSuccess.
            transformer.setFilterMask(FilterHelper.DEFAULT_MASK);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // treeWidget is assigned only in doIt, so this refresh relies on doIt having run
            // first; until then the field is null.
            treeWidget.refresh(new EmptyFilterStub());
            predefinedFilterWidget.refresh(new EmptyFilterStub());
        }
    }
}
