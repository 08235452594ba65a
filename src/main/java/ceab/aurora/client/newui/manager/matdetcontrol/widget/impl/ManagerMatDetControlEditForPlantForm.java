/*
 * A modal-style dialog with one grid over the edit-for-plant model, plus OK and Cancel buttons.
 * createUi puts a right-aligned, gap-free empty strip at the top of mainPanel and the grid at the
 * top of a content panel, which fills the center. It then creates the buttons, packs the window
 * and calls the parent createUi last. It publishes the grid's node name in OBJECT_WIDGET_NAME,
 * which the director uses to find the grid. makeDirector connects the dialog to the edit-for-plant
 * director.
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

public class ManagerMatDetControlEditForPlantForm extends DialogForm {
    /**
     * Static, so it holds the name from the latest createUi; the director reads it in its
     * constructor.
     */
    public static String OBJECT_WIDGET_NAME;
    private GridObjectWidget gridObjectWidget;

    protected UiNode.App app;

    public ManagerMatDetControlEditForPlantForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName,true,true);
    }

    @Override
    public void createUi() throws Exception {
        // Holds the grid; it is added to mainPanel's center once the buttons exist.
        JPanel contentPanel = new JPanel(new BorderLayout());

        // Zero gaps keep the top strip flush; the strip itself holds no components.
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setVgap(0);
        layout.setHgap(0);
        JPanel flow = new JPanel(layout);
        flow.setBackground(BACKGROUND_COLOR);
        mainPanel.add(flow,"North");


        // The grid is built without a header, and addWidget below also hides the header.
        this.gridObjectWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLEDITFORPLANTFORM_HEADERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLEDITFORPLANTMODEL_MODEL_DS"), false);
        this.gridObjectWidget.enableHeader(false);
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        this.addChildNode(this.gridObjectWidget);

        // The grid is placed North in the content panel with borders on its left, top and right
        // and no footer.
        addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT,
                GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0F,
                UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F,
                UIManager.getColor("Widget.headerTextColor")));
        mainPanel.add(contentPanel,BorderLayout.CENTER);
        // pack sizes the dialog to its finished content before the parent createUi runs.
        pack();
        this.isUiCreated = true;
        super.createUi();
    }

    /**
     * Attaches a widget to a container. A null widget is skipped. Otherwise it sets the border
     * sides, adds a footer only if addFooter is true, hides the header, registers the widget as a
     * child node and adds its component with the given layout constraints.
     */
    private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter,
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

    /**
     * paramToDirector goes on to the director and from there to the transformer.
     */
    protected WidgetDirector makeDirector() {
        return new ManagerMatDetControlEditForPlantFormDirector(this,this.paramToDirector);
    }
}
