/*
 * One history row that can be masked: a date, its base history value and a mask flag, plus an
 * enabled switch.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

public class MaskHistoryModel extends DataModel {

	private AuDate date;

	private AuInteger baseHistory;

	/**
	 * Boxed Boolean starting null, so an unset mask is distinct from false.
	 */
	private Boolean mask;

    /**
     * Starts true, so a new row is enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;

	public MaskHistoryModel(int id) {
		super(id);
	}

	public AuDate getDate() {
		return date;
	}

	public void setDate(AuDate date) {
		this.date = date;
	}

	public AuInteger getBaseHistory() {
		return baseHistory;
	}

	public void setBaseHistory(AuInteger baseHistory) {
		this.baseHistory = baseHistory;
	}

	public Boolean getMask() {
		return mask;
	}

	public void setMask(Boolean mask) {
		this.mask = mask;
	}

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
