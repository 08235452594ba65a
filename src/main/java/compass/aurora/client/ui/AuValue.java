/*
 * Wraps one value so it can be shown and sorted; toString and compareTo both delegate to the
 * wrapped object, which compareTo casts to Comparable.
 */
package compass.aurora.client.ui;

/**
 * AuValue.java
 */
 
public class AuValue implements Comparable<AuValue> {
	private Object obj;
	
	public AuValue() {
	}
	
	public AuValue(Object o) {
		obj = o;
	}
	
	public AuValue(java.lang.Integer i) {
		obj = i;
	}
	
	public AuValue(Double d) {
		obj = d;
	}
	
	public AuValue(String s) {
		obj = s;
	}
	
	public Object getObject() {
		return obj;
	}
	
	public String toString() {
		return obj.toString();
	}
	
	@Override
	public int compareTo(AuValue o) {
		// The order is whatever the wrapped object's own compareTo gives; a null argument passes
		// null to it.
		Comparable obj1 = (Comparable) obj;
		Comparable obj2 = null;
		if (o != null)
			obj2 = (Comparable) o.getObject();
		return obj1.compareTo(obj2);
	}

}
