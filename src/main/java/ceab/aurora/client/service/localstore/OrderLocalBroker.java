/*
 * Builds the local file name for an order, given the order or its import/export wrapper. The name
 * joins the store folder, the SAP code, the receiving stock's SAP code for multi-storehouse
 * distributors, the class name and the order date. For example: 123-45-Order-yyyy_MM_dd.txt.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.business.Order;
import ceab.aurora.business.impexp.IEOrder;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;

/**
 * Локальный брокер для создания заказов.
 */
public class OrderLocalBroker extends LocalObjectBroker {

	@Override
	protected String createExternalFileName(Application app, BusinessObject bo) throws AuException {
		Order order;
		if (bo instanceof IEOrder) {
			IEOrder ie = (IEOrder) bo;
			order = (Order) ie.getBO();
		} else {
			order = (Order) bo;
		}
		String fName = getLocalStoreFolder() + getSapCode(app, order) + "-";
		//Если это многосклад, добавляем склад получения
		if (order.getAddress() != null && order.getDistributor().isMultiStorehouse()){
			String stockSapCode = order.getAddress().getSapCode();
			if (stockSapCode != null && stockSapCode.trim().length() > 0){
				fName = fName + stockSapCode + "-";
			}
		}
		fName += order.getClass().getSimpleName() + "-" + DateUtil.format(order.getUtilDate(), "yyyy_MM_dd") + ".txt";

		return fName;
	}

}
