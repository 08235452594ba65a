/*
 * Renders sales channels by short name, with a tooltip of the SAP code and full name. The static
 * methods refresh the channel list that DictionaryRenderer keeps for the DistributionChannel
 * class: they load it from an ObjectStorage or take a ready collection.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.client.ui.ApplicationUtils;
import ceab.aurora.client.ui.renderers.DictionaryRenderer;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.Collection;

/**
 * Renderer для отрисовки сбытовых каналов
 */
public class DistributionChannelRender extends DictionaryRenderer<DistributionChannel> {
    public DistributionChannelRender() {
        super(DistributionChannel.class);
    }

    @Override
    protected Object getValue(Object value) {
        DistributionChannel ch = DistributionChannel.class.cast(value);
        if (ch == null) return null;
        // The cell shows only the short name; the tooltip carries the full details.
        return ch.getShortName();
    }

    @Override
    protected String getTooltip(Object value) {
        DistributionChannel ch = DistributionChannel.class.cast(value);
        if (ch == null) return null;
        // For example, a channel with SAP code 10 and name Retail gives "10 - Retail". A null code
        // or name appears as "null".
        return ch.getSapCode() + " - " + ch.getName();
    }

    /**
     * A null storage does nothing. A load failure propagates as AuException, and the list is left
     * unchanged.
     */
    public static void updateChannelList(ObjectStorage storage) throws AuException {
        if (storage != null) {
            // Loads the DistributionChannelList through ApplicationUtils with OID.POSITIVE and
            // passes it on to setChannelList.
            setChannelList(ApplicationUtils.get(storage, DistributionChannelList.class, OID.POSITIVE));
        }
    }

    /**
     * The collection is handed to DictionaryRenderer.updateList under the DistributionChannel
     * class.
     */
    public static void setChannelList(Collection<DistributionChannel> list) {
        updateList(DistributionChannel.class, list);
    }
}
