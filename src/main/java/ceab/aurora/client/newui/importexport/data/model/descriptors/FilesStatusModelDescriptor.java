/*
 * Describes a one-column table that lists saved file names under the header "Files saved". The
 * column's accessor reads and writes the name of each FileExportStatusModel row.
 */
package ceab.aurora.client.newui.importexport.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.importexport.data.model.FileExportStatusModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class FilesStatusModelDescriptor extends TableModelDescriptor {

    public static final String COLUMN_HEADER_NAME = "Files saved";

    public FilesStatusModelDescriptor(String descriptorName) {
        super(descriptorName);

        AuGridObjectPair fileName = new AuGridObjectPair(COLUMN_HEADER_NAME,
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((FileExportStatusModel)obj).getName();
                    }

                    @Override
                    public void setValue(Object obj, Object v) throws Exception {
                        ((FileExportStatusModel)obj).setName( (String) v);
                    }
                });

        fileName.putConstraints(0, 0);
        fileName.setFilterHeaderEnabled(false);
        addColumn(fileName);

    }
}
