/*
 * Builds a form with two widgets: a grid of distributor settings at the top and a grouping grid of
 * materials filling the rest. createUi publishes each widget's node name in a static field. The
 * director's constructor then uses those names to find the widgets among the form's children. For
 * that lookup to work, createUi must run before makeDirector creates the director.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class AvailableMaterialsForm extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * The field is static, so it is shared by every instance of this form; each createUi call
     * overwrites it with the latest widget's name.
     */
    public static String HEADER_WIDGET_NAME;

    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    public AvailableMaterialsForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        headerWidget = new GridObjectWidget("Параметры дистрибьютора", this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        // The name is read only after addChildNode, and it is the key the director uses to look
        // the widget up in the form's children.
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new GroupGridWidget("Доступные материалы", this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("AVAILABLE_MATERIALS_MODEL_DS"), null, true, GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // BorderLayout puts the header at NORTH, where it takes its preferred height, and gives
        // the remaining space to the materials grid at CENTER.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        // paramToDirector is passed on, and the director hands it to its transformer.
        return new AvailableMaterialsFormDirector(this, paramToDirector);
    }
}
