/*
 * Lays out the claims list header as three label-and-value pairs: employee, date interval and last
 * refresh time. Each value is read from a ClaimsListHeaderModel, and the pairs are added in that
 * order.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ClaimsListHeaderModelDescriptor extends TableModelDescriptor {
	public ClaimsListHeaderModelDescriptor(String objectId) {
		super(objectId);

		AuGridObjectPair employeeObjectPair = new AuGridObjectPair("Сотрудник", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListHeaderModel) object).getEmployee();
			}
		});
		// Each pair gets its constraints before addColumn is called. The first two pairs use the
		// two-argument form, sharing a first value of 0 with second values 0 and 1.
		employeeObjectPair.putConstraints(0, 0);
		addColumn(employeeObjectPair);

		AuGridObjectPair datesIntervalObjectPair = new AuGridObjectPair("За интервал", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListHeaderModel) object).getDatesInterval();
			}
		});
		datesIntervalObjectPair.putConstraints(0, 1);
		addColumn(datesIntervalObjectPair);

		AuGridObjectPair lastRefreshTimeObjectPair = new AuGridObjectPair("Время обновления", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimsListHeaderModel) object).getLastRefreshTime();
			}
		});
		// Only the refresh time pair uses the five-argument form, keeping the leading 0 with a
		// second value of 2 and adding three more values. Change these together with the other
		// pairs' constraints.
		lastRefreshTimeObjectPair.putConstraints(0, 2, 1, 40, 0);
		addColumn(lastRefreshTimeObjectPair);
	}
}
