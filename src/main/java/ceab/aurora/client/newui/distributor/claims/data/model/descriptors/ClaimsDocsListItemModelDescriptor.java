/*
 * Defines a three-column table of name, state and date for ClaimDocsListItemModel rows, a type
 * taken from the manager claims package. Each column's ObjectAccessor casts the row and returns
 * one getter result. Columns are added without a renderer or comparator, and their order follows
 * the addColumn calls.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ClaimsDocsListItemModelDescriptor extends TableModelDescriptor {
	
	public ClaimsDocsListItemModelDescriptor(String descriptorName) {
		super(descriptorName);
				
		AuTableColumn dockName = new AuTableColumn("Название", new ObjectAccessor() {@Override
			public Object getValue(Object object) throws Exception {return ((ClaimDocsListItemModel) object).getName();}});
		addColumn(dockName);
		
		AuTableColumn dockState = new AuTableColumn("Состояние", new ObjectAccessor() {@Override
			public Object getValue(Object object) throws Exception {return ((ClaimDocsListItemModel) object).getState();}});
		addColumn(dockState);

		AuTableColumn dockDate = new AuTableColumn("Дата", new ObjectAccessor() {@Override
			public Object getValue(Object object) throws Exception {return ((ClaimDocsListItemModel) object).getDate();}});
		addColumn(dockDate);
	}
}
