/*
 * Shows a form in its own undecorated JDialog. The dialog is owned by the parent dialog when a
 * dialog opens it, and by the applet's frame otherwise. The constructor builds a content pane
 * holding an optional draggable title bar, the main panel for the form's content and a footer for
 * the ok, cancel and neutral buttons. show counts the dialog with the form director, turns on the
 * haze, packs, centres and displays it; destroy undoes the count and the haze and disposes the
 * window. The modal variants store a result first so that showModal can return it, and initialize
 * runs the modal form load command and rethrows its error.
 */
package ceab.aurora.client.newui.widget.impl;

import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.ShadowPanel;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.LoadModalFormCommand;

public class DialogForm extends GenericForm {

	/**
	 * Set in the constructor and set to null by destroy. After destroy, show and pack fail on it
	 * and getComponent returns null.
	 */
	protected JDialog jDialog;
	protected JPanel mainPanel;
	protected JPanel footerPanel;
	protected HeaderPanel headerPanel;
	protected JFrame frame;
	protected boolean isModal;
	protected FormDirector formDirector;
	
	/**
	 * Never changed in this class. While it is true, show turns the director's haze on and destroy
	 * turns it off, as a pair.
	 */
	private boolean enableHaze = true;

    /**
     * Returned by showModal. It stays null unless destroyModal or setModalResult sets it before
     * the dialog closes.
     */
    private Object modalResult;	
	
	private JButton btnCancel;
	private JButton btnOk;
	private JButton btnNeutral;
	
    protected static final Color BACKGROUND_COLOR = UIManager.getColor("DialogForm.background");

    /**
     * Keys under which the footer buttons are registered through addButton.
     */
    public static String OK_BUTTON_NAME = "ok_button_name";
    public static String CANCEL_BUTTON_NAME = "cancel_button_name";
    public static String NEUTRAL_BUTTON_NAME = "neutral_button_name";
    
    /**
     * @param labelText
     * @param parent
     * @param param
     * @param rootLevelName
     * @throws Exception
     */
    @Deprecated
    public DialogForm(String labelText, UiNode parent, Object param, String rootLevelName) throws Exception {    	
    	this(labelText, parent, param, rootLevelName, false, true);    	
    }

	public DialogForm(String labelText, UiNode parent, Object param, String rootLevelName, boolean isModal, boolean showImmediately) {	  		    
		super(labelText, parent, param, rootLevelName);
		LoggerContainer.error("SHOW DIALOG");
		UiNode appNode = AppTreeHelper.getTreeRoot(this); 			
		
		// The cast requires the tree root to be a MainApplet. Its form director counts the open
		// dialogs and draws the haze.
		formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();		
			
		this.isModal = isModal;
		// frame is also used for centring, for bounding title-bar drags and for giving focus back
		// in destroy.
		frame = (JFrame) SwingUtilities.getAncestorOfClass(Window.class, getMainApplet());
		
		// A dialog opened from another dialog is owned by that dialog's window, so it stays above
		// it; any other parent makes the applet frame the owner.
		if (parent instanceof UiNode.Form && parent instanceof DialogForm) { // Диалог викрыла другая экранная форма, которая сама является диалогом
			JDialog parentDlg = ((JDialog)((DialogForm)parent).getComponent());
			jDialog = new JDialog(parentDlg, isModal);	
		} else { // Диалог викрыл MainApplet
			jDialog = new JDialog(frame, isModal);	
		}
		// Closing from the window system does nothing. The dialog closes only through destroy,
		// which keeps the director's count and haze in step.
		jDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

		// Undecorated, with a fully transparent window background, so only what the content pane
		// paints is seen.
		jDialog.setUndecorated(true);		  
		jDialog.setBackground(new Color(0, 0, 0, 0));
	
		ShadowPanel contentPane = new ShadowPanel();		
		contentPane.setBackground(BACKGROUND_COLOR);
		
		jDialog.setContentPane(contentPane);
		
		JPanel corePanel = new JPanel(new BorderLayout());
		// Without a form name there is no header panel, so getHeaderPanel returns null and the
		// dialog has no title bar to drag.
		if (formName != null && !formName.isEmpty()) {
			headerPanel = new HeaderPanel(formName);
			corePanel.add(headerPanel, BorderLayout.NORTH);
		}

		mainPanel = new JPanel(new BorderLayout());			
		mainPanel.setSize(0, 0);
		mainPanel.setBackground(BACKGROUND_COLOR);
		
		corePanel.add(mainPanel, BorderLayout.CENTER);
		footerPanel = new JPanel(); 
		
		footerPanel.setBackground(BACKGROUND_COLOR);
		
		corePanel.add(footerPanel, BorderLayout.SOUTH);
				
		jDialog.add(corePanel);
	}
	
	/**
	 * Each call increments the director's dialog count, and destroy decrements it. When isModal is
	 * true, setVisible blocks until the dialog is hidden.
	 */
	public void show() {
		formDirector.incDialogsNum();
		if (enableHaze)
			formDirector.enableHaze();		
		pack();
		jDialog.setVisible(true);
	}
	
	/**
	 * For a modal dialog, show returns only after the dialog is hidden, so this returns what
	 * destroyModal stored. For a non-modal dialog it returns at once with the value held at that
	 * moment.
	 */
	public Object showModal() {
		show();		
		return modalResult;
	}
	
	@Override
	public void destroy() {
		// Filtering is saved before the children are cleared and the window is disposed.
		WidgetDirector widgetDirector = getWidgetDirector();
		if (widgetDirector != null)
			widgetDirector.saveFiltering();
		
		Map widgets = getChildrens();
		widgets.clear();
		
		UiNode appNode = AppTreeHelper.getTreeRoot(this); 
		Director director = ((MainApplet)appNode).getFormDirector();
		((FormDirector)director).decDialogsNum();
			
		// The dialog is hidden first, which releases a blocked showModal. It is then emptied,
		// given a bare content pane and disposed.
		jDialog.setVisible(false);
		jDialog.removeAll();
		jDialog.setContentPane(new JPanel());
		jDialog.dispose();
		
        // destroy must run only once per dialog, because jDialog is null afterwards.
        jDialog = null;
        
        if (enableHaze)
        	((FormDirector)director).disableHaze();
        
        LoggerContainer.error("HIDE DIALOG, widget=" + getNodeName());    
        // The focus cycle root goes back to the applet frame once the dialog is gone.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().setGlobalCurrentFocusCycleRoot(frame);    
 	}
	
    /**
     * The result is stored before destroy hides the dialog, which is what lets a waiting showModal
     * return it.
     */
    public void destroyModal(Object modalResult) {
    	setModalResult(modalResult);
    	destroy();
    }

    /**
     * The changed-data flag is passed to the parent while this form's widget director is still in
     * place, before destroy.
     */
    public void destroyModalAndChangeParentFormData(Object modalResult) {
    	setChangedDataFlagToParentForm();
    	destroyModal(modalResult);
    }

    /**
     * Requires the parent node to be an AbstractForm with a widget director, and both transformers
     * to be AbstractTransformers.
     */
    private void setChangedDataFlagToParentForm() {
    	AbstractTransformer parentFormTransformer = (AbstractTransformer) ((AbstractForm) getParentNode()).getWidgetDirector().getTransformer();
    	AbstractTransformer thisFormTransformer = (AbstractTransformer) getWidgetDirector().getTransformer();
    	parentFormTransformer.setDataChangedInModalChildForm(thisFormTransformer.isDataChanged());
    }

	
	protected void setModalResult(Object modalResult) {
		this.modalResult = modalResult;
	}
	
	/**
	 * Builds a blue button of the given width and a height of 25, registers it under
	 * OK_BUTTON_NAME and adds it to the footer. The footer made in the constructor uses JPanel's
	 * default FlowLayout, so the buttons line up in the order the init methods are called.
	 */
	protected final void initButtonOk(String buttonText, Icon icon, int width) {
		
		btnOk = UiUtils.createButton(buttonText, 
				icon,
				UIManager.getColor("Button.blue"), 
				UIManager.getColor("Button.blueHover"),
				UIManager.getColor("Button.blueActive"));
		btnOk.setPreferredSize(new Dimension(width, 25));
		btnOk.setForeground(UIManager.getColor("Widget.headerTextColor"));

        addButton(OK_BUTTON_NAME, btnOk);        
		
		getFooterPanel().add(btnOk, BorderLayout.BEFORE_LINE_BEGINS);
	}

	/**
	 * Grey button created with the extra arguments 1 and the cancel border colour; that colour is
	 * also used for its text.
	 */
	protected final void initButtonCancel(String buttonText, Icon icon, int width) {
		
		btnCancel = UiUtils.createButton(buttonText, 
				icon,
				UIManager.getColor("Button.gray"), 
				UIManager.getColor("Button.grayHover"),
				UIManager.getColor("Button.grayActive"), 1, 
				UIManager.getColor("Button.CancelBorder"));
		btnCancel.setPreferredSize(new Dimension(width, 25));
		btnCancel.setForeground(UIManager.getColor("Button.CancelBorder"));

		
        addButton(CANCEL_BUTTON_NAME, btnCancel);
		getFooterPanel().add(btnCancel, BorderLayout.AFTER_LINE_ENDS);
	}

	/**
	 * Styled like the ok button but registered under NEUTRAL_BUTTON_NAME.
	 */
	protected final void initButtonNeutral(String buttonText, Icon icon, int width) {
		
		btnNeutral = UiUtils.createButton(buttonText, 
				icon,
				UIManager.getColor("Button.blue"), 
				UIManager.getColor("Button.blueHover"),
				UIManager.getColor("Button.blueActive"));
		btnNeutral.setPreferredSize(new Dimension(width, 25));
		btnNeutral.setForeground(UIManager.getColor("Widget.headerTextColor"));
		
        addButton(NEUTRAL_BUTTON_NAME, btnNeutral);
		getFooterPanel().add(btnNeutral, BorderLayout.AFTER_LINE_ENDS);
	}
	
	/**
	 * The two-argument forms give all three buttons a width of 130.
	 */
	protected final void initButtonOk(String buttonText, Icon icon) {
		initButtonOk(buttonText, icon, 130);
	}

	protected final void initButtonCancel(String buttonText, Icon icon) {
		initButtonCancel(buttonText, icon, 130);
	}
	
	protected final void initButtonNeutral(String buttonText, Icon icon) {
		initButtonNeutral(buttonText, icon, 130);
	}
			
	/**
	 * Title bar. pX and pY hold the point inside it where the mouse was pressed, and a drag moves
	 * the dialog by the mouse's offset from that point.
	 */
	class HeaderPanel extends JPanel {
		private JLabel label;
		int pX, pY;
		
	    public HeaderPanel(String labelText) {    
			super();
			// getWidth is still 0 here. In the NORTH slot of corePanel the width comes from the
			// layout, so only the height of 25 counts.
			setPreferredSize(new Dimension(getWidth(), 25));
			
			label = new JLabel(labelText);
			label.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
		    label.setFont(UIManager.getFont("DialogForm.titleFont"));
		    
		    label.setBackground(UIManager.getColor("DialogForm.HeaderPanelLabelBackground"));
		    label.setForeground(UIManager.getColor("DialogForm.TextColor"));
		    label.setOpaque(true);
		    
			setBackground(UIManager.getColor("DialogForm.HeaderPanelBackground"));
			setLayout(new BorderLayout());

			
			// Добавляем возможность перетаскивания окна при помощи мыши. 
			addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent me) {
					pX = me.getX();
					pY = me.getY();
				}

				@Override
				public void mouseDragged(MouseEvent me) {
					jDialog.setLocation(jDialog.getLocation().x + me.getX() - HeaderPanel.this.pX,
							jDialog.getLocation().y + me.getY() - HeaderPanel.this.pY);
				}
			});
			
			addMouseMotionListener(new MouseMotionAdapter() {
				@Override
				public void mouseDragged(MouseEvent me) {							
					// For example, a dialog at (100, 50) pressed at (20, 10) and dragged to (35,
					// 12) gives (115, 52). That point is then passed through frameFitToRect with
					// the frame's bounds.
					int newPosX = jDialog.getLocation().x + me.getX() - HeaderPanel.this.pX;
					int newPosY = jDialog.getLocation().y + me.getY() - HeaderPanel.this.pY;
					
					int dialogWidth = jDialog.getWidth();
					int dialogHeight = jDialog.getHeight();
					
					Point adjustedPos = UiUtils.frameFitToRect(newPosX, newPosY, dialogWidth, dialogHeight, frame.getBounds());

					jDialog.setLocation(adjustedPos.x, adjustedPos.y);
				}
			});
			
			add(label, BorderLayout.WEST);
		}
	}
		
	
	@Override
	public Component getComponent() {
		// Null once destroy has run.
		return jDialog;
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}
	
	public JPanel getFooterPanel() {
		return footerPanel;
	}	
	
	@Override
	public HeaderPanel getHeaderPanel() {
		return headerPanel;
	}
	
	/**
	 * setLocationRelativeTo(null) centres the dialog on the screen first; setDialogToCenter then
	 * places it against the frame.
	 */
	public void pack() {
		jDialog.pack();
		jDialog.setLocationRelativeTo(null);
		UiUtils.setDialogToCenter(jDialog, frame);
	}
	
	/**
	 * A close button gives a plain destroy, with no modal result set.
	 */
	protected void onButtonClose(){
		this.destroy();
	}
	
	/**
	 * The load command is invoked directly after the base initialization, and its stored exception
	 * is rethrown, so a failed load stops the caller before show.
	 */
	@Override
	public void initialize() throws Exception {
		super.initialize();	
		LoadModalFormCommand command = new LoadModalFormCommand(this);    
		command.invokeManually();    	
		if (command.isError()) {
			throw command.getException();
		}
    }
}
