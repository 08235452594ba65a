/*
 * Configures a three-entry header for a MatDetHeaderModel: price list type, sales organization and
 * date. Each AuGridObjectPair combines a Glossary label with an ObjectAccessor that casts the
 * object to MatDetHeaderModel and reads or writes one field. addColumn registers the entries in
 * that order.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

public class MatDetPriceTypeHeaderModelDescriptor extends TableModelDescriptor {

	public MatDetPriceTypeHeaderModelDescriptor(String descriptorName) {
		
		super(descriptorName);		
		
		// Although it is labelled with the price list type key, this entry's accessor reads and
		// writes the region name field.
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
		// Only this first entry gets a title width of 100.
		priceNameColumn.setTitleWidth(100);
		priceNameColumn.putConstraints(0, 0);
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
		// The constraint pairs here are (0,0), (1,0) and (0,1), one per entry.
		salesOrgNameColumn.putConstraints(1, 0);
		addColumn(salesOrgNameColumn);
		
		AuGridObjectPair dateColumn = new AuGridObjectPair(Glossary.get("glossary.date"), new ObjectAccessor() {

			@Override
			public Object getValue(Object obj) throws Exception {
				
				AuDate date = ((MatDetHeaderModel)obj).getDate();
				// Yields dd.MM.yyyy text, and throws NullPointerException when the model's AuDate
				// is null.
				return new SimpleDateFormat("dd.MM.yyyy").format(date.getDate());
			}

			// Needs an AuDate value; the formatted text is not accepted back.
			@Override
			public void setValue(Object obj, Object value) throws Exception {
				
				((MatDetHeaderModel)obj).setDate((AuDate) value);				
			}
		});
		dateColumn.putConstraints(0, 1);
		addColumn(dateColumn);
	
		
	}

}
