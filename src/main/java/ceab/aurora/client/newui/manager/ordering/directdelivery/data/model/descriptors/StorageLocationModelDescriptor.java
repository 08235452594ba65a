/*
 * Defines a four-column table for storage locations: plant code, plant name, storage location code
 * and its description, in that order. Each column gets an anonymous ObjectAccessor that casts the
 * row to StorageLocationModel. Its getValue reads one String property, and its setValue writes it
 * back with a cast to String. Unlike the product table, these columns are added with no preferred
 * width, renderer or editor.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.descriptors;

import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.StorageLocationModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class StorageLocationModelDescriptor extends TableModelDescriptor
{
	public StorageLocationModelDescriptor(String descriptorName)
	{
		super(descriptorName);
		// The two plant columns read flat properties of StorageLocationModel. These are
		// PlantSapCode and PlantName, the same names that POJOStorageLocationModelDescriptor
		// produces from its nested Plant descriptor.
		AuTableColumn plantSapCodeColumn = new AuTableColumn("Код завода", new ObjectAccessor()
		{
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((StorageLocationModel)obj).getPlantSapCode();
            }

            // A value that is not a String fails here with ClassCastException, while a null passes
            // the cast unchanged.
            @Override
            public void setValue(Object obj, Object newValue) throws Exception
            {
            	((StorageLocationModel)obj).setPlantSapCode((String)newValue);
            }
        });
		addColumn(plantSapCodeColumn);
		
		AuTableColumn plantNameColumn = new AuTableColumn("Название завода", new ObjectAccessor()
		{
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((StorageLocationModel)obj).getPlantName();
            }

            @Override
            public void setValue(Object obj, Object newValue) throws Exception
            {
            	((StorageLocationModel)obj).setPlantName((String)newValue);
            }
        });
		addColumn(plantNameColumn);
		
		AuTableColumn sapCodeColumn = new AuTableColumn("Код склада", new ObjectAccessor()
		{
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((StorageLocationModel)obj).getSapCode();
            }

            @Override
            public void setValue(Object obj, Object newValue) throws Exception
            {
            	((StorageLocationModel)obj).setSapCode((String)newValue);
            }
        });
		addColumn(sapCodeColumn);
		
		AuTableColumn remarkColumn = new AuTableColumn("Описание склада", new ObjectAccessor()
		{
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((StorageLocationModel)obj).getRemark();
            }

            @Override
            public void setValue(Object obj, Object newValue) throws Exception
            {
            	((StorageLocationModel)obj).setRemark((String)newValue);
            }
        });
		addColumn(remarkColumn);
	}
}
