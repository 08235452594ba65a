/*
 * Builds a dialog form for the regional price list assignment model with a single grid widget and
 * OK and Cancel buttons, and creates the matching director. createUi creates the grid from the
 * model's table descriptor, publishes its node name in the static OBJECT_WIDGET_NAME and registers
 * it as a child before packing. The director from makeDirector finds the grid again through that
 * static name, so createUi must come first.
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

public class ManagerMatDetControlRawCreateForRegionalPriceListAssignmentForm extends DialogForm {
    /**
     * Static, so every instance shares it; it is null until createUi runs, and each call replaces
     * it with the latest grid's node name.
     */
    public static String OBJECT_WIDGET_NAME;
    private GridObjectWidget gridObjectWidget;
    protected UiNode.App app;

    public ManagerMatDetControlRawCreateForRegionalPriceListAssignmentForm(String nodeName, UiNode parentNode, Object paramObj, String rootInfo) throws Exception {
        super(nodeName, parentNode, paramObj, rootInfo, true, true);
    }

    @Override
    public void createUi() throws Exception {
        JPanel contentPanel = new JPanel(new BorderLayout());

        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setVgap(0);
        layout.setHgap(0);

        JPanel flow = new JPanel(layout);
        flow.setBackground(BACKGROUND_COLOR);
        mainPanel.add(flow, BorderLayout.NORTH);

        gridObjectWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTFORM_HEADERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS"), false);
        gridObjectWidget.enableHeader(false);
        // Must be assigned before makeDirector, whose director reads it to look up this grid among
        // the children.
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);
        // The grid is placed at the top of contentPanel with left, top and right borders, and no
        // footer because addFooter is false.
        addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

        // The icons are 14-point glyphs tinted from the UIManager colour Widget.headerTextColor.
        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0f, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f, UIManager.getColor("Widget.headerTextColor")));
        mainPanel.add(contentPanel, BorderLayout.CENTER);

        // Packing after both panels are added sizes the dialog to its grid and buttons.
        this.pack();

        isUiCreated = true;
        super.createUi();
    }

    /**
     * Returns early on a null widget; otherwise applies the border sides, adds a footer only on
     * request, disables the header, registers the widget as a child and adds its component to
     * panel under constraint.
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
        // This only works after createUi, because the director reads OBJECT_WIDGET_NAME in its
        // constructor.
        return new ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormDirector(this, paramToDirector);
    }
}
