/*
 * Builds a form with a header object widget above a grouped grid of matdet entries. Each widget
 * gets its columns from a table descriptor looked up by key, and the two are placed north and
 * center in a BorderLayout. Each widget's node name is stored in a public static field. The
 * director created by makeDirector reads those fields to fetch the widgets from the form's
 * children. Because the fields are static, all instances share them and they hold the names from
 * the form built most recently.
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

public class ManagerMatDetListPlantForm extends GenericForm {

    /** Widget for read/write header info. */
    private GridObjectWidget headerWidget;
    /** Field name for {@link #headerWidget}. */
    public static String HEADER_WIDGET_NAME;

    /** Widget for read/modify matdet. */
    private GroupGridWidget centerWidget;
    /** Field name for {@link #centerWidget}. */
    public static String CENTER_WIDGET_NAME;


    public ManagerMatDetListPlantForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        // Create headerWidget

        headerWidget = new GridObjectWidget("Разрешения для завода", this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDET_PLANT_HEADERMODEL_DS"), true,
                                            GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        // The header bar is shown on both widgets so their captions appear above them.
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        // The name is published only after addChildNode, so a director that looks it up in the
        // children finds the registered widget.
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new GroupGridWidget("Список разрешений", this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDETMODEL_MODEL_DS"), null, true,
                                           new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();


        // The content panel is switched to BorderLayout so the header keeps its preferred height
        // at the top and the matdet grid takes the remaining space.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        // The flag marks the UI as built once both widgets are registered and laid out.
        isUiCreated = true;

    }

    @Override
    protected WidgetDirector makeDirector() {
        // The director receives paramToDirector and passes it on to its transformer.
        return new ManagerMatDetListPlantFormDirector(this, paramToDirector);
    }


}
