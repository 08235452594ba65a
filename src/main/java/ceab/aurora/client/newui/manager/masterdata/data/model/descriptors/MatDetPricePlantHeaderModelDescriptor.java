/*
 * Lays out a four-entry header for a MatDetHeaderModel: plant, price list type, sales organization
 * and date. Each AuGridObjectPair couples a Glossary label with an ObjectAccessor that casts the
 * object to MatDetHeaderModel and gets or sets one field. addColumn registers the entries in that
 * order.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

public class MatDetPricePlantHeaderModelDescriptor extends TableModelDescriptor {

	public MatDetPricePlantHeaderModelDescriptor(String descriptorName) {
		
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
		
		// The price list type entry reads and writes the header's region name through
		// getRegionName and setRegionName.
		AuGridObjectPair priceNameColumn = new AuGridObjectPair(Glossary.get("glossary.pricelist_type"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				
				return ((MatDetHeaderModel)obj).getRegionName();
			}

			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetHeaderModel)obj).setRegionName((String) value);
			}			
		});
		// A title width of 100 is set on this entry and on sales organization, but not on plant or
		// date.
		priceNameColumn.setTitleWidth(100);
		priceNameColumn.putConstraints(1, 0);
		addColumn(priceNameColumn);
		
		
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
		salesOrgNameColumn.putConstraints(0, 1);
		salesOrgNameColumn.setTitleWidth(100);
		addColumn(salesOrgNameColumn);
		
		AuGridObjectPair dateColumn = new AuGridObjectPair(Glossary.get("glossary.date"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				
				AuDate date = ((MatDetHeaderModel)obj).getDate();
				// Formats with a new dd.MM.yyyy formatter on each call. The model must hold a
				// non-null AuDate, or this throws NullPointerException.
				return new SimpleDateFormat("dd.MM.yyyy").format(date.getDate());
			}

			// Writing back needs an AuDate; the string from getValue would fail the cast.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetHeaderModel)obj).setDate((AuDate) value);				
			}
		});
		// The four constraint pairs (0,0), (1,0), (0,1) and (1,1) are all distinct.
		dateColumn.putConstraints(1, 1);
		addColumn(dateColumn);
	
		
	}

}
