/*
 * Declares a listener callback that receives the new AuDate when a date changes.
 */
package ceab.aurora.client.ui.reporting;

import core.aurora.service.datatypes.AuDate;

import java.util.EventListener;

interface DateChangeListener extends EventListener {

    public void changeDatePerformed(AuDate newDate);
}
