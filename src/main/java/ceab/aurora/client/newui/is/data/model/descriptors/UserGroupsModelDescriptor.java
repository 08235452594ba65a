/*
 * Defines a one-column table over UserGroupsModel rows. The accessor returns each row's name, and
 * only getValue is overridden, so this code defines no setter for the column.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.is.data.model.UserGroupsModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class UserGroupsModelDescriptor
	extends TableModelDescriptor
{
	public UserGroupsModelDescriptor(String sFormID)
	{
		super(sFormID);

		AuTableColumn titleColumn=new AuTableColumn("Имя", new ObjectAccessor()
		{
			public Object getValue(Object p_Currentobject) throws Exception 
			{
				return ((UserGroupsModel)p_Currentobject).getName();
			}	
		});
		
		addColumn(titleColumn);
		
	}
}
