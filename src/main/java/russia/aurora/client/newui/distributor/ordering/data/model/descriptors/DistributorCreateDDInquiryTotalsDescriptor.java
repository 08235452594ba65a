/*
 * Builds the columns of an inquiry's totals summary. Most columns read an InquiryTotalsModel and
 * return text, either through toString or formatted with a unit suffix. Two columns instead cast
 * the row to DeliveryTypeModel and show its pallet and weight limits. The last column shows the
 * delivery type name and carries selection metadata that points at the DELIVERY_TYPE_MODEL_DS
 * descriptor.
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

public class DistributorCreateDDInquiryTotalsDescriptor extends TableModelDescriptor {

	/**
	 * The checked reflection exceptions are declared for building the delivery-type column's
	 * selection metadata at the end.
	 */
	public DistributorCreateDDInquiryTotalsDescriptor(String descriptorName)
			throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(descriptorName);

		addColumn(new AuTableColumn("Всего коробов", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				// Values are returned through toString, so a null total throws
				// NullPointerException instead of leaving the cell blank.
				return  ((InquiryTotalsModel) obj).getTotalCases().toString();
			}
		}));
		addColumn(new AuTableColumn("Всего паллет", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((InquiryTotalsModel) obj).getTotalPallets().toString();
			}
		}));
		addColumn(new AuTableColumn("Общий вес", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((InquiryTotalsModel) obj).getTotalWeight().toString();
			}
		}));
		addColumn(new AuTableColumn("Общая стоимость", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((InquiryTotalsModel) obj).getTotalCost().toString();
			}
		}));
		addColumn(new AuTableColumn("TOTAL_VOLUME", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((InquiryTotalsModel) obj).getTotalVolume().toString();
			}
		}));
		addColumn(new AuTableColumn("Объем flavour", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((InquiryTotalsModel) obj).getTotalEmittersVolume().format(2, true).concat(" DMQ");
			}
		}));
		addColumn(new AuTableColumn("Общий объем", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				// Divides the total volume by 1000 and prints three decimals, so 2500 becomes
				// "2.500 MTQ". Locale.US keeps a dot as the decimal separator whatever the default
				// locale is.
				return String.format(Locale.US, "%.3f", ((InquiryTotalsModel) obj).getTotalVolume().doubleValue() / 1000).concat(" MTQ");
			}
		}));
		addColumn(new AuTableColumn("Кредитный лимит", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((InquiryTotalsModel) obj).getCreditLimit().toString();
			}
		}));
		addColumn(new AuTableColumn("Максимум паллет", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				// This column and the next cast to DeliveryTypeModel, not InquiryTotalsModel, so
				// they only work when the row object is a DeliveryTypeModel. intValue drops any
				// fractional part of the pallet count before it is wrapped at precision 2.
				AuDoubleCounter counter = new AuDoubleCounter(((DeliveryTypeModel) obj).getPallets().intValue());
				counter.setPrecision(2);
				return counter.toString();
			}
		}));
		addColumn(new AuTableColumn("Предельный вес", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((DeliveryTypeModel) obj).getMaxWeight().toString();
			}
		}));
		final AuTableColumn ddCBField = new AuTableColumn("DELIVERY_TYPE_CB", new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) {
				return ((InquiryTotalsModel) obj).getDeliveryTypeName();
			}
		});

		// Links this cell to a result list built from the DELIVERY_TYPE_MODEL_DS table descriptor,
		// together with the text for opening the delivery-method list.
		ddCBField.setMetadata(new AuItemSelection.ResultListActionData(null, null, "null_param_name",
				ModelDescriptorsFactory.createTableDescriptor("DELIVERY_TYPE_MODEL_DS"),
				"Открыть список способов доставки", 0));
		addColumn(ddCBField, true);
	}
}
