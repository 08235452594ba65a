/*
 * Builds a ship-to permissions screen out of two stacked grids: a header grid across the top and a
 * grouped list grid filling the rest, each described by a table descriptor from
 * MasterdataModelDescriptorsFactory. createUi registers both grids as child nodes and publishes
 * their node names in static fields. ManagerMatDetShipToFormDirector uses those names to find the
 * grids again, so createUi has to run before the director that makeDirector returns is
 * constructed.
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

public class ManagerMatDetShipToForm
    extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * Static, so it is shared by every instance of this form, and each createUi call overwrites it
     * with the newest header widget's name.
     */
    static public String HEADER_WIDGET_NAME;

    private GroupGridWidget centerWidget;
    static public String CENTER_WIDGET_NAME;

    public ManagerMatDetShipToForm( String formName, UiNode parent, Object param, String rootLevelName ){

        super(formName, parent, param, rootLevelName );

    }

    @Override
    public void createUi()
            throws Exception {

        headerWidget = new GridObjectWidget("Разрешения адреса доставки",this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDET_SHIPTO_HEADERMODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT );
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        // The list grid takes its sides as an explicit array plus a null argument that the header
        // constructor does not have; both grids use the same left, top and right sides.
        centerWidget = new GroupGridWidget("Список разрешений",this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDETMODEL_MODEL_DS"),null,true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT} );
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());

        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        // Set only after both widgets are registered and placed in the layout.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        // paramToDirector is passed on here and reaches the director's transformer.
        return new ManagerMatDetShipToFormDirector(this, paramToDirector);
    }
}
