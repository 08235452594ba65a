/*
 * Marks a run of num table columns from pos, for merging cells.
 */
package ceab.aurora.client.ui.table;

public class Span
{
    public int pos;
    public int num;

    public Span(int pos, int num)
    {
        this.pos = pos;
        this.num = num;
    }
}
