/*
 * Builds a dialog that shows a user's login history as HTML text in a single framed pane, fed by
 * the USER_ACCOUNT_LOGIN_HISTORY_MODEL_DS descriptor, with only an OK button. The pane's node name
 * is published statically so that UserAccountLoginHistoryFormDirector, created by makeDirector,
 * can find it. That lookup depends on createUi having run.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.HTMLTextPaneWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Диалог истории входов пользователя
 */
public class UserAccountLoginHistoryForm extends DialogForm {

    private HTMLTextPaneWidget textPaneWidget;
    public static String TEXT_WIDGET_NAME;
    /**
     * Upper bound in pixels for the dialog height.
     */
    private final int MAX_HEIGHT = 800;

    public UserAccountLoginHistoryForm(UiNode parent,
                                       Object param,
                                       String rootLevelName) throws Exception {
        super("", parent, param, rootLevelName, true, true);
    }

    @Override
    public void createUi() throws Exception {

        JPanel contentPanel = new JPanel(new BorderLayout());

        // The height follows the main applet but is capped: an applet 1000 high gives 800, and one
        // 600 high gives 600.
        int height = Math.min(getMainApplet().getHeight(), MAX_HEIGHT);

        mainPanel.setPreferredSize(new Dimension(600, height));
        // Keeps whatever maximum width the panel already has and caps only its height at the same
        // value.
        mainPanel.setMaximumSize(new Dimension((int) mainPanel.getMaximumSize().getWidth(), height));

        textPaneWidget = new HTMLTextPaneWidget("История входов",
                this, UsersModelDescriptorsFactory.createTableDescriptor("USER_ACCOUNT_LOGIN_HISTORY_MODEL_DS"), false
                , GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM, GenericWidget.Side.LEFT);
        textPaneWidget.enableHeader(true);

        TEXT_WIDGET_NAME = textPaneWidget.getNodeName();
        addChildNode(textPaneWidget);

        // Only an OK button is created, matching the single OK action the director binds.
        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));

        contentPanel.add(textPaneWidget.getComponent(), BorderLayout.CENTER);
        mainPanel.add(contentPanel, BorderLayout.CENTER);
    isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new UserAccountLoginHistoryFormDirector(this, paramToDirector);
    }

}
