/*
 * Builds a form that shows active quotas in one grouped grid filling the whole content area. The
 * grid gets a second table descriptor for totals next to the row descriptor. createUi stores the
 * grid's node name in the static CENTER_WIDGET_NAME, which each createUi call overwrites.
 * makeDirector creates ManagerActiveQuotaFormDirector with the inherited paramToDirector value.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;

public class ManagerActiveQuotaForm extends GenericForm {
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    public ManagerActiveQuotaForm(String formName, UiNode parent, Object param, String rootLevelName) {
        // This uses the four-argument GenericForm constructor, unlike the distributor-selection
        // forms, which also pass true and 1.
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        centerWidget = new GroupGridWidget("Список активных квот", this,
                OrderingModelDescriptorsFactory.createTableDescriptor("PERSONALQUOTAMODEL_MODEL_DS"),
                OrderingModelDescriptorsFactory.createTableDescriptor("PERSONALACTIVEQUOTATOTAL_MODEL_DS"),
                true, true, true,
                new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM,GenericWidget.Side.RIGHT});
        centerWidget.getGrid().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        centerWidget.enableHeader(true);

        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // Switching the layout to BorderLayout lets the grid take CENTER and fill the content
        // panel.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(centerWidget.getComponent(),BorderLayout.CENTER);

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerActiveQuotaFormDirector(this, paramToDirector);
    }
}
