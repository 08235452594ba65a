/*
 * Screen that lists product moves between warehouses for one distributor, with a header showing
 * the distributor and date. prepare picks the date-selection action by user type, builds the table
 * view and lays out the header and scroll pane. Every resume calls refresh, which loads the bulk
 * object from object storage, sets it on the table and works out the distributor, either as the
 * logged-in user or by a lookup. Then it fills the header and reattaches the table's column
 * header.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.stock.StockExchangesBulk;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.distributor.actions.StockActions;
import ceab.aurora.client.ui.distributor.stock.StocksExchangesView;
import ceab.aurora.client.ui.stock.actions.ToStocksProductsExchangesListAbstractAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class StocksExchangesForm extends AuForm{

    private JScrollPane jScrollPane = new JScrollPane();

    private StocksExchangesView view;

    private ToStocksProductsExchangesListAbstractAction btnAction;

	private Distributor distributor;

    public StocksExchangesForm( AuPane pane ){
        super( pane );
        resumeForm = false;
    }

    @Override
	public void prepare() throws Exception{
        setTitleText( "Перемещение продуктов между складами" );
        JPanel panel = getForm();
        // 1 - distributor user, 2 - manager user
        switch (getApplication().getUserTypeCode()) {
        	case 1: 
             btnAction = (ToStocksProductsExchangesListAbstractAction)getPane().getApplication().
                getActionContainer().get( StockActions.STOCKS_PRODUCTS_EXCHANGES_LIST );
             break;
        	case 2:
        		btnAction = (ToStocksProductsExchangesListAbstractAction)getPane().getApplication().
                getActionContainer().get( ceab.aurora.client.ui.manager.actions.StockActions.STOCKS_PRODUCTS_EXCHANGES_LIST );
        		break;
        }
        createToolBarButton( btnAction ).setText( "Выбрать дату" );
        
        view = new StocksExchangesView( this );
        jScrollPane.setViewportView( view );
        // The header field is created by its initializer before the constructor body runs, so it
        // already exists when prepare runs.
        panel.add( header, BorderLayout.NORTH );
        panel.add( jScrollPane, BorderLayout.CENTER );

        getToolBar().add( createToolBarButton( SystemActions.BACK ) );
    }

    @Override
	public void resume() throws Exception{
        refresh();
    }

    private void refresh() throws AuException{
        // The bulk shown is whatever object storage holds under this class name, so it must be
        // stored before the form resumes.
        StockExchangesBulk exchanges = (StockExchangesBulk)getPane().getApplication()
                                .getObjectStorage().get( StockExchangesBulk.class.getName() );
        view.setBusinessObject( exchanges );
        // A distributor user is the distributor itself; for other users the distributor is fetched
        // by the bulk's distributor id in the user's language.
        if (getApplication().getUserTypeCode()==1)
        	distributor = (Distributor)getApplication().getObjectStorage().getAuthorizedUser();
        else {
            AuCriteria distributorCriteria = new AuCriteria();
            distributorCriteria.setCriterion( "OID", exchanges.getDistributorId() );
            distributorCriteria.setCriterion( "LanguageData", Integer.valueOf( getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getUsingLanguage() ) );
            distributor = (Distributor)getPane().getApplication()
                .getObjectStorage().get( Distributor.class.getName(), distributorCriteria );
        }
        // Example: SAP code "1234" and name "Acme" are shown as "1234 - Acme".
        exchanges.setDistributorDisplayedName( distributor.getSapCode().concat(" - ").concat(distributor.getName()));
        header.setBusinessObject( exchanges );
        // Set again on each refresh because the view's table header belongs to the view.
        jScrollPane.setColumnHeaderView( view.getTableHeader() );
        getForm().revalidate();
    }

    /**
     * Two-column grid showing the distributor name built in refresh and the posting date.
     */
    protected AuGridView header = new AuGridView( 1, 2 ) {

        @Override
        public void init(){
            setLabelSize( 150 );
            getDescriptor().addColumn( "Дистрибьютор", "DistributorDisplayedName", false, 300 );
            getDescriptor().addColumn( "Дата", "PostDate", false, 300 );
        }
    };

	public Distributor getDistributor() {
		return distributor;
	}

 }
