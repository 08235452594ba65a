/*
 * Defines the three actions of the news-creation form, identified by the SAVE, EDIT_FILTER and
 * RESET_FILTER strings, which are the same strings the document form's commands use. All three
 * reach the form's state through a CreateNewsFormTransformer, obtained from the director after
 * casting it to WidgetDirector. EditFilter and ResetFilter replace the transformer's filter mask
 * and then reload the side tree and predefined-filter widgets named by CreateNewsForm constants.
 * Save asks the transformer to save and then calls back on the director with the form's parent
 * node.
 */
package ceab.aurora.client.newui.is.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.impl.CreateNewsFormTransformer;
import ceab.aurora.client.newui.is.data.model.FilterHelper;
import ceab.aurora.client.newui.is.widget.impl.CreateNewsForm;
import ceab.aurora.client.newui.is.widget.impl.NewsUsersAndGroupsPrefilterForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.GenericTreeWidget2;
import ceab.aurora.client.newui.widget.impl.TextPaneWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.event.KeyEvent;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class CreateNewsFormCommands
{
    public static final String SAVE = "SAVE";
    public static final String EDIT_FILTER = "EDIT_FILTER";
    public static final String RESET_FILTER = "RESET_FILTER";

    public static class Save extends BackgroundAction
    {
        private GenericTreeWidget2 treeWidget;

        public Save(Director director)
        {
            // The same text serves as label and tooltip; the icon is tinted with the
            // Widget.headerTextColor look-and-feel color.
            super(SAVE, "Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11, UIManager.getColor("Widget.headerTextColor")), "Сохранить", null, null, director);
            setActionCode(KeyEvent.VK_UNDEFINED);
        }

        @Override
        protected void doIt() throws Exception
        {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateNewsForm.SIDE_WIDGET_NAME);


            CreateNewsFormTransformer transformer = (CreateNewsFormTransformer) ((WidgetDirector) director).getTransformer();
            // The save runs in the doIt of a BackgroundAction, and any failure from it is thrown
            // out of doIt as declared.
            transformer.save("");


        }

        /**
         * Goes back using the form's parent node rather than formNode itself.
         */
        @Override
        protected void onSuccess(Object result) throws Exception
        {
            ((WidgetDirector) director).back(formNode.getParentNode());
        }

    }

    public static class EditFilter extends BaseAction
    {
        private GenericTreeWidget2 treeWidget;
        /**
         * This is set by a field initializer, which runs before the constructor body, so the
         * widget is fetched once per action object; treeWidget, by contrast, is fetched again in
         * each doIt.
         */
        private TextPaneWidget predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateNewsForm.PREDEFINED_FILTER_WIDGET_NAME);


        public EditFilter(Director director)
        {
            super(EDIT_FILTER, Glossary.get("glossary.button.edit"), UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.edit"), null, null, director);
            setActionCode(KeyEvent.VK_UNDEFINED);
        }

        @Override
        protected void doIt() throws Exception
        {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateNewsForm.SIDE_WIDGET_NAME);

            CreateNewsFormTransformer transformer = (CreateNewsFormTransformer) ((WidgetDirector) director).getTransformer();

            // The prefilter dialog is built, set up with createUi and then initialize, and given
            // the current mask as its starting value before showModal is called.
            NewsUsersAndGroupsPrefilterForm prefilterForm = new NewsUsersAndGroupsPrefilterForm("Параметры фильтрации", formNode, transformer.getFilterMask(), "");
            prefilterForm.createUi();
            prefilterForm.initialize();


            Integer newMask = (Integer) prefilterForm.showModal();

            // Only a non-null Integer result changes anything; null keeps the old mask and skips
            // the refresh.
            if (newMask != null)
            {
                transformer.setFilterMask(newMask);

                treeWidget.refresh(new EmptyFilterStub());
                predefinedFilterWidget.refresh(new EmptyFilterStub());
            }

        }

    }

    public static class ResetFilter extends BaseAction
    {
        private GenericTreeWidget2 treeWidget;
        private TextPaneWidget predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateNewsForm.PREDEFINED_FILTER_WIDGET_NAME);


        public ResetFilter(Director director)
        {
            super(RESET_FILTER, "Очистить", UiUtils.createDefaultIcon(FontAwesome.FILTER, 11, UIManager.getColor("Widget.headerTextColor")), "Очистить", null, null, director);
            setActionCode(KeyEvent.VK_UNDEFINED);
        }

        @Override
        protected void doIt() throws Exception
        {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateNewsForm.SIDE_WIDGET_NAME);

            CreateNewsFormTransformer transformer = (CreateNewsFormTransformer) ((WidgetDirector) director).getTransformer();
            // No dialog is shown: the mask goes straight back to FilterHelper.DEFAULT_MASK.
            transformer.setFilterMask(FilterHelper.DEFAULT_MASK);

        }

        @Override
        protected void onSuccess(Object result) throws Exception
        {
            // Relies on doIt having assigned treeWidget first, then reloads both widgets under the
            // reset mask.
            treeWidget.refresh(new EmptyFilterStub());
            predefinedFilterWidget.refresh(new EmptyFilterStub());
        }

    }
}
