/*
 * Builds the sold-to permissions screen: a header grid described by MATDET_SOLDTO_HEADERMODEL_DS
 * sits to the north, and a grouped permissions list described by MATDETMODEL_MODEL_DS fills the
 * center. Both grids are registered as child nodes, and their node names are stored in static
 * fields. ManagerMatDetSoldToFormDirector reads those fields to find the grids, so the director
 * can only be built after createUi has filled them.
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

public class ManagerMatDetSoldToForm
    extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * Shared by all instances of this form, and replaced each time createUi runs.
     */
    static public String HEADER_WIDGET_NAME;

    private GroupGridWidget centerWidget;
    static public String CENTER_WIDGET_NAME;

    public ManagerMatDetSoldToForm( String formName, UiNode parent, Object param, String rootLevelName ){

        super(formName, parent, param, rootLevelName );
    }

    @Override
    public void createUi()
            throws Exception {

        // The trailing Side values are the edges passed to the widget, here left, top and right.
        headerWidget = new GridObjectWidget("Разрешения дистрибьютора",this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDET_SOLDTO_HEADERMODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT );
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new GroupGridWidget("Список разрешений",this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDETMODEL_MODEL_DS"),null,true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT} );
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        // Stored after addChildNode, so the published name is the one the grid is registered
        // under.
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());

        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        // Marks the UI as built only after both grids are in the content panel.
        isUiCreated = true;

    }

    @Override
    protected WidgetDirector makeDirector() {
        // Hands paramToDirector on, and the director gives it to
        // ManagerMatDetSoldToFormTransformer.
        return new ManagerMatDetSoldToFormDirector(this, paramToDirector);
    }
}
