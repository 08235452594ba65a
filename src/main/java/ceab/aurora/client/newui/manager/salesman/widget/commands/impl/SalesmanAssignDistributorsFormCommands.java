/*
 * Holds the button actions of the salesman-to-distributor assignment form, plus a small Progress
 * helper. Each of the four move actions gets the director's
 * SalesmanAssignDistributorsFormTransformer, calls one link or unlink method on it, and then
 * refreshes the distributor types tree and the assigned distributors grid. Those two widgets are
 * looked up among the form's children when the action is built. The two link actions also hand the
 * transformer a new Progress, whose post opens a modal AlreadyAssignedDistributorsDialogForm for a
 * Distributor-to-SalesMan map. Ok saves through the same transformer and closes the dialog with
 * the salesman id, and Close closes it with null.
 */
package ceab.aurora.client.newui.manager.salesman.widget.commands.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.SalesMan;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.salesman.data.impl.SalesmanAssignDistributorsFormTransformer;
import ceab.aurora.client.newui.manager.salesman.widget.impl.AlreadyAssignedDistributorsDialogForm;
import ceab.aurora.client.newui.manager.salesman.widget.impl.SalesmanAssignDistributorsForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import java.util.Map;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class SalesmanAssignDistributorsFormCommands
{
   /**
    * Each constant is the name of exactly one action below; Close is registered under CANCEL, not
    * under a name of its own.
    */
   public final static String ALL_AVAILABLE_DOWN      = "ALL_AVAILABLE_DOWN";
   public final static String SELECTED_AVAILABLE_DOWN = "SELECTED_AVAILABLE_DOWN";
   public final static String ALL_ASSIGNED_UP        = "ALL_ASSIGNED_UP";
   public final static String SELECTED_ASSIGNED_UP    = "SELECTED_ASSIGNED_UP";
   public final static String CANCEL                  = "CANCEL";
   public final static String OK                      = "OK";

   /**
    * Calls linkAll on the form's transformer with a Progress for this app and form, then redraws
    * both widgets.
    */
   public static class AllAvailableDown extends BackgroundAction
   {
      /**
       * Cached once in the constructor, so every later refresh in doIt goes to these same widget
       * instances.
       */
      private final GridWidget assignedDistributorsGrid;
      private final TreeWidget distributorTypesTree;

      public AllAvailableDown(Director director)
      {
         super(ALL_AVAILABLE_DOWN, "Добавить всех вниз", UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOUBLE_DOWN, 11, UIManager.getColor("Widget.headerTextColor")), "Добавить всех вниз", null, null, director);
         setActionCode(0);

         // formNode is inherited from the base action and must already point at the assignment
         // form here, with its child widgets created, or these lookups find nothing useful.
         this.assignedDistributorsGrid = (GridWidget) formNode.getChildrens().get(SalesmanAssignDistributorsForm.ASSIGNED_DISTRIBUTORS_GRID_NAME);
         this.distributorTypesTree     = (TreeWidget) formNode.getChildrens().get(SalesmanAssignDistributorsForm.DISTRIBUTOR_TYPES_TREE_NAME);
      }

      @Override
      protected void doIt() throws Exception
      {
         // Both casts assume the director is a WidgetDirector whose transformer is a
         // SalesmanAssignDistributorsFormTransformer; any other pairing fails with a
         // ClassCastException when the action runs.
         SalesmanAssignDistributorsFormTransformer transformer = (SalesmanAssignDistributorsFormTransformer) ((WidgetDirector) director).getTransformer();
         // A fresh Progress is made for every call; its post shows whatever map it receives in a
         // modal dialog parented to this form.
         transformer.linkAll(new Progress(appNode, (UiNode.Form) formNode));
         // The tree is refreshed before the grid, both with an EmptyFilterStub, so that both views
         // reload after the transformer has changed the links.
         distributorTypesTree.refresh(new EmptyFilterStub());
         assignedDistributorsGrid.refresh(new EmptyFilterStub());
      }
   }

   /**
    * Same flow as AllAvailableDown, with linkSelected in place of linkAll.
    */
   public static class SelectedAvailableDown extends BackgroundAction
   {
      private final GridWidget assignedDistributorsGrid;
      private final TreeWidget distributorTypesTree;

      public SelectedAvailableDown(Director director)
      {
         super(SELECTED_AVAILABLE_DOWN, "Добавить выделенных вниз", UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOWN, 11, UIManager.getColor("Widget.headerTextColor")), "Добавить выделенных вниз", null, null, director);
         setActionCode(0);

         this.assignedDistributorsGrid = (GridWidget) formNode.getChildrens().get(SalesmanAssignDistributorsForm.ASSIGNED_DISTRIBUTORS_GRID_NAME);
         this.distributorTypesTree     = (TreeWidget)formNode.getChildrens().get(SalesmanAssignDistributorsForm.DISTRIBUTOR_TYPES_TREE_NAME);
      }

      @Override
      protected void doIt() throws Exception
      {
         SalesmanAssignDistributorsFormTransformer transformer = (SalesmanAssignDistributorsFormTransformer) ((WidgetDirector) director).getTransformer();
         transformer.linkSelected(new Progress(appNode, (UiNode.Form) formNode));
         distributorTypesTree.refresh(new EmptyFilterStub());
         assignedDistributorsGrid.refresh(new EmptyFilterStub());
      }
   }

   /**
    * Calls unlinkAll and then refreshes the same two widgets; unlike the two link actions, it
    * passes no Progress, so nothing here opens the already-assigned dialog.
    */
   public static class AllAssignedUp extends BackgroundAction
   {
      private final GridWidget assignedDistributorsGrid;
      private final TreeWidget distributorTypesTree;

      public AllAssignedUp(Director director)
      {
         super(ALL_ASSIGNED_UP, "Добавить всех вверх", UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOUBLE_UP, 11, UIManager.getColor("Widget.headerTextColor")), "Добавить всех вверх", null, null, director);
         setActionCode(0);

         this.assignedDistributorsGrid = (GridWidget) formNode.getChildrens().get(SalesmanAssignDistributorsForm.ASSIGNED_DISTRIBUTORS_GRID_NAME);
         this.distributorTypesTree     = (TreeWidget) formNode.getChildrens().get(SalesmanAssignDistributorsForm.DISTRIBUTOR_TYPES_TREE_NAME);
      }

      @Override
      protected void doIt() throws Exception
      {
         SalesmanAssignDistributorsFormTransformer transformer = (SalesmanAssignDistributorsFormTransformer) ((WidgetDirector) director).getTransformer();
         transformer.unlinkAll();
         distributorTypesTree.refresh(new EmptyFilterStub());
         assignedDistributorsGrid.refresh(new EmptyFilterStub());
      }
   }

   /**
    * Same flow as AllAssignedUp, with unlinkSelected in place of unlinkAll.
    */
   public static class SelectedAssignedUp extends BackgroundAction
   {
      private final GridWidget assignedDistributorsGrid;
      private final TreeWidget distributorTypesTree;

      public SelectedAssignedUp(Director director)
      {
         super(SELECTED_ASSIGNED_UP, "Добавить выделенных вверх", UiUtils.createDefaultIcon(FontAwesome.ANGLE_UP, 11, UIManager.getColor("Widget.headerTextColor")), "Добавить выделенных вверх", null, null, director);
         setActionCode(0);

         this.assignedDistributorsGrid = (GridWidget) formNode.getChildrens().get(SalesmanAssignDistributorsForm.ASSIGNED_DISTRIBUTORS_GRID_NAME);
         this.distributorTypesTree     = (TreeWidget) formNode.getChildrens().get(SalesmanAssignDistributorsForm.DISTRIBUTOR_TYPES_TREE_NAME);
      }

      @Override
      protected void doIt() throws Exception
      {
         SalesmanAssignDistributorsFormTransformer transformer = (SalesmanAssignDistributorsFormTransformer) ((WidgetDirector) director).getTransformer();
         transformer.unlinkSelected();
         distributorTypesTree.refresh(new EmptyFilterStub());
         assignedDistributorsGrid.refresh(new EmptyFilterStub());
      }
   }

   /**
    * Saves through the transformer in doIt and closes the dialog in onSuccess; the id field
    * carries the salesman id from the first callback to the second.
    */
   public static class Ok extends BackgroundAction
   {
      /**
       * Package-private and 0 until doIt has stored a value; onSuccess passes on whatever is held
       * here.
       */
      int id;

      public Ok(Director director)
      {
         super(OK, Glossary.get("glossary.button.save"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.save"), null, null, director);
         setActionCode(0);
      }

      @Override
      protected void doIt() throws Exception
      {
         SalesmanAssignDistributorsFormTransformer transformer = (SalesmanAssignDistributorsFormTransformer) ((WidgetDirector) director).getTransformer();
         // The id is read only after save returns, so any id the transformer settles during save
         // is the one handed to the caller.
         transformer.save("");
         id = transformer.getSalesmanId();
      }

      /**
       * Casts formNode to DialogForm, so this action works only on a dialog form; the stored id
       * becomes the modal's result.
       */
      @Override
      protected void onSuccess(Object result) throws Exception
      {
         ((DialogForm) formNode).destroyModal(id);
      }
   }

   /**
    * A plain BaseAction rather than a background one; it closes the dialog with a null result
    * where Ok passes the salesman id.
    */
   public static class Close extends BaseAction
   {
      public Close(Director director)
      {
         super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.cancel"), null, null, director);
         setActionCode(0);
      }

      @Override
      protected void doIt() throws Exception
      {
         ((DialogForm) formNode).destroyModal(null);
      }
   }

   /**
    * Keeps the app and form nodes and turns a Distributor-to-SalesMan map into a modal dialog
    * shown over the form.
    */
   public static class Progress
   {
      private final UiNode.App appNode;
      private final UiNode.Form formNode;

      public Progress(UiNode.App appNode, UiNode.Form formNode)
      {
         this.appNode = appNode;
         this.formNode = formNode;
      }

      /**
       * createUi runs first because it adds the grid and publishes the grid's name, which the
       * dialog's director needs when it is built; showModal comes last, once everything is set up.
       */
      public void post(Map<Distributor, SalesMan> assignments) throws Exception
      {
         AlreadyAssignedDistributorsDialogForm form = new AlreadyAssignedDistributorsDialogForm("", formNode, assignments, "");
         form.createUi();
         form.initialize();
         form.showModal();
      }
   }
}
