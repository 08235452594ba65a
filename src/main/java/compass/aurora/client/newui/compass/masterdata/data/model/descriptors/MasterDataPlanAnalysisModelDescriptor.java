/*
 * Defines the columns of a table whose rows are MasterDataPlanAnalysisModel objects, and builds
 * them all in the constructor. Each of the eighteen columns goes through the same three steps.
 * First, an AuTableColumn is made with a Glossary label and an accessor that casts the row and
 * reads one getter. Second, it gets a search key and AuListSelectionFieldMeta filter metadata.
 * Third, addColumn is called with the false flag and a new renderer and editor. The ten text
 * columns use STRING metadata with builder defaults, and the eight numeric columns use NUMBER
 * metadata with a custom filter and six comparison operators. None of the accessors here override
 * setValue.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlanAnalysisModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * Model descriptor
 */
public class MasterDataPlanAnalysisModelDescriptor extends TableModelDescriptor {

    /**
     * Model descriptor for {@link MasterDataPlanAnalysisModel}
     * @param descriptorName the model descriptor name
     */
    public MasterDataPlanAnalysisModelDescriptor(final String descriptorName) {
        // The name goes to the superclass unchanged, and the descriptor has to exist before any
        // addColumn call below can register a column on it.
        super(descriptorName);

        // The accessor gets each row as a plain Object and casts it, so every row given to this
        // descriptor must be a MasterDataPlanAnalysisModel or the cast throws ClassCastException.
        // The getter's result is returned as is, with no formatting or null handling here.
        final AuTableColumn ShipToColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SHIPTO), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getShipTo();
            }

        });
        // The search key is a string kept apart from the getter name, so renaming a model property
        // does not change it and the two must be kept in step by hand.
        ShipToColumn.setSearchKey("shipTo");
        // Only the data type is set, which leaves operators and filter behaviour at the builder's
        // defaults, unlike the NUMBER columns further down.
        ShipToColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
        .build());
        // Each call builds a new renderer and editor instead of sharing one, and the flag is false
        // for every column in this descriptor. Columns are registered in the order of these calls.
        addColumn(ShipToColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        // Same pattern as the ship-to column: only the label, the getter and the search key
        // change.
        final AuTableColumn ShipToStatusInCompassColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SHIPTOSTATUSINCOMPASS), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getShipToStatusInCompass();
            }

        });
        ShipToStatusInCompassColumn.setSearchKey("shipToStatusInCompass");
        ShipToStatusInCompassColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
        .build());
        addColumn(ShipToStatusInCompassColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        final AuTableColumn CustomerSalesOutCalendarColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_CUSTOMERSALESOUTCALENDAR), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getCustomerSalesOutCalendar();
            }

        });
        // Unlike most columns, the key customerSalesOutCalendarName does not match the getter
        // getCustomerSalesOutCalendar, so searching this column uses a different name from the
        // value the accessor reads.
        CustomerSalesOutCalendarColumn.setSearchKey("customerSalesOutCalendarName");
        CustomerSalesOutCalendarColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
        .build());
        addColumn(CustomerSalesOutCalendarColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        final AuTableColumn RepcodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_REPCODE), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getRepcode();
            }

        });
        RepcodeColumn.setSearchKey("repcode");
        RepcodeColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
        .build());
        addColumn(RepcodeColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        // Paired with the repcode column above, in the same way the ship-to status column follows
        // ship-to.
        final AuTableColumn RepcodeStatusInCompassColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_REPCODESTATUSINCOMPASS), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getRepcodeStatusInCompass();
            }

        });
        RepcodeStatusInCompassColumn.setSearchKey("repcodeStatusInCompass");
        RepcodeStatusInCompassColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
        .build());
        addColumn(RepcodeStatusInCompassColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        final AuTableColumn UnitForOrderColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_UNITFORORDER), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getUnitForOrder();
            }

        });
        UnitForOrderColumn.setSearchKey("unitForOrder");
        UnitForOrderColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
        .build());
        addColumn(UnitForOrderColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        // First numeric column, and the first place where the filter metadata differs from the
        // text columns.
        final AuTableColumn SafetyStockColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SAFETYSTOCK), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getSafetyStock();
            }

        });
        SafetyStockColumn.setSearchKey("safetyStock");
        // NUMBER type plus setCustomFilter and an explicit list of six operators: =, >, >=, <>, <,
        // <=. For example, a filter of > 100 on this key picks rows whose safety stock is above
        // 100. The same chain is repeated word for word on every later numeric column.
        SafetyStockColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
        .setCustomFilter()
        .setOperators("=", ">", ">=", "<>", "<", "<=")
        .build());
        addColumn(SafetyStockColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        // Back to a text column with default STRING metadata.
        final AuTableColumn PlantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_PLANT), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getPlant();
            }

        });
        PlantColumn.setSearchKey("plant");
        PlantColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
        .build());
        addColumn(PlantColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        final AuTableColumn TruckTypeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_TRUCKTYPE), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getTruckType();
            }

        });
        TruckTypeColumn.setSearchKey("truckType");
        TruckTypeColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
        .build());
        addColumn(TruckTypeColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        final AuTableColumn ShippingCalendarColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SHIPPINGCALENDAR), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getShippingCalendar();
            }

        });
        ShippingCalendarColumn.setSearchKey("shippingCalendar");
        ShippingCalendarColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
        .build());
        addColumn(ShippingCalendarColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        final AuTableColumn OrderProcessingCalendarColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_ORDERPROCESSINGCALENDAR), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getOrderProcessingCalendar();
            }

        });
        OrderProcessingCalendarColumn.setSearchKey("orderProcessingCalendar");
        OrderProcessingCalendarColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING)
        .build());
        addColumn(OrderProcessingCalendarColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        // Numeric column configured exactly like safety stock.
        final AuTableColumn OrderProcessingTimeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_ORDERPROCESSINGTIME), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getOrderProcessingTime();
            }

        });
        OrderProcessingTimeColumn.setSearchKey("orderProcessingTime");
        OrderProcessingTimeColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
        .setCustomFilter()
        .setOperators("=", ">", ">=", "<>", "<", "<=")
        .build());
        addColumn(OrderProcessingTimeColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        // Numeric column with the same six operators as the other NUMBER columns.
        final AuTableColumn TransitTimeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_TRANSITTIME), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getTransitTime();
            }

        });
        TransitTimeColumn.setSearchKey("transitTime");
        TransitTimeColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
        .setCustomFilter()
        .setOperators("=", ">", ">=", "<>", "<", "<=")
        .build());
        addColumn(TransitTimeColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        final AuTableColumn TransitStockCSColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_TRANSITSTOCKCS), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getTransitStockCS();
            }

        });
        // The key transitStock leaves off the CS suffix that the getter getTransitStockCS has. The
        // other CS columns' keys (onHandStockCS, safetyStockCS, forecastByDayCS) keep that suffix.
        TransitStockCSColumn.setSearchKey("transitStock");
        TransitStockCSColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
        .setCustomFilter()
        .setOperators("=", ">", ">=", "<>", "<", "<=")
        .build());
        addColumn(TransitStockCSColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        final AuTableColumn OnHandStockCSColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_ONHANDSTOCKCS), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getOnHandStockCS();
            }

        });
        OnHandStockCSColumn.setSearchKey("onHandStockCS");
        OnHandStockCSColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
        .setCustomFilter()
        .setOperators("=", ">", ">=", "<>", "<", "<=")
        .build());
        addColumn(OnHandStockCSColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        // This is a separate column from the earlier safety stock column. It has its own getter
        // and the key safetyStockCS, so both show up in the table.
        final AuTableColumn SafetyStockCSColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_SAFETYSTOCKCS), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getSafetyStockCS();
            }

        });
        SafetyStockCSColumn.setSearchKey("safetyStockCS");
        SafetyStockCSColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
        .setCustomFilter()
        .setOperators("=", ">", ">=", "<>", "<", "<=")
        .build());
        addColumn(SafetyStockCSColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        final AuTableColumn ForecastByDayCSColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_FORECASTBYDAYCS), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getForecastByDayCS();
            }

        });
        ForecastByDayCSColumn.setSearchKey("forecastByDayCS");
        ForecastByDayCSColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
        .setCustomFilter()
        .setOperators("=", ">", ">=", "<>", "<", "<=")
        .build());
        addColumn(ForecastByDayCSColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        
        // Last column added. Because addColumn calls run in sequence, it comes after all the
        // others.
        final AuTableColumn RecShipQTYColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_RECSHIPQTY), new ObjectAccessor() {
            
            @Override
            public Object getValue(final Object obj) throws Exception {
                return ((MasterDataPlanAnalysisModel) obj).getRecShipQTY();
            }

        });
        RecShipQTYColumn.setSearchKey("recShipQTY");
        RecShipQTYColumn.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER)
        .setCustomFilter()
        .setOperators("=", ">", ">=", "<>", "<", "<=")
        .build());
        // The constructor ends here. Any further column would need the same three steps, with its
        // NUMBER or STRING metadata chosen to match the getter's value.
        addColumn(RecShipQTYColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());


        
    }

}
