/*
 * Shows a single grouped grid of product list items that fills the form's content panel, and hands
 * loading over to ProductListFormDirector.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;

import java.awt.BorderLayout;

public class ProductListForm extends GenericForm {
    private GroupGridWidget productListWidget;

    /**
     * Written in createUi and read by the director's constructor to find the widget among the
     * form's children, so createUi must run before the director is made. Because it is static, it
     * holds the name from the most recently built form.
     */
    public static String PRODUCT_LIST_WIDGET_NAME;

    public ProductListForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        productListWidget = new GroupGridWidget("", this, ModelDescriptorsFactory.createTableDescriptor("PRODUCT_LIST_ITEM_MODEL_DS"), null, true, GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        productListWidget.enableHeader(true);
        PRODUCT_LIST_WIDGET_NAME = productListWidget.getNodeName();
        addChildNode(productListWidget);

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(productListWidget.getComponent(), BorderLayout.CENTER);

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ProductListFormDirector(this, paramToDirector);
    }
}
