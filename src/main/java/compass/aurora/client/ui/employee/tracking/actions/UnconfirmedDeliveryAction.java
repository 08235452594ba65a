/*
 * Undoes a delivery confirmation on an order by deleting its last status and restoring another
 * one. beforeDoing resolves the order from the main view, or from the selected row when the view
 * holds an OrderList. It checks that the order's last status has the confirm-delivery operation,
 * stores the order in TrackingProperty and builds the confirmation message. doSomething reads the
 * order back, deletes that status in storage, fetches an OrderStatus by the order's id, and
 * repairs both the order and any entry for it in the cached OrderList. The two progress steps
 * match the two storage calls in the same order.
 */
package compass.aurora.client.ui.employee.tracking.actions;

import compass.aurora.business.Order;
import compass.aurora.business.OrderList;
import compass.aurora.business.OrderStatus;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuSystemException;
import core.aurora.service.Directory;

import java.awt.event.ActionEvent;

/**
 * Действие отмены подтверждения доставки заказа.
 */
public class UnconfirmedDeliveryAction extends SimpleAction implements ConfirmableAction, ThreadableAction {

  /**
   * These back the ConfirmableAction getters. The title is set in the constructor; the message is
   * set in beforeDoing once the order's SAP code is known.
   */
  private String message = "";
  private String title = "";

  public UnconfirmedDeliveryAction(String name) {
    super(name);
    setConfirmationTitle(Glossary.get("glossary.title.confirm_delivery"));
    setComplete(true);
    setNotification(Glossary.get("glossary.msg.deleted.confirm_delivery"));
  }

  @Override
  public ProgressStepList createProgressStepList() {
    ProgressStepList psList = new ProgressStepList();
    psList.add(new ProgressStep(Glossary.get("glossary.step.delete.confirm_delivery")));
    psList.add(new ProgressStep(Glossary.get("glossary.step.get.last_status")));
    return psList;
  }

  @Override
  protected void beforeDoing(ActionEvent e) throws Exception {
    BusinessObject bo = getMainView().getBusinessObject();
    // When the main view holds a list, the selected row is used instead. The error text passed
    // here covers the case where no row is selected.
    if (bo instanceof OrderList) {
      bo = UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW,
          Glossary.get("glossary.error.confirm_order.no_selection"));
    }
    if (bo instanceof Order) {
      // Only an order whose last status carries the confirm-delivery operation code can be
      // unconfirmed. Any other status raises a user-facing AuErrorException.
      if (((Order) bo).getLastStatus().getOperation().getCode() != Directory.OPERATION.CONFIRM_DELIVERY.getCode()) {
        throw new AuErrorException(Glossary.get("glossary.error.order.not_confirmed"));
      }
      // The order is stored here because doSomething does not look up the business object again;
      // it reads this same order back.
      TrackingProperty.putOrder((Order) bo);
      setConfirmationMessage(Glossary.get("glossary.msg.confirm.delete.confirm_delivery", new String[] { ((Order) bo).getSapCode() }));
    } else {
      throw new AuSystemException("Action needs Order object");
    }
  }

  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    // The action is marked not done first, so a failure partway through leaves it that way. It is
    // set back to true only after the form resumes.
    setDone(false);
    Order order = TrackingProperty.getOrder();
    if (order != null) {
      // Deletes the last status by its OID. Each getNextProgressStep call moves to the next step
      // in the list, so this call and the get below must stay in this order.
      int count = getStorage().delete(OrderStatus.class.getName(), order.getLastStatus().getOid(),
          getProgressWatcher().getNextProgressStep());
      // A count of zero means nothing was deleted. In that case the local objects stay unchanged,
      // but the form is still resumed.
      if (count > 0) {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OrderId", order.getOid().toString());
        OrderStatus orderStatus = (OrderStatus) getStorage().get(OrderStatus.class.getName(), criteria,
            getProgressWatcher().getNextProgressStep());
        repairOrder(order, orderStatus);

        //если заказ есть в списке заказов - ремонтируем его и там
        OrderList orderList = (OrderList) AuToolkit.getApplication().getObjectStorage().get(OrderList.class.getName());
        // The cached order list may hold its own entry for this OID, which is repaired too so that
        // the list and the details agree.
        if (orderList != null && orderList.containsOid(order.getOid())) {
          repairOrder((Order) orderList.getBO(order.getOid()), orderStatus);
        }
      }
      getActiveForm().resume();
      setDone(true);
    } else {
      throw new AuSystemException("Action cannnot find Order object");
    }
  }

  /**
   * Removes the order's current last status from its status list, then adds the fetched status
   * unless an entry with its OID is already there. It copies the fetched status's remark onto the
   * order, sets confirm state to 1 and clears the claimed flag.
   */
  protected void repairOrder(Order order, OrderStatus newLastStatus) {
    //восстанавливаем статус заказа
    order.getOrderStatusList().removeOid(order.getLastStatus().getOid());
    if (!order.getOrderStatusList().containsOid(newLastStatus.getOid())) {
      order.addStatus(newLastStatus);
    }
    order.setRemark(newLastStatus.getRemark());
    order.setConfirmState(1);
    order.setClaimed(false);
  }

  @Override
  public String getConfirmationTitle() {
    return title;
  }

  @Override
  public void setConfirmationTitle(String value) {
    title = value;
  }

  @Override
  public String getConfirmationMessage() {
    return message;
  }

  @Override
  public void setConfirmationMessage(String value) {
    message = value;
  }
}
