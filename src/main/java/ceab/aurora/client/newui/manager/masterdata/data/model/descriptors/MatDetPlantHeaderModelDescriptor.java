/*
 * Sets up a three-entry header description for a MatDetHeaderModel: plant name, sales organization
 * name and date. Each entry is an AuGridObjectPair with a Glossary label and an ObjectAccessor
 * over one field. The pairs are registered with addColumn in that order, and none of them sets a
 * title width.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

public class MatDetPlantHeaderModelDescriptor extends TableModelDescriptor {

	public MatDetPlantHeaderModelDescriptor(String descriptorName) {
		
		super(descriptorName);		

		// The getter and setter cast obj to MatDetHeaderModel, and the setter casts value to
		// String, so mismatched types throw ClassCastException.
		AuGridObjectPair plantNameColumn = new AuGridObjectPair(Glossary.get("glossary.plant"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				
				return ((MatDetHeaderModel)obj).getPlantName();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetHeaderModel)obj).setPlantName((String) value);
			}			
		});
		// The constraint pairs (0,0), (1,0) and (0,1) are distinct across the three entries.
		plantNameColumn.putConstraints(0, 0);
		addColumn(plantNameColumn);
		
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
		salesOrgNameColumn.putConstraints(1, 0);
		addColumn(salesOrgNameColumn);
		
		AuGridObjectPair dateColumn = new AuGridObjectPair(Glossary.get("glossary.date"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				
				AuDate date = ((MatDetHeaderModel)obj).getDate();
				// Shown as dd.MM.yyyy text; a null AuDate throws NullPointerException on
				// date.getDate().
				return new SimpleDateFormat("dd.MM.yyyy").format(date.getDate());
			}

			// Accepts only an AuDate value, unlike the String that getValue returns.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetHeaderModel)obj).setDate((AuDate) value);				
			}
		});
		dateColumn.putConstraints(0, 1);
		addColumn(dateColumn);
	}
}
