/*
 * Defines a single editable name field for NewsNavModel objects as an AuGridObjectPair. Its
 * accessor reads and writes the name, and the pair is placed by putConstraints(0,0) before being
 * added.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.is.data.model.NewsNavModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class NewsNavModelDescriptor
	extends TableModelDescriptor
{
	public NewsNavModelDescriptor(String sFormID)
	{
		super(sFormID);

		AuGridObjectPair nameColumn=new AuGridObjectPair("Name", new ObjectAccessor()
		{
			public Object getValue(Object p_Currentobject) throws Exception 
			{
				return ((NewsNavModel)p_Currentobject).getName();
			}

			// The value is cast to String, so any other type throws ClassCastException; unlike
			// UserGroupModelDescriptor, no change flag is set here.
			public void setValue(Object p_Currentobject, Object p_Value) throws Exception 
			{
				((NewsNavModel)p_Currentobject).setName((String)p_Value);
			}
		});
		
		nameColumn.putConstraints(0,0);
		addColumn(nameColumn);
	}
}
