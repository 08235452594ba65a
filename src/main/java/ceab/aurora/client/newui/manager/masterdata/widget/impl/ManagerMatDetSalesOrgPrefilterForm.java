/*
 * Builds a modal dialog with one sales-organization grid plus OK and cancel buttons. createUi
 * places a right-aligned strip at the top of the main panel and a content panel holding the grid,
 * then packs the window. The grid's node name is published statically so it can be looked up by
 * name, and makeDirector pairs the dialog with its own director.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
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

public class ManagerMatDetSalesOrgPrefilterForm extends DialogForm {

    public static String SO_OBJECT_WIDGET_NAME;
    private GridObjectWidget salesOrgWidget;
    protected UiNode.App app;

    public ManagerMatDetSalesOrgPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName, true, true);
    }

    @Override
    public void createUi() throws Exception {
        JPanel contentPanel = new JPanel(new BorderLayout());
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setVgap(0);
        layout.setHgap(0);
        JPanel flow = new JPanel(layout);
        // Zero gaps keep the strip flush with the edges; BACKGROUND_COLOR comes from the dialog
        // base class.
        flow.setBackground(BACKGROUND_COLOR);
        mainPanel.add(flow, BorderLayout.NORTH);

        salesOrgWidget = new GridObjectWidget("Сбытовая организация", this, MasterdataModelDescriptorsFactory.createTableDescriptor("SALESORGMODEL_MODEL_DS"), false);
        // Static, so a later dialog instance overwrites this name.
        SO_OBJECT_WIDGET_NAME = salesOrgWidget.getNodeName();
        this.addChildNode(salesOrgWidget);
        addWidget(contentPanel, salesOrgWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

        initButtonOk(Glossary.get("glossary.button.ok"),
                UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0F, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"),
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")));

        // pack runs after all components are added, so the window sizes itself to them.
        mainPanel.add(contentPanel, BorderLayout.CENTER);
        pack();
        // The flag is set before delegating to the base createUi.
        isUiCreated = true;
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerMatDetSalesOrgPrefilterFormDirector(this, paramToDirector);
    }

    /**
     * Adds a widget to a container with borders on the given sides, an optional footer and its
     * header hidden. A null widget is ignored and nothing is added.
     */
    private void addWidget(Container panel, GenericWidget widget,
                           Object constraints, boolean addFooter,
                           GenericWidget.Side... sides) {
        if (widget == null) {
            return;
        }
        widget.setBorder(sides);
        if (addFooter) {
            widget.addFooter();
        }
        widget.enableHeader(false);
        this.addChildNode(widget);
        panel.add(widget.getComponent(), constraints);
    }
}
