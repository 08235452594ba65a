/*
 * Directs the delivery form. The constructor builds its transformer and finds the header and grid
 * by the static names ManagerZLFDeliveryForm stored, and afterLoading refreshes the header and
 * then the grid with an empty filter. No actions or listeners are set up here.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerZLFDeliveryFormTransformer;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

public class ManagerZLFDeliveryFormDirector extends WidgetDirector {
    private GridObjectWidget headerWidget;
    private GridWidget centerWidget;

    protected ManagerZLFDeliveryFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);

        // The app node must be a MainApplet, because the application passed to the transformer
        // comes from that cast.
        this.transformer = new ManagerZLFDeliveryFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerZLFDeliveryForm.HEADER_WIDGET_NAME);
        centerWidget = (GridWidget)formNode.getChildrens().get(ManagerZLFDeliveryForm.CENTER_WIDGET_NAME);
    }

    public void destroy() {
    }

    public void stopWidgetsEdition() {
    }

    public void afterLoading() throws Exception {
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }
}
