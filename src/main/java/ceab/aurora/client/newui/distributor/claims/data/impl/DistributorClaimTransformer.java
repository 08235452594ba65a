/*
 * Loads one claim and its order for a distributor's claim form, and exposes header and item
 * bindings through one DistributorClaimBOWrapper. init fetches the claim by the given criteria,
 * replaces its order with one fetched by the order's OID, and stores the claim OID as the
 * application property "ClaimId". refresh then converts the claim into a header model or an item
 * model list, depending on the binding name.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.Order;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.claims.data.DistributorClaimBOWrapper;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

import java.net.UnknownHostException;

public class DistributorClaimTransformer extends AbstractTransformer
{
	private Claim                    claim;
	private DistributorClaimBOWrapper wrapper;

	public DistributorClaimTransformer(Application application, Object param_)
	{
		super(application, param_);
		// param is set again after the super call, and init replaces it with its own argument.
		this.param = param_;
		this.wrapper = new DistributorClaimBOWrapper();
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
	{
		GenericDatasource ds_ = null;
		// Because of else-if, a name matches at most one branch; unknown names return null.
		if (descriptor.getDescriptorName().equalsIgnoreCase("CLAIM_HEADERMODEL_MODEL_DS"))
		{
			ds_ = new GenericDatasource(null, descriptor, this);
			ds_.setWrapper(wrapper);
			putDatasource(ds_);
		}
		else if (descriptor.getDescriptorName().equalsIgnoreCase("CLAIM_ITEMMODEL_MODEL_DS"))
		{
			ds_ = new GenericDatasource(null, descriptor, this);
			ds_.setWrapper(wrapper);
			putDatasource(ds_);
		}
		return ds_;
	}

	@Override
	public void refresh(String bindingName_, Object param_) throws Exception
	{
		// Unlike the other transformers, this refresh doesn't check param_ for null and matches
		// the binding name, not the datasource name, so it converts the claim on every call.
		Datasource ds = getDatasource(bindingName_);
		if (bindingName_.equalsIgnoreCase("CLAIM_HEADERMODEL_MODEL_DS"))
		{
			ds.setData(ds.getWrapper().convertToDataModel(claim, ClaimHeaderModel.class.getName()));
		}
		if (bindingName_.equalsIgnoreCase("CLAIM_ITEMMODEL_MODEL_DS"))
		{
			ds.setData(ds.getWrapper().convertToDataModelList(claim, ClaimItemModelList.class.getName()));
		}
	}
	@Override
	public void reload(String bindingName_, Object param_) throws Exception
	{

	}
	@Override
	public void validate(String bindingName_) throws Exception
	{

	}
	@Override
	public void save(String bindingName_) throws Exception
	{

	}
	@Override
	public void send(String bindingName_) throws Exception
	{

	}
	@Override
	public void update(String bindingName_, Object param_) throws AuException, UnknownHostException
	{

	}

	@Override
	public void init(Object param_) throws Exception
	{
		this.param = param_;
		AuCriteria incomingCrit = (AuCriteria) param_;
		claim = (Claim) objectStorage.get(Claim.class.getName(),incomingCrit);
		// The claim's order reference is replaced by the order fetched with criteria built from
		// its OID, so the converters see the stored order's data.
		claim.setOrder((Order) objectStorage.get(Order.class.getName(),new AuCriteria(claim.getOrder().getOid())));

		// The claim OID is kept in string form as an application property under the key ClaimId.
		application.putProperty("ClaimId", claim.getOid().toString());
	}
	public Claim getClaim()
	{
		return claim;
	}
}
