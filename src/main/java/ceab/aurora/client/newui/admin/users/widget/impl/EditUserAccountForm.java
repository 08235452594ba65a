/*
 * Builds the user account edit form: a header grid whose descriptor is chosen by the user's type
 * code, above a grid for the editable user account data. Right after each widget is added, its
 * node name goes into a static field that the director uses to find it, so createUi must run
 * before the director is built. The fields are static, so they hold the names from the form built
 * most recently.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserInfoDescriptorFactory;
import ceab.aurora.client.newui.admin.users.widget.commands.ParametersToEditUserAccountForm;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;

import java.awt.BorderLayout;

/**
 * Форма редактирования учетной записи пользователя
 */
public class EditUserAccountForm extends GenericForm {

  private GridObjectWidget headerWidget;
  private GridObjectWidget centerWidget;

  public static String CENTER_WIDGET_NAME;
  public static String HEADER_WIDGET_NAME;

  public EditUserAccountForm(String formName, UiNode parent, Object param, String rootLevelName) {
    super(formName, parent, param, rootLevelName);
  }

  @Override
  public void createUi() throws Exception {

    // paramToDirector must be a ParametersToEditUserAccountForm; its user model's type code
    // selects the header descriptor.
    ParametersToEditUserAccountForm parameters = (ParametersToEditUserAccountForm) paramToDirector;

    headerWidget = new GridObjectWidget("Тип пользователя", this,
        UserInfoDescriptorFactory.makeDescriptor(parameters.getUserModel().getUserTypeCode(),
            false),
        true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
    headerWidget.enableHeader(true);

    addChildNode(headerWidget);
    // Read by EditUserAccountFormDirector's constructor to look up this widget.
    HEADER_WIDGET_NAME = headerWidget.getNodeName();

    // Createing center Widget(grid)
    centerWidget = new GridObjectWidget("Пользователь", this,
        UsersModelDescriptorsFactory.createTableDescriptor("EDITABLE_USER_ACCOUNT_MODEL_DS"),
        true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
    centerWidget.enableHeader(true);

    addChildNode(centerWidget);

    CENTER_WIDGET_NAME = centerWidget.getNodeName();

    // BorderLayout keeps the header at its preferred height on top and lets the user grid fill the
    // remaining space.
    getContentPanel().setLayout(new BorderLayout());

    getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);

    getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

    // Set only after every widget has been created and placed.
    isUiCreated = true;
  }

  @Override
  protected WidgetDirector makeDirector() {
    return new EditUserAccountFormDirector(this, paramToDirector);
  }

  @Override
  public void destroy() throws Exception {
    // Widget references are dropped and the root panel emptied before the superclass cleanup runs.
    headerWidget = null;
    centerWidget = null;

    getRootPanel().removeAll();

    super.destroy();
  }
}
