/*
 * Drives the declaration creation form. It creates the transformer from the application and the
 * parameter passed in, and finds the header widget by the name the form published. It then
 * attaches the save action to the header's menu, and reloads the header after loading and on each
 * update event the header reports. Selection and double-click events are ignored.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.impl.CreateDeclarationFormTransformer;
import ceab.aurora.client.newui.is.widget.commands.impl.NewsCreateDeclarationFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;

import jiconfont.icons.FontAwesome;

public class CreateDeclarationFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;

    protected CreateDeclarationFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The save action later casts this transformer back to CreateDeclarationFormTransformer,
        // so the two types must stay in step.
        transformer = new CreateDeclarationFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);

        // This lookup relies on CreateDeclarationForm.createUi having already run, since that is
        // where the widget's name is stored.
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(CreateDeclarationForm.HEADER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new NewsCreateDeclarationFormCommands.Save(this));
        // The button is bound to the action registered just above under the SAVE key, so the
        // action must be added first.
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.FLOPPY_O,
                getAction(NewsCreateDeclarationFormCommands.SAVE)));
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
        headerWidget.refresh(new EmptyFilterStub());
    }

    private class HeaderWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            headerWidget.refresh(new EmptyFilterStub());
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {}

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {}

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {}
    }
}
