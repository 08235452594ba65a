/*
 * Shows a stock report as an editable table whose columns are rebuilt on each refresh, with a
 * matching totals row underneath. The mode field and the editable flag decide which quantity
 * column accepts input, and each editable quantity cell is checked by a verifier. Changing the
 * mode through setEditingMode or switchMode calls refresh, which rebuilds the columns and then
 * redraws through the superclass. The totals layout is chosen by the distributor type of the
 * current report, so a report must be set before totals are built.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.VerifyingEditor;
import ceab.aurora.client.ui.distributor.stock.NegativeReceivedVerifier;
import ceab.aurora.client.ui.distributor.stock.OutcomeVerifier;
import ceab.aurora.client.ui.distributor.stock.PositiveReceivedVerifier;
import ceab.aurora.client.ui.distributor.stock.ReceivedVerifier;
import ceab.aurora.client.ui.distributor.stock.SalesVerifier;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Presentation form for {@link StockReport} business object
 *
 */
public class StockReportView extends BulkBusinessObjectView{

    /**
     * Report kinds stored in state; rebuildDescriptor always ends by setting
     * PSEUDO_CONSIGNEE_REPORT.
     */
    public static final int PSEUDO_CONSIGNEE_REPORT = 1;
    public static final int REAL_CONSIGNEE_REPORT = 2;

    private int state = PSEUDO_CONSIGNEE_REPORT;

    /**
     * Indices of the Name, Price and Vat columns (2, 3 and 4), recorded by rebuildDescriptor.
     */
    protected int[] runningColumns;
    
    private int editingMode = EDIT_SALES;
    
    private boolean isEditable = false;
    
    public StockReportView( AuForm form, boolean isEditable ){
    	this(form, isEditable, false);
    }
    
    public StockReportView( AuForm form, boolean isEditable, boolean printable ){
        super( form, isEditable, printable );
        // Needed because field initializers run only after the superclass constructor returns, so
        // anything the superclass stored through setEditable is reset to false and must be stored
        // again here.
        this.isEditable = isEditable;
    }


    @Override
    protected void init( boolean isEditable ){
        setEditable( isEditable );
        
        // Each init starts in sales mode, so the Sales column is the editable quantity column.
        editingMode = EDIT_SALES;
        rebuildDescriptor();
    }
    
    @Override
    protected void buildTotalsDescriptor(TableModelDescriptor d) {
        Distributor distr = (( StockReport )getBusinessObject()).getDistributor();
        int distributorType = distr.getDistributorType();
        
        d.addDummyColumn( "" );
        d.addDummyColumn( "" );
        d.addDummyColumn( Glossary.get("glossary.total_by_group") ); 
        d.addDummyColumn( "" );
        d.addDummyColumn( "" );
        d.addDummyColumn( "" );
        // distributor type 1 shows totals in pieces, other types in sums
        if( distributorType == 1 ){
            d.addColumn( "","TotalIncome" );
            d.addColumn( "","TotalReceived" );
            d.addColumn( "","TotalSales" );
        }else{
            d.addColumn( "","TotalIncomeSum" );
            d.addColumn( "","TotalReceivedSum" );
            d.addDummyColumn( "" );
        }
        d.addColumn( "","TotalSalesSum" );
        if( distributorType == 1 ){
            d.addColumn( "","TotalOutcome" );
        }else{
            d.addColumn( "","TotalOutcomeSum" );
        }
    }

    /**
     * Copies the look of one table onto another, such as the totals table under the main one.
     */
    protected void makeSameAppearance( JTable sample , JTable client ){
        int columnCount = sample.getColumnCount();
        // Widths are copied only when both tables have the same column count, because they are
        // matched by index; font, grid, row height and selection modes are copied in every case.
        if( columnCount == client.getColumnCount() ){
            for( int i = 0; i < columnCount; i++ ){
                client.getColumnModel()
                    .getColumn( i )
                    .setPreferredWidth( sample.getColumnModel().getColumn( i ).getWidth() );
            }
        }
        client.setFont( sample.getFont() );
        client.setGridColor( sample.getGridColor() );
        client.setRowHeight( sample.getRowHeight() );
        client.getColumnModel().getSelectionModel().setSelectionMode(sample.getColumnModel().getSelectionModel().getSelectionMode());
        client.setSelectionMode(sample.getSelectionModel().getSelectionMode());
    }

    @Override
    public void refresh(){
        // Columns are rebuilt before the superclass refresh so that the redraw uses the current
        // mode and editable flags.
        rebuildDescriptor();
        super.refresh();
    }

    private int getDistributorType(){
        return ((StockReport)getBusinessObject()).getDistributor().getDistributorType();
    }

    private void removePseudoConsigneeColumns(){
        // Removes from the highest index down, so each removal leaves the lower indices in
        // runningColumns pointing at the same columns.
        for ( int i = runningColumns.length-1; i>=0; i-- ){
            TableColumn column = descriptor.getColumn( runningColumns[i] );
            descriptor.removeColumn( column );
        }
    }
    
    /**
     * Editing modes: in EDIT_SALES the Sales and Received columns can be edited, in EDIT_OUTCOMES
     * only Outcome.
     */
    public static final int EDIT_SALES = 1;
    public static final int EDIT_OUTCOMES = 2;
    
    /**
     * Sets which column is editable: sold goods or remaining goods
     * 
     * @param mode
     */
    public void setEditingMode(int mode) {
    	editingMode = mode;
    	refresh();
    }
    
    public int getEditingMode() {
    	return editingMode;
    }
    
    protected void rebuildDescriptor(){
        // Starts from an empty descriptor so repeated refreshes do not pile up duplicate columns.
        descriptor.removeAllColumns();

        	runningColumns = new int[3];

            descriptor.addColumn( "Код",
                    "SapCode",
                    false, 70 );
            descriptor.addColumn( "RepItemCode",
                    "RepItemCode",
                    false, 45 );
            descriptor.addColumn( "Наименование",
                    "Name",
                    false, 220);
            descriptor.addColumn( "Цена",
                    "Price",
                    false, 50);
        	runningColumns[0] = 2;
            descriptor.addColumn( "НДС, %",
                    "Vat",
                    false, 27);
        	runningColumns[1] = 3;
            descriptor.addColumn( "Упак. ед.",
                    "MeasureUnitName",
                    false,
                    50);
        	runningColumns[2] = 4;
            descriptor.addColumn( "Находилось на складе, шт.",
                    "Income",
                    false,
                    66 );
            descriptor.addColumn( "Получено, шт.",
                    "Received",
                    isEditable() && isReceivedEditable(),
                    66 );
            // The verifying editor for Received is attached only when the distributor allows
            // editing it in sales mode; otherwise the column keeps its default editor.
            if ( isReceivedEditable() )
               descriptor.getColumn( descriptor.getColumnCount()-1 ).setCellEditor( new VerifyingEditor(getApplication(), createReceivedVerifier()));
            descriptor.addColumn( "Продано, шт.",
                    "Sales",
                    isEditable() && editingMode==EDIT_SALES,
                    66 );
            // Sales and Outcome always get verifying editors, and their editable flags decide
            // whether those editors are used.
            descriptor.getColumn( descriptor.getColumnCount()-1 ).setCellEditor( new VerifyingEditor(getApplication(), new SalesVerifier()));
            descriptor.addColumn( "Стоимость проданного",
                    "SalesTotalSum",
                    false,
                    66 );
            descriptor.addColumn( "Осталось, шт",
                    "Outcome",
                    isEditable() && editingMode==EDIT_OUTCOMES,
                    66 );
            descriptor.getColumn( descriptor.getColumnCount()-1 ).setCellEditor( new VerifyingEditor(getApplication(), new OutcomeVerifier()));
            state = PSEUDO_CONSIGNEE_REPORT;
    }
    
    private ReceivedVerifier createReceivedVerifier() {
    	// Negative received amounts are accepted only when the distributor permits them and the
    	// view is in sales mode; otherwise the positive-only verifier is used.
    	if (isNegativeReceivedAllowed())
    		return new NegativeReceivedVerifier();
    	else
    		return new PositiveReceivedVerifier();
    }

    private boolean isReceivedEditable() {
    	StockReport sr = (StockReport)getBusinessObject();
		// Gives false when no report or distributor is set, so columns can still be built before a
		// report is loaded.
		return sr != null && sr.getDistributor() != null && sr.getDistributor().isEditStockReportReceived() && editingMode==EDIT_SALES;
    }

    private boolean isNegativeReceivedAllowed() {
    	StockReport sr = (StockReport)getBusinessObject();
		return sr!=null && sr.getDistributor()!=null && sr.getDistributor().isNegativeStockReportReceived() && editingMode==EDIT_SALES;
    }
    
    private Application getApplication() {
    	return form.getPane().getApplication();
    }
    
	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}
	
	public boolean isEditable() {
		return isEditable;
	}
	
	public void switchMode(){
		// Toggles between the two modes; any other mode value is left unchanged.
		switch ( getEditingMode() ){
			case EDIT_SALES:{
				setEditingMode( EDIT_OUTCOMES );
				break;
			}
			case EDIT_OUTCOMES:{
				setEditingMode( EDIT_SALES );
				break;
			}
		}
	}
}
