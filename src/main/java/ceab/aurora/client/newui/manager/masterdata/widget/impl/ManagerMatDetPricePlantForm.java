/*
 * Builds a price-list and plant matdet form with the same layout as the plant form. A header
 * object widget, built from its own header descriptor, sits above a grouped grid of matdet
 * entries, placed north and center. The node names of both widgets are published in static fields
 * for the director made by makeDirector to look up, so createUi has to run before that lookup.
 * Because the fields are static, they hold the names from the most recently built instance.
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

public class ManagerMatDetPricePlantForm extends GenericForm {

    /** Widget for read/write header info. */
    private GridObjectWidget headerWidget;
    /** Field name for {@link #headerWidget}. */
    public static String HEADER_WIDGET_NAME;

    /** Widget for read/modify matdet. */
    private GroupGridWidget centerWidget;
    /** Field name for {@link #centerWidget}. */
    public static String CENTER_WIDGET_NAME;


    public ManagerMatDetPricePlantForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        // --------------------------------------------------------
        // header widget
        // --------------------------------------------------------
        headerWidget = new GridObjectWidget("Разрешения прайслиста-завода", this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDET_PRICE_PLANT_HEADERMODEL_DS"), true,
                                            GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        // The header bar is shown so the widget caption appears above the header fields.
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        // The name is published after registration so the director's lookup in the children
        // succeeds.
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        // --------------------------------------------------------
        // matdet widget
        // --------------------------------------------------------
        centerWidget = new GroupGridWidget("Список разрешений", this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDETMODEL_MODEL_DS"), null, true,
                                           new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        // The matdet grid also shows its header; the null argument is passed through to
        // GroupGridWidget unchanged.
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // The header keeps its preferred height at the top, while the grid fills the rest of the
        // content panel.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        // The flag is set only after both widgets are registered and laid out.
        isUiCreated = true;

    }

    @Override
    protected WidgetDirector makeDirector() {
        // The director receives paramToDirector, which it can hand on to its transformer.
        return new ManagerMatDetPricePlantFormDirector(this, paramToDirector);
    }


}
