/*
 * Holds an import/export request: a body string, a linked business object and a raw Map of items,
 * each set and read by plain accessors with no checks. The two-argument constructor keys the
 * object by OID and puts the purpose-code string in the body, while the no-argument one leaves all
 * three fields null.
 */
package compass.aurora.business.impexp;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.util.Map;

public class ImpExp extends BasicBusinessObject {

    private BusinessObject bo;

    private String body;

    private Map items;

    public ImpExp() {
        super();
    }

    public ImpExp(final OID oidConnection, final String strTecnicalPurposeCode) {
        super(oidConnection);

        // Because the value goes through setBody rather than straight into the field, a subclass
        // that overrides setBody also sees it.
        setBody(strTecnicalPurposeCode);
    }

    /**
     * Установить параметры технического запроса
     */
    public void setBody(final String body) {
        this.body = body;
    }

    /**
     * Вернуть параметры запроса
     */
    public String getBody() {
        return body;
    }

    public void setBO(final BusinessObject bo) {
        this.bo = bo;
    }

    public BusinessObject getBO() {
        return this.bo;
    }

    public Map getItems() {
        return items;
    }

    public void setItems(final Map items) {
        this.items = items;
    }

}
