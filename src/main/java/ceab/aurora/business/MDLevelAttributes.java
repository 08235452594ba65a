/*
 * Keys for MDItem's attribute map, each carrying a fixed row number; their declaration order fixes
 * how getItemKey concatenates the values.
 */
package ceab.aurora.business;

public enum MDLevelAttributes {
    SALESORG(7), DISTRCHANNEL(8), PLANT(11), PRICELIST(13), SOLDTO(14), SHIPTO(16);

    private int rowNum;

    MDLevelAttributes(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getRowNum() {
        return rowNum;
    }
}
