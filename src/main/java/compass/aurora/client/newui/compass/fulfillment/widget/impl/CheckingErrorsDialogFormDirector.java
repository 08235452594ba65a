/*
 * Controls the check-errors dialog. It gives the dialog's parameter straight to a
 * CheckingErrorsDialogFormTransformer and finds the grid by CheckingErrorsDialogForm's static
 * name. It binds OK and CANCEL actions to the dialog's two buttons and refreshes the grid once
 * loading ends.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.data.impl.CheckingErrorsDialogFormTransformer;
import compass.aurora.client.newui.compass.fulfillment.widget.commands.impl.CheckingErrorsDialogFormCommands;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class CheckingErrorsDialogFormDirector extends WidgetDirector
{

  private GridWidget gridWidget;

  protected CheckingErrorsDialogFormDirector(UiNode formNode, Object paramToTransformer)
  {
    super(formNode, paramToTransformer);
    transformer = new CheckingErrorsDialogFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
    // Needs CheckingErrorsDialogForm.createUi to have run first, because that sets
    // GRID_WIDGET_NAME.
    gridWidget = (GridWidget) formNode.getChildrens().get(CheckingErrorsDialogForm.GRID_WIDGET_NAME);
  }

  @Override
  public void setupActions()
  {
    addAction(new CheckingErrorsDialogFormCommands.Ok(this));
    addAction(new CheckingErrorsDialogFormCommands.Close(this));
    ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
    ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
  }

  @Override
  public void destroy()
  {

  }

  @Override
  public void stopWidgetsEdition()
  {

  }

  @Override
  public void afterLoading() throws Exception
  {
    // The only work after loading is refreshing the grid with an empty filter stub.
    gridWidget.refresh(new EmptyFilterStub());
  }

}
