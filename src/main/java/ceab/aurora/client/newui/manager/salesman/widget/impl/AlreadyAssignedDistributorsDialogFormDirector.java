/*
 * Drives the already-assigned dialog. The constructor finds the dialog's grid by the name the form
 * published and builds a transformer from the applet's application. setupActions binds the Ok
 * command to the dialog's OK button, and both loadData and refresh reload the grid with an
 * EmptyFilterStub.
 */
package ceab.aurora.client.newui.manager.salesman.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.salesman.data.impl.AlreadyAssignedDistributorsDialogFormTransformer;
import ceab.aurora.client.newui.manager.salesman.widget.commands.impl.AlreadyAssignedDistributorsDialogFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class AlreadyAssignedDistributorsDialogFormDirector extends WidgetDirector
{
   private final GridWidget alreadyAssignedDistributorsGrid;

   public AlreadyAssignedDistributorsDialogFormDirector(UiNode formNode, Object paramToDirector)
   {
      super(formNode, paramToDirector);
      // Depends on the dialog's createUi having run already, because the static grid name is only
      // set there.
      this.alreadyAssignedDistributorsGrid = (GridWidget) formNode.getChildrens().get(AlreadyAssignedDistributorsDialogForm.ALREADY_ASSIGNED_DISTRIBUTORS_GRID_NAME);
      // appNode is cast to MainApplet; this transformer gets only the application, not
      // paramToDirector.
      this.transformer = new AlreadyAssignedDistributorsDialogFormTransformer(((MainApplet) appNode).getApplication());
   }

   @Override
   public void setupActions()
   {
      // The action is added before getAction("OK") fetches it by name, so the button binding only
      // works if the Ok command registers under "OK".
      addAction(new AlreadyAssignedDistributorsDialogFormCommands.Ok(this));
      ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
   }

   @Override
   public void stopWidgetsEdition()
   {
   }

   @Override
   public void loadData() throws Exception
   {
      // The base loading runs first; the grid is then reloaded through refresh.
      super.loadData();
      refresh();
   }

   @Override
   public void afterLoading() throws Exception
   {

   }

   @Override
   public void destroy()
   {

   }

   @Override
   public void refresh() throws Exception
   {
      // Uses the same EmptyFilterStub call that the assignment commands use after changing links.
      alreadyAssignedDistributorsGrid.refresh(new EmptyFilterStub());
   }
}
