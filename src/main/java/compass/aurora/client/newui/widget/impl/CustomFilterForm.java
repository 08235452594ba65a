/*
 * Add-filter dialog. createUi builds a grid widget over the CUSTOM_FILTER_MODEL_DS descriptor,
 * attaches it as a child node, publishes its node name and adds plain Done and Cancel buttons.
 * makeDirector supplies a CustomFilterFormDirector, passing it the dialog parameter.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.model.ModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;

public class CustomFilterForm extends PrefilterDialogForm {

    /**
     * Assigned on each createUi call; because the field is static, it holds the grid name of the
     * most recently built form.
     */
    public static String OBJECT_WIDGET_NAME;

    public CustomFilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        gridObjectWidget = new GridObjectWidget("Add filter",
                this, ModelDescriptorsFactory.createTableDescriptor("CUSTOM_FILTER_MODEL_DS"), false);
        initGridObjectWidget(gridObjectWidget);
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();

        addChildNode(gridObjectWidget);

        initButtonOk("Done", null);
        initButtonCancel("Cancel", null);
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new CustomFilterFormDirector(this, paramToDirector);
    }
}
