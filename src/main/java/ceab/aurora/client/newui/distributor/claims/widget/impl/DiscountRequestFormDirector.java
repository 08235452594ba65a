/*
 * Looks up the three named widgets of DiscountRequestForm and adds a Print command to the header's
 * menu. On load, it refreshes the information, reasons and goods widgets in that order, each with
 * an empty filter. The signatures widget is neither looked up nor refreshed by this director.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DiscountRequestFormTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.DiscountRequestFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class DiscountRequestFormDirector extends WidgetDirector {
    private GridObjectWidget headerWidget;
    private GridObjectWidget headerRequestReasonsWidget;
    private GroupGridWidget centerWidget;

    protected DiscountRequestFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The cast requires the root node to be a MainApplet, since the transformer gets its
        // application from it.
        transformer = new DiscountRequestFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        headerWidget = (GridObjectWidget) formNode.getChildrens().get(DiscountRequestForm.HEADER_WIDGET_NAME);
        // These lookups rely on names stored by DiscountRequestForm.createUi, so that method must
        // have run for this form first.
        headerRequestReasonsWidget = (GridObjectWidget) formNode.getChildrens()
                .get(DiscountRequestForm.HEADER_REQUEST_REASONS_WIDGET_NAME);
        centerWidget = (GroupGridWidget) formNode.getChildrens().get(DiscountRequestForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Registered before the menu button so that getAction("PRINT") can resolve it by name.
        addAction(new DiscountRequestFormCommands.Print(this));

        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать",
                FontAwesome.CHECK,
                getAction("PRINT")));
    }

    /**
     * destroy and stopWidgetsEdition are both empty for this form.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        headerWidget.refresh(new EmptyFilterStub());
        headerRequestReasonsWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }
}
