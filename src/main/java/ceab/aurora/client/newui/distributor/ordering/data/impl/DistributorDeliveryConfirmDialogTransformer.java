/*
 * Backs a dialog that confirms delivery of one order. init takes the order id as an Integer param,
 * prepares a blank CONFIRM_DELIVERY OrderStatus dated now, and loads the Order. refresh shows that
 * status through the single datasource this class handles. validate only logs the range check.
 * save rejects an out-of-range date, and otherwise builds a fresh status from the model, adds it
 * to object storage and saves it through SaveBoHelper.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Order;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOOrderStatusModelDescriptor;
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

public class DistributorDeliveryConfirmDialogTransformer extends AbstractTransformer {

    OrderStatusModel orderStatusModel;
    /**
     * The status shown by refresh. init sets it, and the datasource's convertModelToBo replaces
     * it.
     */
    OrderStatus status;
    /**
     * Loaded in init. Its start confirm date is the lower bound of the range checked by
     * isDateInRange.
     */
    Order order;

    public DistributorDeliveryConfirmDialogTransformer(Application application, Object params) {
        super(application, params);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor pathModelDescriptor) throws Exception {
        GenericDatasource lv_dataSource = null;

        if (pathModelDescriptor.getDescriptorName().equalsIgnoreCase("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS")) {
            // Anonymous datasource whose convertModelToBo rebuilds the status field from the
            // current model. It takes the order id from the model's id parsed as an Integer, and
            // copies the status date and remark.
            lv_dataSource = new GenericDatasource(null, pathModelDescriptor, this) {
                @Override
                public void convertModelToBo() {
                    OrderStatusModel statusModel = (OrderStatusModel) data;
                    status = new OrderStatus(OID.NEGATIVE);
                    status.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
                    status.setOrderId(new OID(Integer.valueOf(statusModel.getId())));
                    status.setStatusDate(((OrderStatusModel) data).getStatusDate());
                    status.setRemark(statusModel.getRemark());
                }
            };
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOOrderStatusModelDescriptor());
            lv_dataSource.setWrapper(centerWrapper);
            putDatasource(lv_dataSource);
        }

        return lv_dataSource;
    }

    /**
     * Converts the current status field into an OrderStatusModel, so init must have set status
     * before this is called.
     */
    @Override
    public void refresh(String datasourceName, Object params) throws Exception {
        Datasource dataSource = getDatasource(datasourceName);

        if (dataSource.getName().equalsIgnoreCase("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS")) {
            OrderStatusModel model = (OrderStatusModel) dataSource.getWrapper().convertToDataModel(status, OrderStatusModel.class.getName());

            dataSource.setData(model);
        }
    }

    @Override
    public void reload(String dataSourceName, Object params) throws Exception {
    }


    @Override
    public void validate(String dataSourceName) throws Exception {
        Datasource dataSource = getDatasource(dataSourceName);
        if (dataSource.getName().equalsIgnoreCase("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS")) {
            OrderStatusModel model = ((OrderStatusModel) ((GenericDatasource) dataSource).getData());
            LoggerContainer.info(isDateInRange(model) ? "DATE BETWEEN" : "INCORRECT DATE");
        }
    }

    /**
     * Whether the status date lies in the allowed range. validate runs on every edit and only
     * logs; save refuses a date outside the range, so the refusal is shown once.
     */
    private boolean isDateInRange(OrderStatusModel model) {
        // With no start confirm date, min is today and max is tomorrow, both truncated. A status
        // date from yesterday gives a positive first factor and a negative second factor, so the
        // product is negative and the check fails. A date later today makes both factors negative,
        // so the product is positive and the check passes.
        AuDate min = Util.NVL(order.getStartConfirmDate(), AuDate.getCurrentDate());
        AuDate max = AuDate.getCurrentDate().addDays(1);
        min = min.trunc();
        max = max.trunc();

        // non-negative product means the status date lies between min and max
        return min.getDate().compareTo(model.getStatusDate().getDate()) *
                (model.getStatusDate().getDate().compareTo(max.getDate())) >= 0;
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    /**
     * After the range check, a new OrderStatus is built rather than reusing the status field. Its
     * order id comes from the model's orderId, whereas convertModelToBo uses the model's id. The
     * status is added to object storage before SaveBoHelper.saveBo is called with it.
     */
    @Override
    public void save(String dataSourceName) throws Exception {
        Datasource dataSource = getDatasource(dataSourceName);
        if (dataSource.getName().equalsIgnoreCase("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS")) {
            OrderStatusModel statusModel = (OrderStatusModel) ((GenericDatasource) dataSource).getData();
            // An out-of-range status date stops the save.
            if (!isDateInRange(statusModel))
                throw new AuErrorException("Некорректная дата доставки");
            OrderStatus status = new OrderStatus(OID.NEGATIVE);
            status.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
            status.setOrderId(new OID(statusModel.getOrderId()));
            status.setStatusDate(statusModel.getStatusDate());
            status.setRemark(statusModel.getRemark());
            application.getObjectStorage().add(status);
            SaveBoHelper.saveBo(status, application);
        }
    }

    /**
     * A non-null params replaces the stored param. params must be an Integer order id, because it
     * is cast directly and then used both for the status's order and for the Order lookup. The
     * initial remark is empty and the status date is the current date in the dd.MM.yyyy HH:mm
     * pattern.
     */
    @Override
    public void init(Object params) throws Exception {
        if (params != null) {
            this.param = params;
        }
        Integer orderId = (Integer) params;
        LoggerContainer.info("Order id=" + orderId);
        status = new OrderStatus(OID.NEGATIVE);
        status.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
        status.setOrderId(new OID(orderId));
        status.setStatusDate(AuDate.getCurrentDate("dd.MM.yyyy HH:mm"));
        status.setRemark("");
        order = ((Order) application.getObjectStorage().get(Order.class.getName(), new AuCriteria(new OID(orderId))));
    }
}
