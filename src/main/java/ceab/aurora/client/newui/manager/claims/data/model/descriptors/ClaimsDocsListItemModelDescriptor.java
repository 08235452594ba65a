/*
 * Describes the three-column claim documents list, reading the name, state and date from each
 * ClaimDocsListItemModel row in that order.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ClaimsDocsListItemModelDescriptor extends TableModelDescriptor {
	public ClaimsDocsListItemModelDescriptor(String objectId) {
		super(objectId);

		AuTableColumn nameColumn = new AuTableColumn("Название", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimDocsListItemModel) object).getName();
			}
		});
		// These columns are added without a cell renderer argument, unlike the claim item and
		// claims list tables, so they get whatever rendering the one-argument addColumn sets up.
		addColumn(nameColumn);

		AuTableColumn stateColumn = new AuTableColumn("Состояние", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimDocsListItemModel) object).getState();
			}
		});
		addColumn(stateColumn);

		AuTableColumn dateColumn = new AuTableColumn("Дата", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimDocsListItemModel) object).getDate();
			}
		});
		// The date column shows getDate() as it is returned. No formatting or comparator is set
		// here, so how it displays and sorts depends on that value's type.
		addColumn(dateColumn);
	}
}
