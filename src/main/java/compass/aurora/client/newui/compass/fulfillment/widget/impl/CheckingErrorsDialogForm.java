/*
 * Dialog that lists order-check errors in a single grid. The OK slot carries the OK label with a
 * clipboard icon, and the cancel slot carries the export-errors label. The grid's node name is
 * published statically so CheckingErrorsDialogFormDirector can find it.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderFulfillmentModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;
import compass.aurora.client.service.Glossary;

import java.awt.Dimension;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class CheckingErrorsDialogForm extends PrefilterDialogForm
{

  /**
   * Null until createUi runs; the director uses it to look up the grid.
   */
  public static String GRID_WIDGET_NAME;

  public CheckingErrorsDialogForm(String title, UiNode parent, Object param, String rootLevelName)
      throws Exception
  {
    super(title, parent, param, rootLevelName);
  }

  @Override
  public void createUi() throws Exception
  {
    // The grid must exist and be set up before super.createUi, which builds the dialog around it.
    gridWidget = new GridWidget(
        Glossary.get(Glossary.WIDGET_ORDERFULFILLMENT_CHECKING_ERRORS_DIALOG_FORM_CENTER_WIDGET),
        this,
        OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("CHECKING_ERROR_MODEL_DS"),
        false, false);
    initGridWidget(gridWidget);
    GRID_WIDGET_NAME = gridWidget.getNodeName();
    addChildNode(gridWidget);

    initButtonOk(Glossary.get("glossary.button.ok"),
        UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0F, UIManager.getColor("Widget.headerTextColor")));

    // The cancel slot is labelled as error export. The director binds its CANCEL action to this
    // button.
    initButtonCancel(Glossary.get(Glossary.COMPASS_BUTTON_EXPORT_ERRORS),
        UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")));

    super.createUi();

    // Size is fixed at 600x400 only after the base layout exists; revalidate and repaint then
    // apply it.
    gridWidget.getComponent().setPreferredSize(new Dimension(600, 400));
    mainPanel.revalidate();
    mainPanel.repaint();
  }

  @Override
  protected WidgetDirector makeDirector()
  {
    return new CheckingErrorsDialogFormDirector(this, paramToDirector);
  }

}
