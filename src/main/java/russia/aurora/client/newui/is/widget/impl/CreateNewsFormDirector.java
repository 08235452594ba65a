/*
 * Wires the news-creation form's widgets to commands and to each other. The constructor builds the
 * form's transformer and fetches the four child widgets from the form node by the names
 * CreateNewsForm publishes in its static fields, so those fields must be assigned before this
 * director is built. setupActions attaches save, edit-filter and reset-filter commands as menu
 * buttons, and setupEvents routes tree and header events into one listener class. afterLoading
 * performs the first data load. A selection in either listened widget reloads the center grid with
 * the event's parameter and then reloads the header.
 */
package russia.aurora.client.newui.is.widget.impl;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.impl.CreateNewsFormTransformer;
import russia.aurora.client.newui.is.widget.commands.impl.CreateNewsFormCommands;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.events.WidgetEvent;
import russia.aurora.client.newui.widget.events.WidgetListener;
import russia.aurora.client.newui.widget.impl.GenericTreeWidget2;
import russia.aurora.client.newui.widget.impl.GridObjectWidget;
import russia.aurora.client.newui.widget.impl.GridWidget;
import russia.aurora.client.newui.widget.impl.TextPaneWidget;
import russia.aurora.client.service.Glossary;

public class CreateNewsFormDirector extends WidgetDirector {
    private GenericTreeWidget2 sideWidget;
    private GridObjectWidget headerWidget;
    private GridWidget centerWidget;
    private TextPaneWidget predefinedFilterWidget;

    protected CreateNewsFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The cast assumes appNode, inherited from WidgetDirector, is the MainApplet; the
        // transformer gets that applet's application together with the same parameter the
        // superclass received.
        transformer = new CreateNewsFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        sideWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateNewsForm.SIDE_WIDGET_NAME);
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(CreateNewsForm.HEADER_WIDGET_NAME);
        centerWidget = (GridWidget) formNode.getChildrens().get(CreateNewsForm.CENTER_WIDGET_NAME);
        predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateNewsForm.PREDEFINED_FILTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Each command is registered before the getAction call on the next line looks it up by
        // key, so swapping the two lines would leave the button without its action.
        addAction(new CreateNewsFormCommands.Save(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("\u0420\u040e\u0420\u0455\u0421\u2026\u0421\u0402\u0420\u00b0\u0420\u0405\u0420\u0451\u0421\u201a\u0421\u040a", FontAwesome.FLOPPY_O, getAction("SAVE")));
        addAction(new CreateNewsFormCommands.EditFilter(this));
        // Both filter buttons go on the predefined-filter pane, while Save goes on the header.
        predefinedFilterWidget.addMenuButton(
                UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.edit"), FontAwesome.PENCIL, getAction("EDIT_FILTER")));
        addAction(new CreateNewsFormCommands.ResetFilter(this));
        predefinedFilterWidget.addMenuButton(
                UiUtils.createWidgetMenuButton("\u0420\u045b\u0421\u2021\u0420\u0451\u0421\u0403\u0421\u201a\u0420\u0451\u0421\u201a\u0421\u040a", FontAwesome.FILTER, getAction("RESET_FILTER")));
    }

    @Override
    protected void setupEvents() {
        // Two separate listener instances are attached; they keep no state of their own and act
        // only on the director's widget fields.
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
        // The center grid is left out here; it is first filled when a selection event supplies a
        // parameter.
        headerWidget.refresh(new EmptyFilterStub());
        sideWidget.refresh(new EmptyFilterStub());
        predefinedFilterWidget.refresh(new EmptyFilterStub());
    }

    private class NewsFormWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            // Any update reported by the tree or the header reloads only the header, without a
            // filter.
            headerWidget.refresh(new EmptyFilterStub());
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // The selection event's parameter is passed straight through as the grid's filter, and
            // the header is then reloaded without one.
            centerWidget.refresh(event.getParam());
            headerWidget.refresh(new EmptyFilterStub());
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {
        }

    }

}
