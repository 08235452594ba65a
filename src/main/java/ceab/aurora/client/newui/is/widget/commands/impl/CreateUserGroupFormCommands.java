/*
 * Defines the toolbar actions of the user-group creation form. The Save action saves through the
 * form's transformer and then returns to the parent node. The EditFilter and ResetFilter actions
 * change the filter mask that the transformer holds. Each action reaches the transformer by
 * casting its director to WidgetDirector and the transformer to CreateUserGroupFormTransformer, so
 * they work only on a form whose director supplies that transformer. After changing the mask, the
 * filter actions refresh both the side tree and the predefined-filter text widget with an
 * EmptyFilterStub, so both reload under the new mask.
 */
package ceab.aurora.client.newui.is.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.impl.CreateUserGroupFormTransformer;
import ceab.aurora.client.newui.is.data.model.FilterHelper;
import ceab.aurora.client.newui.is.widget.impl.CreateUserGroupForm;
import ceab.aurora.client.newui.is.widget.impl.NewsUsersAndGroupsPrefilterForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.GenericTreeWidget2;
import ceab.aurora.client.newui.widget.impl.TextPaneWidget;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class CreateUserGroupFormCommands {

    /**
     * These are the keys the actions are registered under in their director, so menu buttons that
     * look an action up must pass the same strings.
     */
    public final static String SAVE = "SAVE";
    public final static String EDIT_FILTER = "EDIT_FILTER";
    public final static String RESET_FILTER = "RESET_FILTER";

    public static class Save extends BackgroundAction {

        private GenericTreeWidget2 treeWidget;

        public Save(Director director) {
            super(SAVE, "Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11,
                UIManager.getColor("Widget.headerTextColor")), "Сохранить", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateUserGroupForm.SIDE_WIDGET_NAME);
            CreateUserGroupFormTransformer transformer = (CreateUserGroupFormTransformer) ((WidgetDirector) director).getTransformer();
            // The save itself happens here, while navigation back to the form's parent node is
            // left to onSuccess.
            transformer.save("");
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            ((WidgetDirector) director).back(formNode.getParentNode());
        }
    }

    public static class EditFilter extends BaseAction {

        private GenericTreeWidget2 treeWidget;
        /**
         * This field is resolved from the form's children by the name CreateUserGroupForm
         * publishes, so the filter text widget must already be a child of the form when this
         * action is constructed.
         */
        private TextPaneWidget predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens()
                .get(CreateUserGroupForm.PREDEFINED_FILTER_WIDGET_NAME);

        public EditFilter(Director director) {
            super(EDIT_FILTER, Glossary.get("glossary.button.edit"), UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11,
                UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.edit"), null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateUserGroupForm.SIDE_WIDGET_NAME);
            CreateUserGroupFormTransformer transformer = (CreateUserGroupFormTransformer) ((WidgetDirector) director).getTransformer();
            // Opens a modal prefilter dialog seeded with the current mask; showModal returns the
            // value the dialog was closed with.
            NewsUsersAndGroupsPrefilterForm prefilterForm = new NewsUsersAndGroupsPrefilterForm("Параметры фильтрации",
                formNode, transformer.getFilterMask(), "");
            prefilterForm.createUi();
            prefilterForm.initialize();
            Integer newMask = (Integer) prefilterForm.showModal();
            // A null result means the dialog was closed without a new mask, as its Close action
            // does, and then the mask and both widgets stay unchanged. Otherwise the new mask is
            // stored before the refreshes, so both widgets load under it.
            if(newMask != null) {
                transformer.setFilterMask(newMask);
                treeWidget.refresh(new EmptyFilterStub());
                predefinedFilterWidget.refresh(new EmptyFilterStub());
            }
        }
    }

    public static class ResetFilter extends BaseAction {

        private GenericTreeWidget2 treeWidget;
        private TextPaneWidget predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens()
                .get(CreateUserGroupForm.PREDEFINED_FILTER_WIDGET_NAME);

        public ResetFilter(Director director) {
            super(RESET_FILTER, "Очистить", UiUtils.createDefaultIcon(FontAwesome.FILTER, 11,
                UIManager.getColor("Widget.headerTextColor")), "Очистить", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateUserGroupForm.SIDE_WIDGET_NAME);
            CreateUserGroupFormTransformer transformer = (CreateUserGroupFormTransformer) ((WidgetDirector) director).getTransformer();
            // Only the mask is reset here. The widgets are refreshed in onSuccess, which uses the
            // tree widget that this method has just looked up.
            transformer.setFilterMask(FilterHelper.DEFAULT_MASK);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            treeWidget.refresh(new EmptyFilterStub());
            predefinedFilterWidget.refresh(new EmptyFilterStub());
        }
    }
}
