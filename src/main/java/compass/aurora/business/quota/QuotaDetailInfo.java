package compass.aurora.business.quota;

import java.io.Serializable;

/**
 * Container to store quota detailed info,
 * split by groups(by distr. and by region)
 */
public class QuotaDetailInfo implements Serializable {

    /**
     * Shared marker for "no quota"; it is compared with equals, so a separate object holding the
     * same values also counts as not existing.
     */
    static public final QuotaDetailInfo NOT_EXISTS =
            new QuotaDetailInfo(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    //exists-in group flags. For cases when we need to know, what exactly levels exists
    private boolean shipToExists = false;
    private boolean soldToExists = false;
    private boolean regionExists = false;
    //additional cases for every level(zero by default)
    private int soldToAdditionalCases = 0;
    private int shipToAdditionalCases = 0;
    private int regionAdditionalCases = 0;

    public QuotaDetailInfo() {
    }

    /**
     * Creates a copy of original
     * @param src
     */
    public QuotaDetailInfo(QuotaDetailInfo src) {
        // Copies flags and counts field by field, so the copy can change independently of the
        // source.
        shipToExists = src.shipToExists;
        soldToExists = src.soldToExists;
        regionExists = src.regionExists;
        shipToAdditionalCases = src.shipToAdditionalCases;
        soldToAdditionalCases = src.soldToAdditionalCases;
        regionAdditionalCases = src.regionAdditionalCases;
    }

    public QuotaDetailInfo(int shipToAdditionalCases,
                           int soldToAdditionalCases, int regionAdditionalCases) {
        this.shipToAdditionalCases = shipToAdditionalCases;
        this.soldToAdditionalCases = soldToAdditionalCases;
        this.regionAdditionalCases = regionAdditionalCases;
    }

    public static QuotaDetailInfo createQuotaDetailInfo(QuotaDetailInfo src) {
        // A copy of NOT_EXISTS stays equal to the marker, so it still reads as not quoted.
        QuotaDetailInfo result = new QuotaDetailInfo(src);
        result.setShipToAdditionalCases(src.getShipToAdditionalCases());
        result.setSoldToAdditionalCases(src.getSoldToAdditionalCases());
        result.setRegionAdditionalCases(src.getRegionAdditionalCases());
        return result;
    }

    /**
     * Quota exists for product or not.
     *
     * @return true if exists
     */
    public boolean isQuoted() {
        // Equality covers all six fields, so only an object equal to the marker reads as not
        // quoted.
        return !equals(NOT_EXISTS);
    }

    /**
     * Returns true if exists on ShipTo level
     *
     * @return
     */
    public boolean isOnShipTo() {
        return shipToExists;
    }

    /**
     * Returns true if exists on SoldTo level
     * and does not on ShipTo level
     *
     * @return
     */
    public boolean isOnSoldTo() {
        // Levels are checked from narrowest to widest: ship-to, then sold-to, then region; the
        // first level present wins.
        return !isOnShipTo() && soldToExists;
    }

    /**
     * Returns true if exists on Region level
     * and does not on ShipTo or SoldTo level
     *
     * @return
     */
    public boolean isOnRegion() {
        return !isOnShipTo() && !isOnSoldTo() && regionExists;
    }

    /**
     * Gets quantity for smallest level
     */
    public int getTotalCases() {
        // Throws when no level was ever added, for example on NOT_EXISTS.
        if (isOnShipTo())
            return shipToAdditionalCases;
        else if (isOnSoldTo())
            return soldToAdditionalCases;
        else if (isOnRegion())
            return regionAdditionalCases;
        else
            throw new IllegalStateException("undefined quota level!");
    }

    /**
     * Add cases for ship-to level to creciding value
     *
     * @param shipToAdditionalCases
     */
    public void addShipToAdditionalCases(int shipToAdditionalCases) {
        // Adding any amount, even zero, marks the level as present.
        if (!this.shipToExists)
            this.shipToExists = true;
        this.shipToAdditionalCases += shipToAdditionalCases;
    }

    /**
     * Add cases for sold-to level to creciding value
     *
     * @param soldToAdditionalCases
     */
    public void addSoldToAdditionalCases(int soldToAdditionalCases) {
        if (!this.soldToExists)
            this.soldToExists = true;
        this.soldToAdditionalCases += soldToAdditionalCases;
    }

    /**
     * Add cases for region level to creciding value
     *
     * @param regionAdditionalCases
     */
    public void addRegionAdditionalCases(int regionAdditionalCases) {
        if (!this.regionExists)
            this.regionExists = true;
        this.regionAdditionalCases += regionAdditionalCases;
    }

    /**
     * Return the quantity addition for product and sold-to.
     * Return 0 as default value.
     *
     * @return quantity additions
     */
    public int getSoldToAdditionalCases() {
        return soldToAdditionalCases;
    }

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
     * Must stay consistent with hashCode, and isQuoted relies on it to detect NOT_EXISTS.
     */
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

    public int hashCode() {
        int result;
        result = (shipToExists ? 1 : 0);
        result = 31 * result + (soldToExists ? 1 : 0);
        result = 31 * result + (regionExists ? 1 : 0);
        result = 31 * result + soldToAdditionalCases;
        result = 31 * result + shipToAdditionalCases;
        result = 31 * result + regionAdditionalCases;
        return result;
    }
}
