package ceab.aurora.client.ui.is;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

/**
 * Filter matching business objects by the value of one attribute.
 */
public class Filter {
	// Attribute name and the value the attribute must have.
	private String  attrName;
	private Object attrValue;

	/**
	 * Placeholder filter that matches objects whose Class attribute equals "none".
	 */
	public final static Filter NONE_FILTER = new Filter("Class", "none");	

	private boolean isUsed = true;
	
	public Filter(String attrName, Object attrValue) {
		this.attrName = attrName;
		this.attrValue = attrValue;
	}


	/**
	 * Testing of the given object by Filter rules
	 */
	public boolean match( Object o ) {
		// Anything that is not a BusinessObject never matches; attribute errors are logged and
		// count as no match.
		if ( o instanceof BusinessObject) {
			try {
				BusinessObject bo = (BusinessObject) o;
				Object value = bo.getAttribute(attrName);
				// Two nulls count as a match; one null alone does not.
				if ( value == null && attrValue == null ) {
					return true;
				} else if ( value == null || attrValue == null ) {
					return false;  
				}

				return value.equals(attrValue); 

			} catch (Exception e) {
				LoggerContainer.debug(e);
			}
		}
		
		return false;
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
	
	public String toString(){
		return attrName+"="+attrValue;
	}
}
