/*
 * Runs the version-detail form with no actions or listeners. The constructor creates the
 * transformer and finds the grid by the name ManagerHistoryDocumentForm published, and
 * afterLoading loads it through an EmptyFilterStub. destroy and stopWidgetsEdition have empty
 * bodies.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerHistoryDocumentFormTransformer;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

public class ManagerHistoryDocumentFormDirector extends WidgetDirector {
        
    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        centerWidget.refresh(new EmptyFilterStub());
        
    }
    
    private GridObjectWidget headerWidget;
    private GridWidget centerWidget;

    protected ManagerHistoryDocumentFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The cast requires appNode to be a MainApplet.
        this.transformer = new ManagerHistoryDocumentFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Depends on the form's createUi having set CENTER_WIDGET_NAME before this constructor
        // runs.
        this.centerWidget = (GridWidget) formNode.getChildrens().get(ManagerHistoryDocumentForm.CENTER_WIDGET_NAME);
    }
}
