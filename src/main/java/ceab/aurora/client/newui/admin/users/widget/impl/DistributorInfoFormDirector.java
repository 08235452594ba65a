/*
 * Director for the distributor info dialog. It creates the dialog's transformer from the running
 * application and finds the object grid by the name the form published. It binds the OK action to
 * the form's OK button and refreshes the grid once data has loaded.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.admin.users.data.impl.DistributorInfoFormTransformer;
import ceab.aurora.client.newui.admin.users.widget.commands.impl.DistributorInfoFormCommands;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class DistributorInfoFormDirector extends WidgetDirector {

  private GridObjectWidget gridObjectWidget;

  protected DistributorInfoFormDirector(UiNode formNode, Object paramToTransformer)
  {
    super(formNode, paramToTransformer);
    transformer = new DistributorInfoFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
    // Relies on DistributorInfoForm.createUi having set OBJECT_WIDGET_NAME and added the grid;
    // otherwise afterLoading has no grid to refresh.
    gridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(DistributorInfoForm.OBJECT_WIDGET_NAME);
  }

  @Override
  public void setupActions(){
    this.addAction(new DistributorInfoFormCommands.Ok(this));
    ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, this.getAction("OK"));
  }

  public void destroy(){

  }

  public void stopWidgetsEdition(){

  }

  @Override
  public void afterLoading() throws Exception{
    // Redraws the grid with an empty filter once the transformer has loaded.
    gridObjectWidget.refresh(new EmptyFilterStub());
  }

}
