/*
 * A form that edits one distributor: a header grid of four distributor fields above a tabbed view
 * of its parameters, with both joined in a ChainedView that is returned as the main view. prepare
 * builds the toolbar (back and save) and the layout. resume fetches the Distributor from the
 * object storage, attaches to it the lists of possible types, divisions, plants, currencies,
 * delivery types and batch groups, and only then hands it to the chained view, so the object is
 * complete when it is bound. Header sizes are fixed in both methods.
 */
package ceab.aurora.client.ui.manager.distributor;

import ceab.aurora.business.DeliveryTypeList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.PlantList;
import ceab.aurora.business.vmi.SocratBatchGroupList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.manager.actions.MasterDataActions;
import ceab.aurora.client.ui.md.ChainedView;
import ceab.aurora.client.ui.md.DistributorTabbedTotalView;

import core.aurora.business.CurrencyList;
import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Форма для создания/редактирования дистрибьюторов
 * 
 */
public class DistributorForm extends AuForm {
    /**
     * This same view instance is both the second link of mainView and the component placed in the
     * centre of the form.
     */
    private final DistributorTabbedTotalView distributorParamsView = new DistributorTabbedTotalView();;
    
    /**
     * Заголовочный вид на форме
     */
    private final AuGridView headerView = createHeaderView();
    /**
     * Field initializers run in textual order, so headerView is already built here; declaring this
     * field above headerView would pass null into the chain.
     */
    private final ChainedView mainView = new ChainedView(headerView, distributorParamsView);

    public DistributorForm(AuPane pane) {
        super(pane, Glossary.get("glossary.title.distributor_params"));
        resumeForm = false;
    }

    /**
     * Returns its argument, so a new container can be coloured inline where it is created.
     */
    private static Container fixColors(Container component) {
        component.setBackground(AuColor.COLOR_BACK);
        component.setForeground(AuColor.COLOR_FORE);
        return component;
    }

    public void prepare() throws Exception {
        createToolBarButton(SystemActions.BACK);

        createToolBarButton(MasterDataActions.SAVE_DISTRIBUTOR);

        JPanel form = getForm();
        // This preferred size is taken before any distributor is bound; resume pins it again after
        // binding.
        headerView.setMinimumSize(headerView.getPreferredSize());

        // FlowLayout lays out children at their preferred size, so the header keeps its own width
        // and sits on the left instead of stretching across the NORTH area.
        Container northPanel = fixColors(new JPanel(new FlowLayout(FlowLayout.LEFT)));
        northPanel.add(headerView);
        form.add(northPanel, BorderLayout.NORTH);
        form.add(distributorParamsView, BorderLayout.CENTER);
    }

    public void resume() throws Exception {
        Distributor distributor = (Distributor) getObjectStorage()
                .get(Distributor.class.getName());
        
        // The lookup lists are attached before setBusinessObject below, so the distributor already
        // carries them when the views receive it.
        distributor.setPossibleDistributorTypeList(
        		(DistributorTypeList) getObjectStorage().get(
        				DistributorTypeList.class.getName()));
        distributor.setPossibleDivisionTypeList(
        		(DistributorDivisionList) getObjectStorage().get(
        				DistributorDivisionList.class.getName()));
        distributor.setPossiblePlantList(
        		(PlantList) getObjectStorage().get(PlantList.class.getName()));
    	distributor.setPossibleCurrencyList((CurrencyList) 
    			getObjectStorage().get(CurrencyList.class.getName()));
    	distributor.setPossibleDeliveryTypeList((DeliveryTypeList) 
    			getObjectStorage().get(DeliveryTypeList.class.getName()));
        distributor.setPossibleSocratBatchGroupList(
                (SocratBatchGroupList) getObjectStorage().get(
                        SocratBatchGroupList.class.getName()));
        
        // Binds through the chain rather than through headerView or distributorParamsView
        // directly.
        mainView.setBusinessObject(distributor);
        // The size is pinned again after binding, with both minimum and maximum set to the
        // preferred size.
        headerView.setMinimumSize(headerView.getPreferredSize());
        headerView.setMaximumSize(headerView.getPreferredSize());
    }

    private AuGridView createHeaderView() {
        // init adds four columns, each a glossary label tied to a Distributor attribute constant,
        // and uses 130 as the label width.
        return new AuGridView(4, 1) {
            public void init() {
                setLabelSize(130);
                descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.distributor.sapcode"), Distributor.DistributorCode_OA));
                descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.distributor.name"), Distributor.NationalName_OA));
                descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.distributor.type"), Distributor.DistributorTypeName_OA));
                descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.distributionchannel"), Distributor.DistrChannelDesc_OA));
            }
        };
    }

    public View getMainView() throws Exception {
        return mainView;
    }


    public DistributorTabbedTotalView getDistributorParamsView() {
        return distributorParamsView;
    }
}
