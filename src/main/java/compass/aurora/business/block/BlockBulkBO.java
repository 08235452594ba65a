package compass.aurora.business.block;

import compass.aurora.business.PriceListBulkBO;

import core.aurora.service.datatypes.AuDate;

/**
 * Bulk of blocks opened either in usual mode or in redefine mode; editing is allowed only for the
 * current day.
 */
public abstract class BlockBulkBO extends PriceListBulkBO {

    /**
     * This attribute is used to store mode in which block bulk was opened.
     */
    private boolean redefine = false;

    /**
     * This attribute is used to store information about data in this block
     * bulk.
     */
    protected boolean isFull = true;

    /**
     * Class constructor.
     */
    public BlockBulkBO() {
        super();
    }

    /**
     * Not supported; always throws an exception.
     * 
     * @param isFull the flag (true - switch to full object)
     */
    public void switchToFull(boolean isFull) {
        // Switching between full and partial data is rejected for block bulks, so isFull keeps the
        // value it was given.
        throw new IllegalArgumentException("Illegal use");
    }

    /**
     * Returns true if the block bulk can be edited, i.e. its request date
     * is today.
     * 
     * @return 'true' if the block bulk is editable
     */

    public boolean isEditable() {
        // Compares by day only, so a bulk requested earlier today is still editable, but one for
        // yesterday or tomorrow is not.
        return getRequestDate().equalsByDay(AuDate.getCurrentDate());
    }

    /**
     * This method is applied to determine, in which mode the block bulk has
     * been opened.
     * 
     * @return true, if the block bulk has been opened in redefine mode, false
     *         if block bulk was opened in usual mode.
     */
    public boolean isRedefine() {
        return redefine;
    }

    /**
     * Sets the mode in which the block bulk has been opened.
     * 
     * @param redefine the mode
     */
    public void setRedefine(boolean redefine) {
        this.redefine = redefine;
    }

}
