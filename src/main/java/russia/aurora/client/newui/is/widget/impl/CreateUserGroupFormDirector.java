/*
 * Connects the user-group form's widgets to their commands and to each other. The constructor
 * builds a CreateUserGroupFormTransformer and fetches the four widgets by the static names
 * CreateUserGroupForm sets in createUi. setupActions puts a save button on the header and edit and
 * reset buttons on the filter pane. afterLoading loads the header, tree and filter pane. A
 * selection in the tree or header reloads the user grid with the event's parameter, while updates
 * trigger nothing and selection leaves the header as it is.
 */
package russia.aurora.client.newui.is.widget.impl;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.impl.CreateUserGroupFormTransformer;
import russia.aurora.client.newui.is.widget.commands.impl.CreateUserGroupFormCommands;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.events.WidgetEvent;
import russia.aurora.client.newui.widget.events.WidgetListener;
import russia.aurora.client.newui.widget.impl.GenericTreeWidget2;
import russia.aurora.client.newui.widget.impl.GridObjectWidget;
import russia.aurora.client.newui.widget.impl.GridWidget;
import russia.aurora.client.newui.widget.impl.TextPaneWidget;
import russia.aurora.client.service.Glossary;

public class CreateUserGroupFormDirector extends WidgetDirector {
    private GenericTreeWidget2 sideWidget;
    private GridObjectWidget headerWidget;
    private GridWidget centerWidget;
    private TextPaneWidget predefinedFilterWidget;

    protected CreateUserGroupFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new CreateUserGroupFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // These names come from static fields written in CreateUserGroupForm.createUi, so that
        // method must have run before this constructor.
        sideWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateUserGroupForm.SIDE_WIDGET_NAME);
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(CreateUserGroupForm.HEADER_WIDGET_NAME);
        centerWidget = (GridWidget) formNode.getChildrens().get(CreateUserGroupForm.CENTER_WIDGET_NAME);
        predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateUserGroupForm.PREDEFINED_FILTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Registration must precede each getAction lookup on the following line, since the lookup
        // fetches the action by key.
        addAction(new CreateUserGroupFormCommands.Save(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.FLOPPY_O, getAction("SAVE")));
        addAction(new CreateUserGroupFormCommands.EditFilter(this));
        predefinedFilterWidget.addMenuButton(
                UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.edit"), FontAwesome.PENCIL, getAction("EDIT_FILTER")));
        addAction(new CreateUserGroupFormCommands.ResetFilter(this));
        predefinedFilterWidget.addMenuButton(
                UiUtils.createWidgetMenuButton("Очистить", FontAwesome.FILTER, getAction("RESET_FILTER")));
    }

    @Override
    protected void setupEvents() {
        // Each widget gets its own listener instance; despite the class name, it serves this
        // user-group form and reacts only to selection.
        sideWidget.addWidgetListener(new NewsFormWidgetListener());
        headerWidget.addWidgetListener(new NewsFormWidgetListener());
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // The user grid is not loaded here; it stays empty until a selection supplies its filter
        // parameter.
        headerWidget.refresh(new EmptyFilterStub());
        sideWidget.refresh(new EmptyFilterStub());
        predefinedFilterWidget.refresh(new EmptyFilterStub());
    }

    private class NewsFormWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // The event parameter is used unchanged as the grid's filter.
            centerWidget.refresh(event.getParam());
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {
        }

    }

}
