/*
 * Describes a table with one "Name" column for DistributorSettingsDistributorDivisionModel rows,
 * built as an AuTableColumn rather than an AuGridObjectPair; its accessor reads the name for
 * display and writes edited text back to the row.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class CreateDeclarationDistributorDivisionModelDescriptor extends TableModelDescriptor
{
	public CreateDeclarationDistributorDivisionModelDescriptor(String descriptorName)
	{
		super(descriptorName);

		// Both accessor methods cast the row to DistributorSettingsDistributorDivisionModel, and
		// setValue casts the new value to String, so a row or value of another type fails with
		// ClassCastException.
		AuTableColumn nameColumn = new AuTableColumn("Name", new ObjectAccessor()
		{

			public Object getValue(Object obj) throws Exception
			{
				DistributorSettingsDistributorDivisionModel model = (DistributorSettingsDistributorDivisionModel) obj;
				return model.getName();
			}

			public void setValue(Object obj, Object value) throws Exception
			{
				DistributorSettingsDistributorDivisionModel model = (DistributorSettingsDistributorDivisionModel) obj;
				model.setName((String) value);
			}
		});
		addColumn(nameColumn);
	}

}
