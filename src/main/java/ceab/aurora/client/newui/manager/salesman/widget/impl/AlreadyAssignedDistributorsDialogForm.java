/*
 * A modal dialog with one grid and an OK button, built in Progress.post with a
 * Distributor-to-SalesMan map as its param. createUi publishes the grid's node name in a static
 * field, and AlreadyAssignedDistributorsDialogFormDirector later reads that field to find the
 * grid. makeDirector passes the constructor's param on to that director.
 */
package ceab.aurora.client.newui.manager.salesman.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AlreadyAssignedDistributorsDialogForm extends PrefilterDialogForm
{
   /**
    * Static and overwritten by every createUi call, so it holds the name from the most recently
    * built dialog; the director reads it in its constructor.
    */
   public static String ALREADY_ASSIGNED_DISTRIBUTORS_GRID_NAME;

   public AlreadyAssignedDistributorsDialogForm(String formName, UiNode parent, Object param, String rootLevelName) throws Exception
   {
      super(formName, parent, param, rootLevelName);
   }

   @Override
   public void createUi() throws Exception
   {
      final GridWidget alreadyAssignedDistributorsGrid = new GridWidget("Невозможно связать некоторых дистрибьюторов (связаны с другими ASM)", this,
              SalesmanModelDescriptorsFactory.createTableDescriptor("ALREADY_ASSIGNED_DISTRIBUTOR_MODEL_DS"),
              true, true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM, GenericWidget.Side.LEFT);
      // The grid asks for 800×300, and the pack call below is made after the grid is added to the
      // panel, so the layout takes this size into account.
      alreadyAssignedDistributorsGrid.getComponent().setPreferredSize(new Dimension(800, 300));
      alreadyAssignedDistributorsGrid.enableHeader(true);
      addChildNode(alreadyAssignedDistributorsGrid);
      // Must be set before the director is constructed, since the director finds the grid by this
      // name.
      ALREADY_ASSIGNED_DISTRIBUTORS_GRID_NAME = alreadyAssignedDistributorsGrid.getNodeName();

      initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));

      mainPanel.add(alreadyAssignedDistributorsGrid.getComponent(), BorderLayout.CENTER);
      pack();
      // Set only after the grid, the button and the layout are all in place.
      isUiCreated = true;
   }

   @Override
   protected WidgetDirector makeDirector()
   {
      return new AlreadyAssignedDistributorsDialogFormDirector(this, paramToDirector);
   }
}
