/*
 * Builds the dialog for editing a user rights template: a template grid at the top, a grouped
 * rights grid below it, and OK and Cancel buttons. Each widget's node name is saved in a static
 * field so the director can find it. The template grid uses the USER_RIGHTS_TEMPLATE_MODEL_DS
 * descriptor and the rights grid uses USERS_RIGHTS_MODEL_DS.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditUserRightsTemplateForm extends DialogForm {

  public static String OBJECT_WIDGET_NAME;
  public static String GROUP_GRID_WIDGET_NAME;

  private GridObjectWidget gridObjectWidget;
  private GroupGridWidget groupGridWidget;

  public EditUserRightsTemplateForm(String formName, UiNode parent, Object param, String rootLevelName) throws Exception {
    super(formName, parent, param, rootLevelName, true, true);
  }

  @Override
  public void createUi() throws Exception {
    gridObjectWidget = new GridObjectWidget("Шаблон", this,
            UsersModelDescriptorsFactory.createTableDescriptor("USER_RIGHTS_TEMPLATE_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
    // The name is recorded as soon as the widget exists; EditUserRightsTemplateFormDirector's
    // constructor reads it.
    OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
    gridObjectWidget.enableHeader(true);
    addChildNode(gridObjectWidget);

    groupGridWidget = new GroupGridWidget("Права пользователя", this,
            UsersModelDescriptorsFactory
                    .createTableDescriptor("USERS_RIGHTS_MODEL_DS"),  null, true, false, false,
            new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT});
    // Rows in the rights grid cannot be selected.
    groupGridWidget.getGrid().setRowSelectionAllowed(false);
    GROUP_GRID_WIDGET_NAME = groupGridWidget.getNodeName();
    groupGridWidget.enableHeader(true);
    addChildNode(groupGridWidget);

    // Button labels come from the glossary, and both icons use the Widget.headerTextColor UI
    // colour.
    initButtonOk(Glossary.get("glossary.button.ok"),
            UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
    initButtonCancel(Glossary.get("glossary.button.cancel"),
            UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

    // Размещаем виджеты
    getMainPanel().add(gridObjectWidget.getComponent(), BorderLayout.NORTH);
    getMainPanel().add(groupGridWidget.getComponent(), BorderLayout.CENTER);

    // The superclass step runs only after both widgets and both buttons exist, and isUiCreated is
    // set last.
    super.createUi();
    isUiCreated = true;
  }

  @Override
  protected WidgetDirector makeDirector() {
    return new EditUserRightsTemplateFormDirector(this, paramToDirector);
  }

}
