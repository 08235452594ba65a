/*
 * Weight value on AuDouble: every constructor passes its argument to the parent, and toString
 * calls the inherited format with 3 and true.
 */
package core.aurora.service.datatypes;

public class AuWeight extends AuDouble {

    public AuWeight() { }
    public AuWeight(double weight) { super(weight); }
    public AuWeight(String weight) {
        super(weight);
    }
    public AuWeight(Double weight) {
        super(weight);
    }
    public AuWeight(AuDouble weight) {
        super(weight);
    }

    public String toString(){
        return format(value, 3, true);
    }

}
