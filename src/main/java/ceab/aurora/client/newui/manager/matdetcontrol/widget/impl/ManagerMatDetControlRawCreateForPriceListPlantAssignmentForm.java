/*
 * Builds a dialog form for the price list plant assignment model with one grid widget and OK and
 * Cancel buttons, and creates the matching director. createUi builds the grid from the model's
 * table descriptor and publishes its node name in the static OBJECT_WIDGET_NAME. It then registers
 * the grid as a child and packs the dialog. makeDirector's director finds the grid through that
 * static name, so the UI has to be built before the director.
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

public class ManagerMatDetControlRawCreateForPriceListPlantAssignmentForm extends DialogForm {
    /**
     * Static and shared by all instances; it stays null until the first createUi call, and each
     * call overwrites it with the newest grid's node name.
     */
    public static String OBJECT_WIDGET_NAME;
    private GridObjectWidget gridObjectWidget;
    protected UiNode.App app;

    public ManagerMatDetControlRawCreateForPriceListPlantAssignmentForm(String nodeName, UiNode parentNode, Object paramObj, String rootInfo) throws Exception {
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

        gridObjectWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLRAWCREATEFORPRICELISTPLANTASSIGNMENTFORM_HEADERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLRAWCREATEFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS"), false);
        gridObjectWidget.enableHeader(false);
        // Has to be set before makeDirector runs, because the director constructor uses it to
        // fetch this grid from the children.
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);
        // Puts the grid at the top of contentPanel, bordered on the left, top and right sides,
        // without a footer.
        addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

        // Both icons are 14-point glyphs in the look-and-feel colour under Widget.headerTextColor.
        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0f, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f, UIManager.getColor("Widget.headerTextColor")));
        mainPanel.add(contentPanel, BorderLayout.CENTER);

        this.pack();

        // The flag is set before the superclass implementation is called.
        isUiCreated = true;
        super.createUi();
    }

    /**
     * A null widget leaves everything unchanged; otherwise the widget gets the given border sides,
     * a footer only if requested, a hidden header and child node registration, and then its
     * component is added to panel under constraint.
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
        // This is valid only once createUi has run, since the director reads OBJECT_WIDGET_NAME
        // while it is constructed.
        return new ManagerMatDetControlRawCreateForPriceListPlantAssignmentFormDirector(this, paramToDirector);
    }
}
