/*
 * Builds a prefilter dialog that holds one tree widget for picking user types, plus OK and Cancel
 * buttons set up through PrefilterDialogForm. makeDirector hands control to
 * NewsUsersAndGroupsPrefilterFormDirector, which finds the tree by the static TREE_WIDGET_NAME
 * that createUi fills in.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericTreeWidget2;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.AuColor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class NewsUsersAndGroupsPrefilterForm extends PrefilterDialogForm {
    /**
     * Static and assigned only in createUi, so it stays null until the first createUi call, and
     * each later form overwrites it with its own tree's node name; the director's lookup depends
     * on createUi running first.
     */
    public static String TREE_WIDGET_NAME;
    private GenericTreeWidget2 treeWidget;

    public NewsUsersAndGroupsPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }
    
    @Override
    public void createUi() throws Exception {
        JPanel contentPanel = new JPanel(new BorderLayout());

        treeWidget = new GenericTreeWidget2("Тип пользователя", this,
                IsModelDescriptorsFactory.createTableDescriptor("FILTER_MODEL_DS"),
                false, GenericWidget.Side.BOTTOM, GenericWidget.Side.LEFT, GenericWidget.Side.TOP);
        treeWidget.enableHeader(true);
        treeWidget.setUpdateSiblings(false);
        treeWidget.setPropagateChangesUp(true);
        // Set before pack() so the dialog is sized around a 400 by 400 tree.
        treeWidget.getComponent().setPreferredSize(new Dimension(400, 400));
        NewsUsersAndGroupsPrefilterForm.TREE_WIDGET_NAME = treeWidget.getNodeName();
        addChildNode(treeWidget);

        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14,
                    UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14,
                    UIManager.getColor("Widget.headerTextColor")));

        contentPanel.add(treeWidget.getComponent());
        contentPanel.setBackground(AuColor.COLOR_BACK);

        mainPanel.add(contentPanel, BorderLayout.CENTER);
        pack();
        // Raised only after pack(), once every component has been added.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        // paramToDirector is passed on as the director's transformer parameter.
        return new NewsUsersAndGroupsPrefilterFormDirector(this, paramToDirector);
    }
}
