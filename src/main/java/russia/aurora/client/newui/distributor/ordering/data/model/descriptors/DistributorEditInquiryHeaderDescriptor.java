/*
 * Builds the editable inquiry header form: nine AuGridObjectPair fields with Glossary labels whose
 * accessors read an InquiryHeaderModel. Five fields (user, inquiry number, planned delivery date,
 * remark and address) override setValue to write the new value into the model and then call
 * setModelChanged(true). Those five are added with addColumn(pair, true). Sap code, creation date,
 * currency and distributor name stay read-only. The address field also gets control type 3 and a
 * ResultListActionData as metadata, which links it to an address list built from a separately
 * created table descriptor.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import russia.aurora.client.newui.widget.AuItemSelection;
import russia.aurora.client.service.Glossary;

public class DistributorEditInquiryHeaderDescriptor extends TableModelDescriptor {
    /**
     * This identifier is the first argument of the address field's ResultListActionData; because
     * it is public, other classes can refer to the same value.
     */
    public final static String SHOW_ADDRESSES="SHOW_ADDRESSES";
    /**
     * Declares four reflective checked exceptions without catching any, so callers must handle
     * them.
     */
    public DistributorEditInquiryHeaderDescriptor(String name) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(name);
        AuGridObjectPair sapcode=new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"),new ObjectAccessor() {
            public Object getValue(Object invocations) throws Exception {
                // Shows sap code and channel as one string, for example "4711 - AB". A null
                // property appears as the text "null" through string concatenation.
                return ((InquiryHeaderModel)invocations).getDistributorSapCode()+" - "+((InquiryHeaderModel) invocations).getDistrChannelShort();
            }
        });
        sapcode.putConstraints(0, 0);
        addColumn(sapcode);
        AuGridObjectPair creationsDatePair=new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {
            public Object getValue(Object invocations) throws Exception {
                return ((InquiryHeaderModel)invocations).getCreationDate();
            }
        });
        creationsDatePair.putConstraints(1, 0);
        creationsDatePair.setTitleWidth(85);
        creationsDatePair.setEditableControlType(7);
        addColumn(creationsDatePair);
        AuGridObjectPair currencyPair=new AuGridObjectPair(Glossary.get("glossary.currency"), new ObjectAccessor() {
            public Object getValue(Object invocations) throws Exception {
                return ((InquiryHeaderModel)invocations).getCurrencyName();
            }
        });
        currencyPair.putConstraints(2, 0);
        addColumn(currencyPair);
        AuGridObjectPair distributorNamePair=new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {
            public Object getValue(Object invocations) throws Exception {
                return ((InquiryHeaderModel)invocations).getDistributorName();
            }
        });
        distributorNamePair.putConstraints(1, 2, 2, 0, 0);
        addColumn(distributorNamePair);
        AuGridObjectPair userPair=new AuGridObjectPair(Glossary.get("glossary.inquiry.user"), new ObjectAccessor() {
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel)bean).getUser();
            }

            public void setValue(Object object, Object value) throws Exception {
                ((InquiryHeaderModel)object).setUser((String)value);
                setModelChanged(true);
            }
        });
        userPair.putConstraints(0, 1);
        userPair.setMaxLength(35);
        addColumn(userPair,true);
        AuGridObjectPair inquiryNumberPair=new AuGridObjectPair(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel)bean).getNumber();
            }

            // Unlike the BBD header descriptor, the inquiry number is writable here. The String
            // cast runs first and the flag second, so a non-String value throws before the model
            // is marked changed.
            public void setValue(Object object, Object value) throws Exception {
                ((InquiryHeaderModel)object).setNumber((String)value);
                setModelChanged(true);
            }
        });
        inquiryNumberPair.putConstraints(0, 2);
        inquiryNumberPair.setTitleWidth(80);
        inquiryNumberPair.setMaxLength(35);
        addColumn(inquiryNumberPair,true);
        AuGridObjectPair deliveryDatePair=new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"), new ObjectAccessor() {
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel)bean).getPlannedDeliveryDate();
            }

            // Casts to AuDate, so any other value type from the date control throws
            // ClassCastException and the model stays unmarked.
            public void setValue(Object object, Object value) throws Exception {
                ((InquiryHeaderModel)object).setPlannedDeliveryDate((AuDate) value);
                setModelChanged(true);
            }
        });
        deliveryDatePair.putConstraints(1, 1);
        deliveryDatePair.setTitleWidth(160);
        deliveryDatePair.setEditableControlType(7);
        deliveryDatePair.setMetadata("dd.MM.yyyy HH:mm");
        addColumn(deliveryDatePair,true);
        AuGridObjectPair remarkPair=new AuGridObjectPair(Glossary.get("glossary.remark"), new ObjectAccessor() {
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel)bean).getRemark();
            }

            public void setValue(Object object, Object value) throws Exception {
                ((InquiryHeaderModel)object).setRemark((String)value);
                setModelChanged(true);
            }
        });
        remarkPair.putConstraints(2, 1);
        remarkPair.setMaxLength(250);
        addColumn(remarkPair,true);
        AuGridObjectPair addressPair=new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel)bean).getAddressName();
            }

            // Stores only the address name; this accessor touches no other property of the model.
            public void setValue(Object object, Object value) throws Exception {
                ((InquiryHeaderModel)object).setAddressName((String)value);
                setModelChanged(true);
            }
        });
        addressPair.putConstraints(0, 3, 3, 0, 0);
        addressPair.setTitleWidth(90);
        // Control type 3 differs from the 7 used for the date fields. The metadata below is also
        // an action-data object, not the pattern string the delivery date receives.
        addressPair.setEditableControlType(3);
        // The factory builds the address list descriptor from the name
        // ADDRESS_SEARCH_FILTER_LIST_DS each time this constructor runs. The other arguments
        // (literal texts, the parameter name param_picked_address, a true flag and
        // Integer.valueOf(0)) are passed unchanged.
        addressPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_ADDRESSES,"Список адресов","param_picked_address",
                ModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_LIST_DS"),"Открыть список адресов",true,"Вы действительно хотите сменить адрес без сохранения заявки?",Integer.valueOf(0)));
        addColumn(addressPair,true);
    }
}
