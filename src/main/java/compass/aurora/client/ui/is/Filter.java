/*
 * Matches business objects on a single attribute. An object passes when its named attribute equals
 * the expected value, and two nulls also count as a match. Callers can toggle a used flag, true by
 * default, but match itself ignores that flag.
 */
package compass.aurora.client.ui.is;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

public class Filter {
	private final String attrName;
	private final Object attrValue;
	/**
	 * Shared sentinel instance; its used flag is mutable, so changing it affects every holder.
	 */
	public static final Filter NONE_FILTER = new Filter("Class", "none");
	private boolean isUsed = true;
	
	public Filter(String attrName, Object attrValue) {
		this.attrName = attrName;
		this.attrValue = attrValue;
	}
	
	/**
	 * Anything that is not a business object, and any attribute lookup that throws, yields false.
	 * For example, a value of "a" against an expected "a" matches, while null against "a" does
	 * not.
	 */
	public boolean match(Object o) {
		if (o instanceof BusinessObject) {
			try {
				BusinessObject bo = (BusinessObject)o;
				Object value = bo.getAttribute(attrName);
				if (value == null && attrValue == null) return true;
				if (value == null || attrValue == null) return false;
				return value.equals(attrValue);
			} catch (Exception e) {
				LoggerContainer.debug(e);
				return false;
			}
		} else return false;
	}
	
	public String getAttrName() {
		return attrName;
	}
	
	public Object getAttrValue() {
		return attrValue;
	}
	
	public boolean isUsed() {
		return isUsed;
	}
	
	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}
	
	public String toString() {
		return attrName + "=" + attrValue;
	}
}
