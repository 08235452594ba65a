/*
 * Connects the product-group list form to its transformer and loads the grid without a filter once
 * the form has loaded. It overrides neither setupActions nor setupEvents, and its destroy and
 * stopWidgetsEdition do nothing.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerProductGroupListFormTransformer;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridWidget;

public class ManagerProductGroupListFormDirector
    extends WidgetDirector {

    private GridWidget centerWidget;


    protected ManagerProductGroupListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);

        transformer = new ManagerProductGroupListFormTransformer( ((MainApplet)appNode).getApplication(), paramToTransformer);

        // The cast needs the child under CENTER_WIDGET_NAME to be a GridWidget, and that name is
        // only set once the form's createUi has run.
        centerWidget = (GridWidget)formNode.getChildrens().get(ManagerProductGroupListForm.CENTER_WIDGET_NAME);
    }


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
}
