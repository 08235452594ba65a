/*
 * Builds a Swing form out of four grid widgets: order status, order check, check result and a
 * paginated grid along the bottom. It registers each widget as a child node and publishes its node
 * name in a static field, and the director created by makeDirector uses those names to find the
 * widgets. createUi must therefore run before the director is built. The top row puts the status
 * widget on the left and the check and result widgets side by side. Resize listeners keep the
 * status widget square and split the remaining width evenly. The tab title is the base form name
 * plus a postfix supplied by the director.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.impl;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.OrderCheckWidget;
import compass.aurora.client.newui.compass.fulfillment.OrderStatusWidget;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderFulfillmentModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;
import compass.aurora.client.service.Glossary;

import core.aurora.service.ParamStorage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class CheckOrderManagerForm extends GenericForm
{

  /**
   * Key under which the check widget's footer button is registered; CheckOrderManagerFormDirector
   * binds its START_ORDER_CHECK action to the button under this key.
   */
  public static final String START_CHECK_BUTTON_NAME = "START_CHECK_BUTTON_NAME";

  private OrderStatusWidget orderStatusWidget;
  /**
   * Each static name below is null until createUi assigns it from the widget's node name. The
   * director reads it to pick the widget out of the form's children.
   */
  public static String ORDER_STATUS_WIDGET_NAME;

  private OrderCheckWidget orderCheckWidget;
  public static String ORDER_CHECK_WIDGET_NAME;

  private GridObjectWidget orderCheckResultWidget;
  public static String ORDER_CHECK_RESULT_WIDGET_NAME;

  private PaginatedNavigationGridWidget centerWidget;
  public static String CENTER_WIDGET_NAME;

  public CheckOrderManagerForm(String formName, UiNode parent, Object param, String rootLevelName)
  {
    super(formName, parent, param, rootLevelName);
  }

  @Override
  public void createUi() throws Exception
  {

    orderStatusWidget = new OrderStatusWidget(
        Glossary.get(Glossary.WIDGET_ORDERFULFILLMENTCHECKORDERFORM_ORDER_STATUS_WIDGET),
        this,
        OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("ORDER_FULFILLMENT_ORDER_STATUS_DS"),
        true,
        GenericWidget.Side.LEFT,
        GenericWidget.Side.TOP);
    orderStatusWidget.enableHeader(true);
    addChildNode(orderStatusWidget);
    ORDER_STATUS_WIDGET_NAME = orderStatusWidget.getNodeName();

    orderCheckWidget = new OrderCheckWidget(
        Glossary.get(Glossary.WIDGET_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECKING_WIDGET),
        this,
        OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("ORDER_CHECK_DS"),
        true,
        GenericWidget.Side.TOP);
    orderCheckWidget.enableHeader(true);
    addChildNode(orderCheckWidget);
    ORDER_CHECK_WIDGET_NAME = orderCheckWidget.getNodeName();

    // The check widget supplies its own footer button, and the form stores it under
    // START_CHECK_BUTTON_NAME. Until the director binds an action to it, the button runs nothing.
    addButton(START_CHECK_BUTTON_NAME, orderCheckWidget.initFooterButton());

    orderCheckResultWidget = new GridObjectWidget(
        Glossary.get(Glossary.WIDGET_ORDERFULFILLMENTCHECKORDERFORM_ORDER_CHECK_RESULT_WIDGET),
        this,
        OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("ORDER_CHECK_RESULT_DS"),
        true,
        GenericWidget.Side.RIGHT,
        GenericWidget.Side.TOP);
    orderCheckResultWidget.enableHeader(true);
    addChildNode(orderCheckResultWidget);
    ORDER_CHECK_RESULT_WIDGET_NAME = orderCheckResultWidget.getNodeName();

    // The bottom grid has no title, unlike the three top widgets, and it pages its data through
    // the director's transformer.
    centerWidget = new PaginatedNavigationGridWidget(
        null,
        this,
        OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("REC_CODE_NAME_DELIVERY_QTY_DS"),
        true,
        true,
        GenericWidget.Side.LEFT,
        GenericWidget.Side.RIGHT,
        GenericWidget.Side.BOTTOM);
    centerWidget.enableHeader(true);
    // Neither rows nor columns can be selected in the bottom grid, so it only displays data.
    centerWidget.getGrid().setRowSelectionAllowed(false);
    centerWidget.getGrid().setColumnSelectionAllowed(false);
    addChildNode(centerWidget);
    CENTER_WIDGET_NAME = centerWidget.getNodeName();

    getContentPanel().setLayout(new BorderLayout());

    JPanel northPanel = new JPanel(new BorderLayout());
    northPanel.setBackground(getContentPanel().getBackground());

    JPanel gridObjectWidgetsPanel = new JPanel();
    gridObjectWidgetsPanel.setLayout(new BoxLayout(gridObjectWidgetsPanel, BoxLayout.X_AXIS));
    gridObjectWidgetsPanel.setBackground(getContentPanel().getBackground());

    northPanel.add(orderStatusWidget.getComponent(), BorderLayout.WEST);
    // BoxLayout places children in the order they are added, so the check widget sits to the left
    // of the result widget.
    gridObjectWidgetsPanel.add(orderCheckWidget.getComponent(), BorderLayout.CENTER);
    gridObjectWidgetsPanel.add(orderCheckResultWidget.getComponent(), BorderLayout.EAST);
    northPanel.add(gridObjectWidgetsPanel, BorderLayout.CENTER);

    getContentPanel().add(northPanel, BorderLayout.NORTH);
    getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

    // Only the search button is shown; its cancel counterpart is hidden right after it is created.
    addSearchButton();
    getCancelSearchButton().setVisible(false);

    // keep the status widget square, sized to the height of the north panel
    northPanel.addComponentListener(new ComponentAdapter()
    {
      @Override
      public void componentResized(ComponentEvent e)
      {
        // The status widget's side is the north panel's current height. For example, a 900x240
        // panel gives a 240x240 status widget, and revalidate makes BorderLayout lay the panel out
        // again with that preferred size.
        Dimension parentPanelSize = northPanel.getSize();
        Dimension statusPanelSize = new Dimension(parentPanelSize.height, parentPanelSize.height);
        orderStatusWidget.getComponent().setPreferredSize(statusPanelSize);
        northPanel.revalidate();
      }
    });

    // split the available width evenly between the check and check result widgets
    gridObjectWidgetsPanel.addComponentListener(new ComponentAdapter()
    {
      @Override
      public void componentResized(ComponentEvent e)
      {
        Dimension parentPanelSize = gridObjectWidgetsPanel.getSize();
        float width = (float) parentPanelSize.width;
        // Worked example: a width of 801 gives rightWidth 400.5 and leftWidth 400.5. Both truncate
        // to 400, so one pixel stays unassigned.
        float rightWidth = width / 2F;
        float leftWidth = width - rightWidth;
        Dimension leftPanelSize = new Dimension((int) leftWidth, parentPanelSize.height);
        Dimension rightPanelSize = new Dimension((int) rightWidth, parentPanelSize.height);
        orderCheckWidget.getComponent().setPreferredSize(leftPanelSize);
        orderCheckResultWidget.getComponent().setPreferredSize(rightPanelSize);
        gridObjectWidgetsPanel.revalidate();
      }
    });

    // The flag is set only after all widgets, layout and listeners are in place.
    isUiCreated = true;
  }

  @Override
  protected WidgetDirector makeDirector()
  {
    // The page size is read as a string parameter and parsed here. A missing or non-numeric value
    // makes parseInt throw NumberFormatException, so no director is created.
    return new CheckOrderManagerFormDirector(this, paramToDirector, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page")));
  }

  @Override
  public String getFormNameForTab()
  {
    // Before a director exists, the tab shows only the base name. Once it exists, the postfix
    // describing the current parameter is appended.
    String name = super.getFormNameForTab();
    if (getWidgetDirector() != null)
    {
      CheckOrderManagerFormDirector director = (CheckOrderManagerFormDirector) getWidgetDirector();
      name += director.getFormNamePostfix();
    }
    return name;
  }

  /**
   * Returns the base tab name without the director's postfix.
   */
  public String getOriginalFormName() {
    return super.getFormNameForTab();
  }
}
