/*
 * Builds the modal dialog in which the user picks a sales organization before the main list loads.
 * A single grid without a header sits in a content panel, and the dialog has OK and Cancel
 * buttons. The grid's node name is stored in OBJECT_WIDGET_NAME so that
 * ManagerMatDetControlListPrefilterFormDirector, supplied by makeDirector, can look the grid up,
 * fill it and turn its selection into criteria.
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

public class ManagerMatDetControlListPrefilterForm extends DialogForm
{
    public static String OBJECT_WIDGET_NAME;

    private GridObjectWidget gridObjectWidget;

    protected UiNode.App app;

    public ManagerMatDetControlListPrefilterForm(String title, UiNode parent, Object param, String rootLevelName)
            throws Exception
    {
        super(title, parent, param, rootLevelName, true, true);
    }

    @Override
    public void createUi() throws Exception
    {
        // contentPanel holds the grid and goes into the center of mainPanel after the buttons are
        // set up. The right-aligned flow panel with zero gaps stays empty and only fills the north
        // strip with the background color.
        JPanel contentPanel = new JPanel(new BorderLayout());
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setVgap(0);
        layout.setHgap(0);
        JPanel flow = new JPanel(layout);
        flow.setBackground(BACKGROUND_COLOR);
        mainPanel.add(flow, BorderLayout.NORTH);

        gridObjectWidget =
                new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLLISTPREFILTERFORM_HEADERWIDGET),
                        this,
                        MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_DS"),
                        false);
        // OBJECT_WIDGET_NAME must be set here before the director is created, because the
        // director's constructor finds the grid by this static name.
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);

        // addWidget places the grid at the top of contentPanel with left, top and right borders,
        // no footer and its header turned off.
        addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT,
                        GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f,
                UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f,
                UIManager.getColor("Widget.headerTextColor")));

        mainPanel.add(contentPanel, BorderLayout.CENTER);

        // pack runs after every component is in place, so the dialog is sized to the finished
        // layout. isUiCreated is set before the base createUi is called.
        pack();

        isUiCreated = true;

        super.createUi();
    }


    @Override
    protected WidgetDirector makeDirector()
    {
        return new ManagerMatDetControlListPrefilterFormDirector(this, paramToDirector);
    }

    /**
     * A null widget is ignored. Otherwise the widget gets the given border sides, a footer only
     * when asked, its header always turned off, and is added both as a child node and to the panel
     * with the given constraints.
     */
    private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter, GenericWidget.Side... sides)
    {
        if (widget == null)
            {
                return;
            }
        widget.setBorder(sides);
        if (addFooter)
            {
                widget.addFooter();
            }
        widget.enableHeader(false);
        addChildNode(widget);
        panel.add(widget.getComponent(), constraints);
    }
}
