/*
 * Builds the header model for the manager's order list from a Distributor, taking the client code
 * and name from it and setting the address to the fixed literal "Все" rather than any address of
 * the distributor.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderListHeaderModel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

public class OrderListHeaderBOWrapper extends GenericAuroraBOWrapper {

	/**
	 * The class name is compared case-insensitively, and any other name gives null; bo must be a
	 * Distributor or the cast fails.
	 */
	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {

		if (dataModelClassName.equalsIgnoreCase(OrderListHeaderModel.class.getName())) {
			Distributor distributor = (Distributor) bo;

			OrderListHeaderModel orderListHeaderModel = new OrderListHeaderModel(bo.getOid().toInt());
			orderListHeaderModel.setClientCode(distributor.getDistributorCode());
			orderListHeaderModel.setClientName(distributor.getName());
			orderListHeaderModel.setAddress("Все");

			return orderListHeaderModel;
		}

		return null;
	}

}
