/*
 * Drives the document creation form. It creates the CreateDocumentFormTransformer and finds the
 * four widgets by the names CreateDocumentForm published. It binds save to the header menu, binds
 * filter edit and reset to the filter text widget, and listens to tree and header events. A
 * selection in either of those widgets refreshes the users grid with the event's parameter and
 * then reloads the header, while an update reloads only the header.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.impl.CreateDocumentFormTransformer;
import ceab.aurora.client.newui.is.widget.commands.impl.CreateDocumentFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GenericTreeWidget2;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TextPaneWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class CreateDocumentFormDirector extends WidgetDirector {

    private GenericTreeWidget2 sideWidget;
    private GridObjectWidget headerWidget;
    private GridWidget centerWidget;
    private TextPaneWidget predefinedFilterWidget;

    protected CreateDocumentFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new CreateDocumentFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);

        // These lookups need CreateDocumentForm.createUi to have run, since that is where the
        // names are stored.
        sideWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateDocumentForm.SIDE_WIDGET_NAME);
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(CreateDocumentForm.HEADER_WIDGET_NAME);
        centerWidget = (GridWidget) formNode.getChildrens().get(CreateDocumentForm.CENTER_WIDGET_NAME);
        predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateDocumentForm.PREDEFINED_FILTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new CreateDocumentFormCommands.Save(this));
        // The keys passed to getAction are literal strings, so they must match the names the
        // actions register under. Each action is added just before its button is bound.
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.FLOPPY_O,
            getAction("SAVE")));

        addAction(new CreateDocumentFormCommands.EditFilter(this));
        predefinedFilterWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.edit"), FontAwesome.PENCIL,
            getAction("EDIT_FILTER")));
        addAction(new CreateDocumentFormCommands.ResetFilter(this));
        predefinedFilterWidget.addMenuButton(UiUtils.createWidgetMenuButton("Очистить", FontAwesome.FILTER,
            getAction("RESET_FILTER")));
    }

    @Override
    protected void setupEvents() {
        // Each widget gets its own listener instance, but the two behave the same, because the
        // listener keeps no state of its own and acts only on the director's widgets.
        sideWidget.addWidgetListener(new DocumentFormWidgetListener());
        headerWidget.addWidgetListener(new DocumentFormWidgetListener());
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // The initial load covers the header, the tree and the filter text. The users grid stays
        // empty until a selection supplies its parameter.
        headerWidget.refresh(new EmptyFilterStub());
        sideWidget.refresh(new EmptyFilterStub());
        predefinedFilterWidget.refresh(new EmptyFilterStub());
    }

    private class DocumentFormWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            headerWidget.refresh(new EmptyFilterStub());
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // The event's parameter is passed straight to the grid as its filter, and the header
            // is reloaded after it.
            centerWidget.refresh(event.getParam());
            headerWidget.refresh(new EmptyFilterStub());
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {}

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {}
    }
}
