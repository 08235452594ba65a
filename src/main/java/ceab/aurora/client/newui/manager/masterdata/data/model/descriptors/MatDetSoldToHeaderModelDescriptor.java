/*
 * Builds a seven-field header form for one MatDetHeaderModel record, using the same accessors as
 * the ship-to variant but without the address street and address code. Each field casts the bean
 * to MatDetHeaderModel, reads or writes one property, gets a position from putConstraints and is
 * added in order. Without the two address fields, every position moves up one step. The date reads
 * as dd.MM.yyyy text and writes an AuDate.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;

public class MatDetSoldToHeaderModelDescriptor extends TableModelDescriptor {
    /**
     * All seven fields are built and added here. The descriptor name is only passed to the
     * superclass.
     */
    public MatDetSoldToHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        //Наименование клиента
        AuGridObjectPair column = new AuGridObjectPair(
                Glossary.get("glossary.distributor.name"), new ObjectAccessor() {
            // The unchecked cast throws ClassCastException for any bean of another type.
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((MatDetHeaderModel) bean).getDistrName();
            }
            // Values are cast to String, so a non-String value throws before the setter runs.
            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((MatDetHeaderModel) bean).setDistrName((String) value);
            }
        });
        // The customer name opens the layout at (0,0) because this form has no address fields.
        column.putConstraints(0, 0);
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
        // Three fields here get a title width of 100: distributor group, channel and sales
        // organization. The rest use the default.
        column.setTitleWidth(100);
        // Positions alternate 0 and 1 in the first argument and step the second after each pair:
        // (0,0), (1,0), (0,1), (1,1), (0,2), (1,2), (0,3).
        column.putConstraints(1, 0);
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
        // Region and plant share the second step.
        column.putConstraints(0, 1);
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
        column.putConstraints(1, 1);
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
        // Channel and sales organization share the third step.
        column.setTitleWidth(100);
        column.putConstraints(0, 2);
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
        column.putConstraints(1, 2);
        column.setTitleWidth(100);
        addColumn(column);

        //Дата
        column = new AuGridObjectPair(
                Glossary.get("glossary.date"), new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                // Throws NullPointerException when the model holds no date, because date.getDate()
                // is called unguarded.
                AuDate date = ((MatDetHeaderModel) bean).getDate();
                // A fresh formatter is built per read. The result looks like "05.03." followed by
                // the four-digit year for day 5 of month 3.
                SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                return df.format(date.getDate());
            }
            // The write side takes an AuDate, unlike the String the read side returns.
            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((MatDetHeaderModel) bean).setDate((AuDate) value);
            }
        });
        // The date is the seventh and last field, alone at (0,3).
        column.putConstraints(0, 3);
        addColumn(column);
    }
}
