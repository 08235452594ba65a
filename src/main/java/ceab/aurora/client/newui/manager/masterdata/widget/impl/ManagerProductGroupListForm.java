/*
 * Shows product groups in one grid, described by PRODUCTGROUPMODEL_MODEL_DS, that fills the form's
 * content panel. createUi registers the grid and stores its node name in a static field so that
 * ManagerProductGroupListFormDirector, created by makeDirector, can look it up.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

public class ManagerProductGroupListForm
        extends GenericForm {

    private GridWidget centerWidget;
    /**
     * Static, so every instance shares it and each createUi call overwrites it.
     */
    static public String CENTER_WIDGET_NAME;


    public ManagerProductGroupListForm(String formName, UiNode parent, Object param, String rootLevelName) {

        super(formName, parent, param, rootLevelName);

    }

    @Override
    public void createUi()
            throws Exception {


        // A plain GridWidget, unlike the grouped grids of the other forms; it takes one more
        // boolean argument before the sides.
        centerWidget = new GridWidget("Группы продуктов",this, MasterdataModelDescriptorsFactory.createTableDescriptor("PRODUCTGROUPMODEL_MODEL_DS"), true, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT );
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        // Set last, once the grid is registered and laid out.
        isUiCreated = true;

    }

    @Override
    protected WidgetDirector makeDirector() {

        return new ManagerProductGroupListFormDirector(this, paramToDirector);
    }
}
