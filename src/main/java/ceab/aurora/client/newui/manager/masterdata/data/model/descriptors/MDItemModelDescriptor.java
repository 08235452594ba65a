/*
 * Defines the fourteen columns of a table of MDItemModel rows. Each column has a Glossary title
 * whose key starts with glossary.title.matdet.reconc and a fresh GroupTableCellRenderer. Every
 * ObjectAccessor casts the row to MDItemModel and maps one getter to one setter, so each column
 * can both be read and be written through its accessor. The start, finish and handle columns carry
 * AuDate values; every other column carries a String. Columns are added in this order: level, SAP
 * code, rep item code, name, sales org, distribution channel, plant, price list, sold-to, ship-to,
 * start, finish, handle and condition record number.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.masterdata.data.model.MDItemModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * The class declares no fields. Its only state is the columns that the constructor registers
 * through the inherited addColumn.
 */
public class MDItemModelDescriptor extends TableModelDescriptor {

    public MDItemModelDescriptor(String descriptorName) {
        super(descriptorName);
        // Level column. Its setter casts to String, so a non-String edit raises ClassCastException
        // inside setValue, which declares throws Exception.
        AuTableColumn column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.level"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getLevel();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setLevel((String)value);
            }
        });
        // Each addColumn call here is given its own GroupTableCellRenderer instance rather than a
        // single shared one.
        addColumn(column, new GroupTableCellRenderer());
        // SAP code column, String in both directions; a row object that is not an MDItemModel
        // fails the cast in either method.
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.sapcode"), new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel) obj).getSapCode();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel) obj).setSapCode((String) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        // Reads getRepItemCode and writes setRepItemCode, the same String round trip as the
        // columns above.
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.repcode"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getRepItemCode();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setRepItemCode((String) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
                // Name column, the fourth one added, so it follows the three code columns.
                column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.name"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setName((String) value);
            }
        });
                addColumn(column, new GroupTableCellRenderer());
        // Sales org column; it and the distribution channel column after it are plain String
        // fields.
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.so"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getSalesOrg();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setSalesOrg((String) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.dc"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getDistrChannel();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setDistrChannel((String) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        // Plant column, read through getPlant and written through setPlant as a String.
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.plant"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getPlant();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setPlant((String) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        // Price list column, a String value like every column before the date columns.
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.pricelist"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getPriceList();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setPriceList((String) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        // Sold-to and ship-to follow as a pair of String columns with the same cast rules.
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.soldto"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getSoldTo();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setSoldTo((String) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.shipto"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getShipTo();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setShipTo((String) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        // From here the start, finish and handle columns pass AuDate objects. A String edit value
        // would fail the AuDate cast in setValue.
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.start"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getStartDate();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setStartDate((AuDate) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.finish"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getFinishDate();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setFinishDate((AuDate) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        // Handle date column, the third and last AuDate column.
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.handle"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getHandleDate();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setHandleDate((AuDate) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
        // The condition record number closes the list and goes back to a String value after the
        // three date columns.
        column = new AuTableColumn(Glossary.get("glossary.title.matdet.reconc.crn"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MDItemModel)obj).getConditionRecordNumber();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MDItemModel)obj).setConditionRecordNumber((String) value);
            }
        });
        addColumn(column, new GroupTableCellRenderer());
    }
}
