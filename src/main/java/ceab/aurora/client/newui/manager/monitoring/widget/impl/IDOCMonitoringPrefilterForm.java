/*
 * Builds the modal filter dialog shown before the IDOC monitoring grid loads. It holds an object
 * grid over the IDOC list prefilter descriptor, a document-types tree, and OK and Cancel buttons
 * with header-coloured icons. Both widgets go into fields inherited from PrefilterDialogForm, and
 * their node names go into static fields that the director's constructor uses to find them. The
 * base createUi runs last, after both widgets and both buttons are set up.
 */
package ceab.aurora.client.newui.manager.monitoring.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.monitoring.data.model.MonitoringModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class IDOCMonitoringPrefilterForm extends PrefilterDialogForm {

  /**
   * Static, so each createUi overwrites the names left by any earlier dialog instance.
   */
  public static String OBJECT_WIDGET_NAME;
  public static String TREE_WIDGET_NAME;

  public IDOCMonitoringPrefilterForm(String title, UiNode parent, Object param, String rootLevelName)
      throws Exception {
    super(title, parent, param, rootLevelName);
  }

  @Override
  public void createUi() throws Exception {
    gridObjectWidget = new GridObjectWidget("", this, MonitoringModelDescriptorsFactory.createTableDescriptor("IDOCSLIST_PREFILTER_MODEL_MODEL_DS"), false);
    initGridObjectWidget(gridObjectWidget);
    OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
    addChildNode(gridObjectWidget);

    treeWidget = new TreeWidget("Типы документов", this, ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), false);
    initTreeWidget(treeWidget);
    TREE_WIDGET_NAME = treeWidget.getNodeName();
    addChildNode(treeWidget);

    initButtonOk(
        Glossary.get("glossary.button.ok"),
        UiUtils.createDefaultIcon(
            FontAwesome.CLIPBOARD, 14.0F, UIManager.getColor("Widget.headerTextColor")));
    initButtonCancel(
        Glossary.get("glossary.button.cancel"),
        UiUtils.createDefaultIcon(
            FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")));

    super.createUi();
  }

  @Override
  protected WidgetDirector makeDirector() {
    return new IDOCMonitoringPrefilterFormDirector(this, paramToDirector);
  }
}
