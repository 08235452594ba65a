/*
 * Builds an Excel report of a payment list. Title lines describe the distributor held in object
 * storage, the DateFrom to DateTo period from application properties and the total received. Eight
 * columns follow, with one row per payment.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.Distributor;
import compass.aurora.business.Payment;
import compass.aurora.business.PaymentList;
import compass.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.ExceptionRuntimeWrapper;

public class IEPaymentListBroker extends ExcelObjectBroker {

    @Override
    public void configReport(BusinessObject bo) {

        PaymentList paymentList = (PaymentList) bo;
        // Any failure while reading the titles is rethrown unchecked inside
        // ExceptionRuntimeWrapper, since configReport declares no checked exception.
        try {
            Application app = getApplication();
            Distributor distributor = (Distributor) app.getObjectStorage().get(Distributor.class.getName());
            addTitle("Плательщик", distributor.getSapCode());
            addTitle("Код клиента", distributor.getDistributorCode());
            addTitle("Клиент", distributor.getName());
            addTitle("Канал сбыта", distributor.getDistrChannelShort());
            addTitle("Период", app.getProperty("DateFrom") + " - " + app.getProperty("DateTo"));
            addTitle("Получено", paymentList.getTotalAmount().toString());
        } catch (Exception e) {
            throw new ExceptionRuntimeWrapper(e);
        }

        addColumn("Канал сбыта", STR_TYPE, 2);
        addColumn("Клиент", STR_TYPE, 2);
        addColumn("Номер платежки", STR_TYPE, 2);
        addColumn("Дата платежа", DATE_TYPE, 2);
        addColumn("Сумма платежа", STR_TYPE, 2);
        addColumn("Валюта", STR_TYPE, 2);
        addColumn("Плательщик", STR_TYPE, 2);
        addColumn("Дата внесения платежа", DATE_TYPE, 2);
        for (BusinessObject businessObject : paymentList.getItems()) {
            Payment payment = (Payment) businessObject;
            // Values are passed in column order; the client column takes the SAP code of the
            // payment's distributor.
            addRow(payment.getDistrChannelShort(), payment.getDistributor().getSapCode(), payment.getNumber(), payment.getDate().getDate(), payment.getTotalAmount().toString(), payment.getCurrencySapCode(), payment.getPayerName(), payment.getInsertDate().getDate());
        }
    }

    @Override
    public String configFileName(BusinessObject bo) {
        // The file name is the simple class name of the business object, e.g. PaymentList.
        return bo.getClass().getSimpleName();
    }

}
