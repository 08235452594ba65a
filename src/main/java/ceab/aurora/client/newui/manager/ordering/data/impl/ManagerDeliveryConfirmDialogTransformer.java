/*
 * Backs a dialog for confirming an order's delivery date. init builds a CONFIRM_DELIVERY
 * OrderStatus for the order id held in param, dated now with an empty remark, and loads the Order.
 * refresh shows that status through the POJO status descriptor. save checks the edited date
 * against a window taken from the order and the current day, then stores a new status built from
 * the model. validate and save both call isDateInWindow, which reads order, so init must run
 * before either of them.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Order;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors.POJOOrderStatusModelDescriptor;
import ceab.aurora.client.newui.widget.commands.impl.SaveBoHelper;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.Util;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

public class ManagerDeliveryConfirmDialogTransformer extends AbstractTransformer {

    OrderStatusModel orderStatusModel;
    /**
     * Built by init and rebuilt by convertModelToBo; refresh displays it, while save builds and
     * stores a separate status.
     */
    OrderStatus status;
    /**
     * Loaded by init; its start confirm date opens the allowed date window.
     */
    Order order;

    public ManagerDeliveryConfirmDialogTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        if(descriptor.getDescriptorName().equalsIgnoreCase("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS")) {
            // convertModelToBo is overridden so that converting writes a fresh CONFIRM_DELIVERY
            // status into the status field, taking the order id from the model's id.
            datasource = new GenericDatasource(null, descriptor, this){
                @Override
                public void convertModelToBo() {
                    OrderStatusModel statusModel = (OrderStatusModel) data;
                    status = new OrderStatus(OID.NEGATIVE);
                    status.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
                    status.setOrderId(new OID(Integer.valueOf(statusModel.getId())));
                    status.setStatusDate(((OrderStatusModel)data).getStatusDate());
                    status.setRemark(statusModel.getRemark());
                }
            };

            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOOrderStatusModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if(datasource.getName().equalsIgnoreCase("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS")){
            // Shows whichever status init or convertModelToBo stored last.
            OrderStatusModel model = (OrderStatusModel) datasource.getWrapper().convertToDataModel(status, OrderStatusModel.class.getName());
            datasource.setData(model);
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {

    }

    @Override
    public void validate(String dataSourceName) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if(datasource.getName().equalsIgnoreCase("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS")) {
            // Validation only logs the outcome and never throws; rejection happens in save.
            OrderStatusModel model = (OrderStatusModel) ((GenericDatasource) datasource).getData();
            LoggerContainer.info(isDateInWindow(model) ? "DATE BETWEEN" : "INCORRECT DATE");
        }
    }

    /**
     * Whether the status date lies in the allowed window. validate runs on every edit and only
     * logs; save refuses a date outside the window, so the refusal is shown once.
     */
    private boolean isDateInWindow(OrderStatusModel model) {
        // The window runs from the order's start confirm date, or today when that date is null, to
        // one day after today, and both ends pass through trunc before comparing.
        AuDate min = Util.NVL(order.getStartConfirmDate(), AuDate.getCurrentDate());
        AuDate max = AuDate.getCurrentDate().addDays(1);
        min = min.trunc();
        max = max.trunc();

        // The product of the two comparisons is 0 or more when the date lies within the
        // window, ends included. For example, both factors are -1 for a date inside the
        // window, giving 1.
        return min.getDate().compareTo(model.getStatusDate().getDate()) * model.getStatusDate().compareTo(new AuDate(max.getDate())) >= 0;
    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    @Override
    public void save(String dataSourceName) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if(datasource.getName().equalsIgnoreCase("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS")) {
            OrderStatusModel statusModel = (OrderStatusModel) ((GenericDatasource) datasource).getData();
            // An out-of-range status date stops the save.
            if (!isDateInWindow(statusModel))
                throw new AuErrorException("Некорректная дата доставки");
            // The stored status is built here from the model, not taken from the status field, so
            // it reflects the model's current order id, date and remark.
            OrderStatus status = new OrderStatus(OID.NEGATIVE);
            status.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
            status.setOrderId(new OID(statusModel.getOrderId()));
            status.setStatusDate(statusModel.getStatusDate());
            status.setRemark(statusModel.getRemark());

            // The status is added to the application's object storage, then passed with the
            // application to SaveBoHelper.saveBo.
            application.getObjectStorage().add(status);
            SaveBoHelper.saveBo(status, application);
        }
    }

    @Override
    public void init(Object param) throws Exception {
        // A null param keeps the stored param, and the stored param is what is read below.
        if(param != null){
            this.param = param;
        }
        // The stored param must be an Integer order id; any other type fails the cast.
        Integer orderId  = (Integer)this.param;
        LoggerContainer.info("Order id=" + orderId);

        status = new OrderStatus(OID.NEGATIVE);
        status.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
        status.setOrderId(new OID(orderId));
        // The dialog starts with the current date and time, formatted as dd.MM.yyyy HH:mm.
        status.setStatusDate(AuDate.getCurrentDate("dd.MM.yyyy HH:mm"));
        status.setRemark("");

        // Fetched with an OID criteria; isDateInWindow reads this order's start confirm date.
        order = (Order) application.getObjectStorage().get(Order.class.getName(), new AuCriteria(new OID(orderId)));
    }
}
