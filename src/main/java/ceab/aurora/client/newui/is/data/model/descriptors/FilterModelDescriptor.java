/*
 * Defines a one-column table over FilterModel rows. The constructor passes the form ID to
 * TableModelDescriptor and adds a column whose accessor reads each row's name.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.is.data.model.FilterModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class FilterModelDescriptor
	extends TableModelDescriptor
{
	public FilterModelDescriptor(String sFormID)
	{
		super(sFormID);

		AuTableColumn nameColumn=new AuTableColumn("Имя", new ObjectAccessor()
		{
			// The row must be a FilterModel; any other type fails the cast with
			// ClassCastException.
			public Object getValue(Object p_Currentobject) throws Exception 
			{
				return ((FilterModel)p_Currentobject).getName();
			}	
		});
		
		addColumn(nameColumn);
		
	}
}
