/*
 * Builds a dialog whose content is a single grid, laid out from the
 * MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS table descriptor, with
 * OK and Cancel buttons below. createUi lays out the grid and buttons and stores the grid's node
 * name in a static field. The director made by makeDirector finds the grid under that name in its
 * constructor, so createUi must already have run when the director is built.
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

public class ManagerMatDetControlLockRepForRegionalPriceListAssignmentForm extends DialogForm {
//<editor-fold defaultstate="collapsed" desc="Fields">

    private GridObjectWidget gridObjectWidget;
    protected UiNode.App app;

    /**
     * Static, so every instance shares it: it holds the node name set by the most recent createUi
     * call, and the director uses it to look up the grid.
     */
    public static String OBJECT_WIDGET_NAME;


//</editor-fold>


    public ManagerMatDetControlLockRepForRegionalPriceListAssignmentForm(String title, UiNode parent,
            Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName, true, true);
    }

    //<editor-fold defaultstate="collapsed" desc="UI">
    @Override
    public void createUi() throws Exception {
        JPanel contentPanel = new JPanel(new BorderLayout());
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setVgap(0);
        layout.setHgap(0);
        // A right-aligned flow panel with zero gaps that takes the north region of mainPanel in
        // the form's background colour.
        JPanel flow = new JPanel(layout);
        flow.setBackground(BACKGROUND_COLOR);
        mainPanel.add(flow, BorderLayout.NORTH);

                gridObjectWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTFORM_HEADERWIDGET),
                this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS"), false);
        gridObjectWidget.enableHeader(false);

        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();

        addChildNode(gridObjectWidget);
        // The grid gets borders on the left, top and right only, and no footer.
        addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);


    initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

        mainPanel.add(contentPanel, BorderLayout.CENTER); //Add central content
        // pack runs after all components, including both buttons, are in place, so the dialog is
        // sized to fit the final layout.
        pack();
        isUiCreated = true;
        super.createUi();
    }

    /**
     * Sets the widget's borders, adds a footer only when addFooter is true and always turns the
     * header off. It then registers the widget as a child node and adds its component to panel
     * under the given constraints. A null widget is skipped and nothing is added.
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

        this.addChildNode(widget);
        panel.add(widget.getComponent(), constraints);
    }

//</editor-fold>


    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormDirector(this, paramToDirector);
    }
}
