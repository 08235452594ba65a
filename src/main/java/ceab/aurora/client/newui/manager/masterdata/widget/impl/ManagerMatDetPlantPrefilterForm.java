/*
 * A modal dialog for picking a sales organization and a plant, each shown in an object widget
 * loaded from its table descriptor, with OK and Cancel buttons. createUi places an empty
 * right-aligned strip at the top of the main panel and stacks the two widgets in a content panel.
 * It then adds the buttons, packs the window and calls the inherited createUi last. The widgets'
 * node names go into static fields so the director made by makeDirector can look them up.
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

public class ManagerMatDetPlantPrefilterForm extends DialogForm {

    public static String SO_OBJECT_WIDGET_NAME;
    public static String PLANT_OBJECT_WIDGET_NAME;

    private GridObjectWidget salesOrgWidget;
    private GridObjectWidget plantWidget;


    protected UiNode.App app;

    public ManagerMatDetPlantPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName, true, true);
    }

    @Override
    public void createUi() throws Exception {
        // Holds the two selection widgets; it is added to the center of mainPanel only after the
        // widgets and buttons are set up.
        JPanel contentPanel = new JPanel(new BorderLayout());
        // Buttons panel
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        // Zero gaps keep the right-aligned strip flush with the dialog edges.
        layout.setVgap(0);
        layout.setHgap(0);
        JPanel flow = new JPanel(layout);
        flow.setBackground(BACKGROUND_COLOR);
        // The strip goes to the north of mainPanel; nothing is placed in it within this method.
        mainPanel.add(flow, BorderLayout.NORTH);

        // -------------------------------------------------
        // Add widgets
        // -------------------------------------------------

        salesOrgWidget = new GridObjectWidget("Сбытовая организация", this, MasterdataModelDescriptorsFactory.createTableDescriptor("SALESORGMODEL_MODEL_DS"), false);
        // The name is stored in a static field that the director uses as its lookup key for this
        // widget.
        SO_OBJECT_WIDGET_NAME = salesOrgWidget.getNodeName();
        addChildNode(salesOrgWidget);

        plantWidget = new GridObjectWidget("Завод", this, MasterdataModelDescriptorsFactory.createTableDescriptor("PLANTMODEL_MODEL_DS"), false);
        PLANT_OBJECT_WIDGET_NAME = plantWidget.getNodeName();
        addChildNode(plantWidget);

        // The sales-organization widget takes the north slot with left, top and right borders and
        // no footer.
        addWidget(contentPanel, salesOrgWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        // The plant widget fills the center; null is passed where the top side sits in the
        // sales-organization call.
        addWidget(contentPanel, plantWidget, BorderLayout.CENTER, false, GenericWidget.Side.LEFT, null, GenericWidget.Side.RIGHT);

        // Both button icons are 14 in size and take their color from the UIManager key
        // Widget.headerTextColor.
        this.initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor"))); // отображаем кнопку "ОК"
        this.initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

        mainPanel.add(contentPanel, BorderLayout.CENTER);

        // pack sizes the window to the preferred sizes of the finished content, so it has to
        // follow adding the content panel.
        pack();
        isUiCreated = true;
        // The inherited createUi runs last, after the flag has already been set to true.
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerMatDetPlantPrefilterFormDirector(this, paramToDirector);
    }

    // Prepares widget to use and adds it to panel
    private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter, GenericWidget.Side... sides) {
        // A null widget is skipped silently, so nothing is added to the panel for it.
        if(widget == null) return;

        // The given sides, including any null entries, are passed as-is to the widget's border.
        widget.setBorder(sides);
        if(addFooter)
            widget.addFooter();
        // Headers are turned off for every widget added this way.
        widget.enableHeader(false);
        this.addChildNode(widget);
        panel.add(widget.getComponent(), constraints);
    }
}
