/*
 * Builds the header grid for a ZLF delivery from a DistributorZLFDeliveryHeaderModel. The
 * constructor creates seven AuGridObjectPair entries, each titled by a Glossary constant and read
 * by an accessor that casts the instance and returns one getter's value. The first number passed
 * to putConstraints is 0 for distributor code, distributor name and delivery address, 1 for
 * delivery number and date, and 2 for order code and inquiry number. Pairs are added in the order
 * written.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.DistributorZLFDeliveryHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Only a constructor is declared; the class keeps no fields of its own.
 */
public class DistributorZLFDeliveryHeaderModelDescriptor extends TableModelDescriptor{
    /**
     * descriptorName goes straight to the superclass constructor before any pair is added.
     */
    public DistributorZLFDeliveryHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        // колонка с кодом дистрибутора
        AuGridObjectPair distributorCodeColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_DISTRIBUTORCODE), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryHeaderModel) instance).getDistributorCode();
            }
        });
        // This five-number call is the only one with a nonzero fourth value, 80.
        distributorCodeColumn.putConstraints(0, 0, 0, 80, 0);
        addColumn(distributorCodeColumn);

        // колонка с названием дистрибутора
        AuGridObjectPair distributorNameColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_DISTRIBUTORNAME), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryHeaderModel) instance).getDistributorName();
            }
        });
        distributorNameColumn.putConstraints(0, 1);
        addColumn(distributorNameColumn);

        // адрес доставки
        AuGridObjectPair deliveryAddressColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_DELIVERYADDRESS), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryHeaderModel) instance).getDeliveryAddress();
            }
        });
        // The address pair uses the five-number form with 3 in the third place, unlike the other
        // two pairs that share first number 0.
        deliveryAddressColumn.putConstraints(0, 2, 3, 0, 0);
        addColumn(deliveryAddressColumn);

        // номер доставки
        AuGridObjectPair deliveryNumberColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_DELIVERYNUMBER), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryHeaderModel) instance).getDeliveryNumber();
            }
        });
        // Delivery number and delivery date take second numbers 0 and 1 under first number 1.
        deliveryNumberColumn.putConstraints(1, 0);
        addColumn(deliveryNumberColumn);

        // дата доставки
        AuGridObjectPair deliveryDateColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_DELIVERYDATE), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryHeaderModel) instance).getDeliveryDate();
            }
        });
        deliveryDateColumn.putConstraints(1, 1);
        addColumn(deliveryDateColumn);


        // код заказа
        AuGridObjectPair OrderCodeColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_ORDERCODE), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryHeaderModel) instance).getOrderCode();
            }
        });
        // Order code and inquiry number share first number 2 and take second numbers 0 and 1.
        OrderCodeColumn.putConstraints(2, 0);
        addColumn(OrderCodeColumn);

        // номер запроса
        AuGridObjectPair InquiryNumberColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERZLFDELIVERYFORM_MANAGERZLFDELIVERYHEADERMODEL_INQUIRYNUMBER), new ObjectAccessor() {
            @Override
            public Object getValue(Object instance) throws Exception {
                return ((DistributorZLFDeliveryHeaderModel) instance).getInquiryNumber();
            }
        });
        InquiryNumberColumn.putConstraints(2, 1);
        addColumn(InquiryNumberColumn);
    }
}
