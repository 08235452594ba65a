package ceab.aurora.client.newui.importexport.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.OID;

/**
 * Row of the list of files written by an export: the file's name.
 */
public class FileExportStatusModel extends DataModel {

    private String name;

    /**
     * Leaves the name null until setName is called.
     */
    public FileExportStatusModel(int id) {
        super(id);
    }

    /**
     * A file just written, not a stored record, so it has no id of its own.
     */
    public FileExportStatusModel(String name) {
        super(OID.NEGATIVE.toInt());
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
