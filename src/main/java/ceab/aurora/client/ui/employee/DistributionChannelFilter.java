/*
 * Check-box filter titled for sales channels, with four columns unless a count is given, plus a
 * static test of whether a distributor's channel id is among the chosen ids.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.business.Distributor;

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
     * Linear scan over the chosen ids; an empty array rejects every distributor. With a non-empty
     * array, a distributor with no channel throws NullPointerException.
     */
    public static boolean checkDistributor(Distributor distributor, Integer[] channels) {
        for (int channel : channels) {
            if (distributor.getDistributionChannel().getOidAsInt() == channel) {
                return true;
            }
        }
        return false;
    }
}
