/*
 * Builds the display columns of the inquiry totals panel and turns each value into text: totals,
 * volumes, credit limit, delivery limits and the chosen delivery type. Most columns read an
 * InquiryTotalsModel. The maximum-pallets and maximum-weight columns cast the row to
 * DeliveryTypeModel instead, so whatever fills those columns must pass that type. Only the
 * delivery type column is added with the extra true flag and carries selection-list metadata.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DeliveryTypeModel;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalsModel;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

public class DistributorEditInquiryTotalsDescriptor extends TableModelDescriptor 
{
	/**
	 * Callers must handle the reflection exceptions this constructor declares.
	 */
	public DistributorEditInquiryTotalsDescriptor(String tableDescriptorName) 
			throws InvocationTargetException, NoSuchMethodException, 
			InstantiationException, IllegalAccessException 
	{
		super(tableDescriptorName);
		addColumn(new AuTableColumn("Всего коробов", new ObjectAccessor()
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				// Each of these accessors calls toString on the getter's result, so the totals
				// must be non-null or the accessor throws instead of showing an empty cell.
				return ((InquiryTotalsModel)rowObject).getTotalCases().toString();
			}
		}));
		
		addColumn(new AuTableColumn("Всего паллет",new ObjectAccessor()
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryTotalsModel)rowObject).getTotalPallets().toString();
			}
		}));
		
		addColumn(new AuTableColumn("Общий вес", new ObjectAccessor()
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryTotalsModel)rowObject).getTotalWeight().toString();
			}
		}));
		
		addColumn(new AuTableColumn("Общая стоимость",new ObjectAccessor()
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryTotalsModel)rowObject).getTotalCost().toString();
			}
		}));
		addColumn(new AuTableColumn("TOTAL_VOLUME", new ObjectAccessor()
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryTotalsModel)rowObject).getTotalVolume().toString();
			}
		}));
		addColumn(new AuTableColumn("Объем flavour",new ObjectAccessor()
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				AuDouble volume = ((InquiryTotalsModel)rowObject).getTotalEmittersVolume();
				return volume.format(2, true).concat(" DMQ");
			}
		}));
		
		// Divides the total volume by 1000 and formats it with three decimals; Locale.US forces a
		// dot as the separator whatever the user's locale, so 2500 becomes "2.500 MTQ".
		addColumn(new AuTableColumn("Общий объем", new ObjectAccessor()
		{
			@Override
			public Object getValue(Object rowObject)
			{
				//передаем объем Summary of Items in MTQ
				return String.format(Locale.US, "%.3f", 
						(((InquiryTotalsModel)rowObject).getTotalVolume().doubleValue()/1000.0))
								.concat(" MTQ");
			}
		}));
		
		addColumn(new AuTableColumn("Кредитный лимит",new ObjectAccessor() 
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryTotalsModel)rowObject).getCreditLimit().toString();
			}
		}));
			
		addColumn(new AuTableColumn("Максимум паллет", new ObjectAccessor()
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				// A fresh counter wraps the delivery type's pallet value on every read, so setting
				// its precision does not touch the model.
				AuDoubleCounter deliveryTypePallets = 
						new AuDoubleCounter(((DeliveryTypeModel)rowObject).getPallets());
				//round precision to 2 digits
				deliveryTypePallets.setPrecision(2);
				return deliveryTypePallets.toString();
			}
		}));
		
		addColumn(new AuTableColumn("Предельный вес", new ObjectAccessor()
		{
			@Override
			public Object getValue(Object rowObject) {
				return ((DeliveryTypeModel)rowObject).getMaxWeight().toString();
			}
		}));
			
		AuTableColumn ddCBField = new AuTableColumn("DELIVERY_TYPE_CB", new ObjectAccessor()
		{
			@Override
			public Object getValue(Object rowObject) 
			{
				return ((InquiryTotalsModel)rowObject).getDeliveryTypeName();
			}
		});
		
		// The metadata points the selection widget at a list built from the DELIVERY_TYPE_MODEL_DS
		// table descriptor, with the given prompt text. That descriptor is created once, when this
		// constructor runs, not each time the list opens.
		ddCBField.setMetadata(new AuItemSelection.ResultListActionData(
				null, null, "null_param_name", ModelDescriptorsFactory.createTableDescriptor("DELIVERY_TYPE_MODEL_DS"),
				"Открыть список способов доставки", Integer.valueOf(0)));
		addColumn(ddCBField, true);
	}
}
