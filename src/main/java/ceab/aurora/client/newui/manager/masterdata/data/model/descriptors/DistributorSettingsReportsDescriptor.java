/*
 * Builds the stock-report settings of DistributorSettingsCenterModel. It starts with an auto-close
 * checkbox, then has three on/off checkboxes, each followed by a date pair that reads and writes
 * the matching assignment date, plus a read-only status pair with a list-selection control. Every
 * editable pair casts the value to Boolean or AuDate, writes it to the model and then calls
 * setModelChanged(true). Each pair gets its place from putConstraints and is registered with
 * addColumn(..., true), and every pair except the status one carries one of the id constants.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCenterModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class DistributorSettingsReportsDescriptor extends TableModelDescriptor
{

    /**
     * Seven public ids, each passed to exactly one pair below; the status pair has none.
     */
    public static final String OWN_STOCK_ASSIGN_DATE_ID = "OWN_STOCK_ASSIGN_DATE_ID";
    public static final String OWN_STOCK_ON_ID = "OWN_STOCK_ON_ID";
    public static final String AUTOCLOSE_REPORTS_ID = "AUTOCLOSE_REPORTS_ID";
    public static final String MULTI_STH_ON_ID = "MULTI_STH_ON_ID";
    public static final String SOCRAT_ON_ID = "SOCRAT_ON_ID";
    public static final String MULTI_STH_ASSIGN_DATE_ID = "MULTI_STH_ASSIGN_DATE_ID";
    public static final String SOCRAT_ASSIGN_DATE_ID = "SOCRAT_ASSIGN_DATE_ID";

    public DistributorSettingsReportsDescriptor(String descriptorName) throws  InvocationTargetException,
                                                                  NoSuchMethodException,
                                                                  InstantiationException,
                                                                  IllegalAccessException
    {
        super(descriptorName);

        // The checkbox reads isAutoClose and writes setAutoClose; a non-Boolean value throws
        // ClassCastException before the model changes.
        AuGridObjectPair autoClosePair = new AuGridObjectPair(Glossary.get("glossary.stock.reports.autoclose"), AUTOCLOSE_REPORTS_ID, new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((DistributorSettingsCenterModel) obj).isAutoClose();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ((DistributorSettingsCenterModel) obj).setAutoClose((Boolean) value);
                // setModelChanged(true) comes after the model write, so the flag is raised only
                // once the setter has returned without throwing.
                setModelChanged(true);
            }
        });

        autoClosePair.putConstraints(0, 0);
        autoClosePair.setEditableControlType(4);
        // Title width 200 is set on this first pair only, as in the delivery-type and order
        // descriptors.
        autoClosePair.setTitleWidth(200);
        addColumn(autoClosePair, true);


        // Under SOCRAT_ON_ID, this checkbox reads and writes the model's replenishable flag
        // through isReplenishable and setReplenishable.
        AuGridObjectPair socratPair = new AuGridObjectPair(Glossary.get("glossary.socrat.on"), SOCRAT_ON_ID, new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((DistributorSettingsCenterModel) obj).isReplenishable();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ((DistributorSettingsCenterModel) obj).setReplenishable((Boolean) value);
                setModelChanged(true);
            }
        });

        socratPair.putConstraints(0, 1);
        // Constraint 1 puts this checkbox next in sequence, before its date pair at 2.
        socratPair.setEditableControlType(4);
        addColumn(socratPair, true);



        // Date pairs cast the value to AuDate. A null value passes the cast and reaches the
        // model's setter, while any other type throws ClassCastException.
        AuGridObjectPair socratDatePair = new AuGridObjectPair(Glossary.get("glossary.socrat.assign_date"), SOCRAT_ASSIGN_DATE_ID, new ObjectAccessor() {

                                                        @Override
                                                        public Object getValue(Object obj) throws Exception
                                                        {
                                                            return ((DistributorSettingsCenterModel) obj).getAttachSocratDate();
                                                        }

                                                        @Override
                                                        public void setValue(Object obj, Object value) throws Exception
                                                        {
                                                            ((DistributorSettingsCenterModel) obj).setAttachSocratDate((AuDate) value);
                                                            setModelChanged(true);
                                                        }
                                                    });

        socratDatePair.putConstraints(0, 2);
        // Control type 7 is used for all three AuDate pairs, 4 for the Boolean ones and 3 for the
        // list-selection status pair.
        socratDatePair.setEditableControlType(7);
        addColumn(socratDatePair, true);

        // Read-only: only getValue is overridden, and it returns the vmi status name.
        AuGridObjectPair socratStatus = new AuGridObjectPair(Glossary.get("glossary.socrat.status"), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((DistributorSettingsCenterModel) obj).getVmiStatusName();
            }
        });

        socratStatus.putConstraints(0, 3);
        socratStatus.setEditableControlType(3);
        // The ResultListActionData gets empty first and third arguments, a list title, a nested
        // table descriptor built by name through ModelDescriptorsFactory, an open-list action text
        // and a final 0.
        socratStatus.setMetadata(
                                    new AuItemSelection.ResultListActionData("", "Список vmi статусов", "",
                                            ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSVMISTATUSMODEL_MODEL_DS"),
                                                        "Открыть список vmi статусов", 0));
        addColumn(socratStatus, true);


        AuGridObjectPair attachToOwnStockPair = new AuGridObjectPair(Glossary.get("glossary.ownstock.on"), OWN_STOCK_ON_ID, new ObjectAccessor()
        {
            @Override
            public Object getValue(Object obj) throws Exception
            {
                return ((DistributorSettingsCenterModel) obj).isAttachOwnStock();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ((DistributorSettingsCenterModel) obj).setAttachOwnStock((Boolean) value);
                setModelChanged(true);
            }
        });

        // The second constraint argument jumps from 3 for the status pair to 5 here; no pair in
        // this descriptor uses 4.
        attachToOwnStockPair.putConstraints(0, 5);
        attachToOwnStockPair.setEditableControlType(4);
        addColumn(attachToOwnStockPair, true);


        // Reads and writes the own-stock assignment date and is placed right after its on/off
        // checkbox.
        AuGridObjectPair ownStockDatePair = new AuGridObjectPair(Glossary.get("glossary.ownstock.assign_date"), OWN_STOCK_ASSIGN_DATE_ID, new ObjectAccessor() {

                                                        @Override
                                                        public Object getValue(Object obj) throws Exception
                                                        {
                                                            return ((DistributorSettingsCenterModel) obj).getAttachOwnStockDate();
                                                        }

                                                        @Override
                                                        public void setValue(Object obj, Object value) throws Exception
                                                        {
                                                            ((DistributorSettingsCenterModel) obj).setAttachOwnStockDate((AuDate) value);
                                                            setModelChanged(true);
                                                        }
                                                    });

        ownStockDatePair.putConstraints(0, 6);
        ownStockDatePair.setEditableControlType(7);
        addColumn(ownStockDatePair, true);


        // The multi-storehouse flag pair follows the same pattern: Boolean cast, model write, then
        // setModelChanged(true).
        AuGridObjectPair multiStorehouseOn = new AuGridObjectPair(Glossary.get("glossary.multi_sth.on"), MULTI_STH_ON_ID, new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel) obj).isMultiStoreHouse();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception
            {
                ((DistributorSettingsCenterModel) obj).setMultiStoreHouse((Boolean) value);
                setModelChanged(true);
            }
        });

        multiStorehouseOn.putConstraints(0, 7);
        multiStorehouseOn.setEditableControlType(4);
        addColumn(multiStorehouseOn, true);

        // Last pair, at constraint 8, writing the multi-storehouse change date. It calls
        // setEditableControlType before putConstraints, the reverse of the other pairs.
        AuGridObjectPair multiStorehouseDate = new AuGridObjectPair(Glossary.get("glossary.multi_sth.assign_date"), MULTI_STH_ASSIGN_DATE_ID, new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                // Reads the multi-storehouse change date, the AuDate that the setter below writes.
                return ((DistributorSettingsCenterModel) obj).getMultiStorehouseChangeDate();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel) obj).setMultiStorehouseChangeDate((AuDate) value);
                setModelChanged(true);
            }
        });

        multiStorehouseDate.setEditableControlType(7);
        multiStorehouseDate.putConstraints(0, 8);
        addColumn(multiStorehouseDate, true);
    }
}
