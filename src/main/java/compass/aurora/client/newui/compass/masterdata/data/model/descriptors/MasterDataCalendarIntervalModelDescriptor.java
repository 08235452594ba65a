/*
 * Describes the grid for MasterDataCalendarIntervalModel rows with two date columns. Each column
 * is labelled from the Glossary and backed by an ObjectAccessor that reads or writes one AuDate
 * field of the row.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.descriptors;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarIntervalModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class MasterDataCalendarIntervalModelDescriptor extends TableModelDescriptor {

    public MasterDataCalendarIntervalModelDescriptor(final String descriptorName) {
        super(descriptorName);

        // The finish date column is added first and the start date column second. Wherever the
        // base class keeps columns in the order they were added, this call order sets their
        // relative position.
        final AuTableColumn finishDateColumn =
                new AuTableColumn(Glossary.get(Glossary.DESCR_NOTGENUICLASSES_MASTERDATACALENDARINTERVALMODEL_FINISHDATE),
                        new ObjectAccessor() {
                            @Override
                            public Object getValue(Object obj) throws Exception {
                                return ((MasterDataCalendarIntervalModel) obj).getFinishDate();
                            }

                            // The setter casts the incoming value to AuDate, so an editor must
                            // supply an AuDate; a null passes the cast and goes unchanged to
                            // setFinishDate.
                            @Override
                            public void setValue(Object obj, Object value) throws Exception {
                                ((MasterDataCalendarIntervalModel) obj).setFinishDate((AuDate)value);
                            }
                        });
        addColumn(finishDateColumn);

        final AuTableColumn startDateColumn =
                new AuTableColumn(Glossary.get(Glossary.DESCR_NOTGENUICLASSES_MASTERDATACALENDARINTERVALMODEL_STARTDATE),
                        new ObjectAccessor() {
                            @Override
                            public Object getValue(Object obj) throws Exception {
                                return ((MasterDataCalendarIntervalModel) obj).getStartDate();
                            }

                            // Same rule as the finish date setter: only AuDate values or null get
                            // past the cast.
                            @Override
                            public void setValue(Object obj, Object value) throws Exception {
                                ((MasterDataCalendarIntervalModel) obj).setStartDate((AuDate) value);
                            }
                        });
        addColumn(startDateColumn);
    }
}
