/*
 * Builds the field layout for a header form that shows one MatDetHeaderModel record, with address,
 * customer, region, plant, channel, sales organization and date. Each of the nine fields pairs a
 * glossary caption with an ObjectAccessor that casts the bean to MatDetHeaderModel and reads or
 * writes one property. putConstraints places each field and addColumn registers it, in declaration
 * order. All work happens in the constructor, so the descriptor is complete once it returns. The
 * date field is the one case where reading and writing use different types: it reads as formatted
 * text but writes an AuDate.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

public class MatDetShipToHeaderModelDescriptor extends TableModelDescriptor {
    /**
     * The name goes unchanged to TableModelDescriptor. Every field below is added during
     * construction, and no method adds or removes fields afterwards.
     */
    public MatDetShipToHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        //Адрес
        AuGridObjectPair column = new AuGridObjectPair(
                Glossary.get("glossary.address.street"), new ObjectAccessor() {
            // The cast is unchecked. A bean that is not a MatDetHeaderModel throws
            // ClassCastException, and a null bean throws NullPointerException on the getter call.
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((MatDetHeaderModel) bean).getAddressName();
            }
            // The value is cast to String before the setter runs. A non-String value throws
            // ClassCastException and leaves the model unchanged, while null passes the cast and
            // reaches the setter.
            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((MatDetHeaderModel) bean).setAddressName((String) value);
            }
        });
        // Only four fields set a title width: 140 here, and 100 for distributor group, channel and
        // sales organization. The other fields keep the AuGridObjectPair default.
        column.setTitleWidth(140);
        // The first argument alternates between 0 and 1, and the second rises by one after each
        // pair: (0,0), (1,0), (0,1), (1,1) and so on. The ninth field, the date, lands at (0,4)
        // with nothing at (1,4).
        column.putConstraints(0, 0);
        addColumn(column);

        //SAP код
        column = new AuGridObjectPair(
                Glossary.get("glossary.address.sapcode"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((MatDetHeaderModel) bean).getAddressSapCode();
            }
            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((MatDetHeaderModel) bean).setAddressSapCode((String) value);
            }
        });
        // Second slot of the first pair, next to the street.
        column.putConstraints(1, 0);
        addColumn(column);

        //Наименование клиента
        column = new AuGridObjectPair(
                Glossary.get("glossary.distributor.name"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((MatDetHeaderModel) bean).getDistrName();
            }
            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((MatDetHeaderModel) bean).setDistrName((String) value);
            }
        });
        // Starts the second pair. If a field is inserted above, every later position must shift by
        // one slot to keep the alternation.
        column.putConstraints(0, 1);
        addColumn(column);

        //Группа дистрибьюторов
        column = new AuGridObjectPair(
                Glossary.get("glossary.distributor.groups"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((MatDetHeaderModel) bean).getDistrTypeName();
            }
            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((MatDetHeaderModel) bean).setDistrTypeName((String) value);
            }
        });
        column.setTitleWidth(100);
        column.putConstraints(1, 1);
        addColumn(column);

        //Регион
        column = new AuGridObjectPair(
                Glossary.get("glossary.region"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object bean) throws Exception {
                        return ((MatDetHeaderModel) bean).getRegionName();
                    }
                    @Override
                    public void setValue(Object bean, Object value) throws Exception {
                        ((MatDetHeaderModel) bean).setRegionName((String) value);
                    }
                });
        // Region and plant share the third step, at (0,2) and (1,2).
        column.putConstraints(0, 2);
        addColumn(column);

        //Название завода
        column = new AuGridObjectPair(
                Glossary.get("glossary.plant"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object bean) throws Exception {
                        return ((MatDetHeaderModel) bean).getPlantName();
                    }
                    @Override
                    public void setValue(Object bean, Object value) throws Exception {
                        ((MatDetHeaderModel) bean).setPlantName((String) value);
                    }
                });
        column.putConstraints(1, 2);
        addColumn(column);

        //Дистрибьюторский канал
        column = new AuGridObjectPair(
                Glossary.get("glossary.distributionchannel"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object bean) throws Exception {
                        return ((MatDetHeaderModel) bean).getChannelName();
                    }
                    @Override
                    public void setValue(Object bean, Object value) throws Exception {
                        ((MatDetHeaderModel) bean).setChannelName((String) value);
                    }
                });
        // Channel and sales organization share the fourth step, and both get a 100-wide title.
        column.setTitleWidth(100);
        column.putConstraints(0, 3);
        addColumn(column);

        //Организация по сбыту
        column = new AuGridObjectPair(
                Glossary.get("glossary.sales_organization"),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object bean) throws Exception {
                        return ((MatDetHeaderModel) bean).getSalesOrgName();
                    }
                    @Override
                    public void setValue(Object bean, Object value) throws Exception {
                        ((MatDetHeaderModel) bean).setSalesOrgName((String) value);
                    }
                });
        column.putConstraints(1, 3);
        column.setTitleWidth(100);
        addColumn(column);

        //Дата
        column = new AuGridObjectPair(
                Glossary.get("glossary.date"), new ObjectAccessor() {
            // Returns display text, not the AuDate stored in the model.
            @Override
            public Object getValue(Object bean) throws Exception {
                // A null AuDate throws NullPointerException on date.getDate(). No fallback text is
                // produced.
                AuDate date = ((MatDetHeaderModel) bean).getDate();
                // A new formatter is created on every read, so no SimpleDateFormat instance is
                // shared between calls. The pattern gives a two-digit day, a two-digit month and a
                // four-digit year, separated by dots: day 5 of month 3 begins "05.03.".
                SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                return df.format(date.getDate());
            }
            // Writing needs an AuDate. Passing back the String that getValue produced throws
            // ClassCastException at this cast.
            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((MatDetHeaderModel) bean).setDate((AuDate) value);
            }
        });
        // The date is the last field and the only one at the fifth step of the second argument.
        column.putConstraints(0, 4);
        addColumn(column);
    }
}
