/*
 * Builds a dialog form with two grid widgets stacked vertically: one for sales organizations and
 * one for distribution channels, each loaded from its own table descriptor. createUi stores each
 * grid's node name in a static field. The director returned by makeDirector uses those fields to
 * find the grids among the form's children, so the UI must be created before the director. The
 * form adds the OK and Cancel buttons, and the director attaches their actions.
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
 * Форма фильтра по Сбытовой организации и Канал сбыта
 */
public class ManagerMatDetDistrChannelPrefilterForm extends DialogForm  {

    /**
     * Node names of the two grids, assigned in createUi and read by the director's constructor.
     * Being static, they reflect the most recent createUi call of any instance.
     */
    public static String SO_OBJECT_WIDGET_NAME;
    public static String DISTR_CHANNEL_OBJECT_WIDGET_NAME;

    private GridObjectWidget salesOrgWidget;
    private GridObjectWidget distrChannelWidget;

    protected UiNode.App app;

    public ManagerMatDetDistrChannelPrefilterForm(String title, UiNode parent, Object param, String rootLevelName)
            throws Exception {
        super(title, parent, param, rootLevelName, true, true);
    }

    @Override
    public void createUi() throws Exception {
        // Sales organizations take the north slot and distribution channels fill the center.
        JPanel contentPanel = new JPanel(new BorderLayout());

        // An empty right-aligned strip with zero gaps, placed in the north of mainPanel above the
        // grids.
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setVgap(0);
        layout.setHgap(0);
        JPanel flow = new JPanel(layout);
        flow.setBackground(BACKGROUND_COLOR);

        mainPanel.add(flow, BorderLayout.NORTH);

        salesOrgWidget = new GridObjectWidget("Сбытовая организация", this,
                MasterdataModelDescriptorsFactory.createTableDescriptor("SALESORGMODEL_MODEL_DS"), false);
        // Captured right after construction so the director can find this grid by name.
        SO_OBJECT_WIDGET_NAME = salesOrgWidget.getNodeName();
        addChildNode(salesOrgWidget);

        distrChannelWidget = new GridObjectWidget("Канал сбыта", this,
                MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTIONCHANNELMODEL_MODEL_DS"), false);
        DISTR_CHANNEL_OBJECT_WIDGET_NAME = distrChannelWidget.getNodeName();
        addChildNode(distrChannelWidget);

        // Only the first grid gets a TOP side; the second passes null in that slot and keeps LEFT
        // and RIGHT.
        addWidget(contentPanel, salesOrgWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

        addWidget(contentPanel, distrChannelWidget, BorderLayout.CENTER, false, GenericWidget.Side.LEFT, null,  GenericWidget.Side.RIGHT);


        // Labels come from glossary keys, and both icons are size 14, tinted with the
        // look-and-feel color Widget.headerTextColor.
        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

        mainPanel.add(contentPanel, BorderLayout.CENTER);
        // pack sizes the dialog to its content, and the flag is set before the superclass createUi
        // runs.
        pack();
        isUiCreated = true;
        super.createUi();
    }

    /**
     * Skips a null widget. Otherwise it sets the border sides, adds a footer only if asked (both
     * calls pass false), hides the header, registers the child node and adds its component under
     * the constraints.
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

    @Override
    protected WidgetDirector makeDirector() {
        // The director receives paramToDirector and passes it on to its transformer.
        return new ManagerMatDetDistrChannelPrefilterFormDirector(this, paramToDirector);
    }


}
