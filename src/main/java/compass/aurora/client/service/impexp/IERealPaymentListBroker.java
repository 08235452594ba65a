/*
 * Builds an Excel report of a RealPaymentList. The title block describes the Distributor kept in
 * the application's object storage under its class name, the period from the DateFrom and DateTo
 * properties, and the list's declared total. After it comes one six-column row per payment, so the
 * distributor must be stored before export.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.Distributor;
import compass.aurora.business.RealPayment;
import compass.aurora.business.RealPaymentList;
import compass.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.ExceptionRuntimeWrapper;

/**
 * Интерфейс экспорта списка действительных платежей в эксель
 */
public class IERealPaymentListBroker extends ExcelObjectBroker {

    @Override
    public void configReport(BusinessObject bo) {
        RealPaymentList realPaymentList = (RealPaymentList)bo;     
        // Checked exceptions from the storage lookup and property reads are rethrown wrapped in
        // ExceptionRuntimeWrapper, because configReport declares none.
        try {
            Application app = getApplication();
            Distributor distributor = (Distributor)app.getObjectStorage().get(Distributor.class.getName());
            addTitle("Плательщик", distributor.getSapCode());
            addTitle("Код клиента", distributor.getDistributorCode());
            addTitle("Клиент", distributor.getName());
            addTitle("Канал сбыта", distributor.getDistrChannelShort());
            addTitle("Период", 
                    app.getProperty("DateFrom") + 
                    " - " + app.getProperty("DateTo"));
            addTitle("Задекларировано", realPaymentList.
                                        getTotalAmount().
                                        toString());

        } catch (Exception e) {
            throw new ExceptionRuntimeWrapper(e);
        }
        addColumn("Канал сбыта", STR_TYPE, 2);
        addColumn("Клиент", STR_TYPE, 2);
        addColumn("Номер платежа", STR_TYPE, 2);
        addColumn("Дата зачисления", DATE_TYPE, 2);
        // The amount is written as text through toString, not as a numeric column.
        addColumn("Сумма", STR_TYPE, 2);
        addColumn("Валюта", STR_TYPE, 2);
        
        for (BusinessObject businessObject : realPaymentList.getItems()) {
            RealPayment d = (RealPayment) businessObject;
            // Values follow the column order above, and the date cell receives the value of
            // getDate() on the payment's date object to fill the DATE_TYPE column.
            addRow(
                    d.getDistrChannelShort(),
                    d.getSoldTo(),
                    d.getNumber(),
                    d.getDate().getDate(),
                    d.getTotalAmount().toString(),
                    d.getCurrencySapCode()
            );
        }
    }

    @Override
    public String configFileName(BusinessObject bo) {
        // The file name is the simple class name of the exported object, for example
        // RealPaymentList.
        return bo.getClass().getSimpleName();
    }
 }
