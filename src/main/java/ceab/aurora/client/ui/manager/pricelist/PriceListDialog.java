/*
 * Dialog for picking a price list header and a request date, which are stored in BlockProperty.
 * The header is a sales organization, price list type and currency combination. resume loads the
 * PriceListHeaderList from the application's object storage into the header view and preselects
 * the header and date already held in BlockProperty. combineBlockProperty writes the user's
 * choices back. The "next" toolbar button is wired to the TO_PRICELIST action.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.business.block.PriceListHeader;
import ceab.aurora.business.block.PriceListHeaderList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.manager.pricelist.actions.PricelistActions;
import ceab.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.Point;

public class PriceListDialog extends AuDialog implements BlockFilter {

    private PriceListHeadersView view = new PriceListHeadersView();
    private PriceListDateSelection dateSelection = new PriceListDateSelection();

    public PriceListDialog( AuPane pane ) {
        super( pane );
        // The size must be set before centring so that getWidth and getHeight return 400 and 200.
        // For example, a pane at (100,50) sized 800x600 places the dialog at x=100+400-200=300 and
        // y=50+300-100=250.
        setSize( 400, 200 );
        setTitle( Glossary.get( "glossary.title.pricelist" ) );
        // AWT's getLocationOnScreen needs the pane to be showing on screen.
        Point p = pane.getLocationOnScreen();
        setLocation(p.x + pane.getWidth()/2 - getWidth()/2,
        	    p.y + pane.getHeight()/2 - getHeight()/2);        
    }

    @Override
    public void prepare() throws Exception {
        getForm().setBackground( AuColor.COLOR_BACK );
        getForm().setForeground( AuColor.COLOR_FORE );
        getForm().add( view, BorderLayout.NORTH );
        getForm().add( dateSelection, BorderLayout.CENTER );
        createToolBarButton( Glossary.get( "glossary.button.next" ), PricelistActions.TO_PRICELIST );
        createToolBarButton( SystemActions.CLOSE_DIALOG );
    }

    @Override
    public void resume() throws Exception {
        BusinessObject bo = AuToolkit.getApplication().
                getObjectStorage().get( PriceListHeaderList.class.getName() );
        view.setBusinessObject( bo );
        view.setSelectedObject( BlockProperty.getHeader() );
        // Without a stored date, today's date is loaded. The radio button stays on "present day",
        // so getValue still reports the current date until the user picks the other option.
        dateSelection.setValue( Util.NVL( BlockProperty.getRequestDate(), AuDate.getCurrentDate() ) );
    }

    @Override
    public View getMainView() {
        return view;
    }


    @Override
    public void combineBlockProperty() {
        // getSelectedObject throws IllegalArgumentException when the three chosen values match no
        // header in the list, and the store is then skipped.
        BlockProperty.putHeader( (PriceListHeader)view.getSelectedObject() );
        BlockProperty.putRequestDate( dateSelection.getValue() );
    }
}
