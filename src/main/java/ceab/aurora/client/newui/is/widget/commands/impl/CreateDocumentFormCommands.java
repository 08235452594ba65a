/*
 * Provides the Save, EditFilter and ResetFilter actions of the document-creation form, identified
 * by the SAVE, EDIT_FILTER and RESET_FILTER strings passed to their superclasses. Each action
 * casts its director to WidgetDirector and the director's transformer to
 * CreateDocumentFormTransformer, so both casts must match how the form was built. The filter
 * actions change the transformer's filter mask and then refresh the side tree and
 * predefined-filter widgets, which are found by name among formNode's children. Save delegates to
 * the transformer and then passes the form's parent node to the director's back.
 */
package ceab.aurora.client.newui.is.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.impl.CreateDocumentFormTransformer;
import ceab.aurora.client.newui.is.data.model.FilterHelper;
import ceab.aurora.client.newui.is.widget.impl.CreateDocumentForm;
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

public class CreateDocumentFormCommands
{
    public static final String SAVE = "SAVE";
    public static final String EDIT_FILTER = "EDIT_FILTER";
    public static final String RESET_FILTER = "RESET_FILTER";

    public static class Save extends BackgroundAction
    {
        private GenericTreeWidget2 treeWidget;

        public Save(Director director)
        {
            // Label and tooltip use the same text; the icon color comes from the
            // Widget.headerTextColor look-and-feel key, and UIManager.getColor gives null if that
            // key is missing.
            super(SAVE, "Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11, UIManager.getColor("Widget.headerTextColor")), "Сохранить", null, null, director);
            // VK_UNDEFINED is the AWT code for an unknown key, so no real key code is given to the
            // action.
            setActionCode(KeyEvent.VK_UNDEFINED);
        }

        @Override
        protected void doIt() throws Exception
        {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateDocumentForm.SIDE_WIDGET_NAME);


            CreateDocumentFormTransformer transformer = (CreateDocumentFormTransformer) ((WidgetDirector) director).getTransformer();
            // Any exception from save propagates out of doIt, which is declared to throw
            // Exception.
            transformer.save("");


        }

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
         * Field initializers run before the constructor body, so this lookup happens once, when
         * the action is created; treeWidget, by contrast, is looked up again on every doIt.
         */
        private TextPaneWidget predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateDocumentForm.PREDEFINED_FILTER_WIDGET_NAME);


        public EditFilter(Director director)
        {
            super(EDIT_FILTER, Glossary.get("glossary.button.edit"), UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.edit"), null, null, director);
            setActionCode(KeyEvent.VK_UNDEFINED);
        }

        @Override
        protected void doIt() throws Exception
        {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateDocumentForm.SIDE_WIDGET_NAME);

            CreateDocumentFormTransformer transformer = (CreateDocumentFormTransformer) ((WidgetDirector) director).getTransformer();

            NewsUsersAndGroupsPrefilterForm prefilterForm = new NewsUsersAndGroupsPrefilterForm("Параметры фильтрации", formNode, transformer.getFilterMask(), "");
            prefilterForm.createUi();
            prefilterForm.initialize();


            // The dialog starts from the transformer's current mask; its result is cast to
            // Integer, so a result that is neither an Integer nor null throws ClassCastException.
            Integer newMask = (Integer) prefilterForm.showModal();

            // A null result leaves the mask and both widgets as they were.
            if (newMask != null)
            {
                transformer.setFilterMask(newMask);

                // The new mask is stored before both refreshes, so the widgets reload under it.
                treeWidget.refresh(new EmptyFilterStub());
                predefinedFilterWidget.refresh(new EmptyFilterStub());
            }

        }

    }

    public static class ResetFilter extends BaseAction
    {
        private GenericTreeWidget2 treeWidget;
        private TextPaneWidget predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateDocumentForm.PREDEFINED_FILTER_WIDGET_NAME);


        public ResetFilter(Director director)
        {
            super(RESET_FILTER, "Очистить", UiUtils.createDefaultIcon(FontAwesome.FILTER, 11, UIManager.getColor("Widget.headerTextColor")), "Очистить", null, null, director);
            setActionCode(KeyEvent.VK_UNDEFINED);
        }

        @Override
        protected void doIt() throws Exception
        {
            treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateDocumentForm.SIDE_WIDGET_NAME);

            CreateDocumentFormTransformer transformer = (CreateDocumentFormTransformer) ((WidgetDirector) director).getTransformer();
            transformer.setFilterMask(FilterHelper.DEFAULT_MASK);

        }

        @Override
        protected void onSuccess(Object result) throws Exception
        {
            // treeWidget is assigned only in doIt, so this refresh depends on doIt having run
            // first; it reloads both widgets under the default mask set there.
            treeWidget.refresh(new EmptyFilterStub());
            predefinedFilterWidget.refresh(new EmptyFilterStub());
        }

    }
}
