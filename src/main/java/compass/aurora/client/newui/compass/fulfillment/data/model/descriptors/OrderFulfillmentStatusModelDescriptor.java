/*
 * Describes a six-column table over OrderStatusModel rows. Each column pairs a title with an
 * ObjectAccessor that casts the row object and reads one property, and columns take their indexes
 * from the order of the addColumn calls. The first two columns are titled by the HEADER_COLUMN and
 * TRUCK_TYPE_COLUMN constants and the last four by Glossary lookups. The chart-bar range and the
 * color list both depend on those indexes: columns 2 through 5 are the recShip, recInquiry, accept
 * and delivery columns, and getBarColors holds one color for each.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

public class OrderFulfillmentStatusModelDescriptor extends TableModelDescriptor {

    /**
     * Titles column 0 directly, so unlike the last four columns this title does not go through
     * Glossary.
     */
    public static final String HEADER_COLUMN = "HEADER_COLUMN";
    public static final String TRUCK_TYPE_COLUMN = "TRUCK_TYPE_COLUMN";
    public OrderFulfillmentStatusModelDescriptor(String descriptorName) {
        super(descriptorName);
        AuTableColumn headerColumn = new AuTableColumn(HEADER_COLUMN,
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        OrderStatusModel orderStatusModel = (OrderStatusModel)modelObject;
                        // Builds a combined label, so shipTo "North" with channel 3 gives "North,
                        // 3 ch". A null part is printed as "null" by string concatenation.
                        return orderStatusModel.getShipTo() + ", " + orderStatusModel.getChannel() + " ch";
                    }
                });
        addColumn(headerColumn);
        AuTableColumn truckTypePalletsColumn = new AuTableColumn(TRUCK_TYPE_COLUMN,
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderStatusModel)modelObject).getTruckTypePallets();
                    }
                });
        addColumn(truckTypePalletsColumn);
        AuTableColumn recShipColumn = new AuTableColumn(Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTCHECKORDERFORM_ORDER_STATUS_RECSHIP),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderStatusModel)modelObject).getRecShip();
                    }
                });
        addColumn(recShipColumn);
        AuTableColumn recInquiryColumn = new AuTableColumn(Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTCHECKORDERFORM_ORDER_STATUS_REC_INQUIRY),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderStatusModel)modelObject).getRecInquiry();
                    }
                });
        addColumn(recInquiryColumn);
        AuTableColumn acceptColumn = new AuTableColumn(Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTCHECKORDERFORM_ORDER_STATUS_ACCEPT),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderStatusModel)modelObject).getAccept();
                    }
                });
        addColumn(acceptColumn);
        AuTableColumn deliveryColumn = new AuTableColumn(Glossary.get(Glossary.COMPASS_ORDERFULFILLMENTCHECKORDERFORM_ORDER_STATUS_DELIVERY),
                new ObjectAccessor() {
                    public Object getValue(Object modelObject) throws Exception {
                        return ((OrderStatusModel)modelObject).getDelivery();
                    }
                });
        addColumn(deliveryColumn);
    }

    public int getFirstChartBarColumn() {
        // Index 2 is the recShip column, the first one added after the two constant-titled
        // columns.
        return 2;
    }

    public int getLastChartBarColumn() {
        // Index 5 is the delivery column, the sixth and last one added, so the range 2..5 spans
        // four columns.
        return 5;
    }
    /**
     * Holds four colors, one for each column in the 2..5 range. Widening or narrowing that range
     * without changing this list leaves the two counts unequal.
     */
    public List<Color> getBarColors() {
        return Arrays.asList(Color.decode("0xffe7a8"), Color.decode("0xffa7a8"), Color.decode("0xbcedb4"), Color.decode("0x629fd5"));
    }
}
