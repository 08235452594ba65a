/*
 * Dialog for confirming an order's delivery: the upper grid shows the order's SAP code and the
 * lower grid edits the order status's date and remark. prepare lays out both grids with save and
 * close buttons, and resume binds them to the order and status held in TrackingProperty. The
 * status grid's refresh limits the date picker to a range based on that same order, and the status
 * grid is the dialog's main view.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.business.Order;
import compass.aurora.business.OrderStatus;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuCalendarField;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.tracking.actions.TrackingActions;
import compass.aurora.service.Util;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.Point;

public class ConfirmDeliveryDialog
  extends AuDialog
{
  private AuGridView orderView = new AuGridView(1,1)
  {
    public void init()
    {
      getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.order.sapcode"), Order.SapCode_OA));
      setLabelSize(150);
    }
  };
  private AuGridView view = new AuGridView(2,1)
  {
    public void init()
    {
      getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.date"), "OrderStatus", OrderStatus.StatusDate_OA), true);
      getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.remark"), "Remark", OrderStatus.Remark_OA), true);
      getDescriptor().getTailColumn().setCheckable(false);
      setLabelSize(140);
    }

    public void refresh()
    {
      super.refresh();

      // The range is applied only when the status-date control is a calendar field. The lowest
      // date is the order's start-confirm date passed through Util.NVL with today as the other
      // argument, the highest is one day after today, and trunc() is applied to both before use.
      if(getControl("OrderStatus").getControl() instanceof AuCalendarField)
      {
        AuCalendarField c = (AuCalendarField)getControl("OrderStatus").getControl();
        c.setCompareVisualDateFormat("dd.MM.yyyy");

        AuDate min = Util.NVL(TrackingProperty.getOrder().getStartConfirmDate(), AuDate.getCurrentDate());
        AuDate max = AuDate.getCurrentDate().addDays(1);
        c.setMinValue(min.trunc());
        c.setMaxValue(max.trunc());
      }
    }
  };

  public ConfirmDeliveryDialog(AuPane pane)
  {
    super(pane);

    // The size is set before positioning because the centering below uses getWidth and getHeight.
    // For a pane at screen x 100 that is 800 wide, x = 100 + 400 - 175 = 325.
    setSize(350, 140);
    setTitle(Glossary.get("glossary.title.confirm_delivery"));

    Point p = pane.getLocationOnScreen();

    setLocation(
        p.x + pane.getWidth() / 2 - getWidth() / 2,
        p.y + pane.getHeight() / 2 - getHeight() / 2);
  }

  public void prepare() throws Exception
  {
    getForm().setBackground(AuColor.COLOR_BACK);
    getForm().setForeground(AuColor.COLOR_FORE);

    getForm().add(orderView, BorderLayout.NORTH);
    getForm().add(view, BorderLayout.SOUTH);

    getButtonBar().add(createButton(TrackingActions.SAVE_ORDER_STATUS));
    getButtonBar().add(createButton(SystemActions.CLOSE_DIALOG));
  }

  public void resume() throws Exception
  {
    Order order = TrackingProperty.getOrder();
    orderView.setBusinessObject(order);

    OrderStatus status = TrackingProperty.getOrderStatus();
    view.setBusinessObject(status);
  }

  public View getMainView() throws Exception
  {
    return view;
  }
}
