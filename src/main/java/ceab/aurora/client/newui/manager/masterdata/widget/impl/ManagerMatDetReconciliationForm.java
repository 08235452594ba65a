/*
 * Builds a form that stacks two group grids in a split pane, with imported entries on top and
 * active entries below, each backed by its own table descriptor. The grids' node names are
 * published in static fields so the director can find them among the form's children.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import javax.swing.JSplitPane;

public class ManagerMatDetReconciliationForm extends GenericForm {

    private GroupGridWidget headerWidget;
    /**
     * Set in createUi and read by the director's constructor; because the field is static, the
     * last form built overwrites it.
     */
    public static String HEADER_WIDGET_NAME;
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    public ManagerMatDetReconciliationForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName, true, 0);
    }

    @Override
    public void createUi() throws Exception {
        headerWidget = new GroupGridWidget("Разрешения из файла", this, MasterdataModelDescriptorsFactory.createTableDescriptor("MD_IMPORTED_ITEMMODEL_MODEL_DS"), null, true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        headerWidget.enableHeader(true);
        this.addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new GroupGridWidget("Активные разрешения", this, MasterdataModelDescriptorsFactory.createTableDescriptor("MD_ACTIVE_ITEMMODEL_MODEL_DS"), null, true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);
        this.addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        ((JSplitPane) this.getContentPanel()).setResizeWeight(0.5);

        // "top" and "bottom" are the JSplitPane constraint strings that place each grid in its
        // pane.
        this.getContentPanel().add(headerWidget.getComponent(), "top");
        this.getContentPanel().add(centerWidget.getComponent(), "bottom");

        // Set only after both grids are created and added.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerMatDetReconciliationFormDirector(this, paramToDirector);
    }
}
