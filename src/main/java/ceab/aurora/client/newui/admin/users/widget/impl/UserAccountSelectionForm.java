/*
 * Lays out a user selection screen from three widgets: a tree of predefined user-type filters
 * docked on the left, a grid of users in the center and a grid of accounts beneath it. Each widget
 * is created from its table descriptor and added as a child node. Its node name is then published
 * in a static field, so UserAccountSelectionFormDirector, returned by makeDirector, can look the
 * widgets up by those names.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Форма выбора пользователя
 */
public class UserAccountSelectionForm extends GenericForm {

        private TreeWidget sideWidget;
        /**
         * All three name fields are static, so every instance shares them and each createUi
         * overwrites them with its own widgets' names.
         */
        public static String SIDE_WIDGET_NAME;

        private GridWidget centerWidget;
        public static String CENTER_WIDGET_NAME;

        private GridWidget southWidget;
        public static String SOUTH_WIDGET_NAME;

        /**
         * @param formName      node name
         * @param parent        parent widget
         * @param param         dataobject
         * @param rootLevelName root level name
         */
        public UserAccountSelectionForm(String formName, UiNode parent,  Object param, String rootLevelName) {
                super(formName, parent, param, rootLevelName);
        }

        @Override
        public void createUi() throws Exception {

                //left widget
                sideWidget = new TreeWidget("Предустановленный фильтр", this, UsersModelDescriptorsFactory.createTableDescriptor("USERS_TYPES_FILTER_MODEL_DS"), true, GenericWidget.MinimizeSide.LEFT, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
                // The tree was created with LEFT as its minimize side and has no right border; the
                // grids beside it draw the top and right edges of the remaining area.
                sideWidget.enableHeader(true);
                addChildNode(sideWidget);
                SIDE_WIDGET_NAME = sideWidget.getNodeName();

                //center widget
                centerWidget = new GridWidget("Список пользователей", this, UsersModelDescriptorsFactory.createTableDescriptor("USERMODEL_MODEL_DS"), true, true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
                centerWidget.enableHeader(true);
                addChildNode(centerWidget);
                CENTER_WIDGET_NAME = centerWidget.getNodeName();

                //south widget
                southWidget = new GridWidget("Список аккаунтов", this, UsersModelDescriptorsFactory.createTableDescriptor("USERACCOUNTMODEL_MODEL_DS"), true, true, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
                southWidget.enableHeader(true);
                addChildNode(southWidget);
                SOUTH_WIDGET_NAME = southWidget.getNodeName();

                // content pane layout
                getContentPanel().setLayout(new BorderLayout());

                // The nesting is needed because one BorderLayout has a single CENTER slot: the
                // users grid fills this panel's center, and the accounts grid takes its preferred
                // height at the bottom.
                JPanel rightPanel = new JPanel(new BorderLayout());
                // Copies the content panel's background so the nested panel shows no different
                // colour around the grids.
                rightPanel.setBackground(getContentPanel().getBackground());

                getContentPanel().add(sideWidget.getComponent(), BorderLayout.WEST);
                rightPanel.add(centerWidget.getComponent(), BorderLayout.CENTER);
                rightPanel.add(southWidget.getComponent(), BorderLayout.SOUTH);

                getContentPanel().add(rightPanel, BorderLayout.CENTER);

                //flag
                isUiCreated = true;
        }


        @Override
        protected WidgetDirector makeDirector() {
                return new UserAccountSelectionFormDirector(this, paramToDirector);
        }
}
