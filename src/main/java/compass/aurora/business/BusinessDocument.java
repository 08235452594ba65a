package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Тип бизнес-документа (IDoc): идентификатор типа и название. Название служит текстом
 * флажка в фильтре по типам документов.
 */
public class BusinessDocument extends SingleBusinessObject {

    private String name;

    public BusinessDocument() {
    }

    public BusinessDocument(int oid) {
        super(new OID(oid));
    }

    public BusinessDocument(OID oid) {
        super(oid);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns null until setName is called, since the name is the only text shown for the
        // type.
        return getName();
    }
}
