/*
 * Describes a table with one "Name" column over DistributorSettingsDistributorDivisionModel rows.
 * The column's accessor reads and writes the row's name, and the class-name argument goes
 * unchanged to the base descriptor.
 */
package russia.aurora.client.newui.is.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import russia.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModel;

public class CreateDeclarationDistributorDivisionModelDescriptor extends
		TableModelDescriptor {

	public CreateDeclarationDistributorDivisionModelDescriptor(
			String contentScustomViewropsClassName) {
		super(contentScustomViewropsClassName);

		AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor() {

			@Override
			public Object getValue(Object forObject) throws Exception {
				return ((DistributorSettingsDistributorDivisionModel)forObject).getName();
			}

			@Override
			public void setValue(Object forObject, Object value) throws Exception {
				((DistributorSettingsDistributorDivisionModel)forObject).setName((String) value);
			}
		});
		
		addColumn(nameColumn);
	}

}
