/*
 * Builds a dialog that shows a regional representative's user information in one object grid with
 * an OK button, and supplies the director that loads and refreshes that grid.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserInfoDescriptorFactory;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ASMInfoForm extends PrefilterDialogForm {

  /**
   * Static and written in createUi. ASMInfoFormDirector looks the grid up among the form's
   * children by this name, so createUi must run first, and the most recently built form sets the
   * value for all instances.
   */
  public static String OBJECT_WIDGET_NAME;

  public ASMInfoForm(UiNode parent, Object param, String rootLevelName) throws Exception{
    super("Данные регионального представителя", parent, param, rootLevelName);
  }

  public void createUi() throws Exception{
    // 5 is the user type code of a regional representative
    super.gridObjectWidget = new GridObjectWidget("", this, UserInfoDescriptorFactory.makeDescriptor(5, true), false);
    initGridObjectWidget(super.gridObjectWidget);
    OBJECT_WIDGET_NAME = super.gridObjectWidget.getNodeName();
    addChildNode(super.gridObjectWidget);
    initButtonOk(Glossary.get("glossary.button.ok"),
        UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));
    // Called after the grid and OK button are registered, so the superclass setup works with them
    // in place.
    super.createUi();
  }

  @Override
  protected WidgetDirector makeDirector(){
    return new ASMInfoFormDirector(this, paramToDirector);
  }
}
