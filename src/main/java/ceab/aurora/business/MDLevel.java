/*
 * A fixed set of level codes; getItemKey appends the chosen constant's name.
 */
package ceab.aurora.business;

public enum MDLevel {
    KOTD903, KOTD501, KOTD914, KOTD916, KOTD915, KOTD910, KOTD002, KOTD880;
    private String levelCode;
}
