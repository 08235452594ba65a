/*
 * Builds the descriptor for an inquiry header form of nine fields. Each field is an
 * AuGridObjectPair with a Glossary label and an ObjectAccessor that reads one property of the
 * InquiryHeaderModel row object. Three fields (user, planned delivery date, remark) also override
 * setValue: they write the edited value back into the model and then call setModelChanged(true).
 * Only those three are registered with addColumn(pair, true); the other six use plain addColumn.
 * Unlike DistributorEditInquiryHeaderDescriptor, inquiry number and address stay read-only here.
 */
package russia.aurora.client.newui.distributor.ordering.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

import russia.aurora.client.newui.AuGridObjectPair;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import russia.aurora.client.service.Glossary;

public class DistributorEditBBDInquiryHeaderDescriptor extends TableModelDescriptor {
    /**
     * Callers must handle the four reflective checked exceptions this constructor declares,
     * because none is caught here.
     */
    public DistributorEditBBDInquiryHeaderDescriptor(String name) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(name);
        // The shown value joins two properties with " - ", so sap code 4711 and channel AB display
        // as "4711 - AB". Java string concatenation turns a null on either side into the text
        // "null" instead of failing.
        AuGridObjectPair sapcode=new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"),new ObjectAccessor() {
            public Object getValue(Object invocations) throws Exception {
                // Every accessor in this form casts its argument to InquiryHeaderModel, so binding
                // the descriptor to any other row type throws ClassCastException on the first
                // read.
                return ((InquiryHeaderModel)invocations).getDistributorSapCode()+" - "+((InquiryHeaderModel) invocations).getDistrChannelShort();
            }
        });
        // Every two-argument constraint pair in this form is distinct: (0,0), (1,0), (2,0), (0,1),
        // (0,2), (1,1), (2,1). Distributor name and address use the five-argument overload
        // instead.
        sapcode.putConstraints(0, 0);
        addColumn(sapcode);
        AuGridObjectPair creationsDatePair=new AuGridObjectPair(Glossary.get("glossary.create_date"), new ObjectAccessor() {
            public Object getValue(Object invocations) throws Exception {
                return ((InquiryHeaderModel)invocations).getCreationDate();
            }
        });
        creationsDatePair.putConstraints(1, 0);
        creationsDatePair.setTitleWidth(85);
        // Creation date gets the same control type 7 as the delivery date but has only getValue
        // and is added without the true flag.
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

            // The write happens before setModelChanged(true), so the flag is raised only after the
            // cast and setter succeed. A non-String value throws ClassCastException and leaves the
            // flag untouched.
            public void setValue(Object object, Object value) throws Exception {
                ((InquiryHeaderModel)object).setUser((String)value);
                setModelChanged(true);
            }
        });
        userPair.putConstraints(0, 1);
        // This is the same 35-character limit the inquiry number gets; the remark allows 250.
        userPair.setMaxLength(35);
        addColumn(userPair,true);
        AuGridObjectPair inquiryNumberPair=new AuGridObjectPair(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel)bean).getNumber();
            }
        });
        inquiryNumberPair.putConstraints(0, 2);
        inquiryNumberPair.setTitleWidth(80);
        inquiryNumberPair.setMaxLength(35);
        addColumn(inquiryNumberPair);
        AuGridObjectPair deliveryDatePair=new AuGridObjectPair(Glossary.get("glossary.inquiry.delivery_date"), new ObjectAccessor() {
            public Object getValue(Object bean) throws Exception {
                return ((InquiryHeaderModel)bean).getPlannedDeliveryDate();
            }

            // Casts the edited value to AuDate, so the date control has to deliver that type or
            // the write fails before the model is marked changed.
            public void setValue(Object object, Object value) throws Exception {
                ((InquiryHeaderModel)object).setPlannedDeliveryDate((AuDate) value);
                setModelChanged(true);
            }
        });
        deliveryDatePair.putConstraints(1, 1);
        deliveryDatePair.setTitleWidth(160);
        deliveryDatePair.setEditableControlType(7);
        // Unlike the creation date, the delivery date carries a day-month-year hours:minutes
        // pattern as its metadata.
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
        });
        // Address is read-only here, with no setValue and a plain addColumn. In
        // DistributorEditInquiryHeaderDescriptor the same field is writable and tied to an address
        // list.
        addressPair.putConstraints(0, 3, 3, 0, 0);
        addressPair.setTitleWidth(90);
        addColumn(addressPair);
    }
}
