/*
 * Wires the declaration form. It builds the transformer and finds the header grid by the name
 * CreateDeclarationForm published. It adds a Save button to that grid and reloads the grid with an
 * empty filter on first load and after each update event. The constructor depends on
 * CreateDeclarationForm.createUi having run and registered the header widget as a child.
 */
package russia.aurora.client.newui.is.widget.impl;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.impl.CreateDeclarationFormTransformer;
import russia.aurora.client.newui.is.widget.commands.impl.NewsCreateDeclarationFormCommands;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.events.WidgetEvent;
import russia.aurora.client.newui.widget.events.WidgetListener;
import russia.aurora.client.newui.widget.impl.GridObjectWidget;

public class CreateDeclarationFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;

    protected CreateDeclarationFormDirector(UiNode formNode,
            Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new CreateDeclarationFormTransformer(
                ((MainApplet) appNode).getApplication(), paramToTransformer);
        // The lookup uses the static name, which is still null if no form has built its UI yet.
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(
                CreateDeclarationForm.HEADER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {

        // The action must be registered before getAction is called, and its id must be "SAVE" for
        // the button to find it.
        addAction(new NewsCreateDeclarationFormCommands.Save(this));
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить",
                FontAwesome.FLOPPY_O, getAction("SAVE")));
    }

    @Override
    protected void setupEvents() {
        headerWidget.addWidgetListener(new HeaderWidgetListener());
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // Loads the header data with no filter criteria once the form has finished loading.
        headerWidget.refresh(new EmptyFilterStub());
    }

    private class HeaderWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            // The grid reloads itself with no filter whenever it reports an update; selection and
            // double-click events are ignored.
            headerWidget.refresh(new EmptyFilterStub());
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {
        }
    }
}
