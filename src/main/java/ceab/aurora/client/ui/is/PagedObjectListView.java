/*
 * Abstract list view that shows one page of a PagedBusinessObjectList under a strip reading "shown
 * from X to Y of N", with back and forward buttons. refresh recomputes the button states and the
 * label from the list's current page, page size and total count. The buttons run the page actions,
 * which reuse the criteria stored in the application under "is.last_criteria", set the page number
 * and page size, fetch through ObjectStorage and resume the active form. setApplication must be
 * called before a button is used, since the actions read the application from the view.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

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

/**
 *  Визуалка для списков страничного просмотра
 */

public abstract class PagedObjectListView extends AuObjectListView {
    private AuButton bBack;
    private AuButton bForward;
    private JLabel lShown = new JLabel();
    private JPanel pNavi = new JPanel();
    private Application application;
    /**
     * A single instance, attached to the table on every refresh call.
     */
    private UserInputListener keyAdapter = new UserInputListener();

    public PagedObjectListView() {
        super();

        // Back moves by -1 page and forward by +1; the two actions differ only in label and shift.
        bBack = new AuButton(new PageDownAction());
        bForward = new AuButton(new PageUpAction());
        pNavi.add(lShown);
        pNavi.add(bBack);
        pNavi.add(bForward);
    }

    public void refresh() throws GuiException {
        super.refresh();
        // установим цвет фона нашего скролла
        jScrollPane.setBackground(this.getBackground());

        // Runs after super.refresh, so the base view is already built when this error is thrown.
        if (null != tail) {
            throw new GuiException("PagedObjectListView can not be used together with" +
                    " AuObjectListView.tail property initialized.", null);
        }
        pNavi.setBackground(this.getBackground());
        pNavi.setForeground(this.getForeground());
        // The strip is added again on every refresh.
        add(pNavi, BorderLayout.SOUTH);

        // The list must be a PagedBusinessObjectList, or this cast fails.
        PagedBusinessObjectList list = (PagedBusinessObjectList) getBusinessObjectList();
        // how many remained objects on next page?
        int remainedObjects = list.getTotalObjectCount() - list.getCurrentPage() * list.getObjectsPerPage();
        // Example: with 45 objects and 20 per page, page 2 leaves 45-40=5, so forward is enabled.
        // Page 3 leaves -15, so it is disabled.
        int objectOnNextPage = remainedObjects > list.getObjectsPerPage() ?
                list.getObjectsPerPage() : remainedObjects;

        // set back button
        boolean backEnabled = list.getCurrentPage() > 1;
        // Pages are numbered from 1, so back is disabled on the first page.
        bBack.setEnabled(backEnabled);
        String backTooltip = backEnabled ?
                "Предыдущие " + list.getObjectsPerPage() : null;
        bBack.setToolTipText(backTooltip);
        bBack.setBackground(this.getBackground());

        // set forward button
        boolean forwEnabled = objectOnNextPage > 0;
        bForward.setEnabled(forwEnabled);
        String forwTooltip = forwEnabled ?
                "Следующие " + list.getObjectsPerPage() : null;
        bForward.setToolTipText(forwTooltip);
        bForward.setBackground(this.getBackground());

        // set upper label
        int start = 1 + (list.getCurrentPage() - 1) * list.getObjectsPerPage();
        // Example: page 3 of 45 objects at 20 per page gives start 41 and finish min(45,60)=45.
        int finish = Math.min(list.getTotalObjectCount(),
                list.getCurrentPage() * list.getObjectsPerPage());

        // For an empty list on page 1, start 1 exceeds finish 0, so the label reads 0 to 0 of 0.
        if (start > finish) {
            start = finish;
        }
        lShown.setText("Показаны с " + start + " по " + finish +
                " из " + list.getTotalObjectCount());
        lShown.setBackground(this.getBackground());
        lShown.setForeground(this.getForeground());
        // пользовательский ввод
        getTable().addKeyListener(keyAdapter);
        // The same listener object is added again on each refresh.
        getTable().addMouseListener(keyAdapter);
        getTable().addMouseMotionListener(keyAdapter);
    }

    class PageUpAction extends PageDownAction {
        public PageUpAction() {
            super();
            this.putValue(Action.NAME, " >> ");
            pageShift = 1;
        }
    }

    /**
     * Threadable paging action; doSomething does the work, and its progress list has one step for
     * its one fetch.
     */
    class PageDownAction extends SimpleAction implements ThreadableAction {
        protected int pageShift = -1;
        
        public PageDownAction() {
            super(" << ");
            setActionCode(0);
        }

        /**
         * Throws when no criteria were stored. It changes the shared criteria object in place, so
         * later fetches that use "is.last_criteria" see the new page number and page size as
         * strings.
         */
        protected void doSomething(ActionEvent e) throws Exception {
            PagedBusinessObjectList list = (PagedBusinessObjectList) PagedObjectListView.this.getBusinessObjectList();
            AuProgressWatcher progress = getApplication().getProgressWatcher();
            ObjectStorage stor = getApplication().getObjectStorage();
            AuCriteria byUserAcc = (AuCriteria) getApplication().getProperty("is.last_criteria");
            if (byUserAcc == null) throw new Exception("missing criteria: byUserAcc");
            int nextPage = list.getCurrentPage() + pageShift;
            byUserAcc.setCriterion("is.news.page_num", "" + nextPage);
            byUserAcc.setCriterion("is.news.news_per_page", "" + list.getObjectsPerPage());
            LoggerContainer.debug("page=" + list.getCurrentPage() + "; get page " + nextPage
                    + " with " + list.getObjectsPerPage() + " objects");
            byUserAcc.printState();
            // The fetch is keyed by the list's class name and consumes the next progress step.
            stor.get(list.getClass().getName(),
                     byUserAcc,
                     progress.getNextProgressStep());
            getActiveForm().resume();
        }

        public void actionPerformed(ActionEvent e) {
            // Passes the view's application along before delegating to the superclass's
            // actionPerformed.
            setApplication(PagedObjectListView.this.getApplication());
            super.actionPerformed(e);
        }

        public ProgressStepList createProgressStepList() {
            ProgressStepList p = new ProgressStepList();
            p.add(new ProgressStep("Получение данных"));
            return p;
        }
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Repaints the table on key release, click and drag; every other mouse event is ignored.
     */
    class UserInputListener extends KeyAdapter implements MouseListener,
            MouseMotionListener {
        public void keyReleased(KeyEvent e) {
            getTable().repaint();
        }

        public void mouseClicked(MouseEvent e) {
            getTable().repaint();
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mouseDragged(MouseEvent e) {
            getTable().repaint();
        }

        public void mouseMoved(MouseEvent e) {
        }
    }
}
