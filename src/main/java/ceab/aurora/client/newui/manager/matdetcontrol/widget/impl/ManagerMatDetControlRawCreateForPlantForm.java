/*
 * Builds a dialog form for the plant model that holds one grid widget and OK and Cancel buttons,
 * and hands control to the matching director. createUi creates the grid from the plant model table
 * descriptor, stores its node name in the static OBJECT_WIDGET_NAME and adds it as a child node.
 * The director made in makeDirector reads that name to find the grid, so the UI must be built
 * first.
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

public class ManagerMatDetControlRawCreateForPlantForm extends DialogForm {
    protected UiNode.App app;

    public ManagerMatDetControlRawCreateForPlantForm(String nodeName, UiNode parentNode, Object paramObj, String rootInfo) throws Exception {
        super(nodeName, parentNode, paramObj, rootInfo, true, true);
    }

    private GridObjectWidget gridObjectWidget;

    /**
     * Shared by every instance of the form; it is null until createUi runs, and each later call
     * replaces it with the latest grid's node name.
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

        gridObjectWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLRAWCREATEFORPLANTFORM_HEADERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_MODEL_DS"), false);
        gridObjectWidget.enableHeader(false);
        // The director constructor depends on this assignment to look up the grid, so it must come
        // before makeDirector.
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);
        // The grid goes at the top of contentPanel with borders on the left, top and right only,
        // and with no footer.
        addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

        // The icons are 14-point glyphs coloured from the UIManager key Widget.headerTextColor.
        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0f, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f, UIManager.getColor("Widget.headerTextColor")));
        mainPanel.add(contentPanel, BorderLayout.CENTER);

        // Packing after both panels are added sizes the dialog to the grid and the buttons.
        this.pack();

        isUiCreated = true;
        super.createUi();
    }

    /**
     * Does nothing for a null widget; otherwise sets the border sides, adds a footer only when
     * addFooter is true, hides the header, registers the widget as a child and adds its component
     * to panel under constraint.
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
        // Valid only after createUi, since the new director reads OBJECT_WIDGET_NAME as it is
        // constructed.
        return new ManagerMatDetControlRawCreateForPlantFormDirector(this, paramToDirector);
    }
}
