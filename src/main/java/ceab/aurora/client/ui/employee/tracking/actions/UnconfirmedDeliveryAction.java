/*
 * Removes a delivery confirmation from an order, after the user confirms, and updates the
 * client-side copies of that order. `beforeDoing` resolves the order from the main view or the
 * selected row, checks that its last status is a delivery confirmation, and stores it in
 * `TrackingProperty`. `doSomething` reads the order back from there, deletes that status in
 * storage and fetches a status by order id. It then rewrites the fields of the order, and of the
 * same order in any cached OrderList, to match the fetched status.
 */
package ceab.aurora.client.ui.employee.tracking.actions;

import ceab.aurora.business.Order;
import ceab.aurora.business.OrderList;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuSystemException;
import core.aurora.service.Directory;

import java.awt.event.ActionEvent;

/**
 * Удаление подтверждения
 */
public class UnconfirmedDeliveryAction extends SimpleAction implements ConfirmableAction, ThreadableAction
{

    /**
     * Backing fields for the ConfirmableAction getters and setters. Both start empty until the
     * constructor and `beforeDoing` fill them.
     */
    private String message = "";
    private String title = "";

    public UnconfirmedDeliveryAction(String name)
    {
        super(name);
        setConfirmationTitle(Glossary.get("glossary.title.confirm_delivery"));
        // The notification set on the next line is the text reported for the action after it
        // finishes.
        setComplete(true);
        setNotification(Glossary.get("glossary.msg.deleted.confirm_delivery"));
    }

    @Override
    public ProgressStepList createProgressStepList()
    {
        // The order of the steps matters: `doSomething` takes them with `getNextProgressStep`,
        // first for the delete and then for the status fetch.
        ProgressStepList psList = new ProgressStepList();

        psList.add(new ProgressStep(Glossary.get("glossary.step.delete.confirm_delivery")));
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.last_status")));

        return psList;
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception
    {
        // The main view can hold a whole OrderList or a single Order. For a list, the selected row
        // is used instead, with a Glossary error text for the no-selection case.
        BusinessObject bo = getMainView().getBusinessObject();
        if (bo instanceof OrderList)
        {
            bo = UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, Glossary.get("glossary.error.confirm_order.no_selection"));
        }
        // Anything other than an Order at this point, including null, is treated as a system
        // error.
        if (!(bo instanceof Order))
        {
            throw new AuSystemException("Action needs Order object");
        }

        //проверяем, что последний статус заказа - подтверждение отгрузки
        if (((Order) bo).getLastStatus().getOperation().getCode() != Directory.OPERATION.CONFIRM_DELIVERY.getCode())
        {
            throw new AuErrorException(Glossary.get("glossary.error.order.not_confirmed"));
        }

        // The order is handed to `doSomething` through `TrackingProperty`, so that method depends
        // on this one having run first.
        TrackingProperty.putOrder((Order) bo);//для последующего использования в doSomething()
        // The message is built per order with its SAP code, so it is set here rather than in the
        // constructor.
        setConfirmationMessage(Glossary.get("glossary.msg.confirm.delete.confirm_delivery", new String[]
                { ((Order) bo).getSapCode() }));
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception
    {
        // The action is marked not done while it works, and becomes done only after the form has
        // been resumed below.
        setDone(false);
        Order order = TrackingProperty.getOrder();
        if (order == null)
        {
            throw new AuSystemException("Action cannnot find Order object");
        }

        // The delete targets the order's current last status, which `beforeDoing` checked is a
        // delivery confirmation. A count of 0 skips the repair, but the form is still resumed.
        int count = getStorage().delete(OrderStatus.class.getName(), order.getLastStatus().getOid(), getProgressWatcher().getNextProgressStep());
        if (count > 0)
        {
            // ищем последний статус
            AuCriteria criteria = new AuCriteria();
            // фильтруем по OrderId
            criteria.setCriterion("OrderId", order.getOid().toString());
            // Fetches an OrderStatus filtered only by the order's OID, and treats the result as
            // the order's new last status.
            OrderStatus orderStatus = (OrderStatus) getStorage().get(OrderStatus.class.getName(), criteria, getProgressWatcher().getNextProgressStep());

            //ремонтируем закз
            repairOrder(order, orderStatus);

            //ремонтируем закз в списке, если такой есть
            OrderList orderList = (OrderList) AuToolkit.getApplication().getObjectStorage().get(OrderList.class.getName());
            if (orderList != null && orderList.containsOid(order.getOid()))
            {
                repairOrder((Order) orderList.getBO(order.getOid()), orderStatus);
            }
        }
        getActiveForm().resume();
        setDone(true);
    }

    /* исправление полей заканза в соответствии с последним статусом */
    protected void repairOrder(Order order, OrderStatus newLastStatus)
    {
        //удаление текущего подтверждения 
        order.getOrderStatusList().removeOid(order.getLastStatus().getOid());
        // отображаем предыдущий статус, но только если его там нет
        if (!order.getOrderStatusList().containsOid(newLastStatus.getOid()))
        {
            order.addStatus(newLastStatus);
        }
        //соответствие полей
        order.setRemark(newLastStatus.getRemark());
        order.setConfirmState(1);
        order.setClaimed(false);
    }

    @Override
    public String getConfirmationTitle()
    {
        // Returns the title set in the constructor, or whatever value was set later.
        return title;
    }

    @Override
    public void setConfirmationTitle(String title)
    {
        this.title = title;
    }

    /**
     * return short confirmation message for action
     * @return message
     */
    @Override
    public String getConfirmationMessage()
    {
        // Empty until `beforeDoing` has built the message for the resolved order.
        return message;
    }

    @Override
    public void setConfirmationMessage(String message)
    {
        this.message = message;
    }
}
