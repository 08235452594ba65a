/*
 * Describes the one-column grid for CompassCalendarDateModel rows: the column header text comes
 * from the Glossary, and an ObjectAccessor reads and writes each row's calendar date.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.compass.masterdata.data.model.CompassCalendarDateModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class CompassCalendarDateModelDescriptor extends TableModelDescriptor {

    public CompassCalendarDateModelDescriptor(final String descriptorName) {
        super(descriptorName);

        final AuTableColumn calendarDateColumn =
                new AuTableColumn(Glossary.get(Glossary.DESCR_NOTGENUICLASSES_COMPASSCALENDARDATEMODEL_CALENDARDATE),
                        new ObjectAccessor() {
                            @Override
                            public Object getValue(Object obj) throws Exception {
                                return ((CompassCalendarDateModel) obj).getCalendarDate();
                            }

                            // Both accessor methods cast without checking, so a row of another
                            // type, or a value that is not an AuDate, raises ClassCastException.
                            // The throws Exception signature lets that exception propagate to
                            // whoever calls the accessor.
                            @Override
                            public void setValue(Object obj, Object value) throws Exception {
                                ((CompassCalendarDateModel) obj).setCalendarDate((AuDate) value);
                            }
                        });
        addColumn(calendarDateColumn);
    }
}
