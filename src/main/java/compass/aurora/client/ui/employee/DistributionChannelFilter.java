/*
 * Check-box filter over distribution channels, titled with DEFAULT_TITLE and four columns wide
 * unless another count is given.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.Distributor;

public class DistributionChannelFilter extends CheckBoxFilter {

    private static final String DEFAULT_TITLE = " Сбытовой канал ";


    public DistributionChannelFilter() {
        super(4, DEFAULT_TITLE);
    }

    public DistributionChannelFilter(boolean border) {
        super(4, DEFAULT_TITLE, border);
    }

    public DistributionChannelFilter(int columns) {
        super(columns, DEFAULT_TITLE);
    }

    public DistributionChannelFilter(int columns, boolean border) {
        super(columns, DEFAULT_TITLE, border);
    }



    /**
     * True when the distributor's channel oid equals one of the listed ids; an empty list matches
     * no distributor.
     */
    public static boolean checkDistributor(final Distributor distributor, final Integer[] channelList) {
        for (int channel : channelList) {
            if (distributor.getDistributionChannel().getOidAsInt() == channel) {
                return true;
            }
        }
        return false;
    }


}
