/*
 * Form for the rules that move product between two of a distributor's warehouses, all bound to one
 * StockMovingRuleBulk from the object storage. The header shows the distributor code and name, the
 * from and to address names, and a line with the last closed report day and the date changes take
 * effect. Below it, a scrollable StockMovingRuleView holds the rules, with Back and Save buttons
 * on the toolbar. prepare builds all components once and creates the view, so it must run before
 * resume. resume fetches the bulk, binds it to every view and installs the view's table header as
 * the scroll pane's fixed column header.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.stock.StockMovingRuleBulk;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.distributor.actions.StockActions;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class StockMovingRuleForm extends AuForm{
  /**
   * One-row, two-column grid showing the distributor code and name read-only.
   */
  protected AuGridView title= new AuGridView(1,2){
        public void init() {
             this.setLabelSize(150);
             this.getDescriptor().addColumn("Код клиента","DistributorCode",false,300);
             this.getDescriptor().addColumn("Клиент","DistributorName",false,300);
        }
     };
    /**
     * title2 and title3 each show one address name (source, then target) read-only, with
     * multi-line display set on that column.
     */
    protected AuGridView title2= new AuGridView(1,1){
          public void init() {
               this.setLabelSize(150);
               this.getDescriptor().addColumn("Склад 1","FromAddressName",false,500);
               this.getDescriptor().getTailColumn().setMultiLineDescription(50,true);
           }
       };
    protected AuGridView title3= new AuGridView(1,1){
            public void init() {
                 this.setLabelSize(150);
                 this.getDescriptor().addColumn("Склад 2","ToAddressName",false,500);
                 this.getDescriptor().getTailColumn().setMultiLineDescription(50,true);
             }
         };
    protected DateRulesView dateView;
    
    protected JScrollPane jScrollPane = new JScrollPane();
    
    protected StockMovingRuleView view;
    
    public StockMovingRuleForm(AuPane pane) {
        super(pane);
        resumeForm= false;
    }
    
    public void prepare() throws Exception {
        // The view is created here rather than as a field because it takes this form; resume
        // dereferences it, so resume before prepare would fail.
        view= new StockMovingRuleView(this);
        jScrollPane.setViewportView(view);
        getForm().add(jScrollPane, BorderLayout.CENTER);
        
        JLabel name= new JLabel("Перераспределение продукции между складами");
        name.setBackground(AuColor.COLOR_BACK);
        name.setForeground(AuColor.COLOR_FORE);
        name.setFont(new Font("Dialog",Font.BOLD, 12));
        JPanel pname= new JPanel(new FlowLayout(FlowLayout.CENTER));
        pname.setBackground(AuColor.COLOR_BACK);
        pname.setForeground(AuColor.COLOR_FORE);
        pname.add(name);
        
        dateView = new DateRulesView();
        
        JPanel titlePane= new JPanel(new BorderLayout());
        titlePane.setBackground(AuColor.COLOR_BACK);
        titlePane.setForeground(AuColor.COLOR_FORE);
        titlePane.add(pname,BorderLayout.NORTH);
        titlePane.add(title,BorderLayout.CENTER);
       
        JPanel titlePane2= new JPanel();
        titlePane2.setLayout(new BoxLayout(titlePane2, BoxLayout.Y_AXIS));
        titlePane2.setBackground(AuColor.COLOR_BACK);
        titlePane2.setForeground(AuColor.COLOR_FORE);
        titlePane2.add(titlePane);
        
        JPanel addressPanel=new JPanel();
        addressPanel.setLayout(new BoxLayout(addressPanel,BoxLayout.Y_AXIS));
        addressPanel.add(title2);
        // addressPanel uses BoxLayout, so title3 simply stacks below title2 and the BorderLayout
        // constraint has no effect.
        addressPanel.add(title3, BorderLayout.CENTER);
        
       titlePane2.add(addressPanel);
       // Final header order from top to bottom: centered title with distributor grid, the two
       // address grids, then the date line.
       titlePane2.add(dateView);
       getForm().add(titlePane2,BorderLayout.NORTH);
       
       AbstractButton bBack= createToolBarButton(SystemActions.BACK);
       AbstractButton bSave= createToolBarButton(StockActions.SAVE_MOVING_RULES);
       getToolBar().add(bBack);
       getToolBar().add(bSave);
    }
    
    public void resume() throws Exception {
        StockMovingRuleBulk rules=(StockMovingRuleBulk)getPane().getApplication().getObjectStorage().get(StockMovingRuleBulk.class.getName());
        view.setBusinessObject(rules);
        title.setBusinessObject(rules);
        title2.setBusinessObject(rules);
        title3.setBusinessObject(rules);
        dateView.setBusinessObject(rules);
        // Uses the view's table header as the scroll pane's column header, so column titles stay
        // visible while the rows scroll; it is set again on every resume.
        jScrollPane.setColumnHeaderView(view.getTableHeader());
        getForm().revalidate();
    }
    
    public View getMainView() throws Exception {
        return view;
    }
    /**
     * Rebuilds its four labels on each refresh from the bound bulk: the last closed report day and
     * the post date, both shown via toString. Both dates must be non-null.
     */
    private class DateRulesView extends AuPanelView{
        public DateRulesView() {
        }        

        public void refresh() throws GuiException {
            removeAll();
            
            JLabel name= new JLabel("Последний отчетный день ");
            name.setBackground(AuColor.COLOR_BACK);
            name.setForeground(AuColor.COLOR_FORE);
            name.setFont(new Font("Dialog",Font.BOLD, 12));
            
            JLabel value= new JLabel(((StockMovingRuleBulk)getBusinessObject()).getLastClosedReportDay().toString());
            value.setBackground(AuColor.COLOR_BACK);
            value.setForeground(AuColor.COLOR_FORE);
            value.setFont(new Font("Dialog",Font.PLAIN, 12));
            
            JLabel name2= new JLabel("Изменения вступят в силу с ");
            name2.setBackground(AuColor.COLOR_BACK);
            name2.setForeground(AuColor.COLOR_FORE);
            name2.setFont(new Font("Dialog",Font.BOLD, 12));
            JLabel value2=new JLabel(((StockMovingRuleBulk)getBusinessObject()).getPostDate().toString());
            value2.setBackground(AuColor.COLOR_BACK);
            value2.setForeground(AuColor.COLOR_FORE);
            value2.setFont(new Font("Dialog",Font.PLAIN, 12));

            // Left-aligned FlowLayout keeps both label-value pairs on one line while space allows.
            setLayout(new FlowLayout(FlowLayout.LEFT));
            add(name);add(value);
            add(name2);add(value2);
            revalidate();
        }

    }
}
