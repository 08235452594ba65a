/*
 * Lays out two grids with a BorderLayout and creates the form's CreateOrEditSalesmanFormDirector.
 * createUi publishes each grid's node name in a static field, and the director reads those fields
 * to find the grids. A resize listener on the content panel keeps both grids at half the panel's
 * height by resetting their preferred sizes on every resize.
 */
package ceab.aurora.client.newui.manager.salesman.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Форма с двумя таблицами:
 * <p><li>- таблица верх: Таблица {@link CreateOrEditSalesmanForm#headerWidget}</p>
 * <p><li>- таблица низ: таблица {@link CreateOrEditSalesmanForm#centerWidget}</p>
 *
 * @see CreateOrEditSalesmanFormDirector
 */
public class CreateOrEditSalesmanForm extends GenericForm
{

   private GridWidget headerWidget;
   /**
    * Static and overwritten by each createUi call; the director reads it in its constructor, so
    * createUi must run before the director is built.
    */
   public static String HEADER_WIDGET_NAME;

   private GridWidget centerWidget;
   /**
    * Same rule as HEADER_WIDGET_NAME: it is set in createUi and read by the director's
    * constructor.
    */
   public static String CENTER_WIDGET_NAME;

   public CreateOrEditSalesmanForm(String formName, UiNode parent, Object param, String rootLevelName)
   {
      super(formName, parent, param, rootLevelName);
   }

   /**
    * Метод для построения составных элементов формы
    * <p><li>создание таблицы header {@link CreateOrEditSalesmanForm#headerWidget}</p>
    * <p><li>создание таблицы center {@link CreateOrEditSalesmanForm#centerWidget}</p>
    *
    * @throws Exception e
    */
   @Override
   public void createUi() throws Exception
   {
      headerWidget = new GridWidget("Список пользователей", this, SalesmanModelDescriptorsFactory.createTableDescriptor("SALESMANMODEL_MODEL_DS"),
              true, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
      headerWidget.enableHeader(true);
      addChildNode(headerWidget);
      HEADER_WIDGET_NAME = headerWidget.getNodeName();

      centerWidget = new GridWidget("Список дистрибьюторов", this, SalesmanModelDescriptorsFactory.createTableDescriptor("SALESMANFORMDISTRIBUTORMODEL_MODEL_DS"),
              true, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
      centerWidget.enableHeader(true);
      addChildNode(centerWidget);
      CENTER_WIDGET_NAME = centerWidget.getNodeName();

      // In BorderLayout the NORTH component gets its preferred height and CENTER takes whatever is
      // left, so on resize only the preferred sizes need to change.
      getContentPanel().setLayout(new BorderLayout());
      getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
      getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
      
      // On every resize both grids get the full width and half the height. For example, a 1000×601
      // panel gives each grid 1000×300 through integer division; the header takes 300 in NORTH and
      // the center grid fills the remaining 301.
      getContentPanel().addComponentListener(new ComponentAdapter()
      {
         @Override
         public void componentResized(ComponentEvent e)
         {
            Dimension parentPanelSize = getContentPanel().getSize();
            Dimension halfOfParentPanelWidth = new Dimension(parentPanelSize.width, parentPanelSize.height / 2);
            headerWidget.getComponent().setPreferredSize(halfOfParentPanelWidth);
            centerWidget.getComponent().setPreferredSize(halfOfParentPanelWidth);
            // revalidate makes the layout pick up the new preferred sizes right away.
            getContentPanel().revalidate();
         }
      });

      // Set last, so the flag is true only after both grids and the listener are in place.
      isUiCreated = true;
   }

   @Override
   protected WidgetDirector makeDirector()
   {
      return new CreateOrEditSalesmanFormDirector(this, paramToDirector);
   }
}
