/*
 * A run of num adjacent table columns starting at column pos, merged into one cell.
 */
package compass.aurora.client.ui.table;

public class Span {
    public int pos;
    public int num;

    public Span(int pos, int num) {
        this.pos = pos;
        this.num = num;
    }
}
