/*
 * Defines eight editable columns over a distributor-type settings model, one per property, each
 * headed by the property name and backed by an accessor whose getter and setter touch the same
 * property. The columns are added in the order ClassName, Date, FireOnChange, Name, OidAsInt,
 * PositionNumber, SapCode, UtilDate. Each setter casts the incoming value to the exact type its
 * model setter takes, so whatever feeds a column must supply that type or null.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

import russia.aurora.client.newui.data.model.DistributorSettingsDistributorTypeModel;

public class DistributorSettingsDistributorTypeModelDescriptor extends TableModelDescriptor {

	public DistributorSettingsDistributorTypeModelDescriptor(String descriptorName) {
		super(descriptorName);
	
		// ClassName, Name and SapCode all cast to String, so these three columns accept the same
		// kind of value.
		AuTableColumn className = new AuTableColumn("ClassName", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				((DistributorSettingsDistributorTypeModel) data).setClassName((String)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsDistributorTypeModel) data).getClassName();
			}
		});
		addColumn(className);
		
		// The Date column casts to the framework's AuDate, while UtilDate further down casts to
		// java.util.Date; giving either column the other's date type throws ClassCastException.
		AuTableColumn date = new AuTableColumn("Date", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				((DistributorSettingsDistributorTypeModel) data).setDate((AuDate)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsDistributorTypeModel) data).getDate();
			}
		});
		addColumn(date);
		
		// The setter casts to Boolean, so the cell must supply a Boolean object; a String such as
		// "true" fails the cast.
		AuTableColumn fireOnChage = new AuTableColumn("FireOnChange", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				((DistributorSettingsDistributorTypeModel) data).setFireOnChange((Boolean)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsDistributorTypeModel) data).getFireOnChange();
			}
		});
		addColumn(fireOnChage);
		
		AuTableColumn name = new AuTableColumn("Name", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				((DistributorSettingsDistributorTypeModel) data).setName((String)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsDistributorTypeModel) data).getName();
			}
		});
		addColumn(name);
		
		// OidAsInt takes a plain Integer, whereas PositionNumber below takes the framework's
		// AuInteger, so values from one of these two integer columns cannot be passed to the
		// other.
		AuTableColumn oidAsInt = new AuTableColumn("OidAsInt", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				((DistributorSettingsDistributorTypeModel) data).setOidAsInt((Integer)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsDistributorTypeModel) data).getOidAsInt();
			}
		});
		addColumn(oidAsInt);
		
		AuTableColumn positionNumber = new AuTableColumn("PositionNumber", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				((DistributorSettingsDistributorTypeModel) data).setPositionNumber((AuInteger)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsDistributorTypeModel) data).getPositionNumber();
			}
		});
		addColumn(positionNumber);
		
		AuTableColumn sapCode = new AuTableColumn("SapCode", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				((DistributorSettingsDistributorTypeModel) data).setSapCode((String)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsDistributorTypeModel) data).getSapCode();
			}
		});
		addColumn(sapCode);
		
		// UtilDate is the last column added, so it comes after SapCode in the descriptor's order.
		AuTableColumn utilDate = new AuTableColumn("UtilDate", new ObjectAccessor() {
			
			@Override
			public void setValue(Object data, Object value) throws Exception {
				
				((DistributorSettingsDistributorTypeModel) data).setUtilDate((Date)value);
				
			}
			
			@Override
			public Object getValue(Object data) throws Exception {
				return ((DistributorSettingsDistributorTypeModel) data).getUtilDate();
			}
		});
		addColumn(utilDate);
	}

}
