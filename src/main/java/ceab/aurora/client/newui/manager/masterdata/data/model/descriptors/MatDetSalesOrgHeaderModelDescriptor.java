/*
 * Describes a two-entry header for a MatDetHeaderModel: sales organization name and date. Each
 * entry is an AuGridObjectPair with a Glossary label and an ObjectAccessor that casts the object
 * to MatDetHeaderModel and gets or sets one field.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

public class MatDetSalesOrgHeaderModelDescriptor extends TableModelDescriptor {
	
	public MatDetSalesOrgHeaderModelDescriptor(String descriptorName) {
		
		super(descriptorName);
		
		AuGridObjectPair salesOrgNameColumn = new AuGridObjectPair(Glossary.get("glossary.sales_organization"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				
				return ((MatDetHeaderModel)obj).getSalesOrgName();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetHeaderModel)obj).setSalesOrgName((String) value);				
			}
			
		});
		// Sales organization takes constraints (0,0) and the date takes (1,0), so the two entries
		// share the second value.
		salesOrgNameColumn.putConstraints(0, 0);
		addColumn(salesOrgNameColumn);
		
		AuGridObjectPair dateColumn = new AuGridObjectPair(Glossary.get("glossary.date"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				
				AuDate date = ((MatDetHeaderModel)obj).getDate();
				// Returns dd.MM.yyyy text; a null AuDate throws NullPointerException here.
				return new SimpleDateFormat("dd.MM.yyyy").format(date.getDate());
			}

			// Requires an AuDate, not the String that getValue returns.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetHeaderModel)obj).setDate((AuDate) value);				
			}
		});
		dateColumn.putConstraints(1, 0);
		addColumn(dateColumn);
	}
}
