/*
 * Holds an optional date that can be switched on or off, and every accessor synchronizes on one
 * shared lock object. When onlyDate is set, stored dates go through DateUtil.getOnlyDate;
 * otherwise they and the values returned by the getter pass through
 * ObjectUtil.makeSerializableCloneEx. While disabled, getCurrentDate returns null and
 * setCurrentDate ignores its argument.
 */
package core.aurora.service;

import core.aurora.service.datatypes.AuDate;

import java.io.Serializable;
import java.util.Date;

public class CheckedDate implements Serializable{

	private boolean enabled;
	private Date currentDate;
	private boolean onlyDate;
	
	/**
	 * Private and final, so only this class can synchronize on it.
	 */
	private final MapKey syncLock = new MapKey();
	
	private static final long serialVersionUID = -7646136998273672807L;

	public CheckedDate(){
		this(false);
	}
	
	public CheckedDate(boolean onlyDate) {
		this(false, null, onlyDate);
	}
	
	public CheckedDate(boolean enabled, Date currentDate, boolean onlyDate) {
		super();
		this.enabled = enabled;
		if(onlyDate){
			this.currentDate = DateUtil.getOnlyDate(currentDate);
		}else{
			this.currentDate = (Date) ObjectUtil.makeSerializableCloneEx(currentDate);
		}
		this.onlyDate = onlyDate;
	}

	public boolean isEnabled() {
		synchronized (syncLock) {
			return enabled;
		}
	}

	public void setEnabled(boolean enabled) {
		synchronized (syncLock) {
			this.enabled = enabled;
		}
	}
	
	public Date getCurrentDate() {
		synchronized (syncLock) {
			if(enabled){
				return (Date) ObjectUtil.makeSerializableCloneEx(currentDate);
			}else{
				return null;
			}
		}
	}

	public void setCurrentDate(Date currentDate) {
		synchronized (syncLock) {
			// A date set while disabled is dropped, so callers must enable first and then set the
			// date.
			if(enabled){
				if(onlyDate){
					this.currentDate = DateUtil.getOnlyDate(currentDate);
				}else{
					this.currentDate = (Date) ObjectUtil.makeSerializableCloneEx(currentDate);
				}
			}
		}
	}
	
	public boolean isOnlyDate(){
		synchronized (syncLock) {
			return onlyDate;
		}
	}
	
	public void setOnlyDate(boolean onlyDate) {
		synchronized (syncLock) {
			this.onlyDate = onlyDate;
			
			// Turning onlyDate on while enabled converts the stored date at once; turning it off
			// leaves the stored value as it is.
			if (onlyDate && enabled) {
				currentDate = DateUtil.getOnlyDate(currentDate);
			}
		}
	}
	
	public void setCurrentDate(AuDate date){
		// A null AuDate becomes a null Date, and the cast selects the Date overload rather than
		// recursing into this one.
		if(date == null){
			setCurrentDate((Date)null);
		}else{
			setCurrentDate(date.getDate());
		}
	}
	
}
