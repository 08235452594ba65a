/*
 * Builds the price reprocessing screen: one headed grid over the price reprocessing table
 * descriptor fills the content panel, with row selection switched off. createUi registers the grid
 * as a child and stores its node name in a static field. PriceReprocessingFormDirector uses that
 * name to find the grid, so the UI must be built before the director.
 */
package ceab.aurora.client.newui.manager.monitoring.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.monitoring.data.model.MonitoringModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

public class PriceReprocessingForm extends GenericForm {

  private GridWidget centerWidget;
  /**
   * Static, so it keeps the name from the most recent createUi of any instance.
   */
  public static String CENTER_WIDGET_NAME;

  public PriceReprocessingForm(String formName, UiNode parent, Object param, String rootLevelName) {
    super(formName, parent, param, rootLevelName);
  }

  @Override
  public void createUi() throws Exception {
    centerWidget =
        new GridWidget(
            "",
            this,
            MonitoringModelDescriptorsFactory.createTableDescriptor(
                "PRICEREPROCESSINGMODEL_MODEL_DS"),
            true,
            true,
            GenericWidget.Side.LEFT,
            GenericWidget.Side.TOP,
            GenericWidget.Side.RIGHT,
            GenericWidget.Side.BOTTOM);
    centerWidget.enableHeader(true);
    centerWidget.getGrid().setRowSelectionAllowed(false);
    addChildNode(centerWidget);
    CENTER_WIDGET_NAME = centerWidget.getNodeName();

    getContentPanel().setLayout(new BorderLayout());
    getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

    isUiCreated = true;
  }

  @Override
  protected WidgetDirector makeDirector() {
    return new PriceReprocessingFormDirector(this, paramToDirector);
  }
}
