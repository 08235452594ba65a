/*
 * Builds the dialog variant of the calendar interval grid: a single "Interval" column whose value
 * is the start and finish dates joined into one display string.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarIntervalModel;
import compass.aurora.client.newui.widget.renderers.CalendarIntervalRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class MasterDataCalendarIntervalModelDlgDescriptor extends TableModelDescriptor {

    public MasterDataCalendarIntervalModelDlgDescriptor(final String descriptorName) {
        super(descriptorName);

        AuGridObjectPair startDateColumn = new AuGridObjectPair("Interval", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                // String concatenation calls toString on each date, or yields "null" for a missing
                // one. An interval whose start prints as A and whose finish prints as B reads "A -
                // B".
                return ((MasterDataCalendarIntervalModel) obj).getStartDate() +
                        " - " + ((MasterDataCalendarIntervalModel) obj).getFinishDate();
            }

            // The body is empty, so a value written through this column never reaches the model,
            // and the joined string is never split back into the two dates.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
            }
        });
        addColumn(startDateColumn, true, new CalendarIntervalRenderer(), new CalendarIntervalRenderer());
        startDateColumn.setFilterHeaderEnabled(false);
    }
}
