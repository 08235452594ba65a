/*
 * Defines the header panel layout for one InquiryHeaderModel. The constructor builds one
 * AuGridObjectPair per displayed field, each pairing a title with an ObjectAccessor that casts the
 * instance to InquiryHeaderModel and returns one getter's value. Each pair gets a grid position
 * through putConstraints and is registered with addColumn in the order written. Some pairs also
 * get a title width, an editable control type or metadata before they are added. Every accessor
 * depends on the cast, so passing any other object type to getValue throws a ClassCastException.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * All setup happens in the constructor; the class declares no methods or instance fields of its
 * own.
 */
public class DistributorInquiryHeaderDescriptor extends TableModelDescriptor {
    /**
     * Public string constant whose value equals its own name; nothing in this constructor reads
     * it.
     */
    public static final String SHOW_ADDRESSES = "SHOW_ADDRESSES";


    /**
     * descriptorName goes unchanged to the TableModelDescriptor constructor before any pair is
     * added.
     */
    public DistributorInquiryHeaderDescriptor(String descriptorName)
    {
        super(descriptorName);

        AuGridObjectPair sapcode = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                // Joins two fields into one cell text: sap code 1234 and short channel AB give
                // "1234 - AB". String concatenation turns a null part into the text "null" instead
                // of failing.
                return ((InquiryHeaderModel)instance).getDistributorSapCode()+" - "+((InquiryHeaderModel)instance).getDistrChannelShort();
            }
        });
        // Across this constructor, the first two numbers passed to putConstraints differ for every
        // pair. A new pair needs a combination not already listed.
        sapcode.putConstraints(0, 0);
        addColumn(sapcode);

        AuGridObjectPair creationsDateColumn = new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryHeaderModel) instance).getCreationDate();
            }
        });
        creationsDateColumn.putConstraints(1, 0);
        // The creation date and loading mapping pairs both set 85 as their title width; the number
        // and address pairs use 80 and 90.
        creationsDateColumn.setTitleWidth(85);
        // Control type 7 is set on this pair and on the delivery date and send date pairs, the
        // three pairs whose accessors return dates.
        creationsDateColumn.setEditableControlType(7);
        addColumn(creationsDateColumn);

        AuGridObjectPair currency = new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryHeaderModel) instance).getCurrencyName();
            }
        });
        currency.putConstraints(2, 0);
        addColumn(currency);

        AuGridObjectPair distributorName = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryHeaderModel) instance).getDistributorName();
            }
        });
        // This is the five-number form, also used by the loading mapping and address pairs. The
        // third number is 2 here, 1 for loading mapping and 3 for address, and the last two
        // numbers are 0 in all three.
        distributorName.putConstraints(0, 3, 2, 0, 0);
        addColumn(distributorName);

        AuGridObjectPair user = new AuGridObjectPair(Glossary.get("glossary.inquiry.user"), new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryHeaderModel) instance).getUser();
            }
        });
        user.putConstraints(0, 1);
        addColumn(user);

        AuGridObjectPair number = new AuGridObjectPair(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryHeaderModel) instance).getNumber();
            }
        });
        number.putConstraints(0, 2);
        number.setTitleWidth(80);
        addColumn(number);

        AuGridObjectPair deliveryDateColumn = new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"), new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryHeaderModel) instance).getPlannedDeliveryDate();
            }
        });
        deliveryDateColumn.putConstraints(1, 1);
        deliveryDateColumn.setTitleWidth(160);
        deliveryDateColumn.setEditableControlType(7);
        addColumn(deliveryDateColumn);

        // The title is a fixed Russian literal ("Склад отгрузки", shipping warehouse), not a
        // Glossary lookup like the other titles.
        AuGridObjectPair loadingMapping = new AuGridObjectPair("Склад отгрузки", new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                InquiryHeaderModel m = (InquiryHeaderModel) instance;
                // A negative loading mapping id yields an empty cell. An id of 0 or more builds
                // the text "mapping - plant code plant name country", so mapping L1, plant P2,
                // name Main and country X give "L1 - P2 Main X".
                if (m.getLoadingMappingId() < 0) {
                    return "";
                } else {
                    return m.getLoadingMappingSapCode()
                            .concat(" - ")
                            .concat(m.getPlantSapCode())
                            .concat(" ")
                            .concat(m.getPlantName())
                            .concat(" ")
                            .concat(m.getCountryName());
                }
            }
        });
        loadingMapping.putConstraints(2, 3, 1, 0, 0);
        loadingMapping.setTitleWidth(85);
        // This is the only pair added with the two-argument addColumn and false; every other pair
        // uses the one-argument form.
        addColumn(loadingMapping, false);

        AuGridObjectPair sendDateColumn = new AuGridObjectPair(Glossary.get("glossary.send_date"), new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryHeaderModel) instance).getSendDate();
            }
        });
        sendDateColumn.putConstraints(1, 2);
        sendDateColumn.setTitleWidth(160);
        sendDateColumn.setEditableControlType(7);
        addColumn(sendDateColumn);

        AuGridObjectPair remark = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryHeaderModel) instance).getRemark();
            }
        });
        remark.putConstraints(2, 1);
        addColumn(remark);


        AuGridObjectPair orderSapCode = new AuGridObjectPair(Glossary.get("glossary.order.sapcode"), new ObjectAccessor() {

            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryHeaderModel) instance).getOrderSapcode();
            }
        });
        orderSapCode.putConstraints(2, 2);
        addColumn(orderSapCode);

        AuGridObjectPair address = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((InquiryHeaderModel)instance).getAddressName();
            }
        });
        address.putConstraints(0, 4, 3, 0, 0);
        address.setTitleWidth(90);
        // Control type 3 appears only on this pair, which is also the only one given metadata.
        address.setEditableControlType(3);
        // The selector metadata holds empty strings, a null, the Russian labels "Список адресов"
        // (address list) and "Открыть список адресов" (open address list), and 0. It is attached
        // before addColumn so the pair is registered with it.
        AuItemSelection.ResultListActionData md = new AuItemSelection.ResultListActionData("" , "Список адресов", "", (String) null, "Открыть список адресов", 0);
        address.setMetadata(md);
        addColumn(address);
    }
}
