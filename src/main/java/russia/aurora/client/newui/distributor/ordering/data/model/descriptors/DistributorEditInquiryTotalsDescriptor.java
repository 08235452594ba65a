/*
 * Defines a read-only summary of an inquiry, in which every accessor turns its value into a
 * display string. Most columns cast the bean to InquiryTotalsModel. The maximum-pallets and
 * weight-limit columns cast it to DeliveryTypeModel instead, so each column only works with a bean
 * of its matching type. The last column is a delivery-type selector whose metadata includes a
 * table descriptor from ModelDescriptorsFactory. Callers must handle the reflective exceptions
 * that the constructor declares.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDoubleCounter;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import russia.aurora.client.newui.data.model.DeliveryTypeModel;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryTotalsModel;
import russia.aurora.client.newui.widget.AuItemSelection;

public class DistributorEditInquiryTotalsDescriptor extends TableModelDescriptor{

	public DistributorEditInquiryTotalsDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(descriptorName);
		addColumn(new AuTableColumn("Всего коробов", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return((InquiryTotalsModel)bean).getTotalCases().toString();
			}
		}));
		addColumn(new AuTableColumn("Всего паллет", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return((InquiryTotalsModel)bean).getTotalPallets().toString();
			}
		}));
		addColumn(new AuTableColumn("Общий вес", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return((InquiryTotalsModel)bean).getTotalWeight().toString();
			}
		}));
		addColumn(new AuTableColumn("Общая стоимость", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return((InquiryTotalsModel)bean).getTotalCost().toString();
			}
		}));
		addColumn(new AuTableColumn("TOTAL_VOLUME", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return((InquiryTotalsModel)bean).getTotalVolume().toString();
			}
		}));
		addColumn(new AuTableColumn("Объем flavour", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				// Shows the emitters volume to two decimals with a DMQ suffix.
				return ((InquiryTotalsModel)bean).getTotalEmittersVolume().format(2, true).concat(" DMQ");
			}
		}));
		addColumn(new AuTableColumn("Общий объем", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				// Shows the same total volume as the raw TOTAL_VOLUME column, divided by 1000 and
				// printed to three decimals. Locale.US keeps the decimal point as a dot whatever
				// the default locale is, so 12345 becomes "12.345 MTQ".
				return String.format(Locale.US, "%.3f", ((InquiryTotalsModel)bean).getTotalVolume().doubleValue()/1000).concat(" MTQ");
			}
		}));
		addColumn(new AuTableColumn("Кредитный лимит", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryTotalsModel)bean).getCreditLimit().toString();
			}
		}));
		addColumn(new AuTableColumn("Максимум паллет", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				// intValue drops any fraction of the pallet count before it is shown with
				// precision 2.
				AuDoubleCounter pallets = new AuDoubleCounter(((DeliveryTypeModel)bean).getPallets().intValue());
				pallets.setPrecision(2);
				return pallets.toString();
			}
		}));
		addColumn(new AuTableColumn("Предельный вес", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((DeliveryTypeModel)bean).getMaxWeight().toString();
			}
		}));
		AuTableColumn ddCBField = new AuTableColumn("DELIVERY_TYPE_CB", new ObjectAccessor() {
			@Override
			public Object getValue(Object bean) {
				return ((InquiryTotalsModel)bean).getDeliveryTypeName();
			}
		});
		// The metadata makes the column open a list of delivery types, using the descriptor
		// created for "DELIVERY_TYPE_MODEL_DS".
		ddCBField.setMetadata(new AuItemSelection.ResultListActionData(null, null, "null_param_name", 
				ModelDescriptorsFactory.createTableDescriptor("DELIVERY_TYPE_MODEL_DS"), 
				"Открыть список способов доставки", 0));
		// This is the only column here added with the true flag.
		addColumn(ddCBField,true);
	}

}
