/*
 * Carries a key from BasicBusinessObject together with a string body, an attached BusinessObject
 * and a raw map of items. All are set and read through plain accessors that do no checks, and
 * every subclass in the impexp package reuses them unchanged.
 */
package ceab.aurora.business.impexp;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.util.Map;

public class ImpExp extends BasicBusinessObject {
    private BusinessObject bo;
    private String body;
    private Map items;

    /**
     * The no-argument constructor leaves body, bo and items all null.
     */
    public ImpExp() {
    }

    public ImpExp(OID key, String body) {
        super(key);
        // The body is stored through setBody rather than by direct assignment, so a subclass
        // overriding setBody also sees the constructor's value.
        setBody(body);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setBO(BusinessObject bo) {
        this.bo = bo;
    }

    public BusinessObject getBO() {
        return bo;
    }

    public Map getItems() {
        return items;
    }

    public void setItems(Map items) {
        this.items = items;
    }
}
