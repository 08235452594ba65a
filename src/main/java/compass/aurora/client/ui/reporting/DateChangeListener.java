/*
 * Package-private listener with one callback that receives an AuDate when a date change is
 * performed.
 */
package compass.aurora.client.ui.reporting;

import core.aurora.service.datatypes.AuDate;

import java.util.EventListener;

interface DateChangeListener extends EventListener {
	void changeDatePerformed(AuDate date);
}
