/*
 * Shows the AURORA distributor types next to the SAP distributor types connected to the selected
 * one, and the SAP types connected to none, and moves SAP types between the two groups in memory.
 * prepare must run before resume, because the panel layout places the buttons that prepare
 * creates. resume loads both lists from the application's object storage, builds three columns,
 * selects the first AURORA type and listens for selection changes. Both SAP views are filtered
 * from the shared sapTypeList field by distributor type id, with OID(0) meaning no connection.
 * Reassigning a SAP type rewrites that id on the shared entry and refreshes the views.
 */
package compass.aurora.client.ui.manager.distributor;

import compass.aurora.business.DistributorType;
import compass.aurora.business.DistributorTypeList;
import compass.aurora.business.SapDistributorType;
import compass.aurora.business.SapDistributorTypeList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.manager.actions.MasterDataActions;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DistributorTypeListForm extends AuForm implements ListSelectionListener
{
    /**
     * Each anonymous view overrides init to register its columns, each given as a header, a
     * property name, a flag and a width.
     */
    private AuObjectListView distributorTypeLitView = new AuObjectListView() {public void init(){descriptor.addColumn("InternationalName", "InternationalName",false,60);descriptor.addColumn("NationalName", "NationalName",false,60);}};
    private AuObjectListView connectedSapTypeListView = new AuObjectListView() {public void init(){descriptor.addColumn("Sap Code", "SapCode",false,40);descriptor.addColumn("Sap Type Name", "Name",false,80);}};   
    private AuObjectListView disconnectedSapTypeListView = new AuObjectListView() {public void init(){descriptor.addColumn("Sap Code", "SapCode",false,40);descriptor.addColumn("Sap Type Name", "Name",false,80);}};
    /**
     * Holds only the AURORA types with a non-zero oid, copied into a new list by
     * getDistributorTypeList.
     */
    private DistributorTypeList distributorTypeList;
    /**
     * The full SAP type list from storage, shared by every filter and changed in place by
     * сhangeSapType; it is null until resume runs.
     */
    private SapDistributorTypeList sapTypeList;
    private AuButton bConnect, bDisconnect, bSave, bClose;

    public DistributorTypeListForm(AuPane pane) {super(pane); resumeForm = false;}
    
    public void prepare()
    {
        connectedSapTypeListView.setToolTipText(
        	"<html>"+
			"Список SAP-типов соединенных с<br>"+
			"выбранным AURORA-типом. Все поступающие<br>"+
			"дистрибьюторы с таким SAP-типом будут<br>"+
			"автоматически приписываться к указанному<br>"+
			"AURORA-типу."+
		"</html>"
		); 
        
        disconnectedSapTypeListView.setToolTipText(
        	"<html>"+
			"Список SAP-типов не соединенных ни с <br>"+
			"одним из AURORA-типов. Все поступающие<br>"+
			"дистрибьюторы с такими SAP-типами будут<br>"+
			"автоматически приписываться к типу<br>"+
			"\"Unknown\"."+
		"</html>"
		);
        
        distributorTypeLitView.setToolTipText(
       		"<html>"+
			"Список AURORA-типов дистрибьюторов"+
			"</html>"
		);

        // Both link buttons are created disabled, and their tooltips say the function is no longer
        // available; unlike bClose, they take no action from the action container.
        bConnect = new AuButton(null,"Соединить");
        bConnect.setBackground(AuColor.COLOR_BACK);
        bConnect.setForeground(AuColor.COLOR_FORE);
        bConnect.setEnabled(false);
        bConnect.setToolTipText(
       		"<html>"+
			"Эта функиональность более не доступна. Заведение новых типов по заявке в LAS"+
			"</html>"
		);
        
        bDisconnect = new AuButton(null,"Разъединить");
        bDisconnect.setBackground(AuColor.COLOR_BACK);
        bDisconnect.setForeground(AuColor.COLOR_FORE);
        bDisconnect.setEnabled(false);
        bDisconnect.setToolTipText(
       		"<html>"+
			"Эта функиональность более не доступна. Заведение новых типов по заявке в LAS."+
			"</html>"
		); 
        
        // Takes its action from the application's action container under CLOSE_FORM; it is the
        // only button this form puts on the toolbar.
        bClose = new AuButton(getPane().getApplication().getActionContainer().get(MasterDataActions.CLOSE_FORM));
        bClose.setToolTipText(
        	"<html>"+
			"Чтобы закончить работу и закрыть форму<br>"+
			"нажмите сюда."+
			"</html>"); 
  		getToolBar().add(bClose);
    }

    public void resume() throws Exception
    {
    	// The SAP list must be loaded before resumeSapTypeListView, whose filter iterates
    	// sapTypeList.
    	distributorTypeList = getDistributorTypeList();
    	sapTypeList = getSapTypeList();
        prepareTypeListPanel();
		distributorTypeLitView.setBusinessObject(distributorTypeList);
		// Single selection guarantees that getSelectedObject refers to exactly one AURORA type.
		distributorTypeLitView.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With an empty list no row is selected, and resumeSapTypeListView then shows an empty
        // connected list.
        if( distributorTypeList.size() > 0 ){
        	distributorTypeLitView.getTable().setRowSelectionInterval(0, 0);
        }
		// The listener is added after the first row is selected, so that initial selection does
		// not go through valueChanged; the explicit call below fills both views instead.
		distributorTypeLitView.getTable().getSelectionModel().addListSelectionListener(this);
        distributorTypeLitView.revalidate();

        resumeSapTypeListView(true);
    }

    /**
     * isBothResume true also rebuilds the unconnected view; a selection change passes false
     * because it does not alter which SAP types are unconnected.
     */
    public void resumeSapTypeListView(boolean isBothResume)
    {
    	DistributorType auType = (DistributorType)distributorTypeLitView.getSelectedObject();
    	if( auType == null ){
    		connectedSapTypeListView.setBusinessObject(new SapDistributorTypeList());
    	}else{
    		connectedSapTypeListView.setBusinessObject(getSapTypeList(auType.getOid()));
    	}
    	connectedSapTypeListView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        connectedSapTypeListView.revalidate();
        if( isBothResume ){
        	// Zero is the id that disconnectSapType assigns, so this view lists exactly the SAP
        	// types currently linked to no AURORA type.
        	disconnectedSapTypeListView.setBusinessObject(getSapTypeList(new OID(0)));
        	disconnectedSapTypeListView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
              disconnectedSapTypeListView.revalidate();
        }
    }

    /**
     * Scans the whole cached list in order and keeps the entries whose distributor type id equals
     * the argument; for A(5), B(0), C(5), an id of 5 yields [A, C]. An id that matches nothing
     * yields an empty list.
     */
    public SapDistributorTypeList getSapTypeList( OID distributorTypeId )
    {
       SapDistributorTypeList list = new SapDistributorTypeList();

       Iterator it = sapTypeList.iterator();
       while ( it.hasNext() ){
           SapDistributorType sapType = (SapDistributorType)it.next();
           if( sapType.getDistributorTypeId().equals(distributorTypeId) ){
               list.add(sapType);
           }
       }

       return list;
    }

    public DistributorTypeList getDistributorTypeList() throws Exception
    {
		DistributorTypeList viewList = new DistributorTypeList(OID.NEGATIVE);
		// Fetches the stored list registered under the ACTUAL_LIST key.
		DistributorTypeList list = (DistributorTypeList)getPane().getApplication().getObjectStorage().get(DistributorTypeList.class.getName(), new OID(DistributorTypeList.ACTUAL_LIST));
		for( int i=0; i<list.size(); i++ )
		{
			// Drops entries with oid 0, so the zero id used for unconnected SAP types never
			// appears as a selectable AURORA type.
			if( list.getBO(i).getOid().toInt() != 0 )
			{
				viewList.add(list.getBO(i));
			}
		}
		return viewList;
    }

    public SapDistributorTypeList getSapTypeList() throws Exception
    {
    	// Unlike the distributor type list, this one is fetched by class name alone and shown
    	// unfiltered only through getSapTypeList(OID).
    	return (SapDistributorTypeList)getPane().getApplication().getObjectStorage().get(SapDistributorTypeList.class.getName());
    }

    //Три колонки: AURORA-типы, кнопки соединения, SAP-типы
    public void prepareTypeListPanel()
    {
        // Clearing first lets resume rebuild the layout on a later call instead of stacking a
        // second copy.
        getForm().removeAll();
        getForm().setLayout(new BorderLayout());
        getForm().setBackground(AuColor.COLOR_BACK);
        getForm().setForeground(AuColor.COLOR_FORE);

        //Группа дистрибьюторов
        JPanel groupP = new JPanel();
        groupP.setBackground(AuColor.COLOR_BACK);
        groupP.setForeground(AuColor.COLOR_FORE);
        groupP.setLayout(new BorderLayout());
        groupP.setMinimumSize(new Dimension(200,20));
        TitledBorder groupPTitle = new AuTitledBorder(" AURORA-типы дистрибьюторов ",false);
        groupPTitle.setTitleColor(AuColor.COLOR_FORE);
        groupP.setBorder(groupPTitle);
        groupP.add(distributorTypeLitView, BorderLayout.CENTER);

        //Группа кнопок, соединений и рассоединений двух предыдущих списков
        JPanel betweenTopP = new JPanel();
        betweenTopP.setLayout(new BorderLayout());
        betweenTopP.setBackground(AuColor.COLOR_BACK);
        betweenTopP.setForeground(AuColor.COLOR_FORE);
        JPanel disconnP = new JPanel();/*группа для кнопки disconnect*/
        disconnP.setLayout(new BorderLayout());
        disconnP.setBackground(AuColor.COLOR_BACK);
        disconnP.setForeground(AuColor.COLOR_FORE);
        JLabel labelDis = new JLabel();
        labelDis.setPreferredSize(new Dimension(20,40));
        disconnP.add(bDisconnect, BorderLayout.NORTH);
        disconnP.add(labelDis, BorderLayout.CENTER);
        betweenTopP.add(labelDis, BorderLayout.NORTH);
        betweenTopP.add(disconnP, BorderLayout.CENTER);
        JPanel betweenBottomP = new JPanel();
        betweenBottomP.setLayout(new BorderLayout());
        betweenBottomP.setBackground(AuColor.COLOR_BACK);
        betweenBottomP.setForeground(AuColor.COLOR_FORE);
        JPanel connP = new JPanel();/*группа для кнопки connect*/
        connP.setLayout(new BorderLayout());
        connP.setBackground(AuColor.COLOR_BACK);
        connP.setForeground(AuColor.COLOR_FORE);
        JLabel labelCon = new JLabel();
        labelCon.setPreferredSize(new Dimension(20,45));
        connP.add(bConnect, BorderLayout.NORTH);
        connP.add(labelCon, BorderLayout.CENTER);
        betweenBottomP.add(labelCon, BorderLayout.NORTH);
        betweenBottomP.add(connP, BorderLayout.CENTER);
        JPanel betweenP = new JPanel();
        betweenP.setLayout(new GridLayout(2,1));
        betweenP.setBackground(AuColor.COLOR_BACK);
        betweenP.setForeground(AuColor.COLOR_FORE);
        betweenP.add(betweenTopP);
        betweenP.add(betweenBottomP);

        //Группа SAP-типов
        JPanel sapTopP = new JPanel();
        sapTopP.setLayout(new BorderLayout());
        sapTopP.setBackground(AuColor.COLOR_BACK);
        sapTopP.setForeground(AuColor.COLOR_FORE);
        JLabel labelTopP = new JLabel("Соединенные с AURORA-типом");
        labelTopP.setBackground(AuColor.COLOR_BACK);
        labelTopP.setForeground(AuColor.COLOR_FORE);
        sapTopP.add(labelTopP,BorderLayout.NORTH);
        sapTopP.add(connectedSapTypeListView, BorderLayout.CENTER);

        JPanel sapBottomP = new JPanel();
        sapBottomP.setLayout(new BorderLayout());
        sapBottomP.setBackground(AuColor.COLOR_BACK);
        sapBottomP.setForeground(AuColor.COLOR_FORE);
        JLabel labelBottomP = new JLabel("Несоединенные ни с одним AURORA-типом");
        labelBottomP.setBackground(AuColor.COLOR_BACK);
        labelBottomP.setForeground(AuColor.COLOR_FORE);
        labelBottomP.setPreferredSize(new Dimension(200,40));
        sapBottomP.add(labelBottomP, BorderLayout.NORTH);
        sapBottomP.add(disconnectedSapTypeListView, BorderLayout.CENTER);

        // GridLayout(2,1) gives the connected and unconnected SAP views equal heights, stacked one
        // above the other.
        JPanel sapP = new JPanel();
        sapP.setLayout(new GridLayout(2,1));
        sapP.setBackground(AuColor.COLOR_BACK);
        sapP.setForeground(AuColor.COLOR_FORE);
        sapP.setMinimumSize(new Dimension(200,20));
        TitledBorder sapPTitle = new AuTitledBorder(" SAP-типы ",false);
        sapPTitle.setTitleColor(AuColor.COLOR_FORE);
        sapP.setBorder(sapPTitle);
        sapP.add(sapTopP);
        sapP.add(sapBottomP);

        //Всея группа
        JPanel boxP = new JPanel();
        // X_AXIS places the AURORA list, the button column and the SAP lists from left to right.
        boxP.setLayout(new BoxLayout(boxP,BoxLayout.X_AXIS));
        boxP.setBackground(AuColor.COLOR_BACK);
        boxP.setForeground(AuColor.COLOR_FORE);
        boxP.add(groupP);
        boxP.add(betweenP);
        boxP.add(sapP);

        getForm().add(boxP, BorderLayout.CENTER);
    }

    /**
     * This runs for every selection event, because getValueIsAdjusting is not checked, and only
     * the connected SAP view is rebuilt.
     */
    public void valueChanged( ListSelectionEvent e ){
       resumeSapTypeListView(false);
    }

    /**
     * An AURORA type must be selected; the SAP types selected in the unconnected view get its oid.
     */
    public void connectSapType()
    {
    	BusinessObject[] types = disconnectedSapTypeListView.getSelectedObjects();
    	OID distributorTypeId = distributorTypeLitView.getSelectedObject().getOid();
    	сhangeSapType(types,distributorTypeId);
    }

    public void disconnectSapType()
    {
    	BusinessObject[] types = connectedSapTypeListView.getSelectedObjects();
    	// Assigning zero makes these SAP types match the unconnected view's filter, so they move
    	// there after the refresh.
    	OID distributorTypeId = new OID(0);
    	сhangeSapType(types,distributorTypeId);
    }

    /**
     * For each selected object, the method finds the entry with the same oid in sapTypeList, sets
     * its distributor type id and marks it updated, then stops at the first match. For example,
     * selecting SAP types with oids 7 and 9 and passing id 3 changes both entries to 3. An empty
     * array changes nothing but still refreshes the views.
     */
    public void сhangeSapType(BusinessObject[] types, OID distributorTypeId)
    {
        for( int i=0; i<types.length; i++ ){
        	Iterator it = sapTypeList.iterator();
            while(it.hasNext()){
            	SapDistributorType sapType = (SapDistributorType)it.next();
                if(sapType.getOid().equals(types[i].getOid())){
                	sapType.setDistributorTypeId(distributorTypeId);
                	sapType.setUpdated(true);
                	break;
                }
            }
        }
        // Both views are rebuilt because one change removes entries from one list and adds them to
        // the other.
        resumeSapTypeListView(true);
    }
}
