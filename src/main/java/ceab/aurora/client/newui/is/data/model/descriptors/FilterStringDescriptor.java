/*
 * Defines a form with one editable string field. It is an AuGridObjectPair whose accessor reads
 * and writes the field on a StringModel, and its position and widths are set before it is added.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.StringModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Описание таблицы со строковыми фильтрами
 *
 */
public class FilterStringDescriptor
	extends TableModelDescriptor
{
	
		
	public FilterStringDescriptor (String sFormID)
	{
		super(sFormID);
		
		AuGridObjectPair predefinedFilter=new AuGridObjectPair("Тип пользователя", new ObjectAccessor()
		{
			public Object getValue(Object p_Currentobject) throws Exception 
			{
				return ((StringModel)p_Currentobject).getStringField();
			}

			// The value is cast to String, so any other type throws ClassCastException, while null
			// passes the cast and reaches setStringField.
			public void setValue(Object p_Currentobject, Object p_Value) throws Exception 
			{
				((StringModel)p_Currentobject).setStringField((String)p_Value);
			}
		});
		
		predefinedFilter.putConstraints(0,0);
		predefinedFilter.setTitleWidth(100);
		predefinedFilter.setEditableControlType(2);
		predefinedFilter.setFieldWidth(600);
			
		addColumn(predefinedFilter);
		
		
	}
}
