/*
 * Builds a modal dialog for choosing a date interval through a DatesSelectionFilter. The
 * constructor sizes the dialog and places it over the middle of the application component. prepare
 * adds the prompt label, the filter and the OK/Cancel buttons. resume gives the filter the Period
 * held in the application's object storage, but only if the filter has no period yet. Callers read
 * result, where OK sets 1 and Cancel sets 0, and then read the chosen dates through getDateFrom
 * and getDateTo.
 */
package compass.aurora.client.ui;

import compass.aurora.business.Period;

import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Диалоговое окно, позволяющее выбрать интервал дат */
public class DatesSelectionDialog extends AuModalDialog {
    private final DatesSelectionFilter filter;
    /**
     * Read only by prepare, so a new prompt must be set before prepare builds the label.
     */
    private String pleasePhraze="Пожалуйста, укажите интервал дат";

    public DatesSelectionDialog(Application application) throws Exception {
        this(application, "Выбор интервала дат");
    }

    public DatesSelectionDialog(Application application, String title) throws Exception {
        super(application);
        filter=new DatesSelectionFilter();
        setTitle(title);
        setSize(new Dimension(350, 100));
        // Centres by subtracting half the dialog size from half the component size; an 800x600
        // component with this 350x100 dialog gives location (225, 250).
        setLocation(
            application.getComponent().getWidth()/2-getWidth()/2,
            application.getComponent().getHeight()/2-getHeight()/2);
    }

    public void setPleasePhraze(String pleasePhraze) {
        this.pleasePhraze=pleasePhraze;
    }

    public String getPleasePhraze() {
        return pleasePhraze;
    }

    public AuDate getDateFrom() {
        return filter.getDateFrom();
    }

    public AuDate getDateTo() {
        return filter.getDateTo();
    }

    public void prepare() throws Exception {
        Dimension buttonsPrefSize=new Dimension(85, 27);
        AuButton bCancel=new AuButton("Отмена");
        bCancel.setPreferredSize(buttonsPrefSize);
        bCancel.setBackground(AuColor.COLOR_BACK);
        bCancel.setForeground(AuColor.COLOR_FORE);
        bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Both buttons only set result and hide the dialog; the dates stay in the filter
                // for the getters to read.
                result=0;
                DatesSelectionDialog.this.setVisible(false);
            }
        });

        AuButton bOK=new AuButton("OK");
        bOK.setPreferredSize(buttonsPrefSize);
        bOK.setBackground(AuColor.COLOR_BACK);
        bOK.setForeground(AuColor.COLOR_FORE);
        bOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                result=1;
                DatesSelectionDialog.this.setVisible(false);
            }
        });

        JPanel buttonPane=new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPane.setBackground(AuColor.COLOR_BACK);
        buttonPane.setForeground(AuColor.COLOR_FORE);
        buttonPane.add(bOK);
        buttonPane.add(bCancel);

        JLabel label=new JLabel(pleasePhraze);
        label.setBackground(AuColor.COLOR_BACK);
        label.setForeground(AuColor.COLOR_FORE);
        label.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));

        filter.setPreferredSize(new Dimension(300, 70));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().setBackground(AuColor.COLOR_BACK);
        getContentPane().setForeground(AuColor.COLOR_FORE);
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(filter, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
    }

    public void resume() throws Exception {
        // Looks up the stored Period under the Period class name; an existing filter period is
        // kept, so user changes survive repeated resume calls.
        Period period=(Period)application.getObjectStorage().get(Period.class.getName());
        if (filter.getPeriod()==null) {
            filter.setPeriod(period);
        }
    }

    public View getMainView() {
        // Returns no main view and always throws instead.
        throw new UnsupportedOperationException(getClass().getName()+"#getMainView() is not supported");
    }
}
