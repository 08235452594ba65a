/*
 * Builds the user rights dialog from two stacked widgets: a header-enabled grid for choosing a
 * rights template on top, and a group grid of the user's rights filling the rest, with OK and
 * Cancel buttons. Each widget is added as a child node and its node name is published in a static
 * field. RightsSettingsFormDirector, created by makeDirector, finds both widgets through those
 * names and keeps them in step.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.admin.users.widget.commands.ParametersToEditUserRightsModalForm;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Форма настроек прав пользователя
 */
public class RightsSettingsForm extends DialogForm {

    private GridObjectWidget gridObjectWidget;
    /**
     * Static like CENTER_WIDGET_NAME: shared by all instances, overwritten by each createUi and
     * read by the director's constructor.
     */
    public static String GRID_OBJECT_WIDGET_NAME;
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    /**
     * Конструктор
     *
     * @param parent     родительский узел
     * @param parameters параметры формы
     */
    public RightsSettingsForm(UiNode parent,
                              ParametersToEditUserRightsModalForm parameters) {
        super("Настройка прав пользователя", parent, parameters, "", true, true);
    }

    @Override
    public void createUi() throws Exception {
        JPanel contentPanel = new JPanel(new BorderLayout());

        // Borders: the template grid draws left, top and right, and the group grid draws left,
        // bottom and right, so neither draws a line on the edge where the two meet.
        gridObjectWidget = new GridObjectWidget("", this,
                UsersModelDescriptorsFactory.createTableDescriptor("RIGHTS_TEMPLATE_SELECTION_MODEL_DS"), false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        gridObjectWidget.enableHeader(true);

        GRID_OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);

        centerWidget = new GroupGridWidget("Права пользователя", this, UsersModelDescriptorsFactory.createTableDescriptor("USERS_RIGHTS_MODEL_DS"), null, true, false, false, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);

        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));


//--------------------------сборка панелей

        mainPanel.add(gridObjectWidget.getComponent(), BorderLayout.NORTH);
        mainPanel.add(centerWidget.getComponent(), BorderLayout.CENTER);
        // Sets the dialog's preferred size to 700 by 500; the template grid at NORTH keeps its own
        // preferred height and the rights grid gets the remainder.
        mainPanel.setPreferredSize(new Dimension(700, 500));
        isUiCreated = true;
    }


    @Override
    protected WidgetDirector makeDirector() {
        return new RightsSettingsFormDirector(this, paramToDirector);
    }
}
