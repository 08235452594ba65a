/*
 * Assembles an inquiry or order header from three grid views (title fields, delivery address and
 * remark) that share one business object and one label width. setBusinessObject() hands the object
 * to every child and then calls refresh(), which rebuilds the whole panel from scratch. updateBO()
 * and checkControls() delegate to the children, so callers flush and validate through this panel
 * rather than through each view. In print mode a centered heading is added above the title fields.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.Inquiry;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPanelView;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class InquiryTitleTest extends AuPanelView
{
    private InquiryTitleView itw = null;
    private InquiryTitleAddress itAddress = null;
    private InquiryTitleRemark itRemark = null;
    /**
     * Type codes passed on to InquiryTitleView: INQUIRY selects the inquiry columns, and any other
     * value selects the order columns.
     */
    public static int ORDER = 1;
    public static int INQUIRY = 2;
    
    private AuButton changeAddressBtn = null;

    public InquiryTitleTest()
    {
        this(true, false);
    }


    public InquiryTitleTest(boolean editable)
    {
        this(editable, false);
    }

    public InquiryTitleTest(boolean editable, boolean printable)
    {
        this(editable, printable, INQUIRY,null);
    }
    
    public InquiryTitleTest(boolean editable, boolean printable, int type)
    {
        this(editable,printable,type,null);
    }

    
    /**
     * @param changeAddress - кнопка изменения адреса. В случае null не используется
     */
    public InquiryTitleTest(boolean editable, boolean printable, int type, AuButton changeAddress)
    {
        super(printable);
        // The children receive this combined flag, so a printable panel makes every child
        // read-only.
        boolean edit = !printable && editable;

        itw = new InquiryTitleView(edit, isPrintable(),type);
        itAddress = new InquiryTitleAddress(edit, isPrintable());
        itRemark = new InquiryTitleRemark(edit, isPrintable());
        changeAddressBtn = changeAddress;

        // Label width is 160 when printable and 110 otherwise, and it is applied to all three
        // children.
        setLabelSize(printable ? 160 : 110);
        
    }

    public void setBusinessObject(BusinessObject bo)
    {
        // This is set before refresh(), which reads businessObject to choose the print heading.
        businessObject = bo;
        itw.setBusinessObject(bo);
        itAddress.setBusinessObject(bo);
        itRemark.setBusinessObject(bo);
        refresh();
    }

    public void refresh()
    {
        // Every call discards the previous children and re-adds them, so repeated refreshes do not
        // stack components.
        removeAll();

        setLayout(new BorderLayout());
        itw.refresh();
        itAddress.refresh();
        itRemark.refresh();

        if (isPrintable())
        {
            final JLabel label = new JLabel();
            // An isDD() value of 1 picks the direct-delivery heading, while 0 and any other value
            // give the plain new-inquiry heading. If the object is not an Inquiry, the label stays
            // empty but is still added.
            if(businessObject instanceof Inquiry)
            {	if(((Inquiry)businessObject).isDD() == 0 )
            	{
            		label.setText("Новая заявка");
            	}
	            else if(((Inquiry)businessObject).isDD() == 1 )
	            {
	            	label.setText("Новая заявка на прямую поставку");
	            }
	            else
	            {
	            	label.setText("Новая заявка");
	            }
            }
            
            label.setForeground(AuColor.COLOR_PRINT_FORE);
            label.setBackground(AuColor.COLOR_PRINT_BACK);
            label.setFont(UIManager.getFont("Table.printableBoldFont"));
            label.setHorizontalAlignment(SwingConstants.CENTER);
            this.add(label, BorderLayout.NORTH);
        }

        add(itw, BorderLayout.CENTER);

        JPanel titleRA = new JPanel(new BorderLayout());
        
        titleRA.add(itRemark, BorderLayout.NORTH);
        
        // панелька с адресом доставки и возможной кнопкой для его менения
        AuPanelView pane = new AuPanelView(this.isPrintable());
        pane.setLayout(new BorderLayout(0,0));
        
        // The address view and the optional button share one preferred size of 113 by 25.
        Dimension addressDim = new Dimension(113,25);
        itAddress.setPreferredSize(addressDim);
        pane.add(itAddress, BorderLayout.CENTER);
        if(changeAddressBtn!=null)
        {
            changeAddressBtn.setPreferredSize(addressDim);
            pane.add(changeAddressBtn, BorderLayout.LINE_END);
        }
        titleRA.add(pane, BorderLayout.CENTER);
        add(titleRA, BorderLayout.SOUTH);
        
        revalidate();
    }

    public void updateBO() throws Exception
    {
        // The remark view is flushed here as well, so its edits reach the business object even
        // without its own actionPerformed.
        itAddress.updateBO();
        itRemark.updateBO();
        /* Теперь в адрес доставки не заносим примечания!*/
        itw.updateBO();
    }

    public boolean checkControls() throws Exception
    {
        // The remark view is not validated here. Because && short-circuits, a failed address check
        // means the title view's length and date checks, which may throw, are not run.
        return (itAddress.checkControls() && itw.checkControls());
    }

    public InquiryTitleAddress getInquiryTitleAddress()
    {
        return itAddress;
    }


    public void setLabelSize(int size)
    {
        itw.setLabelSize(size);
        itAddress.setLabelSize(size);
        itRemark.setLabelSize(size);
    }
}
