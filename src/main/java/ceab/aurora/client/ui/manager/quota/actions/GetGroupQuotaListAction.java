/*
 * Loads group quotas for the distributors chosen in the shared filter, then the product list, and
 * runs only while a DistributorListForm is active. doSomething puts the selection into a new
 * DistributorList that gets its own storage OID. It removes the stored GroupQuota at OID 1,
 * requests group quotas with a comma-joined OID criterion, adds the new list to storage and then
 * requests products. Each storage get takes the next progress step from the watcher.
 */
package ceab.aurora.client.ui.manager.quota.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.quota.GroupQuota;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.quota.DistributorListForm;
import ceab.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.Collections;

public class GetGroupQuotaListAction extends SimpleAction implements
		ThreadableAction {

	public GetGroupQuotaListAction(String name) {
		super(name);
	}

	@Override
	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList();
		// doSomething uses these steps in order: the first for the group quota request and the
		// second for the product request.
		psList.add(new ProgressStep("Получение списка quota"));// Загрузка quot
		psList.add(new ProgressStep("Получение списка продуктов")); // Загрузка
																	// продуктов
		psList.add(new ProgressStep("Получение списка quota"));// Загрузка quot
		psList.add(new ProgressStep("Получение списка продуктов")); // Загрузка
																	// продуктов
		return psList;
	}

	@Override
	protected void doSomething(ActionEvent event) throws Exception {

		// подготовка к загрузке
		AuForm form = application.getPaneContainer().getActivePane()
				.getActiveForm();

		if (form instanceof DistributorListForm) {
			DistributorList distributors=DistributionSelectionFilterProperties.getInstance().getDistributors();
			// A null or empty selection throws before anything in storage is changed.
			if(distributors==null || distributors.isEmpty())
				throw DistributorNotSelectedException.newMultiple();
			Distributor[] distrs=(Distributor[]) distributors.toArray(new Distributor[distributors.size()]);
			DistributorList dList = createDistributorList(distrs);
			// Group quotas are requested before dList is added to storage.
			loadGroupQuota(dList);
			application.getObjectStorage().add(dList);
			
			// Загрузка каталога продуктов
			final AuCriteria allProducts = new AuCriteria();
			application.getObjectStorage().get(ProductList.class.getName(),
					allProducts, application.getProgressWatcher()
							.getNextProgressStep());
		}
		else
			throw new Exception("Only for DistributorListForm or GroupQuotaForm");
	}

	/**
	 * The GroupQuota stored under OID 1 is removed before the new get, so the previous result is
	 * dropped first.
	 */
	private void loadGroupQuota(DistributorList distrs) throws AuException {
		AuCriteria byDistributorList = createDistributorListCriteria(distrs);
		getStorage().remove(GroupQuota.class.getName(), new OID(1));
		final ProgressStep nextProgressStep = getApplication()
				.getProgressWatcher().getNextProgressStep();
		getStorage().get(GroupQuota.class.getName(), byDistributorList,
				nextProgressStep);
	}

	/**
	 * Joins distributor OIDs with commas and no spaces. For OIDs 5, 7 and 9, i=0 appends "5", i=1
	 * appends ",7" and i=2 appends ",9", which gives "5,7,9".
	 */
	public static  AuCriteria createDistributorListCriteria(DistributorList distrs) {
		StringBuilder criteria=new StringBuilder();
		for (int i=0;i<distrs.size();i++)
		{
			if(i==0)
				criteria.append(distrs.getBO(i).getOid().toString());
			else
				criteria.append(",").append(distrs.getBO(i).getOid().toString());
		}
		AuCriteria byDistributorList=new AuCriteria();
		byDistributorList.setCriterion("DistributorIds", criteria.toString());
		return byDistributorList;
	}

	/**
	 * The list gets the storage's next OID, and Collections.addAll appends the elements in array
	 * order.
	 */
	private DistributorList createDistributorList(Object[] distrs) {
		DistributorList dList = new DistributorList(getApplication()
				.getObjectStorage().getNextOid());
		Collections.addAll(dList, distrs);
		return dList;
	}

}
