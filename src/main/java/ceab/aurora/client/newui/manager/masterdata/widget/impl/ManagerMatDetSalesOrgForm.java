/*
 * Builds the sales-organization form with BorderLayout: a single-object header grid at the top and
 * a group grid listing the entries below it. Each widget's node name goes into a static field so
 * the director can look the widget up among the form's children.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class ManagerMatDetSalesOrgForm extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * Written in createUi and read by the director's constructor; a later form instance overwrites
     * it.
     */
    public static String HEADER_WIDGET_NAME;
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;
    
    public ManagerMatDetSalesOrgForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        headerWidget = new GridObjectWidget("Разрешения сбытовой организации", this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDET_SALES_ORG_HEADERMODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        this.addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new GroupGridWidget("Список разрешений", this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDETMODEL_MODEL_DS"), null, true,
                                            new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);
        this.addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // The header takes its preferred height in NORTH, and the list gets all remaining space in
        // CENTER.
        this.getContentPanel().setLayout(new BorderLayout());
        this.getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        this.getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerMatDetSalesOrgFormDirector(this, paramToDirector);
    }
}
