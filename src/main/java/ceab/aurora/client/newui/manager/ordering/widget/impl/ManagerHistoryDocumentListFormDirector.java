/*
 * Runs the change-history list form. The constructor creates the transformer and finds the grid by
 * the name ManagerHistoryDocumentListForm published, setupActions adds a details command with its
 * menu button, and afterLoading loads the grid and then checks action rights. No event listener is
 * registered here, so this class checks rights only at that point.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerHistoryDocumentListFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.ManagerHistoryDocumentListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerHistoryDocumentListFormDirector extends WidgetDirector {
        
    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        centerWidget.refresh(new EmptyFilterStub());
        // Runs after the refresh, once the grid has been loaded.
        checkActionRights();
    }
    
    private GridWidget centerWidget;

    protected ManagerHistoryDocumentListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The cast requires appNode to be a MainApplet.
        this.transformer = new ManagerHistoryDocumentListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Depends on the list form's createUi having set CENTER_WIDGET_NAME first.
        this.centerWidget = (GridWidget) formNode.getChildrens().get(ManagerHistoryDocumentListForm.CENTER_WIDGET_NAME);
    }
    
    @Override
    public void setupActions() {
        // Действие "GetHistoryDocumentDetail"
        addAction(new ManagerHistoryDocumentListFormCommands.GetHistoryDocumentDetail(this, centerWidget));
        // The key must name the command added on the line above, so the two lines stay in this
        // order.
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Детали", FontAwesome.CHECK, getAction("GETHISTORYDOCUMENTDETAIL")));
    }
}
