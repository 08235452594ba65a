/*
 * Defines the summary fields for an inquiry, each converted to display text. Order totals, volumes
 * and the credit limit are read from an InquiryTotalsModel, while the pallet and weight limits are
 * read from a DeliveryTypeModel, so each field must be given the matching object. The last field
 * shows the name of the chosen delivery type and is linked to a selection list of delivery types.
 * That list's descriptor is built when this constructor runs, which is why the constructor
 * declares the reflection exceptions.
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

public class DistributorCreateInquiryTotalsDescriptor extends TableModelDescriptor {

    public DistributorCreateInquiryTotalsDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);

        this.addColumn(new AuTableColumn("Всего коробов", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                // Each total is turned into a string here rather than left to a renderer, so the
                // field shows the value's own toString text.
                return ((InquiryTotalsModel) (object)).getTotalCases().toString();
            }
        }));

        this.addColumn(new AuTableColumn("Всего паллет", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryTotalsModel) (object)).getTotalPallets().toString();
            }
        }));

        this.addColumn(new AuTableColumn("Общий вес", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryTotalsModel) (object)).getTotalWeight().toString();
            }
        }));

        this.addColumn(new AuTableColumn("Общая стоимость", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryTotalsModel) (object)).getTotalCost().toString();
            }
        }));

        this.addColumn(new AuTableColumn("TOTAL_VOLUME", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryTotalsModel) (object)).getTotalVolume().toString();
            }
        }));

        this.addColumn(new AuTableColumn("Объем flavour", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                // The flavour volume is formatted with two decimals by AuDoubleCounter and then
                // given the " DMQ" suffix.
                return ((InquiryTotalsModel) (object)).getTotalEmittersVolume().format(2, true).concat(" DMQ");
            }
        }));

        this.addColumn(new AuTableColumn("Общий объем", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                // The total volume is divided by 1000 and printed with three decimals in the US
                // locale, so a point is always the decimal separator. For example, 2500 becomes
                // "2.500 MTQ".
                return String.format(Locale.US, "%.3f", (((InquiryTotalsModel) (object)).getTotalVolume().doubleValue() / 1000.0)).concat(" MTQ");
            }
        }));

        this.addColumn(new AuTableColumn("Кредитный лимит", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryTotalsModel) (object)).getCreditLimit().toString();
            }
        }));

        this.addColumn(new AuTableColumn("Максимум паллет", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                // The pallet limit is copied into a counter with precision 2 so that it prints
                // with two decimals.
                AuDoubleCounter pallets = new AuDoubleCounter(((DeliveryTypeModel) (object)).getPallets());
                pallets.setPrecision(2);
                return pallets.toString();
            }
        }));

        this.addColumn(new AuTableColumn("Предельный вес", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                // Like the pallet limit above, this field casts its object to DeliveryTypeModel,
                // not to InquiryTotalsModel.
                return ((DeliveryTypeModel) (object)).getMaxWeight().toString();
            }
        }));

        AuTableColumn ddCBField = new AuTableColumn("DELIVERY_TYPE_CB", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) {
                return ((InquiryTotalsModel) (object)).getDeliveryTypeName();
            }
        });
        // The selection list is built from the "DELIVERY_TYPE_MODEL_DS" descriptor made by
        // ModelDescriptorsFactory. Any reflection failure in building it propagates out of this
        // constructor.
        ddCBField.setMetadata(new AuItemSelection.ResultListActionData(null, null, "null_param_name", ModelDescriptorsFactory.createTableDescriptor("DELIVERY_TYPE_MODEL_DS"), "Открыть список способов доставки", 0));
        // The field is added with the same true flag that the item table passes for its editable
        // columns.
        this.addColumn(ddCBField, true);
    }
}
