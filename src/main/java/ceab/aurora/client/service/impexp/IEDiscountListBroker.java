/*
 * Exports a DiscountList as an Excel sheet with one row per discount. configReport reads the
 * Distributor from the application's object storage for the title lines, declares ten columns and
 * adds a row per item in the same order. configFileName builds the file name from the object's SAP
 * code and class name. Checked exceptions in both methods are rethrown wrapped in
 * ExceptionRuntimeWrapper, since neither override declares any.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.Discount;
import ceab.aurora.business.DiscountList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.ExceptionRuntimeWrapper;

public class IEDiscountListBroker extends ExcelObjectBroker {

  @Override
  public void configReport(BusinessObject bo) {  
    
    try {
      Application app = getApplication();
      // The distributor is looked up by its class name as the storage key.
      Distributor distributor = (Distributor) app.getObjectStorage().get(Distributor.class.getName());
  
      addTitle("Код клиента", distributor.getDistributorCode());
      addTitle("Клиент", distributor.getName());
      addTitle("Период", app.getProperty("DateFrom") + " - " + app.getProperty("DateTo"));
    } catch(Exception e) {
      throw new ExceptionRuntimeWrapper(e);
    }
  
    addColumn("Канал сбыта", STR_TYPE, 2);
    addColumn("Клиент", STR_TYPE, 2);
    addColumn("Номер инвойса", STR_TYPE, 2);
    addColumn("Дата выпуска инвойса", STR_TYPE, 2);
    addColumn("Сап-код скидки и надбавки", STR_TYPE, 2);
    addColumn("Наименование скидки", STR_TYPE, 4);
    addColumn("Описание", STR_TYPE, 8);
    addColumn("Сумма скидки", DBL_TYPE, 2);
    addColumn("Сумма с учетом НДС", DBL_TYPE, 2);
    addColumn("Валюта", STR_TYPE, 2);    
    
    DiscountList discountList = (DiscountList) bo;    
    // Each item is cast to Discount. Value and amount are turned into doubles to match the
    // DBL_TYPE columns.
    for(BusinessObject businessObject : discountList.getItems()) {
      Discount d = (Discount) businessObject;
      addRow(d.getDistrChannelShort(), d.getDistributorSapCode(), d.getInvoiceNumber(), d.getInvoiceDate(), 
          d.getDiscountTypeSapCode(), d.getDiscountTypeName(), d.getRemark(),
          d.getValue().doubleValue(), d.getAmount().doubleValue(), d.getCurrencySapCode());
    }
  }

  @Override
  public String configFileName(BusinessObject bo) {
    try {
      // Gives, for example, "<sapCode>-DiscountList" for a DiscountList.
      return LocalObjectBroker.getSapCode(getApplication(), bo) + "-" + bo.getClass().getSimpleName();
    } catch(AuException e) {
      throw new ExceptionRuntimeWrapper(e);
    }
  }

}
