/*
 * Drives the claim documents list. It finds the grid by the name ClaimDocsListForm published and
 * adds an Open command to that grid as a menu button. On each row selection, the transformer
 * updates button state and then action rights are checked again. After loading, the grid is filled
 * with no filter.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.ClaimDocsListFormTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.ClaimsDocsListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class ClaimDocsListFormDirector extends WidgetDirector {
    private GridWidget centerWidget;

    protected ClaimDocsListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new ClaimDocsListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Requires ClaimDocsListForm.createUi to have run first, because the name is set there.
        centerWidget = (GridWidget) formNode.getChildrens().get(ClaimDocsListForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Registered before the menu button is built, because getAction("OPEN") below looks it up
        // by that name.
        addAction(new ClaimsDocsListFormCommands.Open(this, centerWidget));

        centerWidget
                .addMenuButton(UiUtils.createWidgetMenuButton("Открыть",
                        FontAwesome.FOLDER_OPEN,
                        getAction("OPEN")));
    }

    @Override
    protected void setupEvents() {
        centerWidget.addWidgetListener(new WidgetListener() {
            // Update, multiple selection and double-click events on the grid do nothing.
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
            }

            // The transformer receives the event parameter first and checkActionRights runs after
            // it, so the rights check sees the state that was just set.
            @Override
            public void onSelection(WidgetEvent event) throws Exception {
                ((ClaimDocsListFormTransformer) transformer)
                        .updateButtonsState(event.getParam());
                checkActionRights();
            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {

            }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {

            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Loads the grid with an empty filter once loading is done.
        centerWidget.refresh(new EmptyFilterStub());
    }
}
