/*
 * Read-only Socrat report screen that clears the editable flag and offers only back, print and
 * export buttons.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;

public class ViewSocratReportForm extends SocratReportForm{

    public ViewSocratReportForm( AuPane pane ){
        super( pane );
        // Set after the superclass constructor, so it overrides any value the parent assigned.
        isEditable = false;
    }
    
    @Override
    protected void makeToolBar() throws Exception {
        createToolBarButton( SystemActions.BACK );
        createToolBarButton( SystemActions.PRINT );
        createToolBarButton( SystemActions.EXPORT );
    }

}
