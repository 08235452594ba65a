/*
 * Builds a dialog holding one header-enabled grid of password settings, fed by the table
 * descriptor for PASSWORD_SETTINGS_MODEL_MODEL_DS, plus OK and Cancel buttons. createUi creates
 * the grid, adds it as a child node and publishes its node name in a static field. makeDirector
 * hands control to PasswordSettingsFormDirector, which finds the grid through that name, so
 * createUi must have run before the director is built.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Форма настроек пароля
 */
@Deprecated
public class PasswordSettingsForm extends DialogForm {

        private GridObjectWidget gridObjectWidget;
        /**
         * Static, so every instance shares it and the latest createUi call overwrites it; the
         * director reads it to find the grid among the form's children.
         */
        public static String GRID_OBJECT_WIDGET_NAME;

        /**
         * Конструктор
         *
         * @param parent родительский узел
         */
        public PasswordSettingsForm(UiNode parent) {
                super("Параметры пароля", parent, null, "", true, true);
        }

        @Override
        public void createUi() throws Exception {

                JPanel contentPanel = new JPanel(new BorderLayout());

                gridObjectWidget = new GridObjectWidget("", this, UsersModelDescriptorsFactory.createTableDescriptor("PASSWORD_SETTINGS_MODEL_MODEL_DS"), false);
                gridObjectWidget.enableHeader(true);

                // Must be set before the director is constructed, otherwise the director looks the
                // grid up under a stale or unset name.
                GRID_OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
                addChildNode(gridObjectWidget);

                initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
                initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

                contentPanel.add(gridObjectWidget.getComponent(), BorderLayout.CENTER);
                mainPanel.add(contentPanel, BorderLayout.CENTER);
                isUiCreated = true;
        }


        @Override
        protected WidgetDirector makeDirector() {
                return new PasswordSettingsFormDirector(this, paramToDirector);
        }
}
