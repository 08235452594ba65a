/*
 * Drives ProductListForm. It finds the form's grid by the name the form published, and uses as its
 * transformer a ProductListTransformer built from the main applet's application. Once loading
 * ends, it refreshes the grid with an empty filter.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ProductListTransformer;
import ceab.aurora.client.newui.widget.WidgetDirector;

public class ProductListFormDirector extends WidgetDirector {
    private GroupGridWidget productListWidget;

    protected ProductListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        productListWidget = (GroupGridWidget) formNode.getChildrens().get(ProductListForm.PRODUCT_LIST_WIDGET_NAME);

        transformer = new ProductListTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
    }

    /**
     * There is nothing of its own to release here, and nothing to stop in stopWidgetsEdition.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        productListWidget.refresh(new EmptyFilterStub());
    }
}
