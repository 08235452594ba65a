/*
 * Maps eight properties of DistributorSettingsDistributorTypeModel onto their own table columns.
 * The order is class name, date, fire-on-change flag, name, OID, position number, SAP code and
 * util date. Each accessor reads with the model getter and writes with the matching setter after
 * casting the value to that setter's type, so the cell editor must hand back exactly that type.
 * The titles are plain property names, not glossary entries.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DistributorSettingsDistributorTypeModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsDistributorTypeModelDescriptor extends TableModelDescriptor {
	
	public DistributorSettingsDistributorTypeModelDescriptor(String descriptorName) {
		super(descriptorName);
		
		// class name
		AuTableColumn classNameColumn = new AuTableColumn( "ClassName", new ObjectAccessor() {
			@Override
            public Object getValue( Object model ) throws Exception {
        		return ( (DistributorSettingsDistributorTypeModel) model ).getClassName();
            }
			
			// A non-String value throws ClassCastException before the setter runs, and a null
			// passes through to setClassName.
			@Override
            public void setValue( Object model, Object value ) throws Exception {
        		( (DistributorSettingsDistributorTypeModel) model ).setClassName((String) value );
            }
		} ); 
		// Each addColumn call directly follows the construction of its column, so the order of
		// these calls is the order the columns are registered.
		addColumn( classNameColumn );
		
		// date
		AuTableColumn dateColumn = new AuTableColumn( "Date", new ObjectAccessor() {
			@Override
			public Object getValue( Object model ) throws Exception {
				return ( (DistributorSettingsDistributorTypeModel) model ).getDate();
			}
			
			// This column takes the library's AuDate type. The UtilDate column further down takes
			// java.util.Date instead, so the two date columns need editors that return different
			// types.
			@Override
			public void setValue( Object model, Object value ) throws Exception {
				( (DistributorSettingsDistributorTypeModel) model ).setDate( (AuDate) value );
			}
		} ); 
		addColumn( dateColumn );
		
		// fireOnChange
		AuTableColumn fireOnChangeColumn = new AuTableColumn( "FireOnChange", new ObjectAccessor() {
			@Override
			public Object getValue( Object model ) throws Exception {
				return ( (DistributorSettingsDistributorTypeModel) model ).getFireOnChange();
			}
			
			// Casting to the boxed Boolean lets a null through to the setter. Any non-Boolean
			// value throws ClassCastException.
			@Override
			public void setValue( Object model, Object value ) throws Exception {
				( (DistributorSettingsDistributorTypeModel) model ).setFireOnChange( (Boolean) value );
			}
		} ); 
		addColumn( fireOnChangeColumn );
		
		// name
		AuTableColumn nameColumn = new AuTableColumn( "Name", new ObjectAccessor() {
			@Override
            public Object getValue( Object model ) throws Exception {
        		return ( (DistributorSettingsDistributorTypeModel) model ).getName();
            }
			
			@Override
            public void setValue( Object model, Object value ) throws Exception {
        		( (DistributorSettingsDistributorTypeModel) model ).setName((String) value );
            }
		}  ); 
		addColumn( nameColumn );
		
		// oidAsInt
		AuTableColumn oidAsIntColumn = new AuTableColumn( "OidAsInt", new ObjectAccessor() {
			@Override
            public Object getValue( Object model ) throws Exception {
        		return ( (DistributorSettingsDistributorTypeModel) model ).getOidAsInt();
            }
			
			// Takes a boxed Integer, unlike PositionNumber below, which needs the library's
			// AuInteger.
			@Override
            public void setValue( Object model, Object value ) throws Exception {
        		( (DistributorSettingsDistributorTypeModel) model ).setOidAsInt((Integer) value );
            }
		}  ); 
		addColumn( oidAsIntColumn );
		
		// positionNumber
		AuTableColumn positionNumberColumn = new AuTableColumn( "PositionNumber", new ObjectAccessor() {
			@Override
            public Object getValue( Object model ) throws Exception {
        		return ( (DistributorSettingsDistributorTypeModel) model ).getPositionNumber();
            }
			
			// A plain Integer from a generic number editor would fail this AuInteger cast.
			@Override
            public void setValue( Object model, Object value ) throws Exception {
        		( (DistributorSettingsDistributorTypeModel) model ).setPositionNumber( (AuInteger) value );
            }
		}  ); 
		addColumn( positionNumberColumn );
		
		// sapCode
		AuTableColumn sapCodeColumn = new AuTableColumn( "SapCode", new ObjectAccessor() {
			@Override
            public Object getValue( Object model ) throws Exception {
        		return ( (DistributorSettingsDistributorTypeModel) model ).getSapCode();
            }
			
			// The SAP code is written as a plain String, like the class name and name columns.
			@Override
            public void setValue( Object model, Object value ) throws Exception {
        		( (DistributorSettingsDistributorTypeModel) model ).setSapCode( (String) value );
            }
		}  ); 
		addColumn( sapCodeColumn );
		
		// utilDate
		AuTableColumn utilDateColumn = new AuTableColumn( "UtilDate", new ObjectAccessor() {
			@Override
            public Object getValue( Object model ) throws Exception {
        		return ( (DistributorSettingsDistributorTypeModel) model ).getUtilDate();
            }
			
			// java.util.Date is imported only for this cast and the UtilDate column.
			@Override
            public void setValue( Object model, Object value ) throws Exception {
        		( (DistributorSettingsDistributorTypeModel) model ).setUtilDate( (Date) value );
            }
		}  ); 
		addColumn( utilDateColumn );
	}
}
