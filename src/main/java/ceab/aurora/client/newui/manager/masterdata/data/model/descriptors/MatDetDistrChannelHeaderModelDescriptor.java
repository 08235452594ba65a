/*
 * Describes a small header form over a MatDetHeaderModel with three entries: distribution channel
 * name, sales organization name and date. Each entry is an AuGridObjectPair that couples a
 * Glossary label with an ObjectAccessor reading and writing one field of the header object, and
 * each gets its own putConstraints pair before addColumn registers it.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

public class MatDetDistrChannelHeaderModelDescriptor extends TableModelDescriptor {

	public MatDetDistrChannelHeaderModelDescriptor(String descriptorName) {
		
		super(descriptorName);

		// Both accessor methods cast obj straight to MatDetHeaderModel, so any other object type
		// fails with ClassCastException.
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
		// Only this entry sets a title width; the other two keep the AuGridObjectPair default.
		distrChannelNameColumn.setTitleWidth(100);
		distrChannelNameColumn.putConstraints(0, 0);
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
		salesOrgNameColumn.putConstraints(1, 0);
		addColumn(salesOrgNameColumn);
		
		AuGridObjectPair dateColumn = new AuGridObjectPair(Glossary.get("glossary.date"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				
				AuDate date = ((MatDetHeaderModel)obj).getDate();
				// Formats as day.month.four-digit-year with day and month zero-padded. A null
				// AuDate from getDate() throws NullPointerException before any formatting happens.
				// A new formatter per call means no SimpleDateFormat instance is shared between
				// calls.
				return new SimpleDateFormat("dd.MM.yyyy").format(date.getDate());
			}

			// Expects an AuDate rather than the string getValue produces, so writing back the
			// displayed text fails the cast.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetHeaderModel)obj).setDate((AuDate) value);
				
			}
		});
		dateColumn.putConstraints(0, 1);
		addColumn(dateColumn);
	}
}
