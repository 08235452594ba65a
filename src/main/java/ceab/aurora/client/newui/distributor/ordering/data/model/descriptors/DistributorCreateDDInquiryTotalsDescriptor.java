/*
 * Describes the inquiry summary panel. Most columns read an InquiryTotalsModel and return its
 * values as display strings. The maximum-pallets and weight-limit columns instead cast their
 * object to DeliveryTypeModel, so those two columns must be given a delivery-type model rather
 * than the totals model. The last column shows the chosen delivery type's name and carries
 * metadata for opening a selection list of delivery methods.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.data.model.DeliveryTypeModel;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalsModel;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDoubleCounter;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

/** Дескриптор для модели итоговых данных о заявке */
public class DistributorCreateDDInquiryTotalsDescriptor extends TableModelDescriptor {
	public DistributorCreateDDInquiryTotalsDescriptor(String name) throws
			InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(name);
		AuTableColumn totalCasesColumn = new AuTableColumn("Всего коробов", new ObjectAccessor() {
			public Object getValue(Object object) {
				// Each toString call needs the getter to return a non-null value, or the accessor
				// throws NullPointerException.
				return ((InquiryTotalsModel) object).getTotalCases().toString();
			}
		});
		addColumn(totalCasesColumn);
		
		AuTableColumn totalPalletsColumn = new AuTableColumn("Всего паллет", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryTotalsModel) object).getTotalPallets().toString();
			}
		});
		addColumn(totalPalletsColumn);
		
		AuTableColumn totalWeightColumn = new AuTableColumn("Общий вес", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryTotalsModel) object).getTotalWeight().toString();
			}
		});
		addColumn(totalWeightColumn);
		
		AuTableColumn totalCostColumn = new AuTableColumn("Общая стоимость", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryTotalsModel)object).getTotalCost().toString();
			}
		});
		addColumn(totalCostColumn);
		
		// This column and the MTQ column both read getTotalVolume; this one shows the raw value
		// and the other shows it divided by 1000.
		AuTableColumn totalVolumeColumn = new AuTableColumn("TOTAL_VOLUME", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryTotalsModel)object).getTotalVolume().toString();
			}
		});
		addColumn(totalVolumeColumn);
		
		AuTableColumn emittersVolumeColumn = new AuTableColumn("Объем flavour", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) {
				return ((InquiryTotalsModel) object).getTotalEmittersVolume().format(2, true)
						.concat(" DMQ");
			}
		});
		addColumn(emittersVolumeColumn);
		
		AuTableColumn mtqVolumeColumn = new AuTableColumn("Общий объем", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) {
				// The volume is divided by 1000 and shown with three decimals. Locale.US keeps the
				// decimal separator a dot regardless of the default locale, so 12345 becomes
				// "12.345 MTQ".
				double value = ((InquiryTotalsModel) object).getTotalVolume().doubleValue() / 1000.0;
				return String.format(Locale.US, "%.3f", value)
						.concat(" MTQ");
			}
		});
		addColumn(mtqVolumeColumn);
		
		AuTableColumn creditLimitColumn = new AuTableColumn("Кредитный лимит", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryTotalsModel) object).getCreditLimit().toString();
			}
		});
		addColumn(creditLimitColumn);
		
		AuTableColumn maxPalletsColumn = new AuTableColumn("Максимум паллет", new ObjectAccessor() {
			public Object getValue(Object object) {
				// intValue drops any fractional part of the pallet limit before the counter
				// formats it with precision 2, so 7.9 becomes 7.
				AuDoubleCounter counter = new AuDoubleCounter(((DeliveryTypeModel) object).getPallets().intValue());
				counter.setPrecision(2);
				return counter.toString();
			}
		});
		addColumn(maxPalletsColumn);
		
		AuTableColumn maxWeightColumn = new AuTableColumn("Предельный вес", new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((DeliveryTypeModel) object).getMaxWeight().toString();
			}
		});
		addColumn(maxWeightColumn);
		
		AuTableColumn ddCBField = new AuTableColumn("DELIVERY_TYPE_CB",
				new ObjectAccessor() {
			public Object getValue(Object object) {
				return ((InquiryTotalsModel) object).getDeliveryTypeName();
			}
		});
		// The selection metadata holds a delivery-type table descriptor created by name through
		// ModelDescriptorsFactory. It also holds the caption for opening the list of delivery
		// methods and an integer argument of 0. The constructor's reflective exceptions are
		// declared in its throws clause and are not handled here.
		ddCBField.setMetadata(new AuItemSelection.ResultListActionData(null, null, "null_param_name",
				ModelDescriptorsFactory.createTableDescriptor("DELIVERY_TYPE_MODEL_DS"),
				"Открыть список способов доставки", Integer.valueOf(0)));
		addColumn(ddCBField, true);
	}

}
