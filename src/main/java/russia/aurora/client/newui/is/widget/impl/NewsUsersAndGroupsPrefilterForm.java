/*
 * Builds a pre-filter dialog that shows a tree of user types with OK and Cancel buttons. createUi
 * creates the tree widget and stores its node name in the static TREE_WIDGET_NAME. The director
 * that makeDirector creates reads that name to find the tree. For this reason createUi must run
 * before the director is constructed.
 */
package russia.aurora.client.newui.is.widget.impl;

import core.aurora.client.newui.AuColor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.impl.GenericTreeWidget2;
import russia.aurora.client.newui.widget.impl.GenericWidget;
import russia.aurora.client.newui.widget.impl.PrefilterDialogForm;
import russia.aurora.client.service.Glossary;

public class NewsUsersAndGroupsPrefilterForm extends PrefilterDialogForm {

    /**
     * This field is static, so it is shared by all instances and holds the name from the most
     * recent createUi call. It stays null until createUi has run once.
     */
    public static String TREE_WIDGET_NAME;
    private GenericTreeWidget2 treeWidget;

    public NewsUsersAndGroupsPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        JPanel contentPanel = new JPanel(new BorderLayout());

        // Shadowed or edged sides are bottom, left and top. The right edge is left open next to
        // the dialog's content.
        treeWidget = new GenericTreeWidget2("Тип пользователя", this, IsModelDescriptorsFactory.createTableDescriptor("FILTER_MODEL_DS"), false, GenericWidget.Side.BOTTOM, GenericWidget.Side.LEFT, GenericWidget.Side.TOP);

        treeWidget.enableHeader(true);
        treeWidget.setUpdateSiblings(false);
        treeWidget.setPropagateChangesUp(true);
        // A fixed preferred size of 400 by 400 decides the size of the tree area when pack() lays
        // out the dialog.
        treeWidget.getComponent().setPreferredSize(new Dimension(400, 400));

        // The name is published before the tree is added as a child, so the director's lookup by
        // this name finds it.
        TREE_WIDGET_NAME = treeWidget.getNodeName();
        addChildNode(treeWidget);

        initButtonOk(Glossary.get("glossary.button.ok"),
                UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"),
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

        contentPanel.add(treeWidget.getComponent());
        contentPanel.setBackground(AuColor.COLOR_BACK);
        mainPanel.add(contentPanel, BorderLayout.CENTER);
        // pack() runs after all components are added, so the dialog is sized to fit the tree and
        // buttons.
        pack();

        // The created flag is set only after the whole layout is built.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new NewsUsersAndGroupsPrefilterFormDirector(this, paramToDirector);
    }

}
