package compass.aurora.client.newui.compass.importexport.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.OID;

/**
 * Row of the export status list: the name of an exported file. The rows exist on the client only,
 * so they take the negative (not stored) id.
 */
public class FileExportStatusModel extends DataModel {

    private String name;

    public FileExportStatusModel(String name) {
        // All rows get the same id from OID.NEGATIVE, so the id cannot tell one export row from
        // another.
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
