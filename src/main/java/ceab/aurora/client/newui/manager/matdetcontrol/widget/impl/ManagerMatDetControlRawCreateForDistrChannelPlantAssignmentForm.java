/*
 * Builds a dialog form whose content is a single grid widget over a table descriptor for the
 * distribution channel plant assignment model, plus OK and Cancel buttons. createUi lays out the
 * panels, creates the grid, publishes its node name in the static OBJECT_WIDGET_NAME and registers
 * it as a child. makeDirector then builds the matching director, which finds the grid again
 * through that name, so createUi has to run before the director is made.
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

public class ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentForm extends DialogForm {
    protected UiNode.App app;

    public ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentForm(String nodeName, UiNode parentNode, Object paramObj, String rootInfo) throws Exception {
        super(nodeName, parentNode, paramObj, rootInfo, true, true);

    }

    private GridObjectWidget gridObjectWidget;

    /**
     * Static, so all instances of this form share it; it is null until the first createUi call,
     * and each later call overwrites it with the newest grid's node name.
     */
    public static String OBJECT_WIDGET_NAME;

    @Override
    public void createUi() throws Exception {
        JPanel contentPanel = new JPanel(new BorderLayout());

        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setVgap(0);
        layout.setHgap(0);

        JPanel flow = new JPanel(layout);
        flow.setBackground(BACKGROUND_COLOR);
        mainPanel.add(flow, BorderLayout.NORTH);

        gridObjectWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTFORM_HEADERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS"), false);
        gridObjectWidget.enableHeader(false);
        // Must be set before makeDirector runs, because the director constructor reads it to fetch
        // this grid from the form's children.
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);
        // Places the grid at the top of contentPanel with borders on the left, top and right sides
        // only; addFooter is false, so no footer is added.
        addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

        // Both icons are 14-point glyphs tinted with the look-and-feel colour stored under
        // Widget.headerTextColor.
        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0f, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f, UIManager.getColor("Widget.headerTextColor")));
        mainPanel.add(contentPanel, BorderLayout.CENTER);

        this.pack();

        // The flag is set before the superclass implementation runs.
        isUiCreated = true;
        super.createUi();
    }

    /**
     * Returns without changes when widget is null; otherwise applies the border sides, adds a
     * footer only if asked, turns the header off, registers the widget as a child node and adds
     * its Swing component to panel under constraint.
     */
    private void addWidget(Container panel, GenericWidget widget, Object constraint, boolean addFooter, GenericWidget.Side... borderSides) {
        if(widget == null){
            return;
        }
        widget.setBorder(borderSides);

        if (addFooter) {
            widget.addFooter();
        }
        widget.enableHeader(false);
        addChildNode(widget);
        panel.add(widget.getComponent(), constraint);
    }

    @Override
    protected WidgetDirector makeDirector() {
        // The director created here looks up OBJECT_WIDGET_NAME in its constructor, so this is
        // only valid after createUi.
        return new ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentFormDirector(this, paramToDirector);
    }
}
