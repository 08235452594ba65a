/*
 * Wraps a title string as a business object so it can be kept in form storage; toString returns
 * that string, which may be null.
 */
package ceab.aurora.client.ui.manager.matdet;

import core.aurora.business.BasicBusinessObject;

public class FormTitle extends BasicBusinessObject {

    private String title = null;

    public FormTitle(String title) {
        this.title = title;
    }
    @Override
    public String toString(){
        return title;
    }
}
