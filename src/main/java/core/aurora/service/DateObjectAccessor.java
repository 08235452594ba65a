/*
 * Accessor decorator that runs values through DateUtil.getDateFromValue with a stored format
 * pattern on both reads and writes, delegating the actual access to the wrapped accessors.
 */
package core.aurora.service;

import core.aurora.service.datatypes.AuDate;

public class DateObjectAccessor extends ObjectAccessorProxy {

	private final String format;


	public DateObjectAccessor(ObjectAccessor accessor, String format) {
		super(accessor);
		this.format = format;
	}
	
	public DateObjectAccessor(ObjectAccessor valueAccessor, ObjectAccessor objectAccessor, String format) {
		super(valueAccessor, objectAccessor);
		this.format = format;
	}
	

	public String getFormat() {
		return format;
	}
	

	@Override
	public Object getValue(Object obj) throws Exception {
		return DateUtil.getDateFromValue(super.getValue(obj), format);
	}
	
	@Override
	public void setValue(Object obj, Object value) throws Exception {
		// The value is converted before delegating, so the wrapped accessor receives the converted
		// AuDate rather than the raw input.
		AuDate proxy = DateUtil.getDateFromValue(value, format);
		super.setValue(obj, proxy);
	}
}
