/*
 * Builds the dialog variant of the calendar date grid: one column headed with the literal "Date"
 * instead of a Glossary text, registered together with two separate CalendarRenderer instances.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.CompassCalendarDateModel;
import compass.aurora.client.newui.widget.renderers.CalendarRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class CompassCalendarDateModelDlgDescriptor extends TableModelDescriptor {

    public CompassCalendarDateModelDlgDescriptor(final String descriptorName) {
        super(descriptorName);

        AuGridObjectPair calendarDateColumn = new AuGridObjectPair("Date", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((CompassCalendarDateModel) obj).getCalendarDate();
            }

            // As in the non-dialog descriptor, the written value must be an AuDate or the cast
            // throws ClassCastException.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((CompassCalendarDateModel) obj).setCalendarDate((AuDate)value);
            }
        });
        addColumn(calendarDateColumn, true, new CalendarRenderer(), new CalendarRenderer());
        // The filter header is switched off on the same column object that was just passed to
        // addColumn, after the column has been added.
        calendarDateColumn.setFilterHeaderEnabled(false);
    }
}
