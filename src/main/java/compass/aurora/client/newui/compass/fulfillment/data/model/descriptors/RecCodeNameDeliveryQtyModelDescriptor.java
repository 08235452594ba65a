/*
 * Sets up a searchable grid of RecCodeNameDeliveryQtyModel rows for the order fulfillment check
 * form by building twelve columns in the constructor. Each column pairs a header from Glossary.get
 * with an ObjectAccessor that casts the row and calls one getter. It then gets search metadata
 * with a data type and the single "=" operator, and a lowercase search key. Finally it is
 * registered through the inherited addColumn with its own renderer and editor. Columns are added
 * one after another in a fixed sequence from repcode to delivery, and the class keeps no state of
 * its own.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.compass.fulfillment.data.model.RecCodeNameDeliveryQtyModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

/**
 * All setup happens in the constructor; the class declares no fields or other methods, so a new
 * instance holds every column as soon as construction returns.
 */
public class RecCodeNameDeliveryQtyModelDescriptor extends TableModelDescriptor {

    /**
     * descriptorName goes straight to the TableModelDescriptor constructor before any column is
     * added, since super must run first. Each bare block that follows scopes one local column
     * variable, so the twelve near-identical blocks never clash on names.
     */
    public RecCodeNameDeliveryQtyModelDescriptor(String descriptorName) {
        super(descriptorName);

        {
            // The accessor overrides only getValue. It casts whatever row object it receives to
            // RecCodeNameDeliveryQtyModel, so a row of any other type throws ClassCastException,
            // which the throws Exception clause lets propagate.
            AuTableColumn repcodeColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_REPCODE),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getRepcode();
                        }
                    });
            // Repcode is searched as a STRING, and equality is the only comparison offered because
            // "=" is the sole operator given to the builder. Every column in this constructor uses
            // that same single-operator list.
            repcodeColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.STRING)
                    .setOperators("=")
                    .build()
            );
            // The search key is a plain string kept apart from the header text, so changing the
            // Glossary entry does not change the key.
            repcodeColumn.setSearchKey("repcode");
            // Every column here passes false as the second argument. Each one also gets its own
            // new UnselectableEditableGridWidgetCellRenderer and UnselectableTableCellEditor
            // instance rather than a shared pair.
            addColumn(repcodeColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }

        {
            AuTableColumn nameColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_NAME),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getName();
                        }
                    });
            nameColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.STRING)
                    .setOperators("=")
                    .build()
            );
            nameColumn.setSearchKey("name");
            addColumn(nameColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }

        {
            // The ss, oh, transitQty, recShipQty, custOrderQty, reqInqQty, acceptQty and delivery
            // columns all use SearchDataType.NUMBER. Forecast day uses DOUBLE, and repcode, name
            // and custOrderNum use STRING.
            AuTableColumn ssColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_SS),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getSs();
                        }
                    });
            ssColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.NUMBER)
                    .setOperators("=")
                    .build()
            );
            ssColumn.setSearchKey("ss");
            addColumn(ssColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }

        {
            AuTableColumn ohColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_OH),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getOh();
                        }
                    });
            ohColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.NUMBER)
                    .setOperators("=")
                    .build()
            );
            ohColumn.setSearchKey("oh");
            addColumn(ohColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }

        {
            // The key "transitqty" follows the all-lowercase form that every search key in this
            // constructor uses, even where the getter is camel case.
            AuTableColumn transitQtyColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_TRANSIT_QTY),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getTransitQty();
                        }
                    });
            transitQtyColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.NUMBER)
                    .setOperators("=")
                    .build()
            );
            transitQtyColumn.setSearchKey("transitqty");
            addColumn(transitQtyColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }

        {
            // Forecast day is the only column declared as SearchDataType.DOUBLE, so its search
            // typing differs from the NUMBER quantity columns on either side.
            AuTableColumn forecastDayColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_FORECAST_DAY),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getForecastDay();
                        }
                    });
            forecastDayColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.DOUBLE)
                    .setOperators("=")
                    .build()
            );
            forecastDayColumn.setSearchKey("forecastday");
            addColumn(forecastDayColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }

        {
            // The getter is getRecShipQty with a capital S, while the variable is recshipQtyColumn
            // and the key is "recshipqty"; only the key string is handed to setSearchKey.
            AuTableColumn recshipQtyColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_RECSHIP_QTY),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getRecShipQty();
                        }
                    });
            recshipQtyColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.NUMBER)
                    .setOperators("=")
                    .build()
            );
            recshipQtyColumn.setSearchKey("recshipqty");
            addColumn(recshipQtyColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }

        {
            // Despite the variable name custOrderGtuColumn, this block reads getCustOrderQty, uses
            // the CUST_ORDER_QTY header and sets the key "custorderqty".
            AuTableColumn custOrderGtuColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_CUST_ORDER_QTY),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getCustOrderQty();
                        }
                    });
            custOrderGtuColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.NUMBER)
                    .setOperators("=")
                    .build()
            );
            custOrderGtuColumn.setSearchKey("custorderqty");
            addColumn(custOrderGtuColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }

        {
            // Like repcode and name, the customer order number column is typed STRING rather than
            // NUMBER.
            AuTableColumn custOrderNumColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_CUST_ORDER_NUM),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getCustOrderNum();
                        }
                    });
            custOrderNumColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.STRING)
                    .setOperators("=")
                    .build()
            );
            custOrderNumColumn.setSearchKey("custordernum");
            addColumn(custOrderNumColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }

        {
            AuTableColumn reqInqQtyColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_REQ_INQ_QTY),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getReqInqQty();
                        }
                    });
            reqInqQtyColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.NUMBER)
                    .setOperators("=")
                    .build()
            );
            reqInqQtyColumn.setSearchKey("recinqqty");
            addColumn(reqInqQtyColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }

        {
            AuTableColumn acceptQtyColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_ACCEPT_QTY),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getAcceptQty();
                        }
                    });
            acceptQtyColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.NUMBER)
                    .setOperators("=")
                    .build()
            );
            acceptQtyColumn.setSearchKey("acceptqty");
            addColumn(acceptQtyColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }

        {
            // Delivery is the last column registered and is typed NUMBER. A column added after it
            // needs the same sequence: construct it with a header and accessor, then call
            // setMetadata, then setSearchKey, then addColumn with fresh renderer and editor
            // instances.
            AuTableColumn deliveryColumn = new AuTableColumn(
                    Glossary.get(Glossary.DESCR_ORDERFULFILLMENTCHECKORDERFORM_REC_CODE_NAME_DELIVERY_QTY_MODEL_DELIVERY),
                    new ObjectAccessor() {
                        @Override
                        public Object getValue(Object object) throws Exception {
                            return ((RecCodeNameDeliveryQtyModel) object).getDelivery();
                        }
                    });
            deliveryColumn.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.NUMBER)
                    .setOperators("=")
                    .build()
            );
            deliveryColumn.setSearchKey("delivery");
            addColumn(deliveryColumn, false, new UnselectableEditableGridWidgetCellRenderer(), new UnselectableTableCellEditor());
        }
    }

}
