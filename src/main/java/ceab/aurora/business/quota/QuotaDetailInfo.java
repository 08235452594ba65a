/*
 * Summarizes the quota found for a product per level, keeping an exists flag and a summed amount
 * for each of ship-to, sold-to and region. The add* methods set a level's flag and add to its
 * amount. getTotalCases reports the amount of the most specific level present, taking ship-to
 * before sold-to before region. The NOT_EXISTS sentinel means no quota, and isQuoted recognizes it
 * by field equality rather than identity.
 */
package ceab.aurora.business.quota;

import java.io.Serializable;

public class QuotaDetailInfo implements Serializable {

    /**
     * All amounts are Integer.MIN_VALUE and all flags are false. Any object with these values,
     * copies included, counts as not quoted, and because the sentinel is shared and mutable, its
     * setters would change it for every caller.
     */
    public static final QuotaDetailInfo NOT_EXISTS = new QuotaDetailInfo(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);

    private boolean shipToExists = false;
    private boolean soldToExists = false;
    private boolean regionExists = false;

    private int soldToAdditionalCases = 0;
    private int shipToAdditionalCases = 0;
    private int regionAdditionalCases = 0;

    public QuotaDetailInfo() {}

    public QuotaDetailInfo(QuotaDetailInfo src)  {
        this.shipToExists = src.shipToExists;
        this.soldToExists = src.soldToExists;
        this.regionExists = src.regionExists;

        this.shipToAdditionalCases = src.shipToAdditionalCases;
        this.soldToAdditionalCases = src.soldToAdditionalCases;
        this.regionAdditionalCases = src.regionAdditionalCases;
    }

    /**
     * Leaves all flags false, so getTotalCases throws on an object built only this way.
     */
    public QuotaDetailInfo(int shipToAdditionalCases, int soldToAdditionalCases, int regionAdditionalCases) {
        this.shipToAdditionalCases = shipToAdditionalCases;
        this.soldToAdditionalCases = soldToAdditionalCases;
        this.regionAdditionalCases = regionAdditionalCases;
    }

    public static QuotaDetailInfo createQuotaDetailInfo (QuotaDetailInfo src) {
        // A copy of the sentinel stays equal to NOT_EXISTS, so it still reads as not quoted.
        // The copy constructor already copies the amounts, so the setters below write the same
        // values again.
        QuotaDetailInfo result = new QuotaDetailInfo(src);
        result.setShipToAdditionalCases(src.getShipToAdditionalCases());
        result.setSoldToAdditionalCases(src.getSoldToAdditionalCases());
        result.setRegionAdditionalCases(src.getRegionAdditionalCases());
        return result;
    }

    public boolean isQuoted() {
        return !(this.equals(NOT_EXISTS));
    }

    public boolean isOnShipTo() {
        return shipToExists;
    }

    /**
     * Sold-to applies only when there is no ship-to entry and region only when there is neither,
     * so at most one of the three checks is true.
     */
    public boolean isOnSoldTo() {
        return !isOnShipTo() && soldToExists;
    }

    public boolean isOnRegion() {
        return !isOnShipTo() && !isOnSoldTo() && regionExists;
    }

    /**
     * For example, ship-to 5 and sold-to 20 give 5 because ship-to wins. With no flag set, as in
     * NOT_EXISTS or a fresh object, it throws IllegalStateException.
     */
    public int getTotalCases() {
        if (isOnShipTo()) {
            return shipToAdditionalCases;
        }
        if (isOnSoldTo()) {
            return soldToAdditionalCases;
        }
        if (isOnRegion()) {
            return regionAdditionalCases;
        }
        throw new IllegalStateException("undefined quota level!");
    }

    /**
     * Even adding 0 marks the level as present, and adds accumulate, so adding 3 and then 4 gives
     * 7.
     */
    public void addShipToAdditionalCases(int shipToAdditionalCases) {
        if (!this.shipToExists) this.shipToExists = true;
        this.shipToAdditionalCases += shipToAdditionalCases;
    }

    public void addSoldToAdditionalCases(int soldToAdditionalCases) {
        if (!this.soldToExists) this.soldToExists = true;
        this.soldToAdditionalCases += soldToAdditionalCases;
    }

    public void addRegionAdditionalCases(int regionAdditionalCases) {
        if (!this.regionExists) this.regionExists = true;
        this.regionAdditionalCases += regionAdditionalCases;
    }

    public int getSoldToAdditionalCases() {
        return soldToAdditionalCases;
    }

    /**
     * The setters change amounts only and leave the exists flags untouched.
     */
    public void setSoldToAdditionalCases(int soldToAdditionalCases) {
        this.soldToAdditionalCases = soldToAdditionalCases;
    }

    public int getShipToAdditionalCases() {
        return shipToAdditionalCases;
    }

    public void setShipToAdditionalCases(int shipToAdditionalCases) {
        this.shipToAdditionalCases = shipToAdditionalCases;
    }

    public int getRegionAdditionalCases() {
        return regionAdditionalCases;
    }

    public void setRegionAdditionalCases(int regionAdditionalCases) {
        this.regionAdditionalCases = regionAdditionalCases;
    }

    /**
     * Compares all six fields, the same fields hashCode mixes, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuotaDetailInfo that = (QuotaDetailInfo) o;

        if (regionAdditionalCases != that.regionAdditionalCases) return false;
        if (regionExists != that.regionExists) return false;
        if (shipToAdditionalCases != that.shipToAdditionalCases) return false;
        if (shipToExists != that.shipToExists) return false;
        if (soldToAdditionalCases != that.soldToAdditionalCases) return false;
        if (soldToExists != that.soldToExists) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (shipToExists ? 1 : 0);
        result = 31 * result + (soldToExists ? 1 : 0);
        result = 31 * result + (regionExists ? 1 : 0);
        result = 31 * result + soldToAdditionalCases;
        result = 31 * result + shipToAdditionalCases;
        result = 31 * result + regionAdditionalCases;
        return result;
    }
}
