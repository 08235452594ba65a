/*
 * Connects the document form's four widgets. It builds a CreateDocumentFormTransformer and looks
 * the widgets up by the names CreateDocumentForm stored. It adds Save to the header and edit and
 * reset buttons to the filter pane. A selection in the tree or the header reloads the user grid
 * with the event's parameter and then reloads the header, while an update reloads only the header.
 * The constructor needs CreateDocumentForm.createUi to have run first.
 */
package russia.aurora.client.newui.is.widget.impl;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.impl.CreateDocumentFormTransformer;
import russia.aurora.client.newui.is.widget.commands.impl.CreateDocumentFormCommands;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.events.WidgetEvent;
import russia.aurora.client.newui.widget.events.WidgetListener;
import russia.aurora.client.newui.widget.impl.GenericTreeWidget2;
import russia.aurora.client.newui.widget.impl.GridObjectWidget;
import russia.aurora.client.newui.widget.impl.GridWidget;
import russia.aurora.client.newui.widget.impl.TextPaneWidget;
import russia.aurora.client.service.Glossary;

public class CreateDocumentFormDirector extends WidgetDirector {

    private GenericTreeWidget2 sideWidget;
    private GridObjectWidget headerWidget;
    private GridWidget centerWidget;
    private TextPaneWidget predefinedFilterWidget;

    protected CreateDocumentFormDirector(UiNode formNode,
            Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new CreateDocumentFormTransformer(
                ((MainApplet) appNode).getApplication(), paramToTransformer);
        // Each cast assumes the child registered under that name has the type createUi built for
        // it; a mismatch throws ClassCastException here.
        this.sideWidget = (GenericTreeWidget2) formNode.getChildrens().get(
                CreateDocumentForm.SIDE_WIDGET_NAME);
        this.headerWidget = (GridObjectWidget) formNode.getChildrens().get(
                CreateDocumentForm.HEADER_WIDGET_NAME);
        this.centerWidget = (GridWidget) formNode.getChildrens().get(
                CreateDocumentForm.CENTER_WIDGET_NAME);
        this.predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(
                CreateDocumentForm.PREDEFINED_FILTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {

        // Each button finds its action by an id string, so Save, EditFilter and ResetFilter must
        // be registered first, under "SAVE", "EDIT_FILTER" and "RESET_FILTER".
        addAction(new CreateDocumentFormCommands.Save(this));
        headerWidget
                .addMenuButton(UiUtils.createWidgetMenuButton("Сохранить",
                        FontAwesome.FLOPPY_O, getAction("SAVE")));
        
        addAction(new CreateDocumentFormCommands.EditFilter(this));
        predefinedFilterWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                Glossary.get("glossary.button.edit"), FontAwesome.PENCIL,
                getAction("EDIT_FILTER")));
        
        addAction(new CreateDocumentFormCommands.ResetFilter(this));
        predefinedFilterWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                "Очистить", FontAwesome.FILTER,
                getAction("RESET_FILTER")));
        

    }

    @Override
    protected void setupEvents() {
        // The tree and the header get separate instances of one listener class, so both trigger
        // the same refresh logic; the filter pane and the user grid get no listener.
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
        // The user grid is not refreshed here; it is first loaded by a selection event.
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
            // The event's parameter is used directly as the grid's filter, so what the user grid
            // shows depends on what the selecting widget put into the event. The header is then
            // reloaded with no filter.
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
