/*
 * Describes the claims list header as three label-and-value pairs for client code, client name and
 * date interval. Each pair is an AuGridObjectPair whose ObjectAccessor casts the object to
 * ClaimsListHeaderModel. Each pair gets its grid constraints through putConstraints before it is
 * passed to addColumn.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsListHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ClaimsListHeaderModelDescriptor extends TableModelDescriptor {
	
	public ClaimsListHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		AuGridObjectPair codeColumn = new AuGridObjectPair("Код клиента", new ObjectAccessor(){@Override
			public Object getValue(Object object) throws Exception {return ((ClaimsListHeaderModel) object).getDistributorCode();}});
		codeColumn.putConstraints(0, 0);
		addColumn(codeColumn);
		
		AuGridObjectPair distributorColumn = new AuGridObjectPair("Клиент", new ObjectAccessor(){@Override
			public Object getValue(Object object) throws Exception {return ((ClaimsListHeaderModel) object).getDistributorName();}});
		// The client pair is the only one given five constraint values. The code and interval
		// pairs take two values each, which differ only in the first (0 and 1).
		distributorColumn.putConstraints(0,1,2,0,0);
		addColumn(distributorColumn);

		AuGridObjectPair intervalColumn = new AuGridObjectPair("За интервал", new ObjectAccessor(){@Override
			public Object getValue(Object object) throws Exception {return ((ClaimsListHeaderModel) object).getDatesInterval();}});
		intervalColumn.putConstraints(1, 0);
		addColumn(intervalColumn);
	}
}
