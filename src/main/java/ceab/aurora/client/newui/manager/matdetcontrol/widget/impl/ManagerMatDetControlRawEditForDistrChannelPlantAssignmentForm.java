/*
 * Builds a dialog around one grid. createUi makes a GridObjectWidget from a glossary title and
 * this model's table descriptor, publishes its node name in a static field, lays it out in the
 * dialog's center and adds OK and cancel buttons. The director from makeDirector finds the grid by
 * that published name, so its lookup depends on createUi having already run.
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

public class ManagerMatDetControlRawEditForDistrChannelPlantAssignmentForm extends DialogForm {

    /**
     * This field is static, so every instance shares it and each createUi call overwrites it.
     */
    public static String OBJECT_WIDGET_NAME;

    private GridObjectWidget gridObjectWidget;

    protected UiNode.App app;

	public ManagerMatDetControlRawEditForDistrChannelPlantAssignmentForm(String title, UiNode parent,
			Object paramToDirector, String rootLevelName) throws Exception {
        super(title, parent, paramToDirector, rootLevelName, true, true);
    }
    
    @Override
    public void createUi() throws Exception {
        JPanel contentPanel = new JPanel(new BorderLayout());
        // Right-aligned with zero gaps. Its panel takes mainPanel's NORTH slot in the form's
        // background colour.
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setVgap(0);
        layout.setHgap(0);
        JPanel flow = new JPanel(layout);
        flow.setBackground(BACKGROUND_COLOR);
        mainPanel.add(flow, BorderLayout.NORTH);
        
        // The title comes from the glossary, and the columns come from the descriptor the factory
        // builds for this model key.
        this.gridObjectWidget = new GridObjectWidget(
                        Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTFORM_HEADERWIDGET),
                        this, 
                        MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS"),
                        false);
        gridObjectWidget.enableHeader(false);
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        this.addChildNode(gridObjectWidget);
        // Placed at NORTH with borders on the left, top and right and no footer, so the grid sits
        // at the top of contentPanel.
        addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        // Both buttons get size-14 FontAwesome icons tinted with the look-and-feel colour
        // Widget.headerTextColor.
        initButtonOk(Glossary.get("glossary.button.ok"), 
                      UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0F, 
                                        UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), 
                         UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, 
                                           UIManager.getColor("Widget.headerTextColor")));
        // contentPanel fills the CENTER below the flow panel. pack then sizes the dialog to the
        // preferred sizes of everything added.
        mainPanel.add(contentPanel, BorderLayout.CENTER);
        pack();
        isUiCreated = true;
        super.createUi();
    }
    /**
     * Returns at once for a null widget. Otherwise it sets borders on the given sides, adds a
     * footer only when asked, hides the header, registers the widget as a child node and adds its
     * component under the constraints.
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
        return new ManagerMatDetControlRawEditForDistrChannelPlantAssignmentFormDirector(this, paramToDirector);
    }
}
