/*
 * Defines two editable fields, name and description, over a UserGroupModel as AuGridObjectPair
 * items placed at (0,0) and (0,1). Each setter writes the value and then calls
 * setModelChanged(true), so every edit through these fields marks the model changed.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.is.data.model.UserGroupModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class UserGroupModelDescriptor
	extends TableModelDescriptor
{
	public UserGroupModelDescriptor(String sFormID)
	{
		super(sFormID);

		AuGridObjectPair nameColumn=new AuGridObjectPair("Название", new ObjectAccessor()
		{
			public Object getValue(Object p_Currentobject) throws Exception 
			{
				return ((UserGroupModel)p_Currentobject).getName();
			}

			public void setValue(Object p_Currentobject, Object p_Value) throws Exception 
			{
				((UserGroupModel)p_Currentobject).setName((String)p_Value);
				// The flag is set after the write, so if the String cast or setName throws, the
				// model is not marked changed.
				setModelChanged(true);
			}
		});
		
		nameColumn.putConstraints(0,0);
		// Both pairs are added with the extra true argument, unlike NewsNavModelDescriptor, which
		// uses the single-argument addColumn.
		addColumn(nameColumn, true);
		
		AuGridObjectPair groupDescriptionColumn=new AuGridObjectPair("Описание", new ObjectAccessor()
		{
			public Object getValue(Object p_Currentobject) throws Exception 
			{
				return ((UserGroupModel)p_Currentobject).getGroupDescription();
			}

			public void setValue(Object p_Currentobject, Object p_Value) throws Exception 
			{
				((UserGroupModel)p_Currentobject).setGroupDescription((String)p_Value);
				setModelChanged(true);
			}
		});
		
		groupDescriptionColumn.putConstraints(0,1);
		addColumn(groupDescriptionColumn, true);
		
	}
}
