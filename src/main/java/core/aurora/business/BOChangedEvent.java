package core.aurora.business;

import java.util.EventObject;

/**
 *	Событие, происходящее при изменении состояния <code>BusinessObject</code>
 */
public class BOChangedEvent extends EventObject {
	
	/**
	 * The source is always the changed business object.
	 */
	public BOChangedEvent(BusinessObject source) {
		super(source);
	}
}
