/*
 * Builds a four-entry header description for a MatDetHeaderModel covering plant, distribution
 * channel, sales organization and date. Each AuGridObjectPair pairs a Glossary label with an
 * ObjectAccessor that casts the object to MatDetHeaderModel and reads or writes one field.
 * addColumn registers the entries in the order plant, channel, sales organization, date.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

public class MatDetDistrChannelPlantHeaderModelDescriptor extends TableModelDescriptor {

	public MatDetDistrChannelPlantHeaderModelDescriptor(String descriptorName) {
		
		super(descriptorName);		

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
		plantNameColumn.putConstraints(0, 0);
		addColumn(plantNameColumn);
		
		AuGridObjectPair distrChannelNameColumn = new AuGridObjectPair(Glossary.get("glossary.distributionchannel"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				
				return ((MatDetHeaderModel)obj).getChannelName();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetHeaderModel)obj).setChannelName((String) value);
			}			
		});
		// The channel and sales organization entries get a title width of 100; plant and date do
		// not.
		distrChannelNameColumn.setTitleWidth(100);
		distrChannelNameColumn.putConstraints(1, 0);
		addColumn(distrChannelNameColumn);
		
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
		// The constraint pairs used here are (0,0), (1,0), (0,1) and (1,1), one per entry, with
		// none repeated.
		salesOrgNameColumn.putConstraints(0, 1);
		salesOrgNameColumn.setTitleWidth(100);
		addColumn(salesOrgNameColumn);
		
		AuGridObjectPair dateColumn = new AuGridObjectPair(Glossary.get("glossary.date"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				
				AuDate date = ((MatDetHeaderModel)obj).getDate();
				// Returns text rather than the AuDate: dd.MM.yyyy output from a fresh
				// SimpleDateFormat. A null date in the model throws NullPointerException here.
				return new SimpleDateFormat("dd.MM.yyyy").format(date.getDate());
			}

			// Takes an AuDate; handing back the formatted string from getValue would throw
			// ClassCastException.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetHeaderModel)obj).setDate((AuDate) value);				
			}
		});
		dateColumn.putConstraints(1, 1);
		addColumn(dateColumn);
	
		
	}

}
