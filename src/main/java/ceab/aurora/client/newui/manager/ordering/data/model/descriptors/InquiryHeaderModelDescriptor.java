/*
 * Lays out an inquiry header as labelled fields: the constructor builds twelve AuGridObjectPair
 * entries, each reading one value from an InquiryHeaderModel through its ObjectAccessor, and
 * registers them with addColumn. Each pair gets placement values through putConstraints. Some
 * pairs also get a title width, an editable control type or metadata. Only getValue is supplied,
 * so no pair writes back to the model, and two pairs build their text from several model fields
 * rather than from one getter.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class InquiryHeaderModelDescriptor extends TableModelDescriptor {
    public InquiryHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        // Joins the distributor code and the short channel name with a dash; for example, code
        // 1001 and channel DC give "1001 - DC". Because + turns each part into text, a null part
        // shows as the word null instead of failing.
        AuGridObjectPair sapcodePair = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryHeaderModel) object).getDistributorCode() + " - " + ((InquiryHeaderModel) object).getDistrChannelShort();
            }
        });
        // No two pairs in this constructor share the same first two putConstraints values. The
        // five-argument form is used only for the distributor name, loading mapping and address
        // pairs.
        sapcodePair.putConstraints(0, 0);
        addColumn(sapcodePair);

        AuGridObjectPair creationsDatePair = new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryHeaderModel) object).getCreatingDate();
            }
        });
        creationsDatePair.putConstraints(1, 0);
        // Title widths are set only on some pairs (85, 80, 160 and 90 below). Pairs without the
        // call keep the width they start with.
        creationsDatePair.setTitleWidth(85);
        // Control type 7 is set only on the three date pairs: creation, delivery and send date.
        creationsDatePair.setEditableControlType(7);
        addColumn(creationsDatePair);

        AuGridObjectPair currencyPair = new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryHeaderModel) object).getCurrencyName();
            }
        });
        currencyPair.putConstraints(2, 0);
        addColumn(currencyPair);

        AuGridObjectPair distributorNamePair = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryHeaderModel) object).getDistributorName();
            }
        });
        distributorNamePair.putConstraints(0, 3, 2, 0, 0);
        addColumn(distributorNamePair);

        AuGridObjectPair userPair = new AuGridObjectPair(Glossary.get("glossary.inquiry.user"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryHeaderModel) object).getUser();
            }
        });
        userPair.putConstraints(0, 1);
        addColumn(userPair);

        AuGridObjectPair inquiryNumberPair = new AuGridObjectPair(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryHeaderModel) object).getNumber();
            }
        });
        inquiryNumberPair.putConstraints(0, 2);
        inquiryNumberPair.setTitleWidth(80);
        addColumn(inquiryNumberPair);

        AuGridObjectPair deliveryDatePair = new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryHeaderModel) object).getRequestDeliveryDate();
            }
        });
        deliveryDatePair.putConstraints(1, 1);
        deliveryDatePair.setTitleWidth(160);
        deliveryDatePair.setEditableControlType(7);
        addColumn(deliveryDatePair);

        AuGridObjectPair loadingMappingModelPair = new AuGridObjectPair("Склад отгрузки", new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                // Any id of zero or more counts as set, so a zero id still builds the full text.
                InquiryHeaderModel header = (InquiryHeaderModel) object;
                // a negative id means no loading mapping is set
                if (header.getLoadingMappingId() < 0)
                    return "";
                // Each part is appended with String.concat, which throws NullPointerException on a
                // null argument. Once an id is set, the mapping SAP code, plant SAP code, plant
                // name and country name must therefore all be non-null; for example, W1, P2, Plant
                // and Country give "W1 - P2 Plant Country".
                return header.getLoadingMappingSapCode()
                        .concat(" - ")
                        .concat(header.getPlantSapCode())
                        .concat(" ")
                        .concat(header.getPlantName())
                        .concat(" ")
                        .concat(header.getCountryName());
            }
        });
        loadingMappingModelPair.putConstraints(2, 3, 1, 0, 0);
        loadingMappingModelPair.setTitleWidth(85);
        // This is the only pair registered with an extra false argument to addColumn. Every other
        // pair uses the single-argument call.
        addColumn(loadingMappingModelPair, false);

        AuGridObjectPair sendDatePair = new AuGridObjectPair(Glossary.get("glossary.send_date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryHeaderModel) object).getSendDate();
            }
        });
        sendDatePair.putConstraints(1, 2);
        sendDatePair.setTitleWidth(160);
        sendDatePair.setEditableControlType(7);
        addColumn(sendDatePair);

        AuGridObjectPair remarkPair = new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryHeaderModel) object).getRemark();
            }
        });
        remarkPair.putConstraints(2, 1);
        addColumn(remarkPair);

        AuGridObjectPair orderSapCodePair = new AuGridObjectPair(Glossary.get("glossary.order.sapcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryHeaderModel) object).getOrderSapCode();
            }
        });
        orderSapCodePair.putConstraints(2, 2);
        addColumn(orderSapCodePair);

        AuGridObjectPair addressPair = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object object) throws Exception {
                return ((InquiryHeaderModel) object).getAddressName();
            }
        });
        addressPair.putConstraints(0, 4, 3, 0, 0);
        addressPair.setTitleWidth(90);
        // The address pair alone uses editable control type 3.
        addressPair.setEditableControlType(3);
        // The address pair alone carries metadata: a ResultListActionData with a list title, an
        // action label, empty strings elsewhere, zero as the last value and no descriptor. The
        // cast on null fixes the static type of that argument, which decides the overload if the
        // constructor has several.
        addressPair.setMetadata(new AuItemSelection.ResultListActionData("", "Список адресов", "", (TableModelDescriptor) null, "Открыть список адресов", 0));
        addColumn(addressPair);
    }
}
