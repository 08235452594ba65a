/*
 * Defines a four-column table over UserModel rows: user type, region, full name and login. The
 * first two columns only override getValue, and the last two can also write back. The region title
 * comes from Glossary at construction time, while the other titles are fixed strings.
 */
package ceab.aurora.client.newui.is.data.model.descriptors;

import ceab.aurora.client.newui.is.data.model.UserModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class UserModelDescriptor
	extends TableModelDescriptor
{
	public UserModelDescriptor(String sFormID)
	{
		super(sFormID);

		AuTableColumn userTypeNameColumn = new AuTableColumn(
				"Тип пользователя", new ObjectAccessor() {
					public Object getValue(Object p_Currentobject) throws Exception {
						// Every read of a non-null row calls setModelChanged(true) before
						// returning the value. A null row skips the flag, and then calling
						// getUserTypeName on the null reference throws NullPointerException.
						if (p_Currentobject != null)
							setModelChanged(true);
						return ((UserModel) p_Currentobject).getUserTypeName();
					}
				});

		addColumn(userTypeNameColumn);

		AuTableColumn distributorRegionNameColumn = new AuTableColumn(
			Glossary.get("glossary.region"), new ObjectAccessor() {
				public Object getValue(Object p_Currentobject) throws Exception 
				{
					return ((UserModel) p_Currentobject).getDistributorRegionName();
				}
			});
		
		addColumn(distributorRegionNameColumn);
		
		AuTableColumn fullNameColumn = new AuTableColumn("Имя пользователя",
				new ObjectAccessor() {
					public Object getValue(Object p_Currentobject) throws Exception {
						return ((UserModel) p_Currentobject).getFullName();
					}

					// The setters for full name and login cast the value to String, so any other
					// type throws ClassCastException; neither setter calls setModelChanged.
					public void setValue(Object p_Currentobject, Object p_Value)
							throws Exception {
						((UserModel) p_Currentobject).setFullName((String) p_Value);
					}
				});

		addColumn(fullNameColumn);

		AuTableColumn loginColumn = new AuTableColumn("Логин",
				new ObjectAccessor() {
					public Object getValue(Object p_Currentobject) throws Exception {
						return ((UserModel) p_Currentobject).getLogin();
					}

					public void setValue(Object p_Currentobject, Object p_Value)
							throws Exception {
						((UserModel) p_Currentobject).setLogin((String) p_Value);

					}
				});
		addColumn(loginColumn);

	}
}
