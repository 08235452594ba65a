/*
 * Adds paging to an object list: a bottom bar shows the range of objects on display and has back
 * and forward buttons. refresh reads the current page, page size and total from the
 * PagedBusinessObjectList to set the label and enable the buttons. Each button writes the target
 * page number and page size into the last stored search criteria and asks ObjectStorage to fetch
 * the same list class again. setApplication must be called before a button is used, because each
 * action copies the application from the view when it fires. A listener repaints the table after
 * key releases, clicks and drags.
 */
package compass.aurora.client.ui.is;

import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.PagedBusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract
	class PagedObjectListView extends AuObjectListView
{
	private final
		AuButton bBack;
	private final
		AuButton bForward;
	private final
		JLabel lShown = new JLabel();

	private final
		JPanel pNavi = new JPanel();
	

	public
		PagedObjectListView()
	{
		super();
		// << goes back one page and >> goes forward one; PageUpAction differs from PageDownAction
		// only in its label and its shift.
		bBack = new AuButton(new PageDownAction());
		bForward = new AuButton(new PageUpAction());
		
		pNavi.add(lShown);
		pNavi.add(bBack);
		pNavi.add(bForward);
	}

	public
		void refresh() throws GuiException
	{
		super.refresh();
		jScrollPane.setBackground(getBackground());
		
		if(null != tail)
			throw new GuiException( "PagedObjectListView can not be used together with AuObjectListView.tail property initialized.", null);
		
		pNavi.setBackground(getBackground());
		pNavi.setForeground(getForeground());
		this.add(pNavi, BorderLayout.SOUTH);
		
		PagedBusinessObjectList list = 
			(PagedBusinessObjectList)getBusinessObjectList();
		
		// Pages count from 1. With 25 objects, 10 per page, on page 2: remained is 25 - 20 = 5, so
		// the next page holds 5 and forward is enabled. On page 3, remained is -5 and forward is
		// disabled.
		int
			remainedObjects = 
				(list.getTotalObjectCount() - 
				(list.getCurrentPage() * list.getObjectsPerPage())),
			objectOnNextPage =  
				(remainedObjects > list.getObjectsPerPage()) ?
					list.getObjectsPerPage() : 
					remainedObjects;
		
		boolean backEnabled = list.getCurrentPage() > 1;
		bBack.setEnabled(backEnabled);
		String backTooltip = 
			backEnabled ? "Предыдущие " + list.getObjectsPerPage() : null;
		bBack.setToolTipText(backTooltip);
		bBack.setBackground(getBackground());
		
		boolean forwEnabled = objectOnNextPage > 0;
		bForward.setEnabled(forwEnabled);
		String forwTooltip = 
			forwEnabled? "Следующие " + list.getObjectsPerPage() : null;
		bForward.setToolTipText(forwTooltip);
		bForward.setBackground(getBackground());
		
		// With 25 objects, 10 per page: page 2 shows 11 to 20 and page 3 shows 21 to 25. An empty
		// list on page 1 gives begin 1 > last 0, so begin drops to 0 and the label shows 0 to 0 of
		// 0.
		int begin = 1 + (list.getCurrentPage() - 1) * list.getObjectsPerPage();
		int last = Math.min(
			list.getTotalObjectCount(),
			list.getCurrentPage() * list.getObjectsPerPage());
		if(begin > last)
			begin = last;
		lShown.setText("Показаны с " + begin + " по " + last + 
			" из " +  list.getTotalObjectCount());
		lShown.setBackground(getBackground());
		lShown.setForeground(getForeground());
		
		getTable().addKeyListener(keyAdapter);
		getTable().addMouseListener(keyAdapter);
		getTable().addMouseMotionListener(keyAdapter);
	}
	
	class PageUpAction extends PageDownAction 
	{
		public PageUpAction()
		{
			super();
			putValue(Action.NAME,  " >> ");
			pageShift = 1;
		}
	}
	class PageDownAction extends SimpleAction
		implements ThreadableAction
	{
		/**
		 * -1 moves back one page; PageUpAction sets it to +1.
		 */
		protected int pageShift = - 1;
		public
			PageDownAction()
		{
			super(" << ");
			setActionCode(0);
		}
		protected
			void doSomething(ActionEvent e) throws Exception
		{
			PagedBusinessObjectList list = 
				(PagedBusinessObjectList)PagedObjectListView.this.getBusinessObjectList();
			
			AuProgressWatcher progress = getApplication().getProgressWatcher();

			ObjectStorage storage = 
				getApplication().getObjectStorage();
			
			// The criteria object is changed in place, so the stored criteria keep the new page
			// number and page size for later requests.
			AuCriteria criteria = (AuCriteria)
				getApplication().getProperty("is.last_criteria");
			
			// Without criteria stored under "is.last_criteria", the action fails and no page is
			// requested.
			if(criteria == null)
				throw new Exception("missing criteria: byUserAcc");
			
			
			// There is no bounds check here; the buttons refresh disables at the first and last
			// page keep the target in range.
			int nextPage = list.getCurrentPage() + pageShift;
			
			criteria.setCriterion("is.news.page_num", nextPage + "");
			criteria.setCriterion(
				"is.news.news_per_page", 
				list.getObjectsPerPage() + "");
				
			LoggerContainer.debug(
				"page=" + list.getCurrentPage() + 
				"; get page " + nextPage + " with " + 
				list.getObjectsPerPage() + " objects");
			criteria.printState();
			
			// Requests objects of the same list class with the updated criteria, reporting
			// progress through the watcher's next step.
			storage.get(
				list.getClass().getName(),
				criteria, 
				progress.getNextProgressStep());
			

			getActiveForm().resume();
		}

		public void actionPerformed(java.awt.event.ActionEvent e)
		{	// HERE we have to set before doSomething() is called
			// in order to use it there.
			setApplication(PagedObjectListView.this.getApplication());
			super.actionPerformed(e);
		}

		public ProgressStepList
			createProgressStepList()
		{
			// A single step, matching the one storage request made in doSomething.
			ProgressStepList steps = new ProgressStepList();
			steps.add(
				new ProgressStep("Получение данных"));
			return steps;
		}
	}
	
	/**
	 * Null until setApplication is called.
	 */
	private Application application;
	
	public Application getApplication()
	{
		return application;
	}

	public void setApplication(Application application)
	{
		this.application = application;
	}
	
	private final UserInputListener keyAdapter =
		new UserInputListener();

	/**
	 * Repaints the table after key releases, clicks and drags; the other mouse events are ignored.
	 */
	class UserInputListener extends KeyAdapter
		implements MouseListener, MouseMotionListener
	{
		public void keyReleased(KeyEvent e)
		{
			getTable().repaint();
		}
		
		public void mouseClicked(MouseEvent e)
		{
			getTable().repaint();
		}
		public void mousePressed(MouseEvent e)
		{
		}
		public void mouseReleased(MouseEvent e)
		{
		}
		public void mouseEntered(MouseEvent e)
		{
		}
		public void mouseExited(MouseEvent e)
		{
		}
		public void mouseDragged(MouseEvent e)
		{
			getTable().repaint();
		}
		public void mouseMoved(MouseEvent e)
		{
		}
	}
}
