/*
 * Percentage value on AuDouble: every constructor hands its argument to the parent, and toString
 * calls the inherited format with 1 and true.
 */
package core.aurora.service.datatypes;

public class AuPercent extends AuDouble {

    public AuPercent() { }
    public AuPercent(double percent) { super(percent); }
    public AuPercent(String percent) {
        super(percent);
    }
    public AuPercent(Double percent) {
        super(percent);
    }
    public AuPercent(AuDouble percent) {
        super(percent);
    }

    public String toString(){
        return format(value, 1, true);
    }

}
