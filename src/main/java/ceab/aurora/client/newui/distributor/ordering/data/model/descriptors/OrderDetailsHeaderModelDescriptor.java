/*
 * Describes the header of the distributor order view as fourteen labelled fields read from and
 * written back to an OrderDetailsHeaderModel. Each field is an AuGridObjectPair whose accessor
 * maps getValue and setValue onto one getter and setter of the model, with labels taken from
 * Glossary. Each pair gets its putConstraints values and, for seven of them, a title width before
 * addColumn registers it. The registration order differs from the order the constraint numbers
 * describe, and every setter casts the incoming value to String.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderDetailsHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Дескриптор верхней части формы просмотра заказа дистрибьютора
 *
 */
public class OrderDetailsHeaderModelDescriptor extends TableModelDescriptor {

    /**
     * The twelve two-argument putConstraints calls below use every pair from (0, 0) to (2, 3)
     * exactly once; the two five-argument calls, for distributor name and address, start with (0,
     * 4) and (0, 5) and share the trailing 3, 0, 0.
     */
    public OrderDetailsHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        /*
            Сапкод дистрибьютора
         */
        AuGridObjectPair distributorCodeColumn = new AuGridObjectPair(Glossary.get("glossary.distributor.sapcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getDistributorCode();
            }

            // Any value that is not a String or null fails here with ClassCastException; every
            // other field's setter has the same cast.
            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setDistributorCode((String) value);
            }
        });
        // First of the twelve two-argument pairs; the cost and driver name fields that follow take
        // (1, 0) and (2, 0).
        distributorCodeColumn.putConstraints(0, 0);
        addColumn(distributorCodeColumn);

        /*
            Стоимость без скидок
         */
        AuGridObjectPair costWithoutDiscountsColumn = new AuGridObjectPair(Glossary.get("glossary.cost.without.discounts.vat"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getCostWithoutDiscounts();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setCostWithoutDiscounts((String) value);
            }
        });
        costWithoutDiscountsColumn.putConstraints(1, 0);
        addColumn(costWithoutDiscountsColumn);

        /*
            ФИО водителя
         */
        AuGridObjectPair driverNameColumn = new AuGridObjectPair(Glossary.get("glossary.driver.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getDriverName();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setDriverName((String) value);
            }
        });
        driverNameColumn.putConstraints(2, 0);
        addColumn(driverNameColumn);

        /*
            Название дистрибьютора
         */
        AuGridObjectPair distributorNameColumn = new AuGridObjectPair(Glossary.get("glossary.distributor.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getDistributorName();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setDistributorName((String) value);
            }
        });
        // Uses the five-argument form like the address field at the end; only the second value
        // differs between them, 4 here and 5 there.
        distributorNameColumn.putConstraints(0, 4, 3, 0, 0);
        // Registered fourth, between the (2, 0) and (1, 1) fields, although its second constraint
        // value 4 is higher than that of any two-argument pair.
        addColumn(distributorNameColumn);

        /*
            Номера поставок
         */
        AuGridObjectPair deliveriesListColumn = new AuGridObjectPair(Glossary.get("glossary.deliverynotes"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getDeliveryNotesList();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setDeliveryNotesList((String) value);
            }
        });
        deliveriesListColumn.putConstraints(1, 1);
        addColumn(deliveriesListColumn);

        /*
            Номер мобильного водителя
         */
        AuGridObjectPair driverMobilePhoneColumn = new AuGridObjectPair(Glossary.get("glossary.driver.mobilephone"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getDriverMobilePhone();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setDriverMobilePhone((String) value);
            }
        });
        // At 150 this label is the widest except the expected delivery date's 200; the other
        // explicit widths are 100 and 85, and seven fields set no width at all.
        driverMobilePhoneColumn.setTitleWidth(150);
        driverMobilePhoneColumn.putConstraints(2, 1);
        addColumn(driverMobilePhoneColumn);

        /*
            Сапкод заказа
         */
        AuGridObjectPair sapCodeColumn = new AuGridObjectPair(Glossary.get("glossary.order.sapcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getSapCode();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setSapCode((String) value);
            }
        });
        sapCodeColumn.putConstraints(0, 1);
        // Same title width of 100 as the inquiry number and semitrailer branding fields.
        sapCodeColumn.setTitleWidth(100);
        addColumn(sapCodeColumn);

        /*
            Номера счетов
         */
        AuGridObjectPair invoicesListColumn = new AuGridObjectPair(Glossary.get("glossary.invoices"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getInvoicesList();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setInvoicesList((String) value);
            }
        });
        invoicesListColumn.putConstraints(1, 2);
        addColumn(invoicesListColumn);

        /*
            Брендирование автомобиля
         */
        AuGridObjectPair brandingColumn = new AuGridObjectPair(Glossary.get("glossary.branding.auto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getBranding();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setBranding((String) value);
            }
        });
        brandingColumn.putConstraints(2, 2);
        addColumn(brandingColumn);

        /*
            Номер запроса
         */
        AuGridObjectPair inquirySapCodeColumn = new AuGridObjectPair(Glossary.get("glossary.inquiry.number"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getInquiryNumber();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setInquiryNumber((String) value);
            }
        });
        inquirySapCodeColumn.putConstraints(0, 2);
        inquirySapCodeColumn.setTitleWidth(100);
        addColumn(inquirySapCodeColumn);

        /*
            Ожидаемая дата поставки
         */
        AuGridObjectPair expectedDeliveryDateColumn = new AuGridObjectPair(Glossary.get("glossary.datetime_aad"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getExpectedDeliveryDate();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setExpectedDeliveryDate((String) value);
            }
        });
        // A 200 title width, the largest set in this descriptor.
        expectedDeliveryDateColumn.setTitleWidth(200);
        expectedDeliveryDateColumn.putConstraints(1, 3);
        addColumn(expectedDeliveryDateColumn);

        /*
            Брендирование полуприцепа
         */
        AuGridObjectPair semitrailerBrandingColumn = new AuGridObjectPair(Glossary.get("glossary.branding.semitrailer"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getSemitrailerBranding();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setSemitrailerBranding((String) value);
            }
        });
        semitrailerBrandingColumn.setTitleWidth(100);
        semitrailerBrandingColumn.putConstraints(2, 3);
        addColumn(semitrailerBrandingColumn);

        /*
            Общий вес брутто
         */
        AuGridObjectPair totalWeightColumn = new AuGridObjectPair(Glossary.get("glossary.weight_brutto"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getTotalWeightBrutto();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setTotalWeightBrutto((String) value);
            }
        });
        // Completes the two-argument grid at (0, 3); its 85 title width matches the address
        // field's.
        totalWeightColumn.putConstraints(0, 3);
        totalWeightColumn.setTitleWidth(85);
        addColumn(totalWeightColumn);

        /*
            Адрес контрагента
         */
        AuGridObjectPair addressNameColumn = new AuGridObjectPair(Glossary.get("glossary.address.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object item) throws Exception {
                return ((OrderDetailsHeaderModel) item).getAddressName();
            }

            @Override
            public void setValue(Object item, Object value) throws Exception {
                ((OrderDetailsHeaderModel) item).setAddressName((String) value);
            }
        });
        // Second five-argument field, after the distributor name's (0, 4, 3, 0, 0), and the last
        // column registered.
        addressNameColumn.putConstraints(0, 5, 3, 0, 0);
        addressNameColumn.setTitleWidth(85);
        addColumn(addressNameColumn);
    }

}
