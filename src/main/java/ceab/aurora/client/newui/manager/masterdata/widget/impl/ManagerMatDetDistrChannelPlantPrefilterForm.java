/*
 * Builds a dialog form that stacks three grid widgets: one for sales organizations, one for
 * distribution channels and one for plants. Each grid is loaded from its own table descriptor.
 * While creating the UI, the form stores each grid's node name in a static field. The director
 * built by makeDirector reads those fields to find the grids among the form's children, so the
 * names must be set before the director is built. The form adds the OK and Cancel buttons here,
 * and the director binds the actions behind them.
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

/**
 * Форма фильтра по Сбытовой организации, Каналу сбыта и Заводу
 */
public class ManagerMatDetDistrChannelPlantPrefilterForm extends DialogForm  {

    /**
     * Node names of the three grids, assigned in createUi and read by the director's constructor.
     * Because they are static, they hold whatever the most recent createUi call stored, whichever
     * form instance made it.
     */
    public static String SO_OBJECT_WIDGET_NAME;
    public static String DISTR_CHANNEL_OBJECT_WIDGET_NAME;
    public static String PLANT_OBJECT_WIDGET_NAME;

    private GridObjectWidget salesOrgWidget;
    private GridObjectWidget distrChannelWidget;
    private GridObjectWidget plantWidget;

    protected UiNode.App app;

    public ManagerMatDetDistrChannelPlantPrefilterForm(String title, UiNode parent, Object param, String rootLevelName)
            throws Exception {
        super(title, parent, param, rootLevelName, true, true);
    }

    @Override
    public void createUi() throws Exception {
        // Holds the three grids top to bottom, in the BorderLayout north, center and south slots.
        JPanel contentPanel = new JPanel(new BorderLayout());

        // A right-aligned strip with zero gaps, placed above the grids in the north of mainPanel;
        // nothing is added to it here.
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setVgap(0);
        layout.setHgap(0);
        JPanel flow = new JPanel(layout);
        flow.setBackground(BACKGROUND_COLOR);

        mainPanel.add(flow, BorderLayout.NORTH);

        salesOrgWidget = new GridObjectWidget("Сбытовая организация", this,
                MasterdataModelDescriptorsFactory.createTableDescriptor("SALESORGMODEL_MODEL_DS"), false);
        // The name is captured right after construction so the director can later look this grid
        // up by name.
        SO_OBJECT_WIDGET_NAME = salesOrgWidget.getNodeName();
        addChildNode(salesOrgWidget);

        distrChannelWidget = new GridObjectWidget("Канал сбыта", this,
                MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTIONCHANNELMODEL_MODEL_DS"), false);
        DISTR_CHANNEL_OBJECT_WIDGET_NAME = distrChannelWidget.getNodeName();
        addChildNode(distrChannelWidget);

        plantWidget = new GridObjectWidget("Завод", this,
                MasterdataModelDescriptorsFactory.createTableDescriptor("PLANTMODEL_MODEL_DS"), false);
        PLANT_OBJECT_WIDGET_NAME = plantWidget.getNodeName();
        addChildNode(plantWidget);

        // Only the first grid is given a TOP side; the next two pass null in that slot, leaving
        // just LEFT and RIGHT for the stacked grids below it.
        addWidget(contentPanel, salesOrgWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

        addWidget(contentPanel, distrChannelWidget, BorderLayout.CENTER, false, GenericWidget.Side.LEFT, null,  GenericWidget.Side.RIGHT);

        addWidget(contentPanel, plantWidget, BorderLayout.SOUTH, false, GenericWidget.Side.LEFT, null,  GenericWidget.Side.RIGHT);

        // Labels come from the glossary keys, and both icons are size 14, tinted with the
        // look-and-feel color Widget.headerTextColor.
        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

        mainPanel.add(contentPanel, BorderLayout.CENTER);
        // pack sizes the dialog to the laid-out grids, and the flag is set before delegating to
        // the superclass createUi.
        pack();
        isUiCreated = true;
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerMatDetDistrChannelPlantPrefilterFormDirector(this, paramToDirector);
    }

    /**
     * Does nothing for a null widget. Otherwise it applies the given border sides, adds a footer
     * only when addFooter is true (every call here passes false), hides the header, registers the
     * widget as a child node and puts its component into the panel under the given constraints.
     */
    private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter, GenericWidget.Side... sides) {
        if (widget == null) {
            return;
        }
        widget.setBorder(sides);
        if (addFooter) {
            widget.addFooter();
        }
        widget.enableHeader(false);
        addChildNode(widget);
        panel.add(widget.getComponent(), constraints);
    }


}
