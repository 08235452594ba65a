/*
 * Builds the plant raw-edit dialog around one grid. createUi creates a GridObjectWidget from a
 * glossary title and the plant model's table descriptor, publishes its node name statically,
 * places it in the dialog's center and adds OK and cancel buttons. makeDirector's director finds
 * the grid by that published name, so its lookup depends on createUi having already run.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlRawEditForPlantForm extends DialogForm {

    /**
     * This field is static, so it is shared by all instances and rewritten on each createUi call.
     */
    public static String OBJECT_WIDGET_NAME;

    private GridObjectWidget gridObjectWidget;

    protected UiNode.App app;

	public ManagerMatDetControlRawEditForPlantForm(String title, UiNode parent,
			Object paramToDirector, String rootLevelName) throws Exception {
        super(title, parent, paramToDirector, rootLevelName, true, true);
    }
    
    @Override
    public void createUi() throws Exception {
        JPanel contentPanel = new JPanel(new BorderLayout());
        // Right-aligned with no gaps. The panel using it fills mainPanel's NORTH slot in the
        // background colour.
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setVgap(0);
        layout.setHgap(0);
        JPanel flow = new JPanel(layout);
        flow.setBackground(BACKGROUND_COLOR);
        mainPanel.add(flow, BorderLayout.NORTH);
        
        // The header text comes from the glossary, and the columns come from the descriptor built
        // for this model key.
        this.gridObjectWidget = new GridObjectWidget(
                        Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLRAWEDITFORPLANTFORM_HEADERWIDGET),
                        this, 
                        MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_MODEL_DS"),
                        false);
        gridObjectWidget.enableHeader(false);
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        this.addChildNode(gridObjectWidget);
        // Placed at NORTH with left, top and right borders and no footer, so the grid stays at the
        // top of contentPanel.
        addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        // Both buttons use size-14 FontAwesome icons coloured with the look-and-feel's
        // Widget.headerTextColor.
        initButtonOk(Glossary.get("glossary.button.ok"), 
                      UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0F, 
                                        UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), 
                         UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, 
                                           UIManager.getColor("Widget.headerTextColor")));
        // The content goes in the CENTER. pack then fits the dialog to the preferred sizes of its
        // parts.
        mainPanel.add(contentPanel, BorderLayout.CENTER);
        pack();
        isUiCreated = true;
        super.createUi();
    }
    /**
     * Does nothing for null. Otherwise it applies the side borders, adds a footer only on request,
     * hides the header, registers the child node and adds the component under the constraints.
     */
    private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter,
            GenericWidget.Side... sides) {
        if (widget == null)
            return;
        widget.setBorder(sides);
        if (addFooter)
            widget.addFooter();
        widget.enableHeader(false);
        this.addChildNode(widget);
        panel.add(widget.getComponent(), constraints);
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerMatDetControlRawEditForPlantFormDirector(this, paramToDirector);
    }
}
