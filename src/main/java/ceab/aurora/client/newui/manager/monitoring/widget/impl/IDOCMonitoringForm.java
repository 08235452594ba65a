/*
 * Builds a monitoring screen whose content panel holds one headed grid over the IDOC tracking
 * table descriptor. createUi registers the grid as a child node and publishes the grid's node
 * name. The director that makeDirector creates then finds the grid among the form's children by
 * that name, so createUi must run before the director is built.
 */
package ceab.aurora.client.newui.manager.monitoring.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.monitoring.data.model.MonitoringModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

public class IDOCMonitoringForm extends GenericForm {

  private GridWidget centerWidget;
  /**
   * Static, so it keeps the name set by the most recent createUi of any instance; the director's
   * constructor reads it.
   */
  public static String CENTER_WIDGET_NAME;

  public IDOCMonitoringForm(
      String formName, UiNode parent, Object param, String rootLevelName) {
    super(formName, parent, param, rootLevelName);
  }

  @Override
  public void createUi() throws Exception {
    centerWidget =
        new GridWidget(
            "",
            this,
            MonitoringModelDescriptorsFactory.createTableDescriptor(
                "IDOCTRACKMODEL_MODEL_DS"),
            true,
            true,
            GenericWidget.Side.LEFT,
            GenericWidget.Side.TOP,
            GenericWidget.Side.RIGHT,
            GenericWidget.Side.BOTTOM);
    centerWidget.enableHeader(true);
    addChildNode(centerWidget);
    CENTER_WIDGET_NAME = centerWidget.getNodeName();

    getContentPanel().setLayout(new BorderLayout());
    getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

    isUiCreated = true;
  }

  @Override
  protected WidgetDirector makeDirector() {
    return new IDOCMonitoringFormDirector(this, paramToDirector);
  }
}
