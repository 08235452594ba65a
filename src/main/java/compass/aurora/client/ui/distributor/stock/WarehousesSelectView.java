/*
 * A two-row panel for choosing a source and a target warehouse from one AddressList.
 * setBusinessObject stores the list and calls refresh, which rebuilds both rows. The source row is
 * either a combo box of the addresses or, in total report mode, a fixed label, with the source
 * then taken from setFromAddress. checkControls validates the pair read through getFromAddress and
 * getToAddress.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.client.ui.AuMultiLineComboBoxView;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.View;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class WarehousesSelectView extends JPanel implements View {
	
	private AuMultiLineComboBoxView fromWarehousesView = null;
	private AuMultiLineComboBoxView toWarehousesView = null;
	/**
	 * Must be set before setBusinessObject, because refresh reads it only while building the rows.
	 */
	private boolean isFromTotalReport = false;
	private BusinessObject bo;
	/**
	 * Returned as the source only in total report mode, where no source combo box is shown.
	 */
	private Address fromAddress;
	
	public WarehousesSelectView() {
		super();
	}

	public void setFromTotalReport( boolean is ){
		isFromTotalReport = is;
	}
	
	public void setFromAddress( Address a ){
		fromAddress = a;
	}
	
	/**
	 * The object must be an AddressList, since refresh casts it for both combo boxes.
	 */
	public void setBusinessObject(BusinessObject bo) {
		this.bo = bo;
		refresh();
	}

	public BusinessObject getBusinessObject() {
		return bo;
	}

	public boolean isFromTotalReport(){
		return isFromTotalReport;
	}
	
	/**
	 * Removes and recreates every child on each call, so selections made in the previous combo
	 * boxes are lost.
	 */
	public void refresh() throws GuiException {
		removeAll();
		
		setLayout( new GridLayout(2, 1) );
		
		JLabel lFromW = new JLabel("Перенести со склада");
		lFromW.setFont(new Font("Dialog", Font.PLAIN, 12));
		lFromW.setPreferredSize(new Dimension(150, 25));
		
		JPanel pFrom = new JPanel( new BorderLayout() );
		pFrom.add( lFromW, BorderLayout.WEST );
				
		fromWarehousesView = new AuMultiLineComboBoxView( 700, 115, 10 );
		
		// In total report mode the source combo box is still created but never given the list or
		// added to the panel.
		if(isFromTotalReport){
			JLabel lFromT = new JLabel("-- общий --");
			lFromT.setFont(new Font("Dialog", Font.PLAIN, 12));
			pFrom.add( lFromT, BorderLayout.CENTER );	
		}else{
			fromWarehousesView.setBusinessObjectList((AddressList)getBusinessObject());		
			pFrom.add( fromWarehousesView, BorderLayout.CENTER );	
		}
		add( pFrom );	
		
		JLabel lToW = new JLabel("На склад");
		lToW.setFont(new Font("Dialog", Font.PLAIN, 12));
		lToW.setPreferredSize(new Dimension(150, 25));
		
		JPanel pTo = new JPanel( new BorderLayout() );
		pTo.add( lToW, BorderLayout.WEST );
		
		toWarehousesView = new AuMultiLineComboBoxView( 700, 115, 10 );
		AddressList addressList = (AddressList)getBusinessObject();
		toWarehousesView.setBusinessObjectList(addressList);			
		
		pTo.add( toWarehousesView, BorderLayout.CENTER );
		add( pTo );
		
		revalidate();
		
	}	
	
	/**
	 * Does nothing; the chosen addresses are read through getFromAddress and getToAddress.
	 */
	public void updateBO() throws Exception {
	}

	/**
	 * The selection is valid when there is no source or when the source and target are different
	 * addresses. Choosing no target with a source set makes the selection invalid.
	 */
	public boolean checkControls() throws Exception {
		// For example, a source and a target that both have OID 3 give false, and a source with no
		// target selected also gives false.
		return getFromAddress() == null || (getToAddress() != null && !getFromAddress().getOid().equals(getToAddress().getOid()));
	}	
	
	/**
	 * The combo boxes exist only after the first refresh, so setBusinessObject has to be called
	 * before the address getters.
	 */
	public Address getFromAddress(){
		if(!isFromTotalReport)
			return (Address)fromWarehousesView.getSelectedItem();
		return fromAddress;
	}
	
	public Address getToAddress(){
		return (Address)toWarehousesView.getSelectedItem();
	}
	
}
