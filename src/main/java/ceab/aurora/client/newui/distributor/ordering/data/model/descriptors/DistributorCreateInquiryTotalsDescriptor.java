/*
 * Builds the column set for an inquiry totals table. Each figure is read through an ObjectAccessor
 * that casts the row and turns one getter result into display text. Most columns call toString on
 * an InquiryTotalsModel value, and two build formatted volume strings with unit suffixes. Two
 * others read pallet and weight limits from a DeliveryTypeModel instead. The last column holds the
 * delivery type name, with metadata that ties it to a list of delivery types to pick from.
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

public class DistributorCreateInquiryTotalsDescriptor extends TableModelDescriptor {

    public DistributorCreateInquiryTotalsDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);

        addColumn(new AuTableColumn("Всего коробов", new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                // Each toString call needs the getter to return a non-null value; a null total
                // throws NullPointerException when the cell is read.
                return ((InquiryTotalsModel)o).getTotalCases().toString();
            }
        }));
        addColumn(new AuTableColumn("Всего паллет", new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryTotalsModel)o).getTotalPallets().toString();
            }
        }));
        addColumn(new AuTableColumn("Общий вес", new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryTotalsModel)o).getTotalWeight().toString();
            }
        }));
        addColumn(new AuTableColumn("Общая стоимость", new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryTotalsModel)o).getTotalCost().toString();
            }
        }));
        // This column shows the raw volume text, while the Общий объем column below shows the same
        // value divided by 1000.
        addColumn(new AuTableColumn("TOTAL_VOLUME", new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryTotalsModel)o).getTotalVolume().toString();
            }
        }));
        addColumn(new AuTableColumn("Объем flavour", new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                // format(2, true) on the counter produces the text, and the DMQ unit is appended
                // after it.
                return ((InquiryTotalsModel)o).getTotalEmittersVolume().format(2, true).concat(" DMQ");
            }
        }));
        addColumn(new AuTableColumn("Общий объем", new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                // Dividing by 1000 and printing three decimals under Locale.US keeps a dot as the
                // separator, so a volume of 2500 becomes 2.500 MTQ.
                return String.format(Locale.US, "%.3f", ((InquiryTotalsModel)o).getTotalVolume().doubleValue() / 1000d).concat(" MTQ");
            }
        }));
        addColumn(new AuTableColumn("Кредитный лимит", new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((InquiryTotalsModel)o).getCreditLimit().toString();
            }
        }));
        // This accessor and the next one cast the row to DeliveryTypeModel rather than
        // InquiryTotalsModel, so they read correctly only when the row object is of that type.
        addColumn(new AuTableColumn("Максимум паллет", new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                // intValue drops the fraction before the counter is built, so 33.7 pallets is
                // shown as the counter's text for 33 at precision 2.
                AuDoubleCounter pallets = new AuDoubleCounter(((DeliveryTypeModel)o).getPallets().intValue());
                pallets.setPrecision(2);
                return pallets.toString();
            }
        }));
        addColumn(new AuTableColumn("Предельный вес", new ObjectAccessor(){
            @Override
            public Object getValue(Object o) {
                return ((DeliveryTypeModel)o).getMaxWeight().toString();
            }
        }));

        AuTableColumn ddCBField = new AuTableColumn("DELIVERY_TYPE_CB", new ObjectAccessor() {
            @Override
            public Object getValue(Object o) {
                return ((InquiryTotalsModel)o).getDeliveryTypeName();
            }
        });
             
        // The metadata links the column to a list built from the DELIVERY_TYPE_MODEL_DS
        // descriptor, with the given button caption; its first two arguments are null here.
        ddCBField.setMetadata(new AuItemSelection.ResultListActionData(null, null, "null_param_name", ModelDescriptorsFactory.createTableDescriptor("DELIVERY_TYPE_MODEL_DS"), "Открыть список способов доставки", 0));

        addColumn(ddCBField, true);
    }
}
