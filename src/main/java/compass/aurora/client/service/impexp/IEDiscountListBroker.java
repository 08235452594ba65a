/*
 * Exports a distributor's discount list to Excel: configReport writes titles for the distributor
 * and date period, ten columns and one row per discount, and configFileName names the file from
 * the SAP code and the report class.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.Discount;
import compass.aurora.business.DiscountList;
import compass.aurora.business.Distributor;
import compass.aurora.client.service.localstore.LocalObjectBroker;
import compass.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.ExceptionRuntimeWrapper;

public class IEDiscountListBroker extends ExcelObjectBroker {

	@Override
	public void configReport(BusinessObject bo) {

		try {
			Application app = getApplication();
			// The distributor is looked up by its class name in the application object storage;
			// checked exceptions from this block are rethrown inside ExceptionRuntimeWrapper.
			Distributor distributor = (Distributor) app.getObjectStorage().get(Distributor.class.getName());
			
			addTitle("Код клиента", distributor.getDistributorCode());
			addTitle("Клиент", distributor.getName());
			addTitle("Период", app.getProperty("DateFrom") + " - "+ app.getProperty("DateTo"));
		} catch (Exception e) {
			throw new ExceptionRuntimeWrapper(e);
		}

		// The column order must match the order of values passed to addRow below.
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
		for (BusinessObject businessObject : discountList.getItems()) {
			Discount d = (Discount) businessObject;		

			// Value and amount are converted with doubleValue for their DBL_TYPE columns; the
			// other fields go in as returned.
			addRow(
				 d.getDistrChannelShort()  
				,d.getDistributorSapCode()
				,d.getInvoiceNumber() 
				,d.getInvoiceDate() 
				,d.getDiscountTypeSapCode() 
				,d.getDiscountTypeName()
				,d.getRemark()  
				,d.getValue().doubleValue()
				,d.getAmount().doubleValue()  
				,d.getCurrencySapCode() 
			);
		}			
	}


	@Override
	public String configFileName(BusinessObject bo) {
		try {
			// A DiscountList yields its SAP code, a hyphen and "DiscountList"; AuException is
			// wrapped so the override stays free of checked exceptions.
			return LocalObjectBroker.getSapCode(getApplication(), bo) 
									+ "-" +  bo.getClass().getSimpleName();
		} catch (AuException e) {
			throw new ExceptionRuntimeWrapper(e);
		}
	}


}
